package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.fragment.ActivityListFragment;
import com.ixrorix.zbradio.fragment.InActivityListFragment;

/**
 * 活动：两个标签，精彩活动和我们参与的活动。两个列表各保留一个实例，切换时不丢已加载的内容。
 */
public class ActivitiesActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private ActivityListFragment activityListFragment;
	private InActivityListFragment inActivityListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivities);
		activityListFragment = new ActivityListFragment();
		inActivityListFragment = new InActivityListFragment();
		((RadioGroup) findViewById(R.id.rgb_tab)).setOnCheckedChangeListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_layout, activityListFragment)
				.commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment fragment = checkedId == R.id.tab_our ? inActivityListFragment : activityListFragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_layout, fragment)
				.commit();
	}
}
