/*
 * Positive button of the delete dialog: sends the comment captured at long-press time to the
 * page's deleteComment, reaching the page through the long-click listener's activity.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

import com.ixrorix.zbradio.bean.SubjectBean;

class CommentDeleteClickListener implements DialogInterface.OnClickListener {

    final CommentLongClickListener listener;
    private final SubjectBean subject;

    CommentDeleteClickListener(CommentLongClickListener listener, SubjectBean subject) {
        this.listener = listener;
        this.subject = subject;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored.
        listener.activity.deleteComment(subject);
    }

}
