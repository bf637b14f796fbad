/*
 * One row of personal info: title, content, optional URL, a type code from the constants below and
 * two display flags.
 */
package com.galvibex.effectsoftware.data.entity;

public class PersonalInfo {

    /**
     * Codes for personalType; a new instance holds 0, which equals TYPE_PERSONAL_HEAD.
     */
    public static final int TYPE_PERSONAL_HEAD = 0;
    public static final int TYPE_PERSONAL_INFO = 1;
    public static final int TYPE_PERSONAL_WXCODE = 2;

    public String personalContent;
    public String personalTitle;
    public String personalUrl;
    public int personalType;
    public boolean isCanClick;
    public boolean isShowArraw;
}
