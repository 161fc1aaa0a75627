/*
 * Lets a logged-in user change their password. The screen reads the old, new and confirmation
 * entries and checks that the new one matches its confirmation. It then posts uid, old and new
 * password on a background HttpPostThread, and ChangePassWordHandler acts on the status field of
 * the reply. The stored user is loaded in onCreate, and the commit click relies on that having
 * run.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.HttpPostThread;

public class ChangePassWordActivity extends BaseActivity {

	private static int countdownSeconds = 60;

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	private Handler handler = new ChangePassWordHandler(this);
	private UserBean user;

	/**
	 * Treats null on either side as a mismatch and shows the mismatch toast itself, so callers
	 * only need the boolean. Two empty strings count as a match.
	 */
	private boolean passwordsMatch(String password, String confirmPassword) {
		if (null == password || null == confirmPassword
				|| !password.equals(confirmPassword)) {
			ToastUtils.showToast(context, R.string.passwords_not_match);
			return false;
		} else
			return true;
	}

	private void initViews() {

		oldPasswordEdit = (EditText) findViewById(R.id.old_password_et);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_et);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_et);

	}

	public void onClicked(View v) {
		switch (v.getId()) {
		case R.id.commit_change_password_btn:
			String oldPassword = oldPasswordEdit.getText().toString();
			String newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();

			if (passwordsMatch(newPassword, confirmPassword)) {
				// The rows are the endpoint, then the parameter names, then the values in the same
				// order as the names.
				String[][] nameValuePair = {
						{ "http://api.fmradio.example:8080/fm926_new/playonline/user_resetPwd" },
						{ "uid", "oldPwd", "password" },
						{ user.id, oldPassword, newPassword }, };
				new HttpPostThread(this, handler, nameValuePair, "status",
						1).start();
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pass_word);
		user = UserBean.getUserInfo(this);

		initViews();
	}

}
