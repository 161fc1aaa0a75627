/*
 * Holds the views of one comment row so that SubjectCommentAdapter can find them once and keep
 * them in the row's tag.
 */
package com.ixrorix.zbradio.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.widget.MyImgLinearLayout;

/**
 * 艺人寄语适配器的暂存类
 */
//每个ListView的条目中只有那几个控件
class CommentViewHolder {
    ImageView avatar;
    ImageView photo;
    TextView nickname;
    TextView content;
    /**
     * date and time show the two halves that getView splits out of the comment's createTime.
     */
    TextView date;
    TextView time;
    TextView address;
    MyImgLinearLayout imageLayout;
    final SubjectCommentAdapter adapter;

    CommentViewHolder(SubjectCommentAdapter adapter) {
        this.adapter = adapter;
    }
}
