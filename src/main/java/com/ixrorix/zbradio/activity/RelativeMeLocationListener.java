/*
 * Stores each location fix through LocationInfo. It then sets the activity's locationText to the
 * saved city followed by the fix's district.
 */
package com.ixrorix.zbradio.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixrorix.zbradio.util.StringUtils;

/**
 * 获取位置的回调方法
 */
class RelativeMeLocationListener implements BDLocationListener {
	final AnchorRelativeMeActivity activity;

	RelativeMeLocationListener(AnchorRelativeMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored.
		if (location != null) {
			LocationInfo.saveLocation(this.activity, location);
			// The city is read back from the saved location and the district from the fix. An
			// empty join leaves locationText unchanged.
			String loc = new StringBuilder().append(
					StringUtils.emptyIfNull(LocationInfo.loadLocation(this.activity).getCity()))
					.append(StringUtils.emptyIfNull(location.getDistrict())).toString();
			if (!TextUtils.isEmpty(loc)) {
				this.activity.locationText = loc;
			}
		}
	}
}
