/*
 * Binds InteractActivity's message list. It reuses row views through InteractViewHolder. Each row
 * shows a formatted time and the current user's avatar. Content depends on the item's type: an
 * image opens the viewer, voice plays through the activity, text is shown with emoji, and one type
 * shows no content.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.InteractBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.TimeUtils;

class InteractListAdapter extends BaseListAdapter<InteractBean> {
  final InteractActivity activity;

  InteractListAdapter(InteractActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    InteractViewHolder viewHolder = new InteractViewHolder(this);
    InteractBean bean = items.get(position);

    // Each new row has its child views looked up once and stored in a holder tag, so recycled rows
    // skip findViewById.
    if (convertView == null) {
      viewHolder = new InteractViewHolder(this);

      convertView = LayoutInflater.from(activity).inflate(R.layout.interact_list_item, null);
      viewHolder.time = (TextView) convertView.findViewById(R.id.time);
      viewHolder.voiceButton = (Button) convertView.findViewById(R.id.voice);
      viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img);
      viewHolder.image = (ImageView) convertView.findViewById(R.id.content_image);
      viewHolder.text = (TextView) convertView.findViewById(R.id.text);
      
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (InteractViewHolder) convertView.getTag();
    }

    // addTime must be a numeric string; other text makes parseLong throw NumberFormatException.
    viewHolder.time.setText(TimeUtils.formatTimestamp(Long.parseLong(bean.addTime)));

    // 用户头像
    ImageUtils.getDefaultLoader(activity).display(viewHolder.avatar, 
        activity.currentUser.avatar);

    // A type outside "1" to "4" changes no visibility, so a recycled row keeps the visibility and
    // listeners of the item it showed before.
    if ("1".equals(bean.type)) {
      // 图片
      viewHolder.image.setVisibility(View.VISIBLE);
      viewHolder.voiceButton.setVisibility(View.GONE);
      viewHolder.text.setVisibility(View.GONE);
      
      // 图片
      ImageUtils.getDefaultLoader(activity).display(viewHolder.image, bean.src);
      // Setting a new listener on each bind replaces the one left from the row's earlier item.
      viewHolder.image.setOnClickListener(
          new InteractImageClickListener(this, bean));
    } else if ("2".equals(bean.type)) {
      // 音频
      viewHolder.voiceButton.setVisibility(View.VISIBLE);
      viewHolder.image.setVisibility(View.GONE);
      viewHolder.text.setVisibility(View.GONE);
      viewHolder.voiceButton.setOnClickListener(
          new InteractVoiceClickListener(this, bean));
    } else if ("3".equals(bean.type)) {
      // 不显示内容
      viewHolder.voiceButton.setVisibility(View.GONE);
      viewHolder.image.setVisibility(View.GONE);
      viewHolder.text.setVisibility(View.GONE);
    } else if("4".equals(bean.type)){
      // 文本
      viewHolder.voiceButton.setVisibility(View.GONE);
      viewHolder.image.setVisibility(View.GONE);
      viewHolder.text.setVisibility(View.VISIBLE);
      // Emoji are drawn 10 px larger than the text, so a 30 px text size gives 40 px emoji.
      viewHolder.text.setText(EmojiUtils.parseEmoji(bean.src, activity, 
              (int) (viewHolder.text.getTextSize() + 10.0F)));
    }

    return convertView;
  }

  /**
   * Rows respond through the per-view listeners set in getView, so item clicks do nothing here.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
