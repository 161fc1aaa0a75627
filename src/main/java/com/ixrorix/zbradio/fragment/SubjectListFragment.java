/*
 * Shows one anchor's posts under a header that holds the anchor's background image and a settings
 * button, with pull-to-refresh and paging. Nothing loads until loadSubjects receives an anchor;
 * the anchor is stored so that later refreshes and page changes reuse it. Each load creates a
 * ListAsyncLoader with a SubjectJsonParser and this fragment as its response listener. onResponse
 * then shows the post menu and hides settings when the logged-in user is that anchor, and does the
 * reverse otherwise.
 */
package com.ixrorix.zbradio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.AnchorRelativeMeActivity;
import com.ixrorix.zbradio.activity.ReleaseActivity;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.JsonResponseListener;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class SubjectListFragment extends Fragment implements View.OnClickListener,
        JsonResponseListener, PageChangeListener, OnRefreshListener {

    private UserBean user;
    /**
     * Stays null until loadSubjects receives a non-null anchor, and until then refresh and paging
     * load nothing.
     */
    private AnchorBean anchor;
    /**
     * Set in onAttach and used as the context throughout, including by SubjectAdapter and
     * SubjectImageClickListener.
     */
    Activity activity;
    private ImageView avatarBackground;
    private ImageView settingButton;
    private BaseListAdapter<SubjectBean> adapter;
    private MyXListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    private View headerView;

    private void initViews(View v) {
        headerView = LayoutInflater.from(activity).inflate(R.layout.anchor_subject_header, null);
        pullToRefreshLayout = (PullToRefreshLayout) v.findViewById(R.id.ptr_layout);
        listView = (MyXListView) v.findViewById(R.id.lv);
        avatarBackground = (ImageView) headerView.findViewById(R.id.iv_avatar);
        settingButton = (ImageView) headerView.findViewById(R.id.imageSetting);

        settingButton.setOnClickListener(this);
        adapter = new SubjectAdapter(this, activity);
        // The header is added before setAdapter and is not selectable. It takes list position 0,
        // so each row's position is one more than its item index.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setListener(this);

        ActionBarPullToRefresh.from(activity).theseChildrenArePullable(R.id.lv).listener(this)
                .setup(pullToRefreshLayout);
    }

    /**
     * A null anchor makes this call do nothing and keeps the previous anchor. Otherwise autoAppend
     * and pageNum go straight to the loader and the request.
     */
    public void loadSubjects(AnchorBean anchor, boolean autoAppend, int pageNum) {
        if (anchor != null) {
            this.anchor = anchor;
            // The header background is reloaded on every call, including page loads.
            ImageUtils.getDefaultLoader(activity).displayImage(avatarBackground, anchor.appBeijing);

            ListAsyncLoader loadingHandler = new ListAsyncLoader(getActivity(),
                    listView, pullToRefreshLayout, adapter, autoAppend,
                    SubjectBean.class);
            loadingHandler.setResponseListener(this);
            loadingHandler.setParser(new SubjectJsonParser(this));
            SubjectBean.getSubjectList(activity, loadingHandler, anchor.id,
                    pageNum);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Shows the post menu only when the logged-in user's id equals the anchor's id, and hides
        // the settings button there. Any other viewer gets the settings button and no menu.
        if (UserBean.isLogin(activity) && anchor.id.equals(UserBean.getUserInfo(activity).id)) {
            settingButton.setVisibility(View.GONE);
            setMenuVisibility(true);
        } else {
            setMenuVisibility(false);
            settingButton.setVisibility(View.VISIBLE);
        }

        if (adapter == null) {
        }

    }

    @Override
    public void onPageSelected(int index) {
        // Reuses the stored anchor and passes autoAppend as true.
        loadSubjects(anchor, true, index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one used when the menu starts ReleaseActivity, so a successful
        // post reloads the first page.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            onRefreshStarted(pullToRefreshLayout);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageSetting:
                // 用户点击了管理按钮
                if (!UserBean.isLogin(activity)) {
                    // A user who is not logged in goes to the login screen instead of the
                    // management screen.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, AnchorRelativeMeActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserBean.getUserInfo(getActivity());
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1 is the id that onOptionsItemSelected matches to open ReleaseActivity.
        MenuItem releaseItem = menu.add(0, 1, 0, "发表");
        releaseItem.setIcon(R.drawable.right_top_subject);
        MenuCompat.setShowAsAction(releaseItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.anchor_top_subject, null);
        initViews(v);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                Intent i = new Intent(activity, ReleaseActivity.class);
                // Request code 0 brings the result back to onActivityResult here.
                startActivityForResult(i, 0);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefreshStarted(View view) {
        // A refresh before any anchor is known does nothing. Otherwise page 0 is reloaded with
        // autoAppend false.
        if (anchor != null) {
            loadSubjects(anchor, false, 0);
        }
    }

}
