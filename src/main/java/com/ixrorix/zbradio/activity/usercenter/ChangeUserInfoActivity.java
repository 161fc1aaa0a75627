/*
 * Edits the user's nickname and gender. The form starts from the stored user, and the radio group
 * keeps the gender field in step with the checked button. A click posts uid, gender and the
 * trimmed nickname on an HttpPostThread, whose reply goes to ChangeUserInfoHandler.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.http.HttpPostThread;

public class ChangeUserInfoActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener{

	EditText nicknameEdit;
	private RadioGroup genderGroup;

	/**
	 * Holds "M" or "F" after any radio check; before that, it holds the stored gender.
	 */
	String gender;
	// the nickname and gender of the request on its way, saved when the server accepts them
	String sentNickname, sentGender;

	private Handler handler = new ChangeUserInfoHandler(this);
	private UserBean user;

	private void initViews() {
		nicknameEdit = (EditText) findViewById(R.id.change_userinfo_nickname_et);
		nicknameEdit.setText(user.nickname);

		gender = user.gender;

		genderGroup = (RadioGroup) findViewById(R.id.change_userinfo_gender_rg);
		genderGroup.setOnCheckedChangeListener(this);
		// Anything other than "M", in any case, checks the female button. Because the listener was
		// registered just before, this initial check also runs onCheckedChanged and overwrites
		// gender with "F".
		if ("M".equalsIgnoreCase(gender)) {
			genderGroup.check(R.id.change_userinfo_male_rb);
		} else {
			genderGroup.check(R.id.change_userinfo_female_rb);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.change_userinfo_male_rb:
			gender = "M";
			break;
		case R.id.change_userinfo_female_rb:
			gender = "F";
			break;
		default:
			break;
		}
	}

	public void onClicked(View v) {
		// The nickname is trimmed first, so whitespace-only input counts as empty and shows an
		// error without sending anything.
		String nickname = nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickname)) {
			nicknameEdit.setError("请输入昵称！");
			return;
		}
		// The uid is read again from stored user info instead of from the user field.
		String[][] nameValuePair = {
				{ "http://api.fmradio.example:8080/fm926_new/playonline/user_updateUser" },
				{ "uid", "gender", "nickname" },
				{ UserBean.getUserInfo(this).id, gender,
						nickname }, };
		// These are recorded only after validation passes, so a rejected blank nickname leaves the
		// previously sent values in place.
		sentNickname = nickname;
		sentGender = gender;
		new HttpPostThread(this, handler, nameValuePair, "status").start();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_user_info);
		user = UserBean.getUserInfo(this);
		initViews();
		getSupportActionBar().setHomeButtonEnabled(true);
	}

}
