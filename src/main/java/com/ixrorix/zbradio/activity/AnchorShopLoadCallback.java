/*
 * Runs the shop page load against a pull-to-refresh layout: the spinner is shown before the
 * request and stopped when it ends. On success the "teams", "category" and "banners" arrays become
 * activity.goodsList, activity.categories and activity.banners. The category grid is then filled,
 * and refreshViews redraws the page.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.bean.AnchorShopCategory;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnchorShopLoadCallback extends DefaultAsyncCallback {

    final AnchorShopActivity activity;

    AnchorShopLoadCallback(AnchorShopActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAsyncEndExecute(int result, JSONObject data) {
        super.onAsyncEndExecute(result, data);
        activity.pullToRefreshLayout.setRefreshComplete();
    }

    @Override
    public void onAsyncPerExecute() {
        super.onAsyncPerExecute();
        activity.pullToRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onAsyncSucceed(int result, JSONObject data) {
        super.onAsyncSucceed(result, data);
        try {
            // Each getJSONArray throws if its key is missing or not an array, and the catch then
            // skips the remaining steps. Fields assigned earlier keep the new data, later ones
            // keep the old, and refreshViews is not called.
            JSONArray goodsArray = data.getJSONArray("teams");
            activity.goodsList = JsonUtil.parseList(goodsArray, Goods.class);

            JSONArray categoryArray = data.getJSONArray("category");
            activity.categories = JsonUtil.parseList(categoryArray, AnchorShopCategory.class);

            JSONArray bannerArray = data.getJSONArray("banners");
            activity.banners = Goods.wrapperToBannerList(JsonUtil.parseList(bannerArray, Goods.class));
            // More than 8 categories shows the first 7 plus placeholder cells drawn as "更多". For
            // example, 10 categories give 7 real cells followed by the placeholders. Exactly 8 or
            // fewer categories are all shown, with placeholders drawn blank.
            if (activity.categories.size() > 8) {
                List<AnchorShopCategory> trimmedList = activity.categories.subList(0, 7);
                activity.categoryAdapter.setCategories(trimmedList);
                activity.categoryAdapter.addPlaceholders();
                // hasMore is set before notifyDataSetChanged so that the redraw already draws the
                // placeholders with it.
                activity.categoryAdapter.hasMore = true;
                activity.categoryAdapter.notifyDataSetChanged();
            } else {
                activity.categoryAdapter.setCategories(activity.categories);
                activity.categoryAdapter.addPlaceholders();
                activity.categoryAdapter.hasMore = false;
                activity.categoryAdapter.notifyDataSetChanged();
            }

            activity.refreshViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
