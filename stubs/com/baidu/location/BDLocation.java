package com.baidu.location;

/** Stand-in for Baidu location SDK's BDLocation: a position with its address parts. */
public class BDLocation {
	final double latitude, longitude;
	final String city, district, addrStr;

	/**
	 * Package-private here; Baidu's BDLocation offers a public constructor and setters.
	 */
	BDLocation(double latitude, double longitude, String city, String district, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.district = district;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
