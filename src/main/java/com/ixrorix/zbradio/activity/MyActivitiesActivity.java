/*
 * Lists the user's activities with pull-to-refresh and paging. A refresh loads page 0 with
 * loadMore false, and a page change from MyXListView loads that page with loadMore true. Both go
 * through loadActivities to a ListAsyncLoader that holds the list, the refresh layout and the
 * adapter. onCreate starts the first load by calling onRefreshStarted itself.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.view.View;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class MyActivitiesActivity extends BaseActivity implements PageChangeListener,
        OnRefreshListener {

    private BaseListAdapter<ActivityBean> adapter;
    private PullToRefreshLayout refreshLayout;
    private View emptyView;
    private MyXListView listView;

    private void loadActivities(boolean loadMore, int page) {
    	// loadMore and page are passed on unchanged. The loader also gets ActivityBean.class and
    	// the "desc" string.
    	ActivityBean.getMyActivityList(this, page, new ListAsyncLoader(
                this, listView, refreshLayout, adapter, loadMore, ActivityBean.class, "desc"));
    }
    private void initViews(){
        refreshLayout = (PullToRefreshLayout)findViewById(R.id.ptr_layout);
        listView = (MyXListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.empty_layout);
        adapter = new MyActivitiesAdapter(this, this);
        listView.setListener(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        // The adapter also handles item clicks.
        listView.setOnItemClickListener(adapter);
        // Both the list and the empty view can be pulled, so refreshing still works while the list
        // is empty.
        ActionBarPullToRefresh.from(this).theseChildrenArePullable(R.id.listView,R.id.empty_layout).listener(this).setup(refreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activities);
        initViews();

        // Runs the same path as a user pull, loading page 0.
        onRefreshStarted(refreshLayout);
    }

    @Override
    public void onPageSelected(int position) {
        loadActivities(true,position);
    }

    @Override
    public void onRefreshStarted(View view) {
        loadActivities(false, 0);
    }
}
