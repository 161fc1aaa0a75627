/*
 * Opens a new comment dialog with the keyboard shown, addressed to the subject itself: replyToId
 * is set to activity.subject.id, and the activity is the dialog's callback.
 */
package com.ixrorix.zbradio.activity;

import android.view.View;
import android.view.WindowManager;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.widget.CommentDialog;

//点击下面的layout完成评论
class CommentReplyClickListener implements View.OnClickListener {

    final AnchorSubjectComment activity;

    CommentReplyClickListener(AnchorSubjectComment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the dialog opens, so the reply goes to the subject rather than to a comment
        // picked earlier through the list.
        activity.replyToId = activity.subject.id;
        activity.commentDialog = new CommentDialog(activity, R.style.SubjectCommentDialog);
        activity.commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        activity.commentDialog.setCallback(activity);
        activity.commentDialog.show();
    }

}
