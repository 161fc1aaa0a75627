package com.ixrorix.zbradio.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.b.a.a.c_2;
import com.ixrorix.zbradio.R;

/**
 * Both overrides end in scheduleJump, so the splash moves on whether or not the image arrives.
 */
class MainAdImageCallback extends com.b.a.a.a.d<ImageView> {
  final MainAdHandler handler;

  MainAdImageCallback(MainAdHandler handler) {
    this.handler = handler;
  }

  @Override
  public void a(ImageView imgView, String url, Bitmap loadedBitmap,
      c_2 from, com.b.a.a.a.b listener) {
    Animation animation = AnimationUtils.loadAnimation(handler.activity,
        R.anim.fade_in);

    // The bitmap is set before the fade starts so the animation shows the ad.
    handler.activity.splashImage.setImageBitmap(loadedBitmap);
    handler.activity.splashImage.startAnimation(animation);

    handler.activity.scheduleJump();
  }

  @Override
  public void a(ImageView imgView, String url, Drawable failDrawable) {
    // A failed image still goes on to the next screen.
    handler.activity.scheduleJump();
  }
}
