package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.ixrorix.peccancy.bean.CarInfo;
import com.ixrorix.peccancy.bean.WeiZhangInfoVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 违章查询：没有车辆时提示添加；有车辆时按年统计（全部、今年、前两年）或列出全部违章
 */
public class WzcxAllGlActivity extends BaseActivity {
	// 违章查询服务的口令由三段拼成：TB1 + TB2 + "_" + TB3。口令是该服务的设置，代码里没有，这三段只是占位值
	private static final String TB1 = "placeholder";
	private static final String TB2 = "0000";
	private static final String TB3 = "placeholder";

	DbUtils db;
	View editView;
	private View emptyView;
	private ViewPager viewPager;
	private View listLayout;
	private ListView listView;
	private TabPagerAdapter tabPagerAdapter;
	private WzcxReceiver receiver;
	private boolean listMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wzcx_all_gl);
		setTitle("违章查询");
		db = DbUtils.create(this);
		emptyView = findViewById(R.id.tv_empty);
		editView = findViewById(R.id.tv_edit);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		listLayout = findViewById(R.id.layout1);
		listView = (ListView) findViewById(R.id.wzcx_all_listView);
		editView.setOnClickListener(new AddCarClickListener(this));
		tabPagerAdapter = new TabPagerAdapter(this, viewPager);

		receiver = new WzcxReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(AddCarActivity.ACTION_REFRESH));

		boolean haveCar = CarInfo.isHaveCarInfo(this);
		showEmptyHint(!haveCar);
		if (haveCar) {
			editView.setVisibility(View.GONE);
			setupTabs();
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void showEmptyHint(boolean show) {
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 数据过期时从服务器取违章，否则读本地库；然后重建统计页和列表 */
	void setupTabs() {
		final CarInfo info = CarInfo.getCarInfo(this);
		final String username = WeiZhangInfoVO.getCityByPlate(info.HPHM);
		new AsyncTask<Void, Void, List<WeiZhangInfoVO>>() {
			@Override
			protected List<WeiZhangInfoVO> doInBackground(Void... params) {
				try {
					List<WeiZhangInfoVO> datas;
					if (WeiZhangInfoVO.isRefreshData(db, WzcxAllGlActivity.this, username, TB1 + TB2 + "_" + TB3)) {
						datas = WeiZhangInfoVO.getAllInfoFromService(WzcxAllGlActivity.this, db, info.CLSBDH, info.HPHM,
								info.HPZL, username, TB1, TB2, TB3);
					} else {
						datas = WeiZhangInfoVO.getAllInfoFromDb(db);
					}
					// 还没有表时库返回 null：没有违章
					return datas != null ? datas : new ArrayList<WeiZhangInfoVO>();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<WeiZhangInfoVO> datas) {
				if (datas == null) {
					Toast.makeText(WzcxAllGlActivity.this, "查询失败，请核对车辆信息后重试", Toast.LENGTH_SHORT).show();
					// 不再显示上一辆车的违章，像没有车辆时一样让用户重新添加
					listView.setAdapter(null);
					tabPagerAdapter.clearTabs();
					getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
					showEmptyHint(true);
					editView.setVisibility(View.VISIBLE);
					return;
				}
				listView.setAdapter(new WeiZhangListAdapter(WzcxAllGlActivity.this, datas));
				tabPagerAdapter.clearTabs();
				int year = Calendar.getInstance().get(Calendar.YEAR);
				getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS); // 加页时翻回首页会选中标签，只有标签导航允许
				addTab("全部", 0);
				for (int i = 0; i <= 2; i++) {
					addTab(String.valueOf(year - i), year - i);
				}
				getSupportActionBar().setNavigationMode(listMode ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_TABS);
			}
		}.execute();
	}

	private void addTab(String text, int year) {
		Bundle args = new Bundle();
		args.putInt("year", year);
		tabPagerAdapter.addTab(getSupportActionBar().newTab().setText(text).setTabListener(new EmptyTabListener(this)),
				WeiZhangStatFragment.class, args);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(listMode ? R.menu.wz_list_layout_menu : R.menu.wz_gl_layout_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mu_list:
		case R.id.mu_rate:
			// 列表与统计之间切换
			listMode = item.getItemId() == R.id.mu_list;
			listLayout.setVisibility(listMode ? View.VISIBLE : View.GONE);
			viewPager.setVisibility(listMode ? View.GONE : View.VISIBLE);
			if (tabPagerAdapter.getCount() > 0) {
				getSupportActionBar().setNavigationMode(listMode ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_TABS);
			}
			supportInvalidateOptionsMenu();
			return true;
		case R.id.mu_edit:
			new AddCarClickListener(this).onClick(editView);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
