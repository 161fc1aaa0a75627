/*
 * Opens ImgVpActivity when an image of the shown subject is tapped, passing every image of
 * activity.subject with the tapped index as the start position and mode 0.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.widget.ImgSelectListener;

//寄语中的图片被点击后
class AnchorSubjectImageClickListener implements ImgSelectListener {
    final AnchorSubjectComment activity;

    AnchorSubjectImageClickListener(AnchorSubjectComment activity) {
        this.activity = activity;
    }

    @Override
    public void onImgSelect(View view, int position) {
        Intent intent = new Intent(activity, ImgVpActivity.class);
        ImgVpBean bean = new ImgVpBean();
        // position indexes into activity.subject.imgList, the same list handed to setImgsWithImg.
        bean.startPosition = position;
        bean.setImgsWithImg(activity.subject.imgList);
        intent.putExtra("bean", bean);
        intent.putExtra("mode", 0);
        activity.startActivity(intent);
    }

}
