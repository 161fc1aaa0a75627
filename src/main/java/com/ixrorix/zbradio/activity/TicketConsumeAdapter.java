/*
 * Lists the coupons of one ticket in MyTicketDetailActivity. Each row shows a numbered id line, a
 * numbered secret line and a checkbox. A click toggles both the row's checkbox and the coupon's
 * isChecked flag. Rows are rebuilt from that flag, so a row's checked state depends only on the
 * bean.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.TicketBean;

class TicketConsumeAdapter extends BaseListAdapter<TicketBean.Consume> {
    final MyTicketDetailActivity activity;

    TicketConsumeAdapter(MyTicketDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketBean.Consume bean = items.get(position);
        // Each call inflates a new row instead of reusing convertView. The checkbox is set from
        // the bean below, so no stale state carries over.
        convertView = LayoutInflater.from(activity).inflate(R.layout.ticket_item, null);
        TextView idView = (TextView) convertView.findViewById(R.id.txt_couponid);
        TextView secretView = (TextView) convertView.findViewById(R.id.txt_couponsecret);
        // Numbering is 1-based, e.g. position 0 is shown as coupon 1, and buildSpan styles the
        // formatted text.
        idView.setText(activity.buildSpan(activity.getString(R.string.coupon_id, "" + (position + 1), bean.getFormatId())));
        secretView.setText(activity.buildSpan(activity.getString(R.string.coupon_secret, "" + (position + 1), bean.getFormatSecret())));
        ((CheckBox) convertView.findViewById(R.id.check_coupon_status)).setChecked(bean.isChecked);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The flag is written to the bean as well as the checkbox, so the choice survives the row
        // being rebuilt by getView.
        TicketBean.Consume itemAtPosition = (TicketBean.Consume) adapterView.getItemAtPosition(i);
        CheckBox box = (CheckBox) view.findViewById(R.id.check_coupon_status);
        if (box.isChecked()) {
            box.setChecked(false);
            itemAtPosition.isChecked = false;
        } else {
            box.setChecked(true);
            itemAtPosition.isChecked = true;
        }
    }
}
