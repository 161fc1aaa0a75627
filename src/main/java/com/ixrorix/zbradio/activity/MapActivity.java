/*
 * Shows one location on a Baidu map. The StringRecord passed as intent extra "bean" supplies
 * latitude and longitude strings, which become a marker and the map centre. The activity forwards
 * its onPause, onResume and onDestroy to the MapView.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.ToastUtils;

public class MapActivity extends BaseActivity {

    private StringRecord location;
    private MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialized before setContentView inflates the MapView;
        // MyApplication also initializes it at startup.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        location = (StringRecord)getIntent().getSerializableExtra("bean");
        mapView = (MapView)findViewById(R.id.mapView);
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);



        try{
        	// latitude and longitude are parsed as numbers. A value that is missing or does not
        	// parse skips the marker and shows the toast, leaving the map at its default view.
        	LatLng point = new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));

        	BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable
        			.ad_launcher_bulb);
        	MarkerOptions marker = new MarkerOptions().position(point).icon(bitmap);
        	mapView.getMap().addOverlay(marker);
        	// The map centre moves onto the marker.
        	MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        	mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        catch (NumberFormatException | NullPointerException e){
        	   ToastUtils.showToast(this, "没有此商家的详细地址");
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle call is forwarded after the super call, so the map pauses, resumes and
        // frees its resources together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
