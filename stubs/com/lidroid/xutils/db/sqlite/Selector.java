package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for xUtils 2 Selector: FROM an entity's table, WHERE, ORDER BY, GROUP BY; values go as SQL parameters. */
public class Selector {
	public final Class<?> type;
	public String whereClause = "";
	public final List<String> args = new ArrayList<String>();
	public String orderByClause;

	Selector(Class<?> type) {
		this.type = type;
	}

	public static Selector from(Class<?> type) {
		return new Selector(type);
	}

	/** WHERE column op value; "between" takes a two-element array. */
	public Selector where(String column, String op, Object value) {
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
		whereClause = whereClause.length() == 0 ? cond : whereClause + " AND " + cond;
		return this;
	}

	public Selector orderBy(String column, boolean desc) {
		orderByClause = column + (desc ? " DESC" : " ASC");
		return this;
	}

	/** GROUP BY column: turns into an aggregate selector. */
	public DbModelSelector groupBy(String column) {
		return new DbModelSelector(this, column);
	}
}
