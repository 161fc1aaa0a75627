package com.b.a.e.a;

import com.b.a.d.c;
import com.b.a.e.h;

/** Stand-in for xUtils 2 RequestCallBack (obfuscated com.b.a.e.a.d): start, progress, success, failure; called on the main thread. */
public abstract class d<T> {
	/** started */
	public void b() {
	}

	/** bytes sent (isUploading) so far */
	public void a(long total, long current, boolean isUploading) {
	}

	public abstract void a(c error, String msg);

	public abstract void a(h<T> response);
}
