package com.ixrorix.zbradio.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * One client is shared by all callers.
 */
public class LocationUtils {
	private static LocationClient locationClient;

	/**
	 * Each call registers one more listener on the shared client. Returns the client so the caller
	 * can unregister its listener when it is done.
	 */
	public static LocationClient startLocation(Context context,
			BDLocationListener listener) {
		if (locationClient == null) {
			locationClient = new LocationClient(context);
		}
		locationClient.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式
		option.setLocationMode(LocationMode.Hight_Accuracy);

		// 设置发起定位请求的时间间隔为0
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		locationClient.start();
		return locationClient;
	}
}
