package com.b.a.d;

/** Stand-in for xUtils 2 HttpException (obfuscated com.b.a.d.c): a failed HTTP request, with its status code (0 = no answer). */
public class c extends Exception {
	public final int code;

	public c(int code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
	}
}
