/*
 * Opens ImgVpActivity for an image tapped in one comment row, passing all of that row's images,
 * the tapped index as the start position and mode 0. SubjectCommentAdapter creates one of these
 * per bind, and the activity is reached through the adapter.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.widget.ImgSelectListener;

//增加点击事件的监听
class SubjectCommentImageClickListener implements ImgSelectListener {

    final SubjectCommentAdapter adapter;
    private final SubjectBean bean;

    SubjectCommentImageClickListener(SubjectCommentAdapter adapter, SubjectBean bean) {
        this.adapter = adapter;
        // The bean is fixed at creation, so each listener shows the images of the row it was bound
        // for.
        this.bean = bean;
    }

    @Override
    public void onImgSelect(View view, int position) {
        Intent intent = new Intent(adapter.activity, ImgVpActivity.class);
        ImgVpBean imgBean = new ImgVpBean();
        imgBean.startPosition = position;
        imgBean.setImgsWithImg(bean.imgList);
        intent.putExtra("bean", imgBean);
        intent.putExtra("mode", 0);
        adapter.activity.startActivity(intent);
    }
}
