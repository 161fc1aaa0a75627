/*
 * Handles taps on the replies inside one subject row. A tap stores the subject's id and the tapped
 * reply's id on the adapter's activity, then builds a new CommentDialog. The dialog gets the
 * keyboard shown, the activity as its callback, and "@nickname " prefilled.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.SubjectAdapter;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.widget.CommentDialog;

class SubjectReplyAdapter extends SubjectAdapter {
	final RelativeMeSubjectAdapter parentAdapter;
	private final SubjectBean subject;

	SubjectReplyAdapter(RelativeMeSubjectAdapter parentAdapter,
			Context context, SubjectBean subject) {
		super(context);
		this.parentAdapter = parentAdapter;
		this.subject = subject;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// subjectId and replyToId are set before the dialog opens, so they match the reply being
		// answered.
		this.parentAdapter.activity.subjectId = this.subject.id;
		SubjectBean item = (SubjectBean) parent.getItemAtPosition(position);
		this.parentAdapter.activity.replyToId = item.id;
		// A new dialog is created on every tap and replaces the activity's previous one.
		this.parentAdapter.activity.commentDialog = new CommentDialog(
				this.parentAdapter.activity,
				R.style.ThemeCommentDialog);
		this.parentAdapter.activity.commentDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		this.parentAdapter.activity.commentDialog
				.setCallback(this.parentAdapter.activity);
		// A nickname of "abc" prefills "@abc ", with a trailing space ready for typing.
		this.parentAdapter.activity.commentDialog.setInputText("@"
				+ item.nickname + " ");
		this.parentAdapter.activity.commentDialog.show();
	}
}
