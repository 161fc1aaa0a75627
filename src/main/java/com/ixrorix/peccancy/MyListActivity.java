package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 车务入口：违章查询、驾证积分、高速路况
 */
public class MyListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		findViewById(R.id.tv_wzcx).setOnClickListener(this);
		findViewById(R.id.tv_jzjf).setOnClickListener(this);
		findViewById(R.id.tv_gslk).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_wzcx:
			startActivity(new Intent(this, WzcxAllGlActivity.class));
			break;
		case R.id.tv_jzjf:
			startActivity(new Intent(this, AddCarPeoInfoActivity.class));
			break;
		case R.id.tv_gslk:
			startActivity(new Intent(this, GslkActivity.class));
			break;
		}
	}
}
