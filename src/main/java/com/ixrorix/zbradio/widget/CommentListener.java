package com.ixrorix.zbradio.widget;

/**
 * Callbacks for submitting a comment, picking a picture from the album and taking one with the camera.
 */
public interface CommentListener {

	void onSubmit(String content);

	void onSelectPicture();

	void onTakePicture();

}
