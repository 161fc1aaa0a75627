/*
 * On long press of a comment, offers a delete dialog only when a user is logged in and their id
 * equals the comment's createUid; otherwise nothing is shown.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.bean.UserBean;

//长按条目删除说说
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final AnchorSubjectComment activity;

    CommentLongClickListener(AnchorSubjectComment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        final SubjectBean subject = (SubjectBean) adapterView.getItemAtPosition(i);
        // isLogin is checked first, so getUserInfo is only read for a logged-in user.
        if (UserBean.isLogin(activity) && UserBean.getUserInfo(activity).id.equals(subject.createUid)) {
            // 是自己的话题
            new AlertDialog.Builder(activity)
                    .setPositiveButton("删除", new CommentDeleteClickListener(this, subject))
                    .create().show();
        }
        // Always true, so the long press is consumed and no item click follows it.
        return true;
    }
}
