package com.lidroid.xutils.db.table;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for xUtils 2 DbModel: one row of an aggregate query, column name to text. */
public class DbModel {
	final Map<String, String> values = new HashMap<String, String>();

	public DbModel(Map<String, String> row) {
		values.putAll(row);
	}

	/** The column's value as text, null when absent. */
	public String getString(String column) {
		return values.get(column);
	}
}
