/*
 * Third-party login screen with three platform buttons. A click builds the matching ShareSDK
 * Platform and asks it for the user's info, with this fragment as listener. On completion, the
 * platform's user id, name and token plus a numeric social type are posted to the server's login
 * endpoint on an HttpPostThread, whose reply reaches ThirdPartyLoginHandler. Cancel and error
 * callbacks for the user-info action send messages 5 and 6 to the same handler, which shows
 * toasts. ShareSDK is initialised in onCreateView, before any button can be clicked.
 */
package com.ixrorix.zbradio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.http.HttpPostThread;

import java.util.HashMap;

public class OAuthFragment extends Fragment implements View.OnClickListener, PlatformActionListener {
    ImageView qzoneButton;
    ImageView weiboButton;
    ImageView renrenButton;

    /**
     * The default Handler constructor binds to the looper of the thread that constructs the
     * fragment. Platform callbacks and the post thread therefore report back through messages
     * rather than touching views directly.
     */
    private Handler handler = new ThirdPartyLoginHandler(this);

    private void authorize(Platform plat) {
        // A null platform is ignored; onClick always passes a new instance.
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        // 关闭SSO授权
        plat.SSOSetting(true);
        // The outcome arrives at the listener set above. Each callback checks for
        // ACTION_USER_INFOR before acting.
        plat.showUser(null);
    }

    private void loginWithPlatform(Platform plat) {
        String name = plat.getName();
        String socialType = null;
        // The platform name maps to the server's social type: SinaWeibo is 1, QZone is 2 and
        // Renren is 3. Any other name sends a null type.
        if ("QZone".equals(name)) {
            socialType = "2";
        } else if ("SinaWeibo".equals(name)) {
            socialType = "1";
        } else if ("Renren".equals(name)) {
            socialType = "3";
        }
        String url = "http://api.example:8080/fm926_new/playonline/user_login";
        // HttpPostThread receives three rows: the url, the parameter names, and the values in the
        // same order. So socialId pairs with the platform user id, socialType with the code above,
        // and so on.
        String[][] params = new String[3][];
        params[0] = new String[] { url };
        params[1] = new String[] { "socialId", "socialType", "nickname", "token" };
        params[2] = new String[] { plat.getDb().getUserId(), socialType, plat.getDb().getUserName(), plat.getDb().getToken() };
        new HttpPostThread(getActivity(), handler, params, "status").start();
    }

    @Override
    public void onCancel(Platform plat, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oauth_qzone_iv:
                Platform plat = new QZone(getActivity());
                authorize(plat);
                break;
            case R.id.oauth_sina_iv:
                plat = new SinaWeibo(getActivity());
                authorize(plat);
                break;
            case R.id.oauth_renren_iv:
                plat = new Renren(getActivity());
                authorize(plat);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Only the user-info action leads to a server login; other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            loginWithPlatform(plat);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.oauth, container, false);
        qzoneButton = (ImageView) v.findViewById(R.id.oauth_qzone_iv);
        weiboButton = (ImageView) v.findViewById(R.id.oauth_sina_iv);
        renrenButton = (ImageView) v.findViewById(R.id.oauth_renren_iv);
        qzoneButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        renrenButton.setOnClickListener(this);
        ShareSDK.initSDK(getActivity());
        return v;
    }

    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(6);
        }
        // The stack trace is printed for every action, while the toast message is sent only for
        // user info.
        throwable.printStackTrace();
    }
}
