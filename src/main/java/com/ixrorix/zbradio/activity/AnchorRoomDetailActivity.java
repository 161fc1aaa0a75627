package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 主播的话题列表，长按自己的话题可删除
 */
public class AnchorRoomDetailActivity extends BaseActivity implements
		PageChangeListener, OnRefreshListener {
	ProgressDialog progressDialog;
	UserBean user;
	private AnchorBean anchor;
	private SubjectAdapter adapter;
	private MyXListView listView;
	private PullToRefreshLayout pullToRefreshLayout;

	void loadSubjects(boolean loadMore, int page) {
		ListAsyncLoader loader = new ListAsyncLoader(this, listView,
				pullToRefreshLayout, adapter, loadMore, SubjectBean.class);
		loader.setParser(new SubjectListParser(this));
		SubjectBean.getSubjectList(this, loader, anchor.id, page);
	}

	void deleteSubject(SubjectBean bean) {
		SubjectBean.deleteSubject(this, new DeleteSubjectCallback(this, this,
				false), user.id, bean.id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anchor_room_detail);
		anchor = (AnchorBean) getIntent().getSerializableExtra("data");
		setTitle(anchor.nickname + "的空间");

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		listView = (MyXListView) findViewById(R.id.list_view);
		adapter = new SubjectAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnItemLongClickListener(new SubjectLongClickListener(this));
		listView.setListener(this);
		ActionBarPullToRefresh.from(this).theseChildrenArePullable(R.id.list_view)
				.listener(this).setup(pullToRefreshLayout);

		loadSubjects(false, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		user = UserBean.getUserInfo(this);
	}

	@Override
	public void onPageSelected(int page) {
		loadSubjects(true, page);
	}

	@Override
	public void onRefreshStarted(View view) {
		loadSubjects(false, 0);
	}
}
