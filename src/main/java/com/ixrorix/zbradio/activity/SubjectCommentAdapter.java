/*
 * Binds comment rows for the subject page from the items of SubjectAdapter, reusing row views
 * through CommentViewHolder. Each bind sets the avatar, the nickname with a gender icon, the emoji
 * content, the date and time split from createTime, the address and the image strip, so a reused
 * row shows nothing of its previous comment. Tapping a row makes that comment the reply target and
 * opens a comment dialog prefilled with "@nickname ".
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.SubjectAdapter;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.widget.CommentDialog;
import com.ixrorix.zbradio.widget.MyImgLinearLayout;

class SubjectCommentAdapter extends SubjectAdapter {

    final AnchorSubjectComment activity;

    SubjectCommentAdapter(AnchorSubjectComment activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SubjectBean bean = items.get(i);
        CommentViewHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.subject_comment_item, null);
            holder = new CommentViewHolder(this);
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.photo = (ImageView) view.findViewById(R.id.photo);
            holder.nickname = (TextView) view.findViewById(R.id.title);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.imageLayout = (MyImgLinearLayout) view
                    .findViewById(R.id.myImgLayout);

            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // 图片
        ImageUtils.getInstance(activity).displayImage(holder.avatar, bean.avatarPhone);
        // 标题
        holder.nickname.setText(bean.nickname);

        // 标题异性显示
        if (bean.gender.equalsIgnoreCase("F")) {
            holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.fox, 0);
        } else {
            holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.male, 0);
        }
        // 内容
        holder.content.setText(
                EmojiUtils.parseEmoji(bean.content, activity,
                        (int) (holder.content.getTextSize() + 10))
                , TextView.BufferType.SPANNABLE);
        // 时间
        String[] temps = bean.createTime.split(" ");
        // Without a space, or without text after a 年, the whole createTime shows as the date and
        // time is blank. split drops the trailing empty piece, so "Y年 h:m" also falls back here.
        if (temps.length >= 2 && temps[0].split("年").length >= 2) {
            holder.date.setText(temps[0].split("年")[1]);
            holder.time.setText(temps[1]);
        } else {
            holder.date.setText(bean.createTime);
            holder.time.setText("");
        }
        // 没有地址的情况
        holder.address.setText(StringUtils.defaultIfEmpty(bean.publishAddress,
                "无位置信息"));
        if (bean.imgList != null && bean.imgList.size() > 0) {
            // Old images are removed first because a reused row still holds its previous comment's
            // images.
            holder.imageLayout.removeAllViews();
            holder.imageLayout.setVisibility(View.VISIBLE);
            // true 表示可以被点击
            holder.imageLayout.showImages(
                    activity, bean.imgList, true);
            // A new listener per bind ties clicks to this row's bean, not to the one the reused
            // view showed before.
            holder.imageLayout
                    .setOnImgClickedListener(new SubjectCommentImageClickListener(this, bean));
        }
        // 设置隐藏
        else {
            // 图片
            holder.imageLayout.removeAllViews();
            // GONE rather than INVISIBLE, so rows without images take no space for the strip.
            holder.imageLayout.setVisibility(View.GONE);
        }
        return view;
    }

    // 点击对上面评论的内容 进行评论
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // A null item is ignored and no dialog opens.
        SubjectBean subject = (SubjectBean) adapterView.getItemAtPosition(i);
        if (subject != null) {
            // The tapped comment's id becomes the reply target, unlike CommentReplyClickListener,
            // which targets the subject.
            activity.replyToId = subject.id;
            activity.commentDialog = new CommentDialog(
                    activity, R.style.SubjectCommentDialog);
            activity.commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            activity.commentDialog.setCallback(activity);
            // The trailing space after the mention lets the user type the reply right after it.
            activity.commentDialog.setInputText("@" + subject.nickname
                    + " ");
            activity.commentDialog.show();
        }
    }
}
