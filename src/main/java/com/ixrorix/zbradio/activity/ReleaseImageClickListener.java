/*
 * Opens the image viewer for ReleaseActivity's picked images, starting at the tapped position. The
 * viewer uses checkbox mode and request code 2, so the activity can tell this result apart from
 * the camera's code 1.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.widget.ImgClickListener;

/**
 * 发布动态图片点击监听器
 */
class ReleaseImageClickListener implements ImgClickListener {
    final ReleaseActivity activity;

    ReleaseImageClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImgClick(View view, int position) {
        Intent intent = new Intent(activity,
                ImgVpActivity.class);
        ImgVpBean bean = new ImgVpBean();
        // The viewer starts at the tapped image, e.g. position 2 opens on the third path of
        // activity.imagePaths.
        bean.startPosition = position;
        bean.setImgs(activity.imagePaths);
        intent.putExtra("bean", bean);
        intent.putExtra("mode", ImgVpActivity.TYPE_CHECKBOX);
        activity.startActivityForResult(intent,
                2);
    }
}
