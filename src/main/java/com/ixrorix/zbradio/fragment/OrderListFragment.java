/*
 * Paged, pull-to-refresh list of the user's orders, either paid or unpaid as chosen by the isPayed
 * argument. Refresh loads page 0 as a replacement, and the list view's page callback loads later
 * pages as additions. Both go through loadOrders, which passes isPayed and a fresh ListAsyncLoader
 * to OrderBean.getMyOrder. Unlike the activity list, a new adapter is built every time the view is
 * created.
 */
package com.ixrorix.zbradio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.adapter.OrderListAdapter;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class OrderListFragment extends Fragment implements PageChangeListener, OnRefreshListener {
    private MyXListView listView;
    private View emptyView;
    private PullToRefreshLayout refreshLayout;

    private OrderListAdapter adapter;

    private List<OrderBean> orders = new ArrayList<OrderBean>();

    /**
     * Read from the arguments in onCreate, then used both for the server query and by the adapter.
     */
    private boolean isPayed = false;

    private void loadOrders(boolean isLoadMore, int page) {
        OrderBean.getMyOrder(getActivity(), page, isPayed, new ListAsyncLoader(getActivity(), listView, refreshLayout, adapter, isLoadMore, OrderBean.class));
    }

    @Override
    public void onPageSelected(int page) {
        loadOrders(true, page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be given an arguments bundle. A
        // missing key means unpaid orders (false).
        isPayed = getArguments().getBoolean("isPayed", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_list, null);
        listView = (MyXListView) v.findViewById(R.id.listview);
        emptyView = v.findViewById(R.id.empty_view);
        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.ptr_layout);

        // A new adapter is seeded from orders each time the view is created. Loads must start
        // after this line so the loader holds this adapter.
        adapter = new OrderListAdapter(getActivity(), listView, isPayed);
        adapter.replaceItems(orders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setEmptyView(emptyView);
        listView.setListener(this);

        ActionBarPullToRefresh.from(getActivity()).theseChildrenArePullable(R.id.listview, R.id.empty_view).listener(this).setup(refreshLayout);
        // Page 0 is loaded automatically while orders is empty.
        if (orders.size() <= 0) {
            onRefreshStarted(refreshLayout);
        }
        return v;
    }

    @Override
    public void onRefreshStarted(View view) {
        loadOrders(false, 0);
    }

}
