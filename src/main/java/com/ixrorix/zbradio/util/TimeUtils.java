/*
 * Formats Unix seconds as yyyy-MM-dd HH:mm:ss in the default time zone, scaling to milliseconds
 * first, so 0 gives the epoch.
 */
package com.ixrorix.zbradio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static String formatTimestamp(long timeInSeconds) {
		Date date = new Date();
		date.setTime(timeInSeconds * 1000);
		// 定义格式，不显示毫秒
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(date);
	}
}
