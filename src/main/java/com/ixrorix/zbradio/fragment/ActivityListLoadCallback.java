/*
 * Async callback that fills HomeFragment's activity list. It turns the refresh indicator on before
 * the request runs, then parses the response's "rs" array into ActivityBean objects, stores them
 * in homeFragment.activities and asks the fragment to show them. The indicator is cleared both
 * after success and when execution ends.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Context;

import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityListLoadCallback extends DefaultAsyncCallback {
    ActivityListLoadCallback(HomeFragment homeFragment, Context context) {
        super(context);
        this.homeFragment = homeFragment;
    }

    final HomeFragment homeFragment;

    @Override
    public void onAsyncEndExecute(int requestCode, JSONObject response) {
        super.onAsyncEndExecute(requestCode, response);
        homeFragment.refreshLayout.setRefreshComplete();
    }

    @Override
    public void onAsyncPerExecute() {
        super.onAsyncPerExecute();
        homeFragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onAsyncSucceed(int requestCode, JSONObject response) {
        try {
            // If "rs" is missing or malformed, the exception is printed and the previous
            // activities stay as they were.
            homeFragment.activities = JsonUtil.parseArray(response.getJSONArray("rs"), ActivityBean.class);
            homeFragment.showActivities();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        homeFragment.refreshLayout.setRefreshComplete();
    }
}
