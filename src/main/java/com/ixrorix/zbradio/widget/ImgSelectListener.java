package com.ixrorix.zbradio.widget;

import android.view.View;

/**
 * Callback for selecting an image, where index is its position.
 */
public interface ImgSelectListener {

    /**
     * 图片点击回掉方法
     * @param v 图片View
     * @param index 图片索引
     */
    void onImgSelect(View v, int index);
}
