/*
 * Binds the subject posts of the anchor room detail screen into list rows and opens the comment
 * screen for a tapped post. Rows reuse a view holder kept in the view tag. Each bind fills in
 * author, time, location, comment count and emoji-rendered content, and picks a gender icon. It
 * then fills or hides the image strip, whose taps go to a SubjectImageClickListener made for that
 * row's bean.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.widget.MyImgLinearLayout;

class SubjectAdapter extends BaseListAdapter<SubjectBean> {

	SubjectAdapter(AnchorRoomDetailActivity anchorRoomDetailActivity,
			Context context) {
		super(context);
		this.activity=anchorRoomDetailActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder holder;
		if (convertView == null) {
			holder = new SubjectViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_anchor_subject, null);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.content=(TextView) convertView.findViewById(R.id.content);
			holder.commentCount=(TextView) convertView.findViewById(R.id.comment_count);
			holder.avatar= (ImageView) convertView.findViewById(R.id.avatar);
			holder.imageLayout = (MyImgLinearLayout) convertView.findViewById(R.id.img_ll);
			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder) convertView.getTag();
		}
		SubjectBean bean=items.get(position);
		holder.time.setText(bean.createTime);
		// The emoji parser receives the content's text size in pixels plus 10, so a 30.0 px text
		// size passes 40. BufferType.SPANNABLE keeps the spans of the returned text.
		holder.content.setText(EmojiUtils.parseEmoji(bean.content, activity,(int)(holder.content.getTextSize() + 10.0F)), TextView.BufferType.SPANNABLE);
		holder.address.setText(StringUtils.defaultIfEmpty(bean.publishAddress, "无位置信息"));
		holder.commentCount.setText(bean.plCount);
		holder.nickname.setText(bean.nickname);
		ImageUtils.getDefaultLoader(activity).displayImage(holder.avatar,bean.avatarPhone);
		// Any gender other than "F", compared case-insensitively, gets the male icon. The third
		// argument places the drawable to the right of the nickname.
		if(bean.gender.equalsIgnoreCase("F")){
			holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.female,0);
		}else{
			holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.male,0);
		}
		
		// Both branches clear the strip first, because a reused row may still hold the previous
		// post's images. A null or empty list hides the strip entirely.
		if(bean.imgList==null||bean.imgList.size()<=0){
			holder.imageLayout.removeAllViews();
			holder.imageLayout.setVisibility(View.GONE);
		}else{
			holder.imageLayout.removeAllViews();
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.setImages(context,bean.imgList,true);
			// A new listener is set on each bind, so taps refer to this row's current bean and not
			// to the one the recycled row showed before.
			holder.imageLayout.setOnImgClickedListener(new SubjectImageClickListener(this,bean));
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The comment screen receives the tapped bean under the extra key "bean".
		Intent i=new Intent(context,AnchorSubjectComment.class);
		i.putExtra("bean", (SubjectBean)parent.getItemAtPosition(position));
		activity.startActivity(i);
	}
	
	final AnchorRoomDetailActivity activity;
}
