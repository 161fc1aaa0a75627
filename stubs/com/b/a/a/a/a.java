package com.b.a.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.a.c_2;

/** Stand-in for xUtils 2 BitmapLoadCallBack (obfuscated com.b.a.a.a.a): loaded / failed, on the main thread. */
public abstract class a<T extends View> {
	public abstract void a(T view, String url, Bitmap bitmap, c_2 from, b config);

	public abstract void a(T view, String url, Drawable failedDrawable);
}
