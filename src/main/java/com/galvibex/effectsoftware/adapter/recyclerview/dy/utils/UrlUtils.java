package com.galvibex.effectsoftware.adapter.recyclerview.dy.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Links in feed text.
 */
public class UrlUtils {

    /**
     * The text with every web address in it made a tappable link (opened in the browser by the
     * text view's link movement). Empty text gives an empty result.
     */
    public static SpannableStringBuilder formatUrlString(String contentStr) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (TextUtils.isEmpty(contentStr)) {
            return sp;
        }
        sp.append(contentStr);
        Matcher matcher = Patterns.WEB_URL.matcher(contentStr);
        while (matcher.find()) {
            String url = matcher.group();
            String target = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
            sp.setSpan(new URLSpan(target), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
