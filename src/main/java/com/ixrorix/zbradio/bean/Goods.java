/*
 * Represents a group-buying package and wraps the server calls that fetch categories, category
 * lists, details and recommendations. Each call builds an HttpAsyncTask with a parameter map and
 * delivers the reply to the caller's callback. parseJsonArray stamps each parsed item with its
 * absolute position, so sorting with compareTo restores server order after pages are merged.
 * wrapperToBannerList converts goods into carousel slides and keeps each goods object in the
 * slide's tag.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购商品（套餐）
 */
public class Goods extends BaseBean implements Comparable<Goods> {
    /**
     * Endpoints for the four fetches below; the home and recommendation calls send an empty
     * parameter map.
     */
    public static final String CATEGORY_AND_GOODS = "http://api.radio.example:8080/fm926_new/playonline/gbuying_selTeamsAndCategory";
    public static final String GOODS_LIST = "http://api.radio.example:8080/fm926_new/playonline/gbuying_selTeamsByCategory";
    public static final String GOODS_DETAIL = "http://api.radio.example:8080/fm926_new/playonline/gbuying_selTeamById";
    public static final String RECOMMEND_GOODS = "http://api.radio.example:8080/fm926_new/playonline/gbuying_selRecommendTeams";

    public String id;
    public String title;
    public String summary;
    public String product;
    public String image;
    public String imageLargerPhone;
    public String teamPrice;
    public String marketPrice;
    public String minNumber; //起购数量
    public String perNumber; //限购数量
    public String nowNumber; //已团人数
    public String canBuy;    //"0" 可以购买
    public String tuihuo;    //"0" 支持退款
    public String address;
    public String mobile;
    public String detail;    //详情html
    public String notice;    //购买须知html
    public String leaflets4Details;
    public String pTitle;    //商家名称
    public String pAddress;  //商家地址
    public String pLonglat;  //商家经纬度 "经度,纬度"

    /**
     * 在服务器返回列表中的位置，用于排序
     */
    int position;

    /**
     * 团购首页：分类、商品和轮播图
     */
    public static void getCategoryAndGoods(Context context, AsyncCallback callback) {
        HttpAsyncTask task = new HttpAsyncTask(context, CATEGORY_AND_GOODS);
        task.setCallback(callback);
        task.execute(new HashMap<String, String>());
    }

    /**
     * 某分类的商品
     *
     * @param page 页码
     */
    public static void getGoods(Context context, String categoryId, int page, AsyncCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("categoryId", categoryId);
        // The page is sent as text, so page 3 becomes "3".
        params.put("startIndex", "" + page);
        HttpAsyncTask task = new HttpAsyncTask(context, GOODS_LIST);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * Unlike the other fetches, this takes the callback before the goods id.
     */
    public static void getGoodsDetail(Context context, AsyncCallback callback, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpAsyncTask task = new HttpAsyncTask(context, GOODS_DETAIL);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * 首页推荐的团购
     */
    public static void getRecommendGoods(Context context, AsyncCallback callback) {
        HttpAsyncTask task = new HttpAsyncTask(context, RECOMMEND_GOODS);
        task.setCallback(callback);
        task.execute(new HashMap<String, String>());
    }

    /**
     * @param start 第一个商品的位置
     */
    public static List<Goods> parseJsonArray(int start, JSONArray array) throws JSONException {
        List<Goods> list = new ArrayList<Goods>();
        // A null array yields an empty list instead of an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            // Positions continue from start, so with start 20 the third element gets position 22.
            list.add(parseJsonObject(start + i, array.getJSONObject(i)));
        }
        return list;
    }

    public static Goods parseJsonObject(int position, JSONObject json) throws JSONException {
        Goods goods = JsonUtil.parseObject(json, Goods.class);
        // Set here because JsonUtil only fills public fields, and the package-private position
        // would be skipped.
        goods.position = position;
        return goods;
    }

    public static List<BannerBean> wrapperToBannerList(List<Goods> goodsList) {
        List<BannerBean> banners = new ArrayList<BannerBean>();
        for (Goods goods : goodsList) {
            BannerBean banner = new BannerBean();
            // Prefers the large phone image and falls back to image only when it is null; an empty
            // string is kept.
            banner.img_url = goods.imageLargerPhone == null ? goods.image : goods.imageLargerPhone;
            banner.content = goods.title;
            // Keeps the goods object so a slide click can reach the full goods data.
            banner.tag = goods;
            banners.add(banner);
        }
        return banners;
    }

    @Override
    public int compareTo(Goods another) {
        // Sorts ascending by position: positions 3 and 5 give -2, so 3 comes first.
        return position - another.position;
    }
}
