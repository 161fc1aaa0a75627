/*
 * Shows a paged list of in-activity entries with pull-to-refresh. Each load builds a fresh
 * ListAsyncLoader tied to the list, refresh layout and adapter, gives it an InActivityJsonParser,
 * and hands it to OurInActivityBean.getDataList for the requested page. Pulling down reloads page
 * 0 with autoAppend false, while the list's page callback loads the given page with autoAppend
 * true. Creating the view starts a first load when no items are present.
 */
package com.ixrorix.zbradio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.JsonListParser;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.OurInActivityBean;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class InActivityListFragment extends Fragment implements PageChangeListener,
        OnRefreshListener {

    private MyXListView listView;
    private View emptyView;
    private PullToRefreshLayout pullToRefreshLayout;
    private BaseListAdapter<OurInActivityBean> adapter;
    /**
     * After onCreateView this holds whatever adapter.getItems returns. A recreated view checks
     * that list to decide whether to load again.
     */
    private List<OurInActivityBean> items = new ArrayList<OurInActivityBean>();

    /**
     * Called with (false, 0) on refresh and with (true, index) on a page change.
     */
    private void loadData(boolean autoAppend, int page) {
        ListAsyncLoader loadingHandler = new ListAsyncLoader(getActivity(), listView,
                pullToRefreshLayout, adapter, autoAppend, OurInActivityBean.class);

        JsonListParser parser = new InActivityJsonParser(this);
        loadingHandler.setParser(parser);
        OurInActivityBean.getDataList(getActivity(), page, loadingHandler);
    }

    @Override
    public void onPageSelected(int index) {
        loadData(true, index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_view_root, null);
        listView = (MyXListView) view.findViewById(R.id.lv);
        emptyView = view.findViewById(R.id.ll_empty);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
        adapter = new InActivityAdapter(this, getActivity());
        adapter.replaceItems(items);
        // Takes items back from the adapter, so the size check below and later view creations look
        // at the adapter's list.
        items = adapter.getItems();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setEmptyView(emptyView);
        listView.setListener(this);

        // Both the list and the empty view are pullable, so a refresh still works when there are
        // no rows.
        ActionBarPullToRefresh.from(getActivity())
                .theseChildrenArePullable(R.id.lv, R.id.ll_empty)
                .listener(this)
                .setup(pullToRefreshLayout);

        // Only an empty list triggers the automatic load. A view recreated with rows already
        // present keeps them.
        if (items.size() <= 0) {
            onRefreshStarted(pullToRefreshLayout);
        }

        return view;
    }

    @Override
    public void onRefreshStarted(View view) {
        loadData(false, 0);
    }

}
