/*
 * Receives the message-list server reply on the handler's thread and fills the owning fragment's
 * adapter from it. The JSON reply arrives as msg.obj. Status "0" replaces the adapter's items with
 * the parsed rs array, and any other status shows a toast. Every path past the activity check ends
 * by refreshing the adapter.
 */
package com.ixrorix.zbradio.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.bean.MessageVO;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageHandler extends Handler {

    final MessageListFragment fragment;

    MessageHandler(MessageListFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the user left the screen has no screen to fill.
        if (fragment.getActivity() == null) {
            return;
        }
        JSONObject jsonObject = (JSONObject) msg.obj;
        String status = "";
        try {
            status = jsonObject.getString("status");
            List<MessageVO> datas = new ArrayList<MessageVO>();
            if (status.equals("0")) {
                JSONArray jsonArray = jsonObject.getJSONArray("rs");
                // parseList yields BaseBean, so each entry is cast back to MessageVO. An entry of
                // another type throws ClassCastException, which the catch below turns into the
                // generic toast.
                List<BaseBean> messages = JsonUtil.parseList(jsonArray, MessageVO.class);
                datas.clear();
                for (BaseBean base : messages) {
                    datas.add((MessageVO) base);
                }
                fragment.adapter.replaceItems(datas);
            } else if ("404".equals(status)) {
                ToastUtils.showToast(fragment.getActivity().getApplicationContext(), "请检查您的网络!");
            } else if ("500".equals(status)) {
                ToastUtils.showToast(fragment.getActivity().getApplicationContext(), "好像出错啦!");
            } else {
                // Any other status carries its message in desc. A missing desc throws, and the
                // catch falls back to the generic toast.
                String reason = jsonObject.getString("desc");
                ToastUtils.showToast(fragment.getActivity().getApplicationContext(), reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(fragment.getActivity().getApplicationContext(), "服务器繁忙，请稍后重试！");
        }
        // Runs after success and failure alike, so the list redraws with whatever items the
        // adapter holds.
        fragment.adapter.refresh();
    }
}
