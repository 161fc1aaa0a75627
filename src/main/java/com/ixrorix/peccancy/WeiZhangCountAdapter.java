/*
 * Turns grouped violation-count rows from the database into grid cells, each holding a colour
 * swatch and a label. Recycled cells keep their two TextViews in a holder stored as the view tag,
 * so lookups happen only when a cell is first inflated. Each row needs the "WFXW" and "count"
 * columns, which are joined into the label followed by 次.
 */
package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrorix.peccancy.widget.CircleMultiColorView;
import com.lidroid.xutils.db.table.DbModel;

import java.util.List;

public class WeiZhangCountAdapter extends BaseAdapter {
    private List<DbModel> items;
    private Context context;

    private LayoutInflater inflater;


    public WeiZhangCountAdapter(Context context, List<DbModel> types) {
        items = types;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        WeiZhangCountViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WeiZhangCountViewHolder(this);

            convertView = inflater.inflate(R.layout.wzcx_all_gl_gridview_item, null);
            viewHolder.colorView = (TextView) convertView.findViewById(R.id.gridview_item_type);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.gridview_item_type_nm);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WeiZhangCountViewHolder) convertView.getTag();
        }

        DbModel vo = items.get(position);
        // Colour is picked by position modulo the palette length: with a four-colour palette,
        // position 5 uses entry 1.
        viewHolder.colorView.setBackgroundColor(context.getResources().getColor(CircleMultiColorView.circleColors[position % CircleMultiColorView.circleColors.length]));
        viewHolder.countView.setText(vo.getString("WFXW") + vo.getString("count") + "次");

        return convertView;
    }
}
