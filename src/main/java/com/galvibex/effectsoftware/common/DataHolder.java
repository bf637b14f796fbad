package com.galvibex.effectsoftware.common;

import com.galvibex.effectsoftware.data.entity.QuickReply;

import java.util.List;

/**
 * Data kept in memory for the life of the process, reached through GlobalApp.getDataHolder().
 */
public class DataHolder {

    /**
     * Quick replies (常用语) loaded from the server or the local cache; null until first loaded.
     */
    public List<QuickReply> listQuickReply;
}
