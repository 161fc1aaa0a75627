package com.lidroid.xutils.bitmap.callback;

/** Stand-in for xUtils 2 BitmapLoadFrom: where a loaded bitmap came from. */
public enum BitmapLoadFrom {
	MEMORY_CACHE, URI
}
