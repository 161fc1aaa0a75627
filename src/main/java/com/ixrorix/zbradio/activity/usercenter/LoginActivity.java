/*
 * Login screen. It checks that the entry is a valid user name or mobile number and that a password
 * is present, then hands both to UserBean.login with a LoginCallback. Two links open registration
 * (request 0) and password recovery (request 1) for a result, and a returned user name is put back
 * into the name field. ShareSDK is started in onCreate and stopped in onDestroy.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.Validator;

public class LoginActivity extends BaseActivity {

	private EditText userNameEdit;
	
	private EditText passwordEdit;

	private void initViews() {

		passwordEdit = (EditText) findViewById(R.id.password_et);
		
		userNameEdit=(EditText)findViewById(R.id.username_et);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0: returned from register, 1: returned from password recovery
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// Both request codes read the same "user_name" extra, so a RESULT_OK reply must
				// carry a data Intent that has it.
				userNameEdit.setText(data.getStringExtra("user_name"));
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				userNameEdit.setText(data.getStringExtra("user_name"));
			}
			break;
		default:
			break;
		}

	}

	public void onClicked(View v) {
		switch (v.getId()) {

		case R.id.login_button:
			
			String userStr=userNameEdit.getText().toString();
			if(userStr!=null){
				// An entry passes when either validator accepts it, so a mobile number need not
				// also be a valid user name.
				if (!Validator.isValidUsername(userStr) && !Validator.isMobileNumber(userStr)) {
					ToastUtils.showToast(context, R.string.input_username_or_phone_hint);
					break;
				}
				// An empty password stops the login with its own toast, and is checked only after
				// the name has passed.
				if(passwordEdit.getText().toString()==null||passwordEdit.getText().toString().equals("")){
					ToastUtils.showToast(context, R.string.not_password);
					break;
				}
			}else{
				ToastUtils.showToast(context, R.string.input_username_or_phone_hint);
				break;
			}
			UserBean.login(this, userStr, passwordEdit.getText().toString(),
					new LoginCallback(this,this));
			break;
		case R.id.register_tv:
			Intent intentRegister = new Intent(this, RegisterActivity.class);
			startActivityForResult(intentRegister,
					0);
			break;
		case R.id.forget_password_tv:
			Intent intentForgetPassword = new Intent(this,
					GetPassWordActivity.class);
			startActivityForResult(intentForgetPassword,
					1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}
}
