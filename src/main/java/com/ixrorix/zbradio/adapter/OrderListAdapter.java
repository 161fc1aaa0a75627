/*
 * Lists orders of one kind, paid or unpaid, fixed at construction. Each row shows the image,
 * title, quantity, price and a state line. A tap sends the order as "bean" to
 * MyOrderDetailActivity for paid lists or PayServiceActivity for unpaid ones.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.MyOrderDetailActivity;
import com.ixrorix.zbradio.activity.PayServiceActivity;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.widget.MyXListView;

/**
 * 订单列表：已付款的打开订单详情，未付款的打开支付
 */
public class OrderListAdapter extends BaseListAdapter<OrderBean> {
	private final boolean isPayed;

	public OrderListAdapter(Context context, MyXListView listView, boolean isPayed) {
		super(context);
		this.isPayed = isPayed;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderBean order = items.get(position);
		if (convertView == null) {
			// Rows are inflated only when none is recycled; the children are looked up again on
			// every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.wfk_list_item, null);
		}
		ImageUtils.getDefaultLoader(context).displayImage((ImageView) convertView.findViewById(R.id.img), order.tImage);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(order.title);
		((TextView) convertView.findViewById(R.id.tv_count)).setText(context.getString(R.string.order_quantity, order.quantity));
		((TextView) convertView.findViewById(R.id.tv_price)).setText(context.getString(R.string.goods_price, order.money));
		((TextView) convertView.findViewById(R.id.tv_fk)).setText(isPayed ? order.getOrderState() : "待付款");
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderBean order = (OrderBean) parent.getItemAtPosition(position);
		// A null item, as a ListView returns for header or footer rows, is ignored.
		if (order == null) {
			return;
		}
		// The same isPayed flag that chose the state text also picks the screen to open.
		Intent intent = new Intent(context, isPayed ? MyOrderDetailActivity.class : PayServiceActivity.class);
		intent.putExtra("bean", order);
		context.startActivity(intent);
	}
}
