/*
 * Lists an anchor's posts. Each row shows a nickname with a gender icon, the time, location,
 * comment count, avatar, emoji-parsed text and an optional strip of images. Rows are reused
 * through a SubjectViewHolder kept in the view tag. Tapping a row opens AnchorSubjectComment with
 * that post, and tapping an image goes through a SubjectImageClickListener made for that row's
 * post.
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
import com.ixrorix.zbradio.activity.AnchorSubjectComment;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.widget.MyImgLinearLayout;

class SubjectAdapter extends BaseListAdapter<SubjectBean> {

    /**
     * Owning fragment. Its activity field is used as the context, so the fragment must be attached
     * before any rows are built.
     */
    final SubjectListFragment fragment;

    SubjectAdapter(SubjectListFragment f, Context context) {
        super(context);
        this.fragment = f;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        SubjectViewHolder viewHolder;
        if (v == null) {
            viewHolder = new SubjectViewHolder(this);
            v = LayoutInflater.from(fragment.activity).inflate(R.layout.subject_item, null);
            viewHolder.nickname = (TextView) v.findViewById(R.id.tv_nickname);
            viewHolder.time = (TextView) v.findViewById(R.id.tv_time);
            viewHolder.location = (TextView) v.findViewById(R.id.textLocation);
            viewHolder.content = (TextView) v.findViewById(R.id.content);
            viewHolder.commentCount = (TextView) v.findViewById(R.id.tv_comment);
            viewHolder.avatar = (ImageView) v.findViewById(R.id.iv_head);
            viewHolder.imageLayout = (MyImgLinearLayout) v.findViewById(R.id.imgContent);
            v.setTag(viewHolder);
        } else {
            viewHolder = (SubjectViewHolder) v.getTag();
        }
        SubjectBean subject = items.get(i);

        // Every view is set on each call, so a recycled row shows nothing from its earlier post.
        viewHolder.time.setText(subject.createTime);
        // The emoji size is the text size plus 10 pixels, so 20px text gives 30px emoji that draw
        // a little larger than the text.
        viewHolder.content.setText(EmojiUtils.parseEmoji(subject.content, fragment.activity, ((int) viewHolder.content.getTextSize() + 10)), TextView.BufferType.SPANNABLE);
        // An empty or missing publish address shows a fixed placeholder text instead.
        viewHolder.location.setText(StringUtils.defaultIfEmpty(subject.publishAddress, "无位置信息"));
        viewHolder.commentCount.setText(subject.plCount);
        viewHolder.nickname.setText(subject.nickname);
        ImageUtils.getDefaultLoader(fragment.activity).displayImage(viewHolder.avatar, subject.avatarPhone);

        // Any gender other than F, including an empty one, gets the man icon.
        if (subject.gender.equalsIgnoreCase("F")) {
            viewHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.woman_icon, 0);
        } else {
            viewHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.man_icon, 0);
        }

        // Both branches clear the layout first, because a recycled row may still hold the previous
        // post's images. The listener is rebuilt so that a tap refers to this row's post.
        if (subject.imgList != null && subject.imgList.size() > 0) {
            viewHolder.imageLayout.removeAllViews();
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            viewHolder.imageLayout.setImages(this.context, subject.imgList,
                    true);
            viewHolder.imageLayout
                    .setOnImgClickedListener(new SubjectImageClickListener(this, subject));
        } else {
            viewHolder.imageLayout.removeAllViews();
            viewHolder.imageLayout.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header row. getItemAtPosition on the list resolves it through the
        // header-wrapped adapter, so no offset is applied here.
        Intent i = new Intent(this.context, AnchorSubjectComment.class);
        i.putExtra("bean", (SubjectBean) parent
                .getItemAtPosition(position));
        fragment.startActivity(i);
    }

}
