package com.ixrorix.zbradio.widget;

import android.view.View;

/**
 * Actions from CommentDialog: an attached image tapped, non-empty trimmed text sent, or add image
 * pressed.
 */
public interface CommentCallback {

    void onImgClick(View v, int index);

    void onSend(String content);

    void onAddImage();

}
