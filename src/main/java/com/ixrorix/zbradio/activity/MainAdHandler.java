/*
 * Runs on MainActivity's splash screen when the ad request finishes. A message with what 0 carries
 * the reply as a JSON string. A "0" status loads the ad image into splashImage, makes it open the
 * ad's URL when tapped, and schedules the jump away from the splash. Any other outcome schedules
 * the jump directly.
 */
package com.ixrorix.zbradio.activity;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MainAdHandler extends Handler {
  final MainActivity activity;

  MainAdHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // Messages other than 0 carry no reply, so only the jump is scheduled.
    if (msg.what == 0) {
      try {
        // msg.obj must be a String; another type would throw ClassCastException here, which is not
        // caught.
        JSONObject result = new JSONObject((String) msg.obj);
        String status = result.getString("status");

        if ("0".equals(status)) {
          JSONObject adObj = result.getJSONObject("desc");

          // MainAdImageCallback controls how the image is shown and schedules the jump again after
          // loading ends.
          new BitmapUtils(activity).display(
              activity.splashImage, adObj.getString("img"),
              new MainAdImageCallback(this));

          String url = adObj.getString("url");
          activity.splashImage.setOnClickListener(new MainAdClickListener(
              this, url));

          // The image callback reschedules the jump after this one.
          activity.scheduleJump();
        } else {
          activity.scheduleJump();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        // A malformed reply still schedules the jump, so the splash always moves on.
        activity.scheduleJump();
      }
    } else {
      activity.scheduleJump();
    }
  }
}
