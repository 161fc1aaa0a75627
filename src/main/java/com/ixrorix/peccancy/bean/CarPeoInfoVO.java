/*
 * Serializable record of five string fields. The static helpers keep two of its values, passed as
 * jszh and dabh, in the private "jia_zheng" preferences; the other fields are not persisted here.
 */
package com.ixrorix.peccancy.bean;

import android.content.Context;

import java.io.Serializable;

public class CarPeoInfoVO implements Serializable{
	public String id;
	public String JSZH;
	public String DABH;
	public String LJJF;
	public String YXQZ; 
    
	public static void saveInfoToSp(Context context, String jszh, String dabh) {
		context.getSharedPreferences("jia_zheng", Context.MODE_PRIVATE).edit().putString("jszh", jszh).putString("dabh", dabh).commit();
	}
	/**
	 * Returns "" until saveInfoToSp has run, and getJszh behaves the same for its key.
	 */
	public static String getDABH(Context context) {
		return context.getSharedPreferences("jia_zheng", Context.MODE_PRIVATE).getString("dabh", "");
	}
	public static String getJszh(Context context) {
		return context.getSharedPreferences("jia_zheng", Context.MODE_PRIVATE).getString("jszh", "");
	}
}
