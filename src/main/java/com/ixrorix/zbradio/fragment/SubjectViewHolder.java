/*
 * Caches the text, avatar and image-strip views of one post row so that SubjectAdapter can refill
 * a recycled row without looking them up.
 */
package com.ixrorix.zbradio.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.widget.MyImgLinearLayout;

class SubjectViewHolder {

    TextView nickname;

    TextView content;

    TextView time;

    TextView location;

    TextView commentCount;

    ImageView avatar;

    MyImgLinearLayout imageLayout;

    final SubjectAdapter adapter;

    SubjectViewHolder(SubjectAdapter a) {
        this.adapter = a;
    }

}
