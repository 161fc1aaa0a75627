package com.lidroid.xutils.bitmap.callback;

import android.view.View;

/** Stand-in for xUtils 2 DefaultBitmapLoadCallBack: a BitmapLoadCallBack. */
public abstract class DefaultBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {
}
