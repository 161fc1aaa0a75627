package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for xUtils 2 DbUtils: a small ORM over Android's SQLite.
 * One table per entity class (named after the class), one TEXT column per non-static field,
 * the field "id" as primary key.
 */
public class DbUtils {
	private static DbUtils instance;
	private final Context context;
	private final SQLiteDatabase db;

	private DbUtils(Context context) {
		this.context = context;
		db = context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null);
	}

	/** The app's database (one per application). */
	public static synchronized DbUtils create(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app || !instance.db.isOpen()) {
			instance = new DbUtils(app);
		}
		return instance;
	}

	static String table(Class<?> type) {
		return type.getName().replace('.', '_').replace('$', '_');
	}

	static List<Field> fields(Class<?> type) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
			for (Field f : t.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	boolean exists(Class<?> type) {
		Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[] { table(type) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	/** Deletes every row of the entity's table (nothing when there is no table). */
	public void deleteAll(Class<?> type) throws DbException {
		try {
			if (exists(type)) {
				db.delete(table(type), null, null);
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/** Creates the entity's table if missing. */
	public void createTableIfNotExist(Class<?> type) throws DbException {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
		String sep = "";
		for (Field f : fields(type)) {
			// Every column is TEXT, where xUtils gives numeric fields INTEGER or REAL columns. So
			// ORDER BY on a number column sorts as text ("10" before "9"). The "id" column is a
			// plain TEXT key, not xUtils' auto-increment integer id.
			sql.append(sep).append('"').append(f.getName()).append("\" TEXT").append("id".equals(f.getName()) ? " PRIMARY KEY" : "");
			sep = ", ";
		}
		try {
			db.execSQL(sql.append(')').toString());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/** Inserts the entity (its table is made when missing). */
	public void save(Object entity) throws DbException {
		createTableIfNotExist(entity.getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(entity.getClass())) {
				Object v = f.get(entity);
				// The id field is written too, where xUtils leaves an auto-increment int or long
				// id out of the insert. So a second entity still holding id 0 hits the primary
				// key, and insertOrThrow's failure comes back as DbException.
				values.put('"' + f.getName() + '"', v == null ? null : v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v.toString());
			}
			db.insertOrThrow(table(entity.getClass()), null, values);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** The first row of the entity's table, or null. */
	public <T> T findFirst(Class<T> type) throws DbException {
		Selector selector = Selector.from(type);
		List<T> rows = query(type, "SELECT * FROM " + table(type) + " LIMIT 1", selector);
		return rows == null || rows.isEmpty() ? null : rows.get(0);
	}

	/** The rows the selector picks, or null when the table is missing. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return query((Class<T>) selector.type, "SELECT * FROM " + table(selector.type) + where(selector)
				+ (selector.orderByClause != null ? " ORDER BY " + selector.orderByClause : ""), selector);
	}

	/** The rows of an aggregate query, or null when the table is missing. */
	public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
		if (!exists(selector.selector.type)) {
			return null;
		}
		String sql = "SELECT " + android.text.TextUtils.join(", ", selector.columns) + " FROM " + table(selector.selector.type)
				+ where(selector.selector) + " GROUP BY " + selector.groupByColumn + (selector.orderByClause != null ? " ORDER BY " + selector.orderByClause : "");
		List<DbModel> list = new ArrayList<DbModel>();
		try {
			Cursor cursor = db.rawQuery(sql, selector.selector.args.toArray(new String[0]));
			try {
				while (cursor.moveToNext()) {
					Map<String, String> row = new HashMap<String, String>();
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						row.put(cursor.getColumnName(i), cursor.getString(i));
					}
					list.add(new DbModel(row));
				}
			} finally {
				cursor.close();
			}
		} catch (RuntimeException ex) {
			throw new DbException(ex);
		}
		return list;
	}

	static String where(Selector selector) {
		return selector.whereClause.length() == 0 ? "" : " WHERE " + selector.whereClause;
	}

	<T> List<T> query(Class<T> type, String sql, Selector selector) throws DbException {
		if (!exists(type)) {
			return null;
		}
		List<T> list = new ArrayList<T>();
		try {
			Cursor cursor = db.rawQuery(sql, selector.args.toArray(new String[0]));
			try {
				while (cursor.moveToNext()) {
					T entity = type.getDeclaredConstructor().newInstance();
					for (Field f : fields(type)) {
						int i = cursor.getColumnIndex(f.getName());
						Object v = i < 0 || cursor.isNull(i) ? null : value(f.getType(), cursor.getString(i));
						if (v != null) {
							f.set(entity, v);
						}
					}
					list.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return list;
	}

	static Object value(Class<?> t, String s) {
		if (t == String.class) return s;
		if (t == int.class || t == Integer.class) return Integer.valueOf(s);
		if (t == long.class || t == Long.class) return Long.valueOf(s);
		if (t == double.class || t == Double.class) return Double.valueOf(s);
		if (t == float.class || t == Float.class) return Float.valueOf(s);
		if (t == boolean.class || t == Boolean.class) return "1".equals(s) || "true".equals(s);
		return null;
	}
}
