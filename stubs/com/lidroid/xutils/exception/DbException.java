package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2 DbException: a failed database call. */
public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
