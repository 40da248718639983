package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a part of a text.
 */
public class StringFormatUtil {

    /**
     * Returns wholeStr with the first occurrence of highlightStr drawn in color. When the part is
     * empty or not there, the text comes back uncoloured.
     */
    public static CharSequence StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
        if (wholeStr == null) {
            // A null text gives an empty result rather than an exception.
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeStr);
        if (highlightStr == null || highlightStr.isEmpty()) {
            return builder;
        }
        // Only the first match is coloured: "a-b-b" with "b" colours index 2 alone.
        int start = wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            // Exclusive at both ends, so text later inserted at either edge stays uncoloured.
            builder.setSpan(new ForegroundColorSpan(color), start, start + highlightStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
