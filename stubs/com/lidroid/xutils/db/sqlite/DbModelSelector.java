package com.lidroid.xutils.db.sqlite;

/** Stand-in for xUtils 2 DbModelSelector (aggregate form of Selector): SELECT expressions, GROUP BY, ORDER BY. */
public class DbModelSelector {
	public final Selector selector;
	public final String groupByColumn;
	public String[] columns = { "*" };
	public String orderByClause;

	DbModelSelector(Selector selector, String groupByColumn) {
		this.selector = selector;
		this.groupByColumn = groupByColumn;
	}

	public DbModelSelector select(String... columns) {
		this.columns = columns;
		return this;
	}

	public DbModelSelector orderBy(String column, boolean desc) {
		orderByClause = column + (desc ? " DESC" : " ASC");
		return this;
	}
}
