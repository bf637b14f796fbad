/*
 * Paged Serializable request with page number and size held as strings.
 */
package com.galvibex.effectsoftware.data.request;

import java.io.Serializable;

public class WXTalkListRequest implements Serializable {

    public String pageNo;
    public String pageSize;
}
