package com.umeng.update;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's UmengUpdateAgent: there is no update service here, so the check reports no update. */
public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check: no update");
	}
}
