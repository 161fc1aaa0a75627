package com.bitmap.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/** Stand-in for the app's image-loading library com.bitmap.loader: xUtils' BitmapUtils with placeholders and a memory cache. */
public class BitmapLoader extends BitmapUtils {
	public BitmapLoader(Context context) {
		super(context);
	}

	public void setCacheEnabled(boolean enabled) {
		cache = enabled ? new LruCache<String, Bitmap>(8 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		} : null;
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void displayImage(ImageView view, String url) {
		display(view, url);
	}
}
