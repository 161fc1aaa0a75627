/*
 * Recovers a password by phone in two steps. First, a code request posts the mobile number; then a
 * reset posts the mobile number, the new password and the received code. Both go out on
 * HttpPostThread with the same GetPassWordHandler and differ in the last argument passed: 0 for
 * the code request and 1 for the reset. Fields are checked locally first, and any error is set on
 * the offending field.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.util.Validator;
import com.ixrorix.zbradio.util.http.HttpPostThread;

public class GetPassWordActivity extends BaseActivity {
	private static int countdownSeconds = 60;

	EditText phoneEdit;
	private EditText codeEdit;
	Button getCodeButton;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	private Handler handler = new GetPassWordHandler(this);

	/**
	 * Unlike a plain equals check, an empty or null value on either side fails, so two blank
	 * fields do not pass.
	 */
	private boolean isNonEmptyEqual(String password, String confirmPassword) {
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)
				|| !password.equals(confirmPassword)) {
			return false;
		} else
			return true;
	}

	private void initViews() {

		phoneEdit = (EditText) findViewById(R.id.phone_edit);

		codeEdit = (EditText) findViewById(R.id.code_edit);

		getCodeButton = (Button) findViewById(R.id.get_code_button);

		newPasswordEdit = (EditText) findViewById(R.id.new_password_et);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_et);

	}

	private void requestVerifyCode() {

		String phone = phoneEdit.getText().toString();
		// The number is validated again after onClicked already checked it. An invalid number
		// returns silently without a request.
		if (!Validator.isMobileNumber(phone)) {
			return;
		} else {
			String[][] pair = {
					{ "http://api.fmradio.example:8080/fm926_new/playonline/user_getCode4EditPwd" },
					{ "mobile" }, { phone }, };
			new HttpPostThread(this, handler, pair, "status",
					0).start();

		}

	}

	public void onClicked(View v) {
		switch (v.getId()) {
		case R.id.get_code_button:
			String phone = phoneEdit.getText().toString();
			if (!Validator.isMobileNumber(phone)) {
				phoneEdit.setError("请输入正确的手机号码!");
				phoneEdit.requestFocus();
				break;
			}
			// The button is disabled before the request, so further taps are ignored until
			// something enables it again.
			getCodeButton.setEnabled(false);
			requestVerifyCode();

			break;

		case R.id.get_password_button:
			String phoneStr = phoneEdit.getText().toString();
			String newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// Checks run in the order phone, passwords, code. The first failure sets an error,
			// focuses its field and stops, so a valid phone with mismatched passwords never
			// reaches the code check.
			if (!Validator.isMobileNumber(phoneStr)) {
				phoneEdit.setError("请输入正确的手机号码!");
				phoneEdit.requestFocus();
				break;
			}
			if (!isNonEmptyEqual(newPassword, confirmPassword)) {
				newPasswordEdit.setError("两次输入的密码不一致！");
				newPasswordEdit.requestFocus();
				break;
			}
			if (TextUtils.isEmpty(code)) {
				codeEdit.setError("请输入正确的验证码！");
				codeEdit.requestFocus();
				break;
			}

			// The values follow the order of the names row: mobile, password, then the
			// verification code.
			String[][] pair = {
					{ "http://api.fmradio.example:8080/fm926_new/playonline/user_updatePwd" },
					{ "mobile", "password", "mobilecode" },
					{ phoneStr, newPassword, code }, };
			new HttpPostThread(this, handler, pair, "status",
					1).start();

			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_pass_word);
		initViews();
	}

}
