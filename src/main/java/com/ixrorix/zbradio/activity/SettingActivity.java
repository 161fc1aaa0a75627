/*
 * Settings screen with one handled entry. Tapping about-us inflates a view, puts "V" plus the
 * app's version name into its version field, and shows it in a dialog.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrorix.zbradio.R;

/**
 * 设置：关于我们
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_about_us:
			View about = getLayoutInflater().inflate(R.layout.setting_aboutus, null);
			try {
				((TextView) about.findViewById(R.id.tv_version)).setText("V"
						+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			new AlertDialog.Builder(this).setView(about).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setTitle(R.string.setting);
		findViewById(R.id.tv_about_us).setOnClickListener(this);
	}
}
