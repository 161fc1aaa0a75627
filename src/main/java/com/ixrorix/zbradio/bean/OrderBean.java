/*
 * Holds one group-buy order as plain string fields and offers static calls that post order
 * requests through HttpAsyncTask. Each call builds a HashMap of form parameters, attaches the
 * caller's AsyncCallback and runs the task, so results arrive only through that callback. The
 * instance methods turn the raw state, mstate and tuihuo codes into display labels or flags
 * without any network use.
 */
package com.ixrorix.zbradio.bean;

import android.content.Context;

import com.ixrorix.zbradio.util.http.AsyncCallback;
import com.ixrorix.zbradio.util.http.HttpAsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * 订单实体
 */
public class OrderBean extends BaseBean {
    public static final String COMMIT_ORDER = "http://api.radio.example:8080/fm926_new/playonline/gbuying_insertOrder";
    public static final String MY_ORDER_LIST = "http://api.radio.example:8080/fm926_new/playonline/user_selUserOrders1";
    public static final String MY_ORDER_DETAIL = "http://api.radio.example:8080/fm926_new/playonline/user_selOrderByOrderId";
    public static final String REFUND_URL = "http://api.radio.example:8080/fm926_new/playonline/user_update4tuihuo";
    public static final String PAY_CALLBACK_URL = "http://api.radio.example:8080/fm926_new/playonline/gbuying_updatePay4Order";

    public String address;
    public String allowrefund;
    public String card;
    public String commentContent;
    public String commentDisplay;
    public String commentGrade;
    public String commentTime;
    public String commentWantmore;
    public List<TicketBean.Consume> couponsList;
    public String credit;
    public String expireTime;
    public String express;
    public String id;
    public String img;
    public String lukyId;
    public String marketPrice;
    public String mobile;
    public String money;
    public String mstate;
    public String origin;
    public String partnerId;
    public String payId;
    public String payTime;
    public String price;
    public String quantity;
    public String realname;
    public String remark;
    public String rereason;
    public String retime;
    public String rstate;
    public String service;
    public String state;  //已付款订单状态   yiguoqi已过期， yishiyong已使用，  其它为未使用
    public String teamId;
    public String teamPrice;
    public String title;
    public String tradeNo;
    public String userId;
    public String uuid;

    /**
     * 为 1 时可以退款
     */
    public String tuihuo = "0";

    public String tImage;

    public String tTitle;

    /**
     * 提交团购订单
     *
     * @param context        上下文
     * @param pid      套餐id
     * @param uid      用户id
     * @param mobile   手机
     * @param quantity 选择的购买数量
     */
    public static void commitOrder(final Context context, String pid, String uid, String mobile, int quantity, AsyncCallback callback) {
        // Quantity is sent as its decimal text, so 3 becomes "3"; the package id goes under the
        // key teamId.
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", pid);
        params.put("mobile", mobile);
        params.put("userId", uid);
        params.put("quantity", quantity + "");
        HttpAsyncTask task = new HttpAsyncTask(context, COMMIT_ORDER);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * 获取我的订单
     *
     * @param context context
     * @param sindex  页码
     * @param isPayed 真为已付款的订单，否则为未付款的订单
     */
    public static void getMyOrder(Context context, int sindex, Boolean isPayed, AsyncCallback callback) {
        // With a null context or no logged-in user, nothing is sent and the callback is never
        // called, so callers must not wait on it in that case.
        if ((null!=context) && UserBean.isLogin(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uid", UserBean.getUserInfo(context).id);
            params.put("startIndex", "" + sindex);
            // isPayed is a boxed Boolean, so a null value throws NullPointerException when unboxed
            // here; true requests paid orders ("pay") and false requests unpaid ones ("unpay").
            params.put("state", isPayed ? "pay" : "unpay");
            HttpAsyncTask task = new HttpAsyncTask(context, MY_ORDER_LIST, 0);
            task.setCallback(callback);
            task.execute(params);
        }
    }

    /**
     * 退款申请
     *
     * @param context  上下文
     * @param orderId 订单号
     */
    public static void refund(Context context, String orderId, AsyncCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);
        HttpAsyncTask task = new HttpAsyncTask(context, REFUND_URL);
        task.setCallback(callback);
        task.execute(params);
    }

    /**
     * mstate字段 表示退款所处的状态
     * 0   申请退款 ，  1 退款申请已提交， 2  退款中，  3  已退款
     *
     * @return 退款状态
     */
    public String refundState() {
        // Maps mstate "0", "1", "2" and "3" in that order onto the four refund labels; null or any
        // other value, such as "5", gives an empty string.
        return "0".equals(mstate) ? "申请退款" : "1".equals(mstate) ? "退款申请已提交" : "2".equals(mstate) ? "退款中" : "3".equals(mstate) ? "已退款" : "";
    }

    /**
     * Only "yishiyong" and "yiguoqi" get their own labels; null, an empty string or any other code
     * falls through to the unused label.
     */
    public String getOrderState() {
        return "yishiyong".equals(state) ? "已使用" : "yiguoqi".equals(state) ? "已过期" : "未使用";
    }

    public boolean isUsed() {
        return "yishiyong".equals(state);
    }

    public boolean isOutOfDate() {
        return "yiguoqi".equals(state);
    }

    /**
     * tuihuo starts as "0", so this is true only once tuihuo has been set to exactly "1"; null
     * also gives false.
     */
    public boolean isRefundable() {
        return "1".equals(tuihuo);
    }

    /**
     * True only while mstate is "0", the code whose label is the apply-for-refund prompt, so it
     * turns false once mstate moves to 1, 2 or 3; null gives false.
     */
    public boolean isCanRefund(){
        return "0".equals(mstate);
    }
}
