/*
 * List adapter for posts. Each row shows an avatar, a nickname with a gender stamp, text with
 * emoji, a date and time split from createTime, a place and an optional strip of pictures. Tapping
 * a picture opens an image viewer at that picture through SubjectImageClickListener. Row clicks do
 * nothing.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.widget.MyImgLinearLayout;

public class SubjectAdapter extends BaseListAdapter<SubjectBean> {
	public SubjectAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder holder;
		SubjectBean subject = items.get(position);
		if (convertView == null) {
			holder = new SubjectViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.relative_me_list_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.badge = (ImageView) convertView.findViewById(R.id.badge);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.images = (MyImgLinearLayout) convertView
					.findViewById(R.id.images);
			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder) convertView.getTag();
		}
		ImageUtils.getDefaultLoader(context).displayImage(holder.avatar,
				subject.avatarPhone);
		holder.nickname.setText(subject.nickname);
		// Only "F" in either case gets the female stamp, and any other value, null included, gets
		// the male one.
		if ("F".equalsIgnoreCase(subject.gender))
			holder.nickname
					.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.stamp_female, 0);
		else
			holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.stamp_male, 0);
		// The emoji size passed is the text size plus 10 pixels.
		holder.content.setText(
				EmojiUtils.parseEmoji(subject.content, context,
						(int) (holder.content.getTextSize() + 10)),
				TextView.BufferType.SPANNABLE);
		// createTime is split into a date part and a clock part at the space. Only the text after
		// "年" is shown as the date. Any other shape puts the whole string in date and clears time.
		String[] time = subject.createTime.split(" ");
		// Example: "ab年cd ef" gives date "cd" and time "ef", while "a年b年c x" gives date "b" only.
		// A null createTime throws before this point.
		if (time.length >= 2 && time[0].split("年").length >= 2) {
			holder.date.setText(time[0].split("年")[1]);
			holder.time.setText(time[1]);
		} else {
			holder.date.setText(subject.createTime);
			holder.time.setText("");
		}
		holder.address.setText(subject.publishAddress);
		// Both branches empty the strip first, so a recycled row never keeps another post's
		// pictures, and the listener is rebound to this post.
		if (subject.imgList != null && subject.imgList.size() > 0) {
			holder.images.removeAllViews();
			holder.images.setVisibility(View.VISIBLE);
			holder.images.setImages(context, subject.imgList, true);
			holder.images
					.setOnImgClickedListener(new SubjectImageClickListener(this, subject));
		} else {
			holder.images.removeAllViews();
			holder.images.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
