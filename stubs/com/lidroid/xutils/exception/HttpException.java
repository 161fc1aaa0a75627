package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2 HttpException: a failed HTTP request, with its status code (0 = no answer). */
public class HttpException extends Exception {
	public final int code;

	public HttpException(int code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
	}
}
