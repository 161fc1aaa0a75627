/*
 * Binds the related-to-me subject list. Each row shows a nickname with a gender icon, time,
 * address, emoji-rendered content, comment count, an image strip and a nested reply list. Image
 * clicks go to a RelativeMeImageClickListener built for that subject. Reply clicks go to a per-row
 * SubjectReplyAdapter. onItemClick opens AnchorSubjectComment with the subject as the "bean"
 * extra.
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
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.widget.MyImgLinearLayout;
import com.ixrorix.zbradio.widget.MyListView;

/**
 * 和我相关的列表项目控制方法
 */
class RelativeMeSubjectAdapter extends BaseListAdapter<SubjectBean> {
	final AnchorRelativeMeActivity activity;

	RelativeMeSubjectAdapter(AnchorRelativeMeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Rows are recycled through the RelativeMeViewHolder kept in the view's tag. Every field is set
	 * on each call so a recycled row shows none of its earlier item's content.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeMeViewHolder holder;
		if (convertView == null) {
			holder = new RelativeMeViewHolder(this);
			// Inflated with no parent, so the layout's root layout parameters are not applied from
			// one.
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.item_subject, null);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.textview_nickname);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.textview_time);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.textview_address);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.textview_content);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.textview_comment_count);
			holder.imageLayout = (MyImgLinearLayout) convertView
					.findViewById(R.id.linearlayout_imgs);
			holder.replyListView = (MyListView) convertView
					.findViewById(R.id.listview_gift);
			convertView.setTag(holder);
		} else {
			holder = (RelativeMeViewHolder) convertView.getTag();
		}
		SubjectBean bean = items.get(position);
		holder.timeView.setText(bean.createTime);
		// Emoji are sized at the content text size plus 10, so 30 px text gives 40 px emoji. The
		// SPANNABLE buffer keeps the emoji spans.
		holder.contentView.setText(EmojiUtils.parseEmoji(bean.content,
				this.activity, (int) (10 + holder.contentView.getTextSize())),
				TextView.BufferType.SPANNABLE);
		holder.addressView.setText(bean.publishAddress);
		holder.commentCountView.setText(bean.plCount);
		holder.nicknameView.setText(bean.nickname);
		// The match ignores case, so "f" also gets the female icon. Any other value, null
		// included, gets the male icon.
		if ("F".equalsIgnoreCase(bean.gender)) {
			holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_gender_female, 0);
		} else {
			holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_gender_male, 0);
		}
		if (bean.imgList != null && bean.imgList.size() > 0) {
			// The strip is cleared before new images are added, so a recycled row never keeps
			// another subject's pictures.
			holder.imageLayout.removeAllViews();
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.showImages(this.context, bean.imgList, true);
			// A new listener is made on each bind, so clicks refer to the subject the row shows
			// now.
			RelativeMeImageClickListener subjectImageClickListener = new RelativeMeImageClickListener(
					this, bean);
			holder.imageLayout
					.setOnImgClickedListener(subjectImageClickListener);
		} else {
			holder.imageLayout.removeAllViews();
			holder.imageLayout.setVisibility(View.GONE);
		}
		// 添加评论内容列表
		if (bean.replyList != null && bean.replyList.size() > 0) {
			holder.replyListView.setVisibility(View.VISIBLE);
			// A new reply adapter is made on each bind and filled with this subject's replies. It
			// also serves as the list's item click listener.
			SubjectReplyAdapter replyAdapter = new SubjectReplyAdapter(
					this, this.activity, bean);
			replyAdapter.replaceItems(bean.replyList);
			holder.replyListView.setAdapter(replyAdapter);
			holder.replyListView
					.setOnItemClickListener(replyAdapter);
		} else {
			holder.replyListView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent detailIntent = new Intent(this.context, AnchorSubjectComment.class);
		// The subject is read from the clicked list rather than from items. putExtra needs
		// SubjectBean to be Serializable or Parcelable.
		SubjectBean bean = (SubjectBean) parent.getItemAtPosition(position);
		detailIntent.putExtra("bean", bean);
		this.activity.startActivity(detailIntent);
	}
}
