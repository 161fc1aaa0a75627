package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu map SDK's BaiduMap: keeps map type, marker and centre; its MapView draws them. */
public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	final MapView view;
	int mapType = MAP_TYPE_NORMAL;
	MarkerOptions marker;
	LatLng centre;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int type) {
		mapType = type;
		view.invalidate();
	}

	/** Keeps the (one) marker; the real SDK returns its Overlay, which the app ignores. */
	public void addOverlay(MarkerOptions marker) {
		this.marker = marker;
		view.invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		centre = update.target;
		view.invalidate();
	}
}
