/*
 * Lists group-buy goods for GrouponListActivity. Each row shows the poster, title, group price,
 * struck-through market price, number of buyers so far and address. Tapping a row opens
 * GroupDetailActivity with that Goods as the "bean" extra.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.StringUtils;

class GrouponListAdapter extends BaseListAdapter<Goods> {
  final GrouponListActivity activity;

  GrouponListAdapter(GrouponListActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Goods bean = getItems().get(position);

    // A new row view is inflated on every call, and the passed convertView is not reused.
    convertView = activity.getLayoutInflater().inflate(
        R.layout.groupon_goods_item, null);

    ImageView image = (ImageView) convertView.findViewById(R.id.image);
    // 海报
    ImageUtils.getDefaultLoader(activity).display(image, bean.image);

    // 标题
    TextView title = (TextView) convertView.findViewById(R.id.title);
    title.setText(bean.title);

    // 团购价格
    TextView price = (TextView) convertView.findViewById(R.id.price);
    // The group price and the market price use the same groupon_price_label format, so they read
    // alike apart from the strike-through.
    price.setText(activity.getResources().getString(
        R.string.groupon_price_label, bean.teamPrice));

    // 市场价
    TextView marketPrice = (TextView) convertView.findViewById(R.id.marketPrice);
    // setFlags replaces the paint's whole flag set, so strike-through becomes the only flag on
    // this text's paint.
    marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    marketPrice.setText(activity.getResources().getString(
        R.string.groupon_price_label, bean.marketPrice));

    // 已团人数
    TextView nowNumber = (TextView) convertView.findViewById(R.id.groupon);
    nowNumber.setText(activity.getResources().getString(
        R.string.groupon_group_price_label, bean.nowNumber));

    // 地址
    TextView address = (TextView) convertView.findViewById(R.id.address);
    // A null address is shown as empty text rather than the string "null".
    address.setText(StringUtils.emptyIfNull(bean.address));

    return convertView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The cast expects the adapter to return Goods items from its item lookup.
    Goods bean = (Goods) parent.getItemAtPosition(position);
    
    Intent intent = new Intent(activity, GroupDetailActivity.class);
    intent.putExtra("bean", bean);
    activity.startActivity(intent);
  }
}
