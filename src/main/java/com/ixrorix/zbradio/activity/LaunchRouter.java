/*
 * Decides where the launch screen goes next by comparing the app's version code with the one
 * stored in the "first_in" preferences. The same version goes straight to HomeTabActivity. A new
 * version, including a first install where the stored default is 0, saves the current version and
 * opens the guide on top of the home screen. In both cases the launch activity finishes itself.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 启动页跳转
 */
class LaunchRouter implements Runnable {
    final MainActivity activity;

    LaunchRouter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int versionCode = activity.getSharedPreferences(
                "first_in", Context.MODE_PRIVATE)
                .getInt("versionCode", 0);
        if (activity.getVersionCode() == versionCode) { // 版本未变，直接进入主页
            activity.startActivity(new Intent(activity,
                    HomeTabActivity.class));
            activity.finishWithTransition();
        } else { // 版本变化，记录新版本并显示引导页
            // commit writes synchronously, so the new version is stored before navigation. The
            // guide therefore shows only once per version change.
            activity.getSharedPreferences(
                    "first_in", Context.MODE_PRIVATE).edit()
                    .putInt("versionCode", activity.getVersionCode()).commit();
            Intent guideIntent = new Intent(activity,
                    GuideActivity.class);
            // startActivities stacks the intents in order with the last one on top. The guide
            // shows first, and leaving it returns to HomeTabActivity.
            Intent[] intents = new Intent[]{new Intent(activity,
                    HomeTabActivity.class), guideIntent};
            activity.startActivities(intents);
            activity.finishWithTransition();
        }
    }
}
