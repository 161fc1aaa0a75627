package com.bitmap.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.b.a.a_2;

/** Stand-in for the app's image-loading library com.bitmap.loader: the xUtils bitmap loader (a_2) with placeholders and a memory cache. */
public class BitmapLoader extends a_2 {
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
		a(view, url);
	}

	public void display(ImageView view, String url) {
		a(view, url);
	}
}
