/*
 * List adapter for messages, where each row shows time, title and summary plus an optional picture
 * sized to the free screen width. The constructor makes the adapter the list's click listener. A
 * tap opens the detail screen with the whole MessageVO as the "vo" extra.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.MessageDetailActivity;
import com.ixrorix.zbradio.bean.MessageVO;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.http.ConnectionChecker;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageAdapter extends BaseListAdapter<MessageVO> {
	private ListView listView;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	Date date = new Date();

	public MessageAdapter(Context context, ListView listView) {
		super(context);
		this.listView = listView;
		this.context = context;
		this.listView.setOnItemClickListener(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.setting_message_list_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.message_time);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.image_container);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		MessageVO message = items.get(position);
		holder.time.setText(message.getTime());
		holder.title.setText(message.getTitle());
		holder.summary.setText(message.getSummary());
		String img = message.getImg();
		// Null, empty and the literal text "null" all count as no image.
		// a recycled row must not keep the previous message's picture
		holder.imageContainer.setVisibility(img != null && !"".equals(img) && !"null".equals(img) ? View.VISIBLE : View.GONE);
		if (img != null && !"".equals(img) && !"null".equals(img)) {
			// Width is the screen width minus the time column and margin dimensions, all in
			// pixels, and height keeps a 526:242 ratio. Example: 600 px of width gives 600 / 526 *
			// 242 ≈ 276 px.
			double imageWidth = context.getResources().getDisplayMetrics().widthPixels
					- context.getResources().getDimension(
							R.dimen.message_list_item_time_width)
					- context.getResources().getDimension(
							R.dimen.message_list_margin);
			// Fresh LayoutParams replace the container's own on every bind, so margins from the
			// layout file are dropped.
			holder.imageContainer.setLayoutParams(new LinearLayout.LayoutParams(
					(int) imageWidth, (int) (imageWidth / 526 * 242)));

			ImageUtils.getDefaultLoader(context).displayImage(holder.image,
					message.getImg());
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The network check comes first, so taps while offline are ignored without any message.
		if (!ConnectionChecker.isConnected(context)) {
			return;
		}
		MessageVO message = items.get(position);
		context.startActivity(new Intent().setClass(context,
				MessageDetailActivity.class).putExtra("vo", message));
	}
}
