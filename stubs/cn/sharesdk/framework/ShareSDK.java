package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ShareSDK's entry class. {@link #account} is the social account the device holds
 * ({userId, userName, token}; null = none); {@link #shares} records every share
 * ({platform, text, imageUrl}).
 */
public class ShareSDK {
	public static volatile String[] account;
	public static final List<String[]> shares = new ArrayList<String[]>();

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(null, name) {
		};
	}
}
