/*
 * Shows the user's credits in a list with a profile header and a spacer header. A separate view is
 * pinned by scroll position, and there is a footer, a web view and a button wired to a
 * RuleToggleListener. onCreate loads the stored user before building views because the header
 * reads nickname, score and avatar from it. It then sets a CreditsAdapter and starts loading
 * through MyCreditBean with a CreditsLoadCallback.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.bean.MyCreditBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.widget.MyStickyListView;
import com.ixrorix.zbradio.widget.StickyListScrollListener;

public class UserCreaditsActivity extends BaseActivity implements StickyListScrollListener {
	
	/**
	 * init views
	 */
	private void initViews() {
		listView = (MyStickyListView) findViewById(R.id.lv);
		stickyTarget=findViewById(R.id.sticky_target);
		
		headerView = LayoutInflater.from(this)
				.inflate(R.layout.user_credits_header, null);
		scoreText = (TextView) headerView.findViewById(R.id.score_textview);
		nicknameText = (TextView) headerView.findViewById(R.id.nickname);
		avatarImage = (ImageView) headerView.findViewById(R.id.avatar);
		nicknameText.setText(user.nickname);
		// The score is formatted into a string resource that takes one argument.
		scoreText.setText(getString(R.string.credits_with_param, user.score));
		ImageUtils.getDefaultLoader(this).displayImage(avatarImage, user.avatar);
		
		stickySpacer = LayoutInflater.from(this).inflate(R.layout.myscore_header,
				null);
	
		contentView=findViewById(R.id.container);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
		
		// Both headers are added before onCreate calls setAdapter; older ListView versions require
		// this order.
		listView.addHeaderView(headerView);
		listView.addHeaderView(stickySpacer);
		listView.setListener(this);
		
		creditsButton=(Button)findViewById(R.id.credits_button);
		
		footerView=findViewById(R.id.footer_c);		
		
		webView=(WebView)findViewById(R.id.webview);
		
		creditsButton.setOnClickListener(new RuleToggleListener(this));

	}

	private void loadCredits(){
		MyCreditBean.getMyCredits(this,	new CreditsLoadCallback(this,this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score);
		user = UserBean.getUserInfo(this);

		initViews();
		adapter = new CreditsAdapter(this, this);
		listView.setAdapter(adapter);
		loadCredits();
	}

	// keeps the sticky view pinned no higher than the second header
	@Override
	public void onScrollYChanged(int curYOffset) {
		// Math.max holds the target at the spacer's top until the offset passes it. With a spacer
		// top of 300, an offset of 120 gives 300 and an offset of 450 gives 450. layout() moves
		// the view while keeping its current width and height.
		int layoutY = Math.max(stickySpacer.getTop(), curYOffset);
		stickyTarget.layout(0, layoutY, stickyTarget.getWidth(), layoutY + stickyTarget.getHeight());
	}

	View footerView;

	WebView webView;

	MyStickyListView listView;
	
	BaseListAdapter<MyCreditBean> adapter;

	ProgressDialog progressDialog;

	private View contentView;

	private Button creditsButton;
	
	private View headerView;
	private View stickySpacer;
	private TextView scoreText;
	private TextView nicknameText;
	private ImageView avatarImage;
	private UserBean user;
	boolean firstLoad=true;
	
	private View stickyTarget;
}
