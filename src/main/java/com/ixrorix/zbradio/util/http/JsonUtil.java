/*
 * Maps JSON objects onto beans by reflection. fromJson copies each public field's same-named key
 * into an existing object, while parseObject creates the object first and parseList repeats that
 * for each array element.
 */
package com.ixrorix.zbradio.util.http;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON与实体互转：同名的public字段取同名的键
 */
public class JsonUtil {

	public static <T> T parseObject(JSONObject json, Class<T> clazz) throws JSONException {
		try {
			// The class needs an accessible no-argument constructor; any failure to create it is
			// rethrown as JSONException.
			return fromJson(json, clazz, clazz.newInstance());
		} catch (InstantiationException | IllegalAccessException e) {
			throw new JSONException(e.toString());
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> parseList(JSONArray array, Class<?> clazz) throws JSONException {
		List<T> list = new ArrayList<T>();
		// A null array yields an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add((T) parseObject(array.getJSONObject(i), clazz));
		}
		return list;
	}

	public static <T> List<T> parseArray(JSONArray array, Class<T> clazz) throws JSONException {
		return parseList(array, clazz);
	}

	/**
	 * 把json中的值填入已有对象
	 */
	public static <T> T fromJson(JSONObject json, Class<T> clazz, T target) {
		// getFields returns only public fields, including inherited ones, so package-private
		// fields such as Goods.position stay untouched.
		for (Field field : clazz.getFields()) {
			String name = field.getName();
			// Static and final fields are skipped; an absent or null key, or a null json, leaves
			// the field at its current value.
			if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
					|| json == null || !json.has(name) || json.isNull(name)) {
				continue;
			}
			try {
				Class<?> type = field.getType();
				if (type == String.class) {
					field.set(target, json.getString(name));
				} else if (type == int.class || type == Integer.class) {
					field.set(target, json.getInt(name));
				} else if (type == long.class || type == Long.class) {
					field.set(target, json.getLong(name));
				} else if (type == double.class || type == Double.class) {
					field.set(target, json.getDouble(name));
				} else if (type == boolean.class || type == Boolean.class) {
					// Fields of any other type, such as lists or nested objects, are left
					// unfilled.
					field.set(target, json.getBoolean(name));
				}
			} catch (JSONException | IllegalAccessException e) {
				// A value that cannot be converted is only logged, so that field keeps its old
				// value while the remaining fields are still filled.
				e.printStackTrace();
			}
		}
		return target;
	}
}
