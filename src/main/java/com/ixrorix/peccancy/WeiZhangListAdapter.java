/*
 * Binds violation records to list rows that show time, title, address, points and fine, with a
 * status image and background colours chosen by the record's CLBJ flag. Recycled rows keep their
 * looked-up views in a WeiZhangViewHolder stored as the view tag, so each bind only sets text,
 * colours and images. The points and fine texts colour just their number, between a
 * three-character prefix and a one-character unit.
 */
package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.peccancy.bean.WeiZhangInfoVO;

import java.util.List;

public class WeiZhangListAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private List<WeiZhangInfoVO> items;

    /**
     * Created once from the white_back colour and attached to every row's points and fine text.
     */
    private ForegroundColorSpan highlightSpan;

    public WeiZhangListAdapter(Context context, List<WeiZhangInfoVO> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

        highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white_back));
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeiZhangViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WeiZhangViewHolder(this);

            convertView = inflater.inflate(R.layout.wzcx_all_list_item, null);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.wzcx_all_item_time);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.wzcx_all_item_title);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.wzcx_all_item_detail);
            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.wzcx_all_item_score);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.wzcx_all_item_money);
            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.wzcx_clbj);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WeiZhangViewHolder) convertView.getTag();
        }

        WeiZhangInfoVO vo = items.get(position);

        // Any value other than "1", empty included, takes the second branch's colour and image; a
        // null CLBJ throws from equals.
        String clbj = vo.CLBJ;

        viewHolder.timeView.setText("时间：" + vo.WFSJ);
        viewHolder.titleView.setText("违章：" + vo.TITLE);
        viewHolder.detailView.setText("地址：" + vo.WFDZ);

        SpannableString score = new SpannableString("记分：" + vo.WFJFS + "分");
        // The span runs from index 3, past the prefix, to before 分: for WFJFS 6 the text "记分：6分"
        // has length 5, so only index 3, the digit, is coloured.
        score.setSpan(highlightSpan, 3, score.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.scoreView.setText(score);

        if (clbj.equals("1")) {
            viewHolder.scoreView.setBackgroundColor(0xFF26B7EC);

            // The bitmap is decoded from resources each time a row is bound.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.yichuli2x);
            viewHolder.statusImage.setImageBitmap(bitmap);
        } else {
            viewHolder.scoreView.setBackgroundColor(0xFFCF482B);

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.weichuli2x);
            viewHolder.statusImage.setImageBitmap(bitmap);
        }

        SpannableString money = new SpannableString("罚款：" + vo.FKJE_MAX + "元");
        // Same span rule as the points text: for FKJE_MAX 200 the text "罚款：200元" has length 7, so
        // indices 3 to 5 are coloured.
        money.setSpan(highlightSpan, 3, money.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.moneyView.setText(money);

        // Both background colours are set on every bind, so a recycled row never keeps the
        // previous record's colour.
        if (clbj.equals("1")) {
            viewHolder.moneyView.setBackgroundColor(0xFF26B7EC);
        } else {
            viewHolder.moneyView.setBackgroundColor(0xFFCF482B);
        }

        return convertView;
    }
}
