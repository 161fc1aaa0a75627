/*
 * Registers a new account from one field that may hold either a user name or a mobile number. The
 * field's format decides the regType, and the passwords must be non-empty and match. The request
 * posts username, password and regType on an HttpPostThread, whose reply goes to RegisterHandler.
 * The register button is wired to a RegisterClickListener built with this activity.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.util.Validator;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.HttpPostThread;

public class RegisterActivity extends BaseActivity{

	private EditText phoneEdit;

	private EditText passwordEdit;

	private EditText confirmPasswordEdit;

	private Button registerButton;

	private Handler handler = new RegisterHandler(this);

	/**
	 * Overwritten at the start of each doRegister call, including attempts that validation then
	 * rejects.
	 */
	String username=null;

	private void initViews() {
		
		passwordEdit = (EditText) findViewById(R.id.password_et);

		phoneEdit = (EditText) findViewById(R.id.phone_edt);

		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_et);

		registerButton = (Button) findViewById(R.id.register_button);

		registerButton.setOnClickListener(new RegisterClickListener(this));

	}

	final void doRegister() {
		username = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();

		// regType: "2" for a user name, "1" for a mobile number
		String regType = null;
		if (username != null) {
			// The user-name check runs first, so an entry accepted by both validators registers as
			// type "2".
			if (Validator.isValidUsername(username)){
				regType = "2";
			}else if (Validator.isMobileNumber(username)){
				regType = "1";
			}else{
				ToastUtils.showToast(context, R.string.input_username_or_phone_hint_main);
				return;
			}
			// An empty password fails even when the confirmation is also empty, and a null
			// confirmation fails as well.
			if (TextUtils.isEmpty(password) || confirmPassword == null || ! password.equals(confirmPassword)){
				ToastUtils.showToast(context, R.string.passwords_not_match);
				return;
			}else{
				String[][] registerPair = new String[][] {
						new String[] { "http://api.fmradio.example:8080/fm926_new/playonline/user_register" },
						new String[] { "username", "password", "regType" }, new String[] { username, password, regType } };
				new HttpPostThread(this, handler, registerPair, "status").start();
			}
		} else {
			ToastUtils.showToast(context, R.string.input_username_or_phone_hint_main);
			return;
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
	}
}
