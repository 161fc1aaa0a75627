/*
 * Per-image callback that showGoods passes to the xUtils bitmap loader. On success it puts the
 * bitmap into the view itself and hides the view; on newer APIs it then starts a 300 ms alpha
 * animation whose end listener shows the view again.
 */
package com.ixrorix.zbradio.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * One instance is made per image request, in showGoods, for each goods slot.
 */
class ImageLoadListener extends BitmapLoadCallBack<ImageView> {
	final HomeFragment fragment;

	ImageLoadListener(HomeFragment homeFragment)
	{
		this.fragment = homeFragment;
	}


	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public void onLoadCompleted(ImageView imageView, String url,
			Bitmap loadedImage, BitmapDisplayConfig config, BitmapLoadFrom loadedFrom) {
		imageView.setVisibility(View.INVISIBLE);
		imageView.setImageBitmap(loadedImage);
		
		// The view becomes visible when the 300 ms animation ends, through FadeInAnimatorListener,
		// or at once where there is no animation.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			imageView
					.animate()
					.alpha(1.0f)
					.setDuration(300)
					.setListener(
							new FadeInAnimatorListener(this, imageView))
					.start();
		} else {
			// no animator before API 13: shown at once
			imageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A failed load leaves the view as it was, with no fallback image set here.
	 */
	@Override
	public void onLoadFailed(ImageView imageView, String url, Drawable drawable) {}
}
