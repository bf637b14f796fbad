/*
 * Declares two static methods that take a context plus an alias string or a set of strings, and
 * return without doing anything.
 */
package com.galvibex.effectsoftware.utils.business;

import android.content.Context;

import java.util.Set;

public class JPushUtils {
    public static void setJPushAlias(Context context, String alias) {
    }

    public static void setJPushSet(Context context, Set<String> nextList) {
    }

}
