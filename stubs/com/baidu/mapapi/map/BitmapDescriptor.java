package com.baidu.mapapi.map;

/** Stand-in for Baidu map SDK's BitmapDescriptor: a marker image (drawable resource). */
public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
