package com.b.a.e;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for xUtils 2 RequestParams (obfuscated com.b.a.e.f): form fields and file parts of a request. */
public class f {
	public final Map<String, String> fields = new LinkedHashMap<String, String>();
	public final Map<String, File> files = new LinkedHashMap<String, File>();

	public void a(String name, String value) {
		fields.put(name, value);
	}

	public void a(String name, File file) {
		files.put(name, file);
	}
}
