package com.b.a.c.c;

/** Stand-in for xUtils 2 DbModelSelector (aggregate form of com.b.a.c.c.h): SELECT expressions, GROUP BY, ORDER BY. */
public class e {
	public final h selector;
	public final String groupBy;
	public String[] columns = { "*" };
	public String orderBy;

	e(h selector, String groupBy) {
		this.selector = selector;
		this.groupBy = groupBy;
	}

	public e a(String... columns) {
		this.columns = columns;
		return this;
	}

	public e a(String column, boolean desc) {
		orderBy = column + (desc ? " DESC" : " ASC");
		return this;
	}
}
