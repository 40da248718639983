/*
 * Finds every bracketed name in a text and covers it with its emoji picture. Each name is looked
 * up through EmotionUtils, and its bitmap is decoded and scaled to a square tied to the TextView's
 * text size.
 */
package com.zaltetor.topmaster.ui.emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoji texts in a message, e.g. "[微笑]", into their pictures.
 */
public class SpanStringUtils {
    /**
     * Matches a '[' then one or more CJK ideographs or word characters then ']', e.g. "[微笑]" or
     * "[abc_1]". Names that are not known emoji are skipped later.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[\u4e00-\u9fa5\\w]+\\]");

    /**
     * source with every known emoji text drawn as its picture, sized to the text of tv. A null
     * source gives an empty text.
     */
    public static SpannableString getEmotionContent(int emotion_map_type, Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        Matcher matcher = EMOTION_PATTERN.matcher(spannableString);
        // The picture is 1.3 times the text size. For example, a text size of 40px gives 40 * 13 /
        // 10 = 52px.
        int size = (int) (tv.getTextSize() * 13 / 10);
        while (matcher.find()) {
            String key = matcher.group();
            int imgRes = EmotionUtils.getImgByName(emotion_map_type, key);
            // Bracketed text that names no emoji stays as plain text.
            if (imgRes == -1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgRes);
            if (bitmap == null) {
                continue;
            }
            // At least 1px on each side, so a tiny or zero text size never asks for an empty
            // bitmap.
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(size, 1), Math.max(size, 1), true);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), scaleBitmap);
            drawable.setBounds(0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight());
            ImageSpan span = new ImageSpan(drawable);
            // The span covers exactly the matched name, so the text keeps the name while the
            // picture is drawn in its place.
            spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
