/*
 * Caches the last Baidu location result in the "LocationData" preferences and exposes it through
 * one shared instance. saveLocation writes only the preferences; the instance fields change only
 * when loadLocation rereads them. A caller that saves a new fix must call loadLocation again
 * before getCity shows the new city. Missing keys load as empty strings, except city, which falls
 * back to a fixed default.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.ixrorix.zbradio.bean.BaseBean;

/**
 * 百度定位结果的本地缓存
 */
public class LocationInfo extends BaseBean {
    /**
     * Lazily created by either static method and then reused, so every caller of loadLocation gets
     * the same object.
     */
    private static LocationInfo instance;
    private String address;
    private String city;
    private String district;

    private String latitude;
    private String longitude;

    private LocationInfo() {
    }

    /**
     * 加载上次存储的位置
     */
    public static LocationInfo loadLocation(Context context) {
        if (instance == null) {
            instance = new LocationInfo();
        }
        SharedPreferences preferences = context.getSharedPreferences("LocationData", Context.MODE_PRIVATE);
        instance.address = preferences.getString("address", "");
        instance.city = preferences.getString("city", "济南");
        instance.district = preferences.getString("district", "");
        instance.latitude = preferences.getString("latitude", "");
        instance.longitude = preferences.getString("longitude", "");
        return instance;
    }

    /**
     * 保存定位结果
     */
    public static void saveLocation(Context context, BDLocation location) {
        if (instance == null) {
            instance = new LocationInfo();
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("LocationData", Context.MODE_PRIVATE).edit();
        editor.putString("address", location.getAddrStr());
        if (location.getCity() != null && !location.getCity().isEmpty()) {
            // Every "市" in the city name is removed, e.g. "北京市" is stored as "北京". A null or empty
            // city stores the fixed default instead.
            editor.putString("city", location.getCity().replace("市", ""));
        } else {
            editor.putString("city", "济南");
        }
        editor.putString("district", location.getDistrict());
        // Coordinates are stored as strings from the double values, e.g. 36.65 becomes "36.65",
        // and loadLocation reads them back as strings.
        editor.putString("latitude", String.valueOf(location.getLatitude()));
        editor.putString("longitude", String.valueOf(location.getLongitude()));
        // commit writes synchronously, so a loadLocation right after this call sees the new
        // values.
        editor.commit();
    }

    public String getCity() {
        return city;
    }
}
