package com.b.a.d;

/** Stand-in for xUtils 2 DbException (obfuscated com.b.a.d.b): a failed database call. */
public class b extends Exception {
	public b(Throwable cause) {
		super(cause);
	}
}
