/*
 * Opens ImgVpActivity in mode 0 when an image of a post is tapped, starting at the tapped image.
 * Each instance is bound to one post and reaches the fragment through its adapter to start the
 * activity.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.activity.ImgVpActivity;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.widget.ImgSelectListener;

class SubjectImageClickListener implements ImgSelectListener {

    private final SubjectBean subject;
    final SubjectAdapter adapter;

    SubjectImageClickListener(SubjectAdapter a, SubjectBean subject) {
        this.adapter = a;
        this.subject = subject;
    }

    @Override
    public void onImgSelect(View v, int position) {

        Intent i = new Intent(adapter.fragment.activity, ImgVpActivity.class);
        ImgVpBean bean = new ImgVpBean();
        // The position reported by the image layout becomes the viewer's starting index.
        bean.startPosition = position;
        //noinspection unchecked
        bean.setImgsWithImg(subject.imgList);
        i.putExtra("bean", bean);
        i.putExtra("mode", 0);
        adapter.fragment.startActivity(i);

    }

}
