/*
 * Countdown that keeps the get-code button disabled and shows the seconds left on it, then
 * restores the button's label and enables it.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.CountDownTimer;

import com.ixrorix.zbradio.R;

class SendCodeTimer extends CountDownTimer{

	final GetPassWordActivity activity;
	
	public SendCodeTimer(GetPassWordActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText(R.string.register_code_msg);
		activity.getCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left shows 59. Each tick also disables the
		// button again.
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后可重发");
		activity.getCodeButton.setEnabled(false);
	}

}
