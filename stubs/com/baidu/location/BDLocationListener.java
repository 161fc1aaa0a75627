package com.baidu.location;

/** Stand-in for Baidu location SDK's BDLocationListener: receives a fix (null when there is none). */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
