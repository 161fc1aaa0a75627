/*
 * Handles OAuthFragment's third-party login on the thread that created it. Message 6 reports a
 * platform error and message 5 a cancellation. Any other message is treated as the server's login
 * reply carried in msg.obj. On status 0, the first user in the desc array is saved to the
 * database, a logged-in toast is shown, and the host activity finishes with RESULT_OK, which a
 * caller waiting for a result sees as success.
 */
package com.ixrorix.zbradio.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class ThirdPartyLoginHandler extends Handler {
    final OAuthFragment fragment;

    ThirdPartyLoginHandler(OAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                ToastUtils.showToast(fragment.getActivity(), "第三方登录出错");
                break;
            case 5:
                ToastUtils.showToast(fragment.getActivity(), "第三方登录已取消");
                break;
            default:
                // Any what other than 5 or 6 lands here, so obj must be a JSONObject or the cast
                // throws.
                JSONObject json = (JSONObject) msg.obj;
                String status;
                try {
                    status = json.getString("status");
                    // Status 0 means success; 1 shows a system-error toast, 404 a check-network
                    // toast, and anything else a generic failure toast.
                    if ("0".equals(status)) {
                        List<UserBean> users = JsonUtil.parseArray(json.getJSONArray("desc"), UserBean.class);
                        UserBean user = users.get(0);
                        UserBean.saveUserToDb(fragment.getActivity(), user);
                        ToastUtils.showToast(fragment.getActivity(), R.string.has_already_login);
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    } else if ("1".equals(status)) {
                        ToastUtils.showToast(fragment.getActivity(), "系统错误");
                    } else if ("404".equals(status)) {
                        ToastUtils.showToast(fragment.getActivity(), "请检查网络");
                    } else {
                        ToastUtils.showToast(fragment.getActivity(), "获取数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(fragment.getActivity(), "获取数据失败");
                }

                break;
        }
    }
}
