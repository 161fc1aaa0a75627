/*
 * Shares the ticket text built by MyTicketDetailActivity to WeChat through ShareSDK when the share
 * button is tapped. Only text is set on the share parameters, so nothing else is sent.
 */
package com.ixrorix.zbradio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class WechatShareClickListener implements View.OnClickListener {
    final MyTicketDetailActivity activity;

    WechatShareClickListener(MyTicketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        // The text is built when tapped, so it reflects the activity's current ticket.
        shareParams.setText(activity.buildShareText());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(shareParams);
    }
}
