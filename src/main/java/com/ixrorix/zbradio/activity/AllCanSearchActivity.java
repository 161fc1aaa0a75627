package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.SearchBean;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 搜索：输入关键字后点搜索按钮或键盘的搜索键，结果分页显示，下拉重新搜索
 */
public class AllCanSearchActivity extends BaseActivity implements View.OnClickListener,
		PageChangeListener, OnRefreshListener {
	/** 搜索全部类型 */
	private static final String STATE_ALL = "0";

	View searchButton;
	ProgressDialog progressDialog;
	private EditText searchText;
	private MyXListView listView;
	private PullToRefreshLayout refreshLayout;
	private SearchListAdapter adapter;
	/**
	 * The word of the last search; paging and refresh repeat it.
	 */
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_can_search_layout);
		searchText = (EditText) findViewById(R.id.edittext_search_content);
		searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton = findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		listView = (MyXListView) findViewById(R.id.list_view);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		adapter = new SearchListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setEmptyView(findViewById(R.id.tv_empty));
		listView.setListener(this);
		ActionBarPullToRefresh.from(this).theseChildrenArePullable(R.id.list_view, R.id.tv_empty)
				.listener(this).setup(refreshLayout);
	}

	/**
	 * @param loadMore 加到已有结果后面
	 * @param silent 不显示“搜索中”
	 */
	private void search(boolean loadMore, int page, boolean silent) {
		SearchBean.search(this, keyword, STATE_ALL, String.valueOf(page), new SearchListCallback(this, this,
				listView, refreshLayout, adapter, loadMore, SearchBean.class, "rs", silent));
	}

	@Override
	public void onClick(View v) {
		keyword = searchText.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtils.showToast(this, R.string.search_tip);
			return;
		}
		search(false, 0, false);
	}

	@Override
	public void onPageSelected(int page) {
		search(true, page, true);
	}

	@Override
	public void onRefreshStarted(View view) {
		if (TextUtils.isEmpty(keyword)) {
			refreshLayout.setRefreshComplete();
		} else {
			search(false, 0, true);
		}
	}
}
