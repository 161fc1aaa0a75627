/*
 * List adapter for the user's activities in MyActivitiesActivity. getView binds each row's title,
 * formatted add time and begin date, reusing rows through ActivityViewHolder stored in the view
 * tag. Clicking a row opens WebViewActivity on the activity's link, with the user id appended when
 * someone is logged in.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.util.TimeUtils;

class MyActivitiesAdapter extends BaseListAdapter<ActivityBean> {
    final MyActivitiesActivity activity;

    MyActivitiesAdapter(MyActivitiesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityBean bean = getItems().get(position);
        ActivityViewHolder holder;
        // A fresh row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag, so setTag must stay paired with getTag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.my_activity_list_item, null);
            holder = new ActivityViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_date);
            holder.beginDateView = (TextView) convertView.findViewById(R.id.txt_begindate);

            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        holder.titleView.setText(bean.title);
        // pAddTime must be a numeric timestamp string; parseLong throws on anything else,
        // including null.
        holder.dateView.setText(TimeUtils.formatTimestamp(Long.parseLong(bean.pAddTime)));
        // begin_date is formatted into the item_begin_date string resource, not shown raw.
        holder.beginDateView.setText(activity.getString(R.string.item_begin_date, bean.begin_date));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityBean bean = (ActivityBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "精彩活动");
        if(UserBean.isLogin(activity)){
            // The id is appended with "&", e.g. a link "p?id=3" and user id 7 give
            // "p?id=3&userid=7".
            intent.putExtra("url", StringUtils.emptyIfNull(bean.add_link)+"&userid="+UserBean.getUserInfo(activity).id);
        }else{
            intent.putExtra("url", StringUtils.emptyIfNull(bean.add_link));
        }
        activity.startActivity(intent);
    }
}
