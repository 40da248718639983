/*
 * Colours every @-mention in a string with the revert colour resource, returning a new
 * SpannableString with one span for each match.
 */
package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zaltetor.topmaster.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class SpanUtils {

	@SuppressWarnings("deprecation")
	public static SpannableString makeAtHighLight(Context context, String string) {
		// A mention is @ followed by one or more characters from the given Unicode range, word
		// characters or hyphens; in "hi @ann-b, ok" the span covers "@ann-b".
		String reg = "@[\\u4e00-\\u9fa5\\w\\-]+";
		SpannableString str = new SpannableString(string);
		Pattern topicPattern = Pattern.compile(reg);
		Matcher mather = topicPattern.matcher(str);

		while (mather.find()) {
			String key = mather.group();
			if (!TextUtils.isEmpty(key)) {
				str.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.revert)), mather.start(), mather.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return str;
	}
}
