/*
 * Shows short toasts from a string resource id or from plain text; with a null context either
 * overload does nothing rather than throw.
 */
package com.ixrorix.zbradio.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showToast(Context context, int stringId) {
		if (context != null) {
			Toast.makeText(context, context.getString(stringId),
					Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, String content) {
		if (context != null) {
			Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
		}
	}
}
