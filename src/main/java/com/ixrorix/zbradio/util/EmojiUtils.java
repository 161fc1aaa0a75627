/*
 * Turns bracketed tokens such as "[smile]" in a string into inline images: each regex match is
 * looked up, brackets included, in the application's emojiMap, and a found drawable is decoded,
 * scaled to a square and laid over the token as an ImageSpan.
 */
package com.ixrorix.zbradio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixrorix.zbradio.activity.MyApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
	/**
	 * Lazy and free of whitespace, so "[a][b]" yields two matches, not one spanning both.
	 */
	public static final Pattern emojiPattern = Pattern
			.compile("\\[(\\S+?)\\]");

	public static CharSequence parseEmoji(String text, Context context, int imageSize) {
		if (text.startsWith("[") && text.endsWith("]")) {
			text += " ";
		}
		SpannableString spannableString = SpannableString.valueOf(text);
		Matcher matcher = emojiPattern.matcher(spannableString);
		while (matcher.find()) {
			String s = matcher.group(0); // 获取到整个匹配的文本，包括方括号
			int resId;
			int start = matcher.start(); // 返回第一个字符的索引的下标
			int end = matcher.end(); // 返回最后一个字符索引的下标加1

			// Only tokens of at most seven characters, brackets included, are looked up: "[smile]"
			// (7) is, while "[smiley]" (8) stays plain text.
			if (end - start < 8) {
				Map<String, Integer> emojiMap = MyApplication.getInstance().emojiMap;
				if (emojiMap.containsKey(s)) { // 判断map中是否存在该key
					resId = emojiMap.get(s); // 取得对应的图片资源id
					Bitmap bitmap = BitmapFactory.decodeResource(
							context.getResources(), resId);
					if (bitmap != null) {
						bitmap = ImageUtils.scaleBitmap(context, bitmap, imageSize, imageSize);
						ImageSpan imageSpan = new ImageSpan(
								context, bitmap);
						spannableString.setSpan(imageSpan, start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return spannableString;
	}

}
