package com.b.a.e;

/** Stand-in for xUtils 2 ResponseInfo (obfuscated com.b.a.e.h): the answer of a request. */
public class h<T> {
	public final int statusCode;
	public final T result;

	public h(int statusCode, T result) {
		this.statusCode = statusCode;
		this.result = result;
	}
}
