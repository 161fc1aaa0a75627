/*
 * Callback for the sign-in request started from UserCenterFragment. On success it disables the
 * sign button, shows the new total score from rs.score, toasts the points gained from rs.signScore
 * and starts GetSignStatusService. On failure it toasts the server's desc text. The begin and end
 * hooks only defer to DefaultAsyncCallback.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Context;
import android.content.Intent;

import com.ixrorix.zbradio.service.GetSignStatusService;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback extends DefaultAsyncCallback {
    final UserCenterFragment userCenterFragment;

    SignInCallback(UserCenterFragment userCenterFragment, Context context) {
        super(context);
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public void onAsyncEndExecute(int requestCode, JSONObject response) {
        super.onAsyncEndExecute(requestCode, response);
    }

    @Override
    public void onAsyncFailed(int requestCode, JSONObject response) {
        try {
            // A failure reply without desc is only logged, and no toast appears.
            ToastUtils.showToast(userCenterFragment.activity, response.getString("desc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncPerExecute() {
        super.onAsyncPerExecute();
    }

    @Override
    public void onAsyncSucceed(int requestCode, JSONObject response) {
        super.onAsyncSucceed(requestCode, response);
        try {
            // The button is disabled before any parsing, so it stays off even if reading rs fails
            // below.
            userCenterFragment.signButton.setEnabled(false);
            userCenterFragment.scoreText.setText(response.getJSONObject("rs").getString("score"));
            // With signScore 5, the toast reads 签到成功：+ 5积分.
            ToastUtils.showToast(userCenterFragment.activity, "签到成功：+ " + response.getJSONObject("rs").getString("signScore") + "积分");
            // The status service starts only when both score fields parsed; a JSONException above
            // skips it.
            userCenterFragment.activity.startService(new Intent(userCenterFragment.activity, GetSignStatusService.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
