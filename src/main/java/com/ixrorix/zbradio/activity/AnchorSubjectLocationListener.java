/*
 * Turns each location fix into a readable place for the comment page. The fix is saved through
 * LocationInfo, and the city plus district are written to activity.locationText. A null fix
 * changes nothing.
 */
package com.ixrorix.zbradio.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixrorix.zbradio.util.StringUtils;

//获取定位
class AnchorSubjectLocationListener implements BDLocationListener {

    final AnchorSubjectComment activity;

    AnchorSubjectLocationListener(AnchorSubjectComment activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            LocationInfo.saveLocation(activity, bdLocation);
            // The city is read back from the just-saved LocationInfo, while the district comes
            // straight from the fix.
            LocationInfo info = LocationInfo.loadLocation(activity);
            String city = StringUtils.emptyIfNull(info.getCity()); // 获取城市的名字
            String district = StringUtils.emptyIfNull(bdLocation.getDistrict()); // 获取城区的名字
            // For example, city "A" with a null district gives "A".
            String address = city + district; // 城市加城区
            // locationText keeps its previous value when city and district are both empty
            // strings.
            if (!TextUtils.isEmpty(address)) {
                activity.locationText = address;
            }
        }

    }
}
