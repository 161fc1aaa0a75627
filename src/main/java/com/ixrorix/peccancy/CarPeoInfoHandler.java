/*
 * Handles the reply to a driver-licence lookup, which arrives as a JSONObject in the message, and
 * acts on its status field after closing the progress dialog. On status "0" it parses the first
 * entry of the "jsz" array, stores the licence and file numbers entered, opens JzjfActivity with
 * the parsed record as the "data" extra and finishes the entry screen. Any exception, such as a
 * missing field or a message object that is not a JSONObject, ends in a generic server-busy toast.
 */
package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrorix.peccancy.bean.CarPeoInfoVO;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CarPeoInfoHandler extends Handler {
    /**
     * Kept from construction so that a successful lookup can save exactly the values the user
     * entered.
     */
    private final String drivingLicense;
    private final String fileNumber;

    final AddCarPeoInfoActivity activity;

    CarPeoInfoHandler(AddCarPeoInfoActivity activity, String drivingLicense, String fileNumber) {
        this.activity = activity;
        this.drivingLicense = drivingLicense;
        this.fileNumber = fileNumber;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed first, so the dialog closes on every outcome, the exception path included.
        activity.progressDialog.dismiss();
        try {
            JSONObject obj = (JSONObject) msg.obj;
            String code = obj.getString("status");

            // 404 and 500 (HttpRequestThread's failure statuses) show network messages, "0" is success,
            // and any other status means the entered details are rejected.
            if ("404".equals(code)) {
                activity.showToast(activity.getResources().getString(R.string.no_net));
            } else if ("500".equals(code)) {
                activity.showToast(activity.getResources().getString(R.string.net_buwending));
            } else if ("0".equals(code)) {
                JSONArray jsonArray = obj.getJSONArray("jsz");
                CarPeoInfoVO carPeoInfoVO = JsonUtil.parseObject(jsonArray.getJSONObject(0), CarPeoInfoVO.class);

                // Reached only after the first record parsed; an empty "jsz" array throws at
                // getJSONObject(0), so nothing is stored and the busy toast shows.
                CarPeoInfoVO.saveInfoToSp(activity, drivingLicense, fileNumber);

                Intent intent = new Intent(activity, JzjfActivity.class);

                intent.putExtra("data", carPeoInfoVO);

                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showToast("验证有误，请核实您填写的信息");
            }
        } catch (Exception e) {
            activity.showToast("服务器繁忙，请稍后重试!");
        }
    }

}
