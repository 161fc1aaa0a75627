/*
 * Persists one car's three identifying strings in the private "carInfo" preferences and reads them
 * back. saveCarInfo writes all three keys in one commit, and getCarInfo returns "" for any key
 * never written.
 */
package com.ixrorix.peccancy.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CarInfo {
	public String HPZL = "";
	public String HPHM = "";
	public String CLSBDH = "";

	public static CarInfo getCarInfo(Context context) {
		CarInfo info = new CarInfo();
		SharedPreferences sp = context.getSharedPreferences("carInfo",
				Context.MODE_PRIVATE);
		info.CLSBDH = sp.getString("clsbdh", "");
		info.HPHM = sp.getString("hphm", "");
		info.HPZL = sp.getString("hpzl", "");
		return info;
	}

	public static void saveCarInfo(Context context, String clsbdh, String hphm, String hpzl) {
		SharedPreferences sp = context.getSharedPreferences("carInfo",
				Context.MODE_PRIVATE);
		sp.edit().putString("hpzl", hpzl).putString("hphm", hphm).putString("clsbdh", clsbdh).commit();
	}
	
	/**
	 * Only the clsbdh key is checked, so a car saved with an empty clsbdh counts as absent even if
	 * the other two values are set.
	 */
	public static boolean isHaveCarInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("carInfo",
				Context.MODE_PRIVATE);
		return !TextUtils.isEmpty(sp.getString("clsbdh", ""));
	}
}
