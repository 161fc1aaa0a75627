/*
 * Sends the title and content passed to its constructor to the share platform that matches the
 * clicked view's id. It supports Sina Weibo, WeChat, WeChat favourites, QQ, email and SMS, all
 * through ImgVpActivity.share.
 */
package com.ixrorix.zbradio.activity;

import android.view.View;

import com.ixrorix.zbradio.R;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;

class ShareClickListener implements View.OnClickListener {
  final ImgVpActivity activity;
  private final String title;
  private final String content;

  ShareClickListener(ImgVpActivity activity, String title, String content) {
    this.activity = activity;
    this.title = title;
    this.content = content;
  }

  @Override
  public void onClick(View v) {
    // A click from a view whose id is not listed does nothing.
    switch (v.getId()) {
    case R.id.sina:
      // Each case passes the platform's NAME constant with the same false flag and stored text, so
      // adding a platform needs a new id case.
      activity.share(SinaWeibo.NAME, false, title, content);
      break;

    case R.id.wechat:
      activity.share(Wechat.NAME, false, title, content);
      break;

    case R.id.wechat_favorite:
      activity.share(WechatFavorite.NAME, false, title, content);
      break;

    case R.id.qq:
      activity.share(QQ.NAME, false, title, content);
      break;

    case R.id.email:
      activity.share(Email.NAME, false, title, content);
      break;

    case R.id.sms:
      activity.share(ShortMessage.NAME, false, title, content);
      break;
    }
  }
}
