package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.UUID;

/**
 * Stand-in for Baidu push's PushManager: there is no push service here; startWork binds at once
 * by handing the app's push receiver (the manifest receiver that extends
 * FrontiaPushMessageReceiver) a bind intent, with app / user / channel ids derived from the
 * api key and the device's Android id (stable per device and key). An empty key fails (30602).
 */
public class PushManager {
	public static void startWork(final Context context, int loginType, String apiKey) {
		final Intent bind = new Intent(FrontiaPushMessageReceiver.ACTION).setPackage(context.getPackageName());
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		bind.putExtra("method", "bind");
		bind.putExtra("error_msg", apiKey == null || apiKey.length() == 0 ? 30602 : 0);
		bind.putExtra("app_id", id("app", apiKey, ""));
		bind.putExtra("user_id", id("user", apiKey, device));
		bind.putExtra("channel_id", id("channel", apiKey, device));
		bind.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
		try {
			ActivityInfo[] receivers = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
			for (ActivityInfo info : receivers == null ? new ActivityInfo[0] : receivers) {
				Class<?> type = Class.forName(info.name, true, context.getClassLoader());
				if (FrontiaPushMessageReceiver.class.isAssignableFrom(type)) {
					final BroadcastReceiver receiver = (BroadcastReceiver) type.getDeclaredConstructor().newInstance();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							receiver.onReceive(context.getApplicationContext(), bind);
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String id(String kind, String apiKey, String device) {
		return String.valueOf(UUID.nameUUIDFromBytes((kind + "|" + apiKey + "|" + device).getBytes())
				.getMostSignificantBits() & Long.MAX_VALUE);
	}
}
