package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu location SDK's LocationClient: start() delivers one fix to the listeners
 * on the main thread: the device's last known location (Android's LocationManager) with its
 * address from Android's Geocoder when asked for, or null when the device has no location.
 */
public class LocationClient {
	final Context context;
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Each call delivers one fix, taken from the newest last known location and not a fresh
	 * reading. The option's scan span is ignored and there is no stop(). The Baidu SDK's client
	 * instead keeps locating and reporting at the scan span until stopped.
	 */
	public void start() {
		new Thread("LocationClient") {
			public void run() {
				final BDLocation fix = locate();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
							l.onReceiveLocation(fix);
						}
					}
				});
			}
		}.start();
	}

	BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException noPermission) {
			return null;
		}
		if (best == null) {
			return null;
		}
		String city = null, district = null, addr = null;
		try {
			List<Address> found = option.needAddress && Geocoder.isPresent()
					? new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1) : null;
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				city = a.getLocality();
				district = a.getSubLocality();
				addr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
			}
		} catch (Exception noGeocoder) {
			// the fix goes out without its address
		}
		return new BDLocation(best.getLatitude(), best.getLongitude(), city, district, addr);
	}
}
