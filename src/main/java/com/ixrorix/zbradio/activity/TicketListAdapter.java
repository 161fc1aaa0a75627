/*
 * Lists the user's tickets in MyTicketListActivity. Each row shows the count, title and expiry
 * date, and rows are reused through TicketViewHolder stored in the view tag. Clicking a row opens
 * MyTicketDetailActivity with the clicked TicketBean passed as the "bean" extra.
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
import com.ixrorix.zbradio.bean.TicketBean;

class TicketListAdapter extends BaseListAdapter<TicketBean> {
    final MyTicketListActivity activity;

    TicketListAdapter(MyTicketListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketBean ticketBean = items.get(position);
        TicketViewHolder holder;
        // A new row is inflated and its views are looked up only once. Recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new TicketViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.ticket_list_item, null);
            holder.numView = (TextView) convertView.findViewById(R.id.txt_ticket_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_ticket_title);
            holder.expireView = (TextView) convertView.findViewById(R.id.txt_date);
            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }
        holder.titleView.setText(ticketBean.title);
        // The expiry time is formatted into the expire_date string resource, not shown raw.
        holder.expireView.setText(activity.getString(R.string.expire_date, ticketBean.expireTime));
        holder.numView.setText(ticketBean.num);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TicketBean itemAtPosition = (TicketBean) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(activity, MyTicketDetailActivity.class);
        // The bean itself travels in the intent, so the detail screen gets the row's data without
        // another request.
        intent.putExtra("bean", itemAtPosition);
        activity.startActivity(intent);
    }
}
