/*
 * Treats null, empty and the literal text "null" alike as missing, returning a fallback for them,
 * or "" from emptyIfNull.
 */
package com.ixrorix.zbradio.util;

import android.text.TextUtils;

public class StringUtils {

	public static String emptyIfNull(String source) {
		return defaultIfEmpty(source, "");
	}

	public static String defaultIfEmpty(String source, String destination) {
		if (TextUtils.isEmpty(source) || "null".equals(source)) {
			return destination;
		} else {
			return source;
		}
	}
}
