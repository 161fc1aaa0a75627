/*
 * Shows the splash ad image once loaded, and keeps MainActivity's jump on schedule. A loaded
 * bitmap fades in and the jump is scheduled again. A failed load only schedules the jump.
 */
package com.ixrorix.zbradio.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixrorix.zbradio.R;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class MainAdImageCallback extends DefaultBitmapLoadCallBack<ImageView> {
  final MainAdHandler handler;

  MainAdImageCallback(MainAdHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onLoadCompleted(ImageView imgView, String url, Bitmap loadedBitmap,
      BitmapDisplayConfig config, BitmapLoadFrom from) {
    Animation animation = AnimationUtils.loadAnimation(handler.activity,
        R.anim.fade_in);

    // Overriding onLoadCompleted without calling super means the bitmap has to be placed on the
    // view here.
    handler.activity.splashImage.setImageBitmap(loadedBitmap);
    handler.activity.splashImage.startAnimation(animation);

    // Scheduling again after the image appears gives the ad its display time from this point.
    handler.activity.scheduleJump();
  }

  @Override
  public void onLoadFailed(ImageView imgView, String url, Drawable failDrawable) {
    // If the load fails, the jump is still scheduled so the splash does not hang.
    handler.activity.scheduleJump();
  }
}
