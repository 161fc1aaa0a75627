package com.ixrorix.zbradio.widget;

/**
 * Callbacks for submitting a comment, cancelling it and the panel being dismissed.
 */
public interface CommentListener {

	void onSubmit(String content);

	void onCancel();

	void onDismiss();

}
