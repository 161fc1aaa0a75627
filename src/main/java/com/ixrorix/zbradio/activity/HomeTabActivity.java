/*
 * Hosts two tabs, HomeFragment and UserCenterFragment, in the home_content container and switches
 * between them from a bottom RadioGroup. onCreate checks for app updates, turns off the up arrow
 * and shows the home fragment. A switch detaches the current fragment and attaches or creates the
 * other one. Back exits only on a second press while backPressedOnce is set, and the live button
 * opens the interaction screen for logged-in users.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.umeng.update.UmengUpdateAgent;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.fragment.HomeFragment;
import com.ixrorix.zbradio.fragment.UserCenterFragment;
import com.ixrorix.zbradio.util.ToastUtils;

public class HomeTabActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener{
	private RadioGroup tabGroup;
	private HomeFragment homeFragment;
	private UserCenterFragment userCenterFragment;
	/**
	 * While true, the next back press goes to the default handling instead of showing the toast
	 * again.
	 */
	boolean backPressedOnce = false;
	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_bar);


	}


	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			super.onBackPressed();
		} else {
			ToastUtils.showToast(this, "再按一次退出");
			backPressedOnce = true;
			// HomeTabResetTask runs on this thread's looper 3000 ms after the first press.
			new Handler().postDelayed(new HomeTabResetTask(this), 3000);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_tab);
		UmengUpdateAgent.update(this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		
		homeFragment = new HomeFragment();
		initViews();
		tabGroup.setOnCheckedChangeListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.home_content, homeFragment)
				.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			// The home item is consumed without any action, matching the up arrow being turned off
			// in onCreate.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab detaches the other fragment first so only one is attached; a fragment already
		// created is reattached rather than rebuilt, so its instance is kept.
		switch (checkedId) {
		case R.id.bottom_tab_home:
			getSupportFragmentManager().beginTransaction().detach(userCenterFragment).commit();
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.home_content, homeFragment)
						.commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.attach(homeFragment)
						.commit();
			}
			break;
		case R.id.bottom_tab_my:
			getSupportFragmentManager().beginTransaction().detach(homeFragment).commit();
			if (userCenterFragment == null) {
				userCenterFragment = new UserCenterFragment();
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.home_content, userCenterFragment)
						.commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.attach(userCenterFragment)
						.commit();
			}
			break;
		}
	}
		
	
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.home_live_btn:
				// Interaction needs a login; otherwise the login screen opens instead.
				if (UserBean.isLogin(this)) {
					startActivity(new Intent(this, InteractActivity.class));
				} else {
					startActivity(new Intent(this,LoginActivity.class));
				}
			break;
		}
		
	}
}
