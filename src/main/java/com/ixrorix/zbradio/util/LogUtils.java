/*
 * Sends a debug-level message to Android's log under the caller's tag.
 */
package com.ixrorix.zbradio.util;

import android.util.Log;

public class LogUtils {

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}
}
