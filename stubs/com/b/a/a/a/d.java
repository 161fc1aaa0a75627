package com.b.a.a.a;

import android.view.View;

/** Stand-in for xUtils 2 DefaultBitmapLoadCallBack (obfuscated com.b.a.a.a.d): a BitmapLoadCallBack. */
public abstract class d<T extends View> extends a<T> {
}
