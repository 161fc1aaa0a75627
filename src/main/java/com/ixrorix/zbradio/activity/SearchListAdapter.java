/*
 * Shows search results as a title plus the source text and routes each tap by state. "1" opens the
 * anchor room with the id parsed to an int, "3" opens the group-buy detail with a Goods holding
 * only that id, and any other state does nothing.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.SearchBean;

/**
 * 搜索结果：标题和类型；点主播打开主播空间，点商品打开团购详情
 */
class SearchListAdapter extends BaseListAdapter<SearchBean> {
	/** 结果类型：主播、商品 */
	private static final String STATE_ANCHOR = "1", STATE_GOODS = "3";

	SearchListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are inflated only when none is recycled.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.search_list_item, null);
		}
		SearchBean bean = items.get(position);
		((TextView) view.findViewById(R.id.tv_title)).setText(bean.title);
		((TextView) view.findViewById(R.id.tv_content)).setText(bean.src);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchBean bean = (SearchBean) parent.getItemAtPosition(position);
		if (STATE_ANCHOR.equals(bean.state)) {
			Intent intent = new Intent(context, AnchorRoomActivity.class);
			// A non-numeric id makes Integer.parseInt throw NumberFormatException.
			intent.putExtra("id", Integer.parseInt(bean.id));
			context.startActivity(intent);
		} else if (STATE_GOODS.equals(bean.state)) {
			Goods goods = new Goods();
			// Only the id is filled in on the new Goods.
			goods.id = bean.id;
			context.startActivity(new Intent(context, GroupDetailActivity.class).putExtra("bean", goods));
		}
	}
}
