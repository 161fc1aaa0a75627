/*
 * Shows anchors in a GridView and forwards cell taps to the host Activity. The list can be set
 * before or after the view exists. setAnchors always stores it, and once onViewCreated has built
 * the adapter, setAnchors also pushes the list into the adapter and refreshes it.
 */
package com.ixrorix.zbradio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ItemClickCallback;
import com.ixrorix.zbradio.bean.AnchorBean;

import java.util.List;

/**
 * 使用AnchorGridFragment,activity必须实现ItemClickCallback<br/>
 * 在item点击的时候,Activity会被回调<br/>
 */
public class AnchorGridFragment extends Fragment {

    /**
     * Kept so that anchors set before the view exists are loaded when onViewCreated creates the
     * adapter.
     */
    private List<AnchorBean> anchors;
    private BaseListAdapter<AnchorBean> adapter;
    private GridView gridView;

    /**
     * Package-private so that AnchorGridAdapter can forward clicks to it.
     */
    ItemClickCallback itemClickListener;

    public void setAnchors(List<AnchorBean> anchors) {
        this.anchors = anchors;
        if (adapter != null) {
            adapter.replaceItems(anchors);
            adapter.refresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ItemClickCallback) {
            itemClickListener = (ItemClickCallback) activity;
        } else {
            throw new IllegalStateException("use AnchorGridFragment,activity must implement ItemClickCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.anchor_grid, null);
        gridView = (GridView) v.findViewById(R.id.gv);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AnchorGridAdapter(this, getActivity());
        // Copies in whatever setAnchors stored earlier, which is still null if setAnchors was
        // never called. Later setAnchors calls go straight to this adapter.
        adapter.replaceItems(anchors);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
    }

}
