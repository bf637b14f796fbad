/*
 * Contract for a chat message body view: bind a message at an index, and expose the view.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;

import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

public interface IMsgContent {

    void bind(IMMessageWrapper messageWrapper,int index);

    View getMsgContentView();
}
