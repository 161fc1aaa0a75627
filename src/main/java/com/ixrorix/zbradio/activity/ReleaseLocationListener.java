/*
 * Handles a location fix for the release screen. A null fix shows a failure toast. Otherwise the
 * fix is saved, and a non-empty city plus district becomes locationText. In both cases the
 * location view shows locationText and the loading view is hidden.
 */
package com.ixrorix.zbradio.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.util.ToastUtils;

/**
 * 获取位置的回调方法
 */
class ReleaseLocationListener implements BDLocationListener {
	final ReleaseActivity releaseActivity;

	ReleaseLocationListener(ReleaseActivity releaseActivity) {
		this.releaseActivity = releaseActivity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			ToastUtils.showToast(this.releaseActivity, "获取位置失败");
			// A failed fix still shows the earlier locationText rather than clearing the view.
			this.releaseActivity.locationView
					.setText(this.releaseActivity.locationText);
			this.releaseActivity.loadingView.setVisibility(View.GONE);
		} else {
			LocationInfo.saveLocation(this.releaseActivity, location);
			// City and district are joined with no separator, a missing part as "". An empty result
			// leaves the earlier text in place.
			String loc = new StringBuilder().append(StringUtils.emptyIfNull(location.getCity()))
					.append(StringUtils.emptyIfNull(location.getDistrict())).toString();
			if (!TextUtils.isEmpty(loc)) {
				this.releaseActivity.locationText = loc;
			}
			// Shown even when the join was empty, so the view keeps its earlier text.
			this.releaseActivity.locationView
					.setText(this.releaseActivity.locationText);
			this.releaseActivity.loadingView.setVisibility(View.GONE);
		}
	}
}
