package com.b.a.a;

/** Stand-in for xUtils 2 BitmapLoadFrom (obfuscated com.b.a.a.c_2): where a loaded bitmap came from. */
public enum c_2 {
	MEMORY_CACHE, URI
}
