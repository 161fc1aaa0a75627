/*
 * Lists activity entries with an image, title and end date per row, and opens a tapped entry's
 * link in WebViewActivity. getView reuses recycled rows through an ActivityViewHolder kept as the
 * row's tag. onItemClick builds the target URL and appends the logged-in user's id when there is
 * one.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.StringUtils;

class ActivityListAdapter extends BaseListAdapter<ActivityBean> {

    /**
     * Owning fragment. It supplies the Activity used for inflating, image loading and starting the
     * web screen, and it resolves string resources.
     */
    final ActivityListFragment fragment;

    ActivityListAdapter(ActivityListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        ActivityBean data = items.get(i);
        ActivityViewHolder viewHolder;
        if (v == null) {
            viewHolder = new ActivityViewHolder(this);
            v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.acitivity_list_item, null);
            viewHolder.image = (ImageView) v.findViewById(R.id.iv_avatar);
            viewHolder.title = (TextView) v.findViewById(R.id.tv_nickname);
            viewHolder.endDate = (TextView) v.findViewById(R.id.tv_time);
            // The holder is stored as the tag so that a recycled row, passed back in as v, skips
            // the findViewById lookups.
            v.setTag(viewHolder);
        } else {
            viewHolder = (ActivityViewHolder) v.getTag();
        }
        ImageUtils.getDefaultLoader(fragment.getActivity()).displayImage(viewHolder.image,
                data.phone_img);
        viewHolder.title.setText(data.title);
        // to_end_date is a format resource, and end_date fills its placeholder.
        viewHolder.endDate.setText(fragment.getString(R.string.to_end_date, data.end_date));
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's own adapter, so it matches the tapped row.
        ActivityBean bean = (ActivityBean) parent.getItemAtPosition(position);
        Intent i = new Intent(fragment.getActivity(), WebViewActivity.class);
        i.putExtra("title", "精彩活动");
        if (UserBean.isLogin(fragment.getActivity())) {
            // A null add_link becomes the empty string first, so a logged-in user with id 7 and no
            // link gets the URL "&userid=7". The & separator only joins correctly when add_link
            // already carries a query string.
            i.putExtra("url", StringUtils.emptyIfNull(bean.add_link) + "&userid=" + UserBean.getUserInfo(fragment.getActivity()).id);
        } else {
            i.putExtra("url", StringUtils.emptyIfNull(bean.add_link));
        }
        fragment.startActivity(i);
    }

}
