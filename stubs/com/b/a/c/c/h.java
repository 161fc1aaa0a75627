package com.b.a.c.c;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for xUtils 2 Selector (obfuscated com.b.a.c.c.h): FROM an entity's table, WHERE, ORDER BY, GROUP BY; values go as SQL parameters. */
public class h {
	public final Class<?> type;
	public String where = "";
	public final List<String> args = new ArrayList<String>();
	public String orderBy;

	h(Class<?> type) {
		this.type = type;
	}

	public static h a(Class<?> type) {
		return new h(type);
	}

	/** WHERE column op value; "between" takes a two-element array. */
	public h a(String column, String op, Object value) {
		String cond;
		if ("between".equalsIgnoreCase(op)) {
			Object[] pair = (Object[]) value;
			cond = column + " BETWEEN ? AND ?";
			args.add(String.valueOf(pair[0]));
			args.add(String.valueOf(pair[1]));
		} else if (value == null) {
			cond = column + ("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else {
			cond = column + " " + op + " ?";
			args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
		}
		where = where.length() == 0 ? cond : where + " AND " + cond;
		return this;
	}

	public h a(String column, boolean desc) {
		orderBy = column + (desc ? " DESC" : " ASC");
		return this;
	}

	/** GROUP BY column: turns into an aggregate selector. */
	public e a(String column) {
		return new e(this, column);
	}
}
