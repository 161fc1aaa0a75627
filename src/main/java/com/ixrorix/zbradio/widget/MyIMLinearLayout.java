/*
 * Input bar for live-room interaction that switches between a text box and a hold-to-record
 * button. The send button submits the text only when canSend is true and the text box is showing;
 * otherwise it toggles the picture panel. The panel's album and camera buttons close the panel and
 * forward to CommentListener. Touches on the record button drive ButtonStateListener through
 * start, end or cancel.
 */
package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrorix.zbradio.R;

/**
 * 互动输入栏：文字/语音切换；文字有内容时发送，否则打开图片面板(相册、拍照)；按住录音，
 * 松开发送，手指移出按钮后松开则取消。
 */
public class MyIMLinearLayout extends LinearLayout implements View.OnClickListener,
		View.OnTouchListener {

	EditText inputEdit;
	ImageView sendButton;
	/**
	 * Read by onClick to decide between submitting text and toggling the panel; nothing in this
	 * class sets it.
	 */
	boolean canSend = false;

	private Button switchButton;
	private Button recordButton;
	private View morePanel;
	private CommentListener listener;
	private ButtonStateListener recordListener;

	public MyIMLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Inflated with this layout as the parent, so the children are attached before the
		// findViewById calls below.
		LayoutInflater.from(context).inflate(R.layout.input_im_layout, this);
		switchButton = (Button) findViewById(R.id.img_switch);
		inputEdit = (EditText) findViewById(R.id.et_content);
		recordButton = (Button) findViewById(R.id.btn_record);
		sendButton = (ImageView) findViewById(R.id.btn_send);
		morePanel = findViewById(R.id.layout_more);

		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		switchButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		findViewById(R.id.btn_select_pic).setOnClickListener(this);
		findViewById(R.id.btn_take_pic).setOnClickListener(this);
		recordButton.setOnTouchListener(this);
	}

	public void setListener(CommentListener listener) {
		this.listener = listener;
	}

	public void setRecordListener(ButtonStateListener recordListener) {
		this.recordListener = recordListener;
	}

	public void setContent(String content) {
		inputEdit.setText(content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_switch:
			// 语音、文字输入切换
			boolean toVoice = recordButton.getVisibility() != View.VISIBLE;
			recordButton.setVisibility(toVoice ? View.VISIBLE : View.GONE);
			inputEdit.setVisibility(toVoice ? View.GONE : View.VISIBLE);
			switchButton.setText(toVoice ? R.string.interact_switch_text
					: R.string.interact_switch_voice);
			break;
		case R.id.btn_send:
			// In voice mode the text box is hidden, so the button toggles the panel even when the
			// box still holds text.
			if (canSend && inputEdit.getVisibility() == View.VISIBLE) {
				if (listener != null) {
					// The text box is not cleared here.
					listener.onSubmit(inputEdit.getText().toString());
				}
			} else {
				morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
			}
			break;
		case R.id.btn_select_pic:
			// The panel is hidden before the callback, so it is already closed when the picker or
			// camera opens.
			morePanel.setVisibility(View.GONE);
			if (listener != null) {
				listener.onSelectPicture();
			}
			break;
		case R.id.btn_take_pic:
			morePanel.setVisibility(View.GONE);
			if (listener != null) {
				listener.onTakePicture();
			}
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false with no listener lets the button handle the touch normally.
		if (recordListener == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			recordListener.onRecordStart(recordButton);
			break;
		case MotionEvent.ACTION_UP:
			// Y is measured from the button's top, so with a height of 120, releasing at -30 or
			// 150 cancels. Only vertical movement counts; sliding sideways off the button still
			// sends.
			if (event.getY() < 0 || event.getY() > v.getHeight()) {
				recordListener.onRecordCancel(recordButton);
			} else {
				recordListener.onRecordEnd(recordButton);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Fired when the gesture is taken away, for example by a parent view, and treated like
			// a cancelled recording.
			recordListener.onRecordCancel(recordButton);
			break;
		}
		// Consuming the events is needed so the button still receives UP or CANCEL after DOWN.
		return true;
	}
}
