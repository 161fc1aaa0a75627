/*
 * Base for list adapters that keep their own item list and serve counts, items and position ids
 * from it, while subclasses supply getView and onItemClick. addItems and replaceItems ignore null
 * and do not redraw, so callers follow them with refresh.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	public static int NO_POSITION = -1;
	protected Context context;
	protected List<T> items;

	public BaseListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<T>();
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show on the next refresh.
	 */
	public List<T> getItems() {
		return items;
	}

	public void addItems(List<T> items) {
		if (items != null)
			this.items.addAll(items);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	public void replaceItems(List<T> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
