package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/** Stand-in for xUtils 2 BitmapLoadCallBack: loaded / failed, on the main thread. */
public abstract class BitmapLoadCallBack<T extends View> {
	public abstract void onLoadCompleted(T view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

	public abstract void onLoadFailed(T view, String url, Drawable failedDrawable);
}
