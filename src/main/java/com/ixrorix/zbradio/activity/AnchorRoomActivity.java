package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.animation.Interpolator;
import android.widget.ListView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.fragment.SubjectListFragment;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.List;

/**
 * 主播房间：侧滑菜单中选择主播，内容区是该主播的话题墙
 */
public class AnchorRoomActivity extends SlidingFragmentActivity {
	static Interpolator interpolator = new EaseOutCubicInterpolator();

	List<AnchorBean> anchors;
	RoomMenuAdapter anchorAdapter;
	/** -1: 还没有选择主播 */
	int currentAnchorId = -1;
	UserBean currentUser;
	SubjectListFragment subjectLoader;

	ActionBar getTitleBar() {
		return getSupportActionBar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anchor_room);
		setBehindContentView(R.layout.slidingmenumain);
		getSlidingMenu().setBehindOffset(getResources().getDisplayMetrics().widthPixels / 3);
		getSlidingMenu().setBehindCanvasTransformer(new RoomMenuSlideTransformer(this));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		currentAnchorId = getIntent().getIntExtra("id", -1);
		currentUser = UserBean.getUserInfo(this);

		ListView menuList = (ListView) findViewById(R.id.slidingmenumain);
		anchorAdapter = new RoomMenuAdapter(this, this);
		menuList.setAdapter(anchorAdapter);
		menuList.setOnItemClickListener(anchorAdapter);

		subjectLoader = new SubjectListFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, subjectLoader).commit();

		AnchorBean.getAnchorList(this, new RoomAnchorCallback(this, this));
		if (currentAnchorId == -1) {
			// 没有指定主播时先展开主播菜单
			getWindow().getDecorView().postDelayed(new RoomStartRunnable(this), 500);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// 标题栏左侧打开、关闭主播菜单
			getSlidingMenu().toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
