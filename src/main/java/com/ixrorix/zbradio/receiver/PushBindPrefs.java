/*
 * Reads string values from the app's manifest meta-data. It also stores the push bind state as the
 * "bind_flag" entry in default shared preferences. The push receiver writes that entry on bind and
 * unbind, and isBound reads it back.
 */
package com.ixrorix.zbradio.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Shared Preferences 封装类
 *
 */
public class PushBindPrefs {

	public static String cachedValue = "";
	/*
	 * 读取配置文件中的指定字段
	 */
	public static  String getMetaData(Context context,String name){
	       // The result is null for a null context or name, an unknown package, a missing
	       // meta-data bundle, or a missing key.
	       if (context == null || name == null) return null;

	       String value= null;
	       try {
	           PackageManager pm = context.getPackageManager();
	           ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	           Bundle bundle = ai != null ? ai.metaData : null;
	           if (bundle != null) {
	               // Bundle.getString also yields null when the stored value is not a String, such
	               // as a numeric meta-data value.
	               value = bundle.getString(name);
	           }
	       } catch (PackageManager.NameNotFoundException e) {
	          
	       }
	       return value;
	   }
	
	/*
	 * 保存绑定状态
	 */
	public static void setBindFlag(Context context,boolean flag) {
		String flagStr = "not";
		if(flag) flagStr = "ok";
		
		SharedPreferences.Editor sp = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
        sp.putString("bind_flag", flagStr);
        // commit writes synchronously, so a later isBound call sees the new value.
        sp.commit();
	}

	public static boolean isBound(Context context) {
		 SharedPreferences sp = PreferenceManager
	                .getDefaultSharedPreferences(context);
	        String flag = sp.getString("bind_flag", "");
	        // Only "ok", in any letter case, counts as bound. The "not" written on unbind and the
	        // empty default before any write both give false.
	        if ("ok".equalsIgnoreCase(flag)) {
	            return true;
	        }
	        return false;
	}
	
}
