package com.baidu.mapapi.model;

/** Stand-in for Baidu map SDK's LatLng: a coordinate. */
public class LatLng {
	public final double latitude, longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
