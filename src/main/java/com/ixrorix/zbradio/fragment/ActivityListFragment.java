/*
 * Shows a paged, pull-to-refresh list of ActivityBean items. Pulling down, or creating the view
 * while the list is empty, loads page 0 and replaces the contents. MyXListView's page callback
 * loads later pages as additions. Both paths go through loadActivities, which passes a
 * ListAsyncLoader bound to the current list view, refresh layout and adapter to
 * ActivityBean.getMoreActivities. The adapter is kept across view recreation, so a returning
 * fragment reuses the rows it already loaded instead of refreshing.
 */
package com.ixrorix.zbradio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActivityListFragment extends Fragment implements PageChangeListener, OnRefreshListener {
    private MyXListView listView;
    private View emptyView;
    private PullToRefreshLayout refreshLayout;

    private BaseListAdapter<ActivityBean> adapter;

    private List<ActivityBean> activities = new ArrayList<ActivityBean>();

    /**
     * isLoadMore tells ListAsyncLoader whether the result adds to the adapter or replaces its
     * rows. The loader captures listView, refreshLayout and adapter as they are at call time, so
     * onCreateView must have run before any load.
     */
    private void loadActivities(boolean isLoadMore, int page) {
        ActivityBean.getMoreActivities(getActivity(), page, new ListAsyncLoader(getActivity(), listView, refreshLayout, adapter, isLoadMore, ActivityBean.class));
    }

    @Override
    public void onPageSelected(int page) {
        loadActivities(true, page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_list, null);
        listView = (MyXListView) v.findViewById(R.id.listview);
        emptyView = v.findViewById(R.id.empty_view);
        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.ptr_layout);

        // The adapter is created once per fragment instance. Seeding it with activities and then
        // reading getItems back makes the field refer to the adapter's own item list, so the size
        // check below sees rows loaded before the view was recreated.
        if (adapter == null) {
            adapter = new ActivityListAdapter(this, getActivity());
            adapter.replaceItems(activities);
            activities = adapter.getItems();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setEmptyView(emptyView);
        listView.setListener(this);

        // The empty view is made pullable as well as the list, so a refresh can still be started
        // when there are no rows.
        ActionBarPullToRefresh.from(getActivity()).theseChildrenArePullable(R.id.listview, R.id.empty_view).listener(this).setup(refreshLayout);
        // An automatic first load happens only when nothing has been loaded yet.
        if (activities.size() <= 0) {
            onRefreshStarted(refreshLayout);
        }
        return v;
    }

    @Override
    public void onRefreshStarted(View view) {
        loadActivities(false, 0);
    }

}
