package com.b.a.e.b;

/** Stand-in for xUtils 2 HttpRequest.HttpMethod (obfuscated com.b.a.e.b.d). */
public enum d {
	POST
}
