/*
 * Builds the goods rows of the shop list from the items held by BaseListAdapter, inflating a new
 * row on every getView call without reusing convertView. Each row shows the image, title, team
 * price, struck-through market price, filled count and address. Tapping a row starts
 * GroupDetailActivity with the tapped Goods under the "bean" extra.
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

/**
 * 商品列表适配器
 */
class AnchorShopGoodsAdapter extends BaseListAdapter<Goods> {

    final AnchorShopActivity activity;

    AnchorShopGoodsAdapter(AnchorShopActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Goods goods = getItems().get(position);

        View view = activity.getLayoutInflater().inflate(R.layout.anchor_shop_goods_item, null);
        ImageUtils.getInstance(activity).displayImage((ImageView) view.findViewById(R.id.cimg), goods.image);
        // title
        ((TextView) view.findViewById(R.id.title)).setText(goods.title);
        // team price
        ((TextView) view.findViewById(R.id.team_price)).setText(activity.getResources().getString(R.string.group_shop_team_price, goods.teamPrice));
        TextView marketPrice = (TextView) view.findViewById(R.id.market_price);
        // strike
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price goes through the same format string as the team price,
        // group_shop_team_price.
        marketPrice.setText(activity.getResources().getString(R.string.group_shop_team_price, goods.marketPrice)); // market price
        // filled number
        ((TextView) view.findViewById(R.id.filled_number)).setText(activity.getResources().getString(R.string.group_shop_filled_number, goods.nowNumber));
        // address
        ((TextView) view.findViewById(R.id.address)).setText(StringUtils.emptyIfNull(goods.address));

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passing the Goods to putExtra requires Goods to be Serializable or Parcelable.
        Goods goods = (Goods) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        intent.putExtra("bean", goods);
        activity.startActivity(intent);
    }

}
