package com.b.a.c.d;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for xUtils 2 DbModel (obfuscated com.b.a.c.d.c): one row of an aggregate query, column name to text. */
public class c {
	final Map<String, String> values = new HashMap<String, String>();

	public c(Map<String, String> row) {
		values.putAll(row);
	}

	/** The column's value as text, null when absent. */
	public String a(String column) {
		return values.get(column);
	}
}
