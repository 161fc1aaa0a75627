/*
 * Full-screen image pager built from the ImgVpBean passed under "bean", with the layout mode read
 * from the "mode" extra. onCreate inflates one page view per image: checkbox pages for
 * TYPE_CHECKBOX and plain ones otherwise. In TYPE_INTRO it also fills a bottom bar with the intro,
 * the start image's caption and a page index. ImgVpPagerAdapter serves the pages and also listens
 * for page changes. Clicks save the current image to the public Pictures folder, open a share
 * dialog for it, or close the screen with a custom exit animation.
 */
package com.ixrorix.zbradio.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * modes: 1.有简介 2.带复选框
 */
public class ImgVpActivity extends BaseActivity implements View.OnClickListener {
	// ui
	private ViewPager viewPager;
	private TextView introText;
	private View bottomBar;
	TextView introDanText;
	TextView pageIndexText;

	// bean
	ImgVpBean imgBean;
	/**
	 * Holds the same image entries and start position as imgBean, filled in onCreate.
	 */
	ImgVpBean copyBean;
	/**
	 * One inflated view per image in imgs order; the save branch finds the current page's image
	 * here by pager index.
	 */
	List<View> pageViews;

	// adapter
	private ImgVpPagerAdapter pagerAdapter;
	private ImageView currentImageView;

	/**
	 * Stays 0 when the intent has no "mode" extra, which gives plain image pages and no bottom
	 * bar.
	 */
	int mode = 0;

	/** 1.有简介 2.带复选框 */
	public static final int TYPE_INTRO = 1;
	public static final int TYPE_CHECKBOX = 2;

	private int startPosition = 0;

	/**
	 * Enlarges the part before the first slash 1.3 times: "3/10" has its slash at index 1, so only
	 * "3" is scaled. indexStr needs a slash, because indexOf returns -1 without one.
	 */
	SpannableString buildIndexSpan(String indexStr) {
		int index = indexStr.indexOf("/");
		SpannableString spannableString = new SpannableString(indexStr);
		spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, index,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.imgsvpager_viewpager);
		bottomBar = findViewById(R.id.bottom_bar);
		introText = (TextView) findViewById(R.id.tv_intro);
		introDanText = (TextView) findViewById(R.id.title_text);
		pageIndexText = (TextView) findViewById(R.id.page_index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_vp);
		getSupportActionBar().hide();
		ShareSDK.initSDK(this);
		imgBean = (ImgVpBean) getIntent().getSerializableExtra("bean");
		mode = getIntent().getIntExtra("mode", 0);
		// The start position is read straight from the bean, so the intent must carry one.
		startPosition = imgBean.startPosition;
		initViews();
		// A missing list becomes empty, so the loop and the copy below run with no pages.
		if (imgBean.imgs == null) {
			imgBean.imgs = new ArrayList<>();
		}
		pageViews = new ArrayList<View>();
		copyBean = new ImgVpBean();
		copyBean.imgs.addAll(imgBean.imgs);
		copyBean.startPosition = imgBean.startPosition;
		for (int i = 0; i < imgBean.imgs.size(); i++) {
			if (mode == TYPE_CHECKBOX) {
				// mode-2,带复选框
				View view = LayoutInflater.from(this).inflate(
						R.layout.fragment_pv_img2, null);
				ImageView iv = (ImageView) view.findViewById(R.id.vpimg);
				iv.setOnClickListener(this);
				CheckBox cbox = (CheckBox) view.findViewById(R.id.check);
				// Each checkbox listener gets its page index i, which ties a check change to its
				// image.
				cbox.setOnCheckedChangeListener(new ImgVpCheckListener(this, i));
				pageViews.add(view);
			} else {
				// 其他模式,仅图片
				View view = LayoutInflater.from(this).inflate(
						R.layout.fragment_pv_img, null);
				ImageView iv = (ImageView) view.findViewById(R.id.vpimg);
				iv.setOnClickListener(this);
				pageViews.add(view);
			}
		}
		// 设置底部显示与简介..
		if (mode != TYPE_INTRO) {
			// 不显示底部布局
			bottomBar.setVisibility(View.GONE);
		} else {
			// 填充数据
			bottomBar.setVisibility(View.VISIBLE);
			if (mode == TYPE_INTRO) {
				introText.setText(imgBean.intro);
				// Intro mode shows the start image's caption, so it needs at least one image.
				introDanText.setText(imgBean.imgs.get(startPosition).introDan);
				pageIndexText.setText(buildIndexSpan((startPosition + 1) + "/" + imgBean.imgs.size()));
			}
		}
		pagerAdapter = new ImgVpPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// The pager moves to the start page before the page change listener is attached, so this
		// first move is not reported to it.
		viewPager.setCurrentItem(startPosition, true);
		viewPager.setOnPageChangeListener(pagerAdapter);
	}

	/**
	 * Builds a one-key share with the app name in the notification and the given text and image
	 * URL, passing silent through as is. A null platform leaves the platform unset; otherwise the
	 * share goes to the named platform.
	 */
	public void share(String platform, boolean silent, String text,
			String url) {
		final OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		oks.setText(text);
		oks.setImageUrl(url);
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.show(this);

	}

	@Override
	public void onBackPressed() {
		// Calling overridePendingTransition right after finish applies the custom exit animation
		// to this close.
		finish();
		overridePendingTransition(R.anim.lxm_big_to_small, R.anim.hide_downout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.operate_save:
			// Reads whatever drawable the current page's image shows and casts it to a
			// BitmapDrawable to get the bitmap.
			currentImageView = (ImageView) pageViews.get(
					viewPager.getCurrentItem()).findViewById(R.id.vpimg);
			if (currentImageView != null) {
				Drawable bd = currentImageView.getDrawable();
				if (null != bd) {
					Bitmap bm = ((BitmapDrawable) bd).getBitmap();
					if (bm != null) {
						// A millisecond time of 12345 gives "zbfm92612345.png", so each save gets
						// its own name, placed under Pictures in a folder named after the app.
						String fileName = "zbfm926"
								+ String.valueOf(System.currentTimeMillis())
								+ ".png";
						String dirPath = Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
								.getAbsolutePath();
						String savePath = dirPath + File.separator
								+ getResources().getString(R.string.app_name);
						String path = ImageUtils.saveBitmap(bm, savePath,
								fileName);
						if (path != null) {
							// The toast names the folder, not the file, and shows only when
							// saveBitmap returns a path.
							ToastUtils.showToast(this, "图片已保存到：" + savePath);
						}
					}
				}
			}
			break;

		case R.id.operate_share:
			// Shares the current page's image URL, with the bean's intro as the label.
			String pathUrl = imgBean.imgs
					.get(viewPager.getCurrentItem()).img;
			String label = imgBean.intro;
			Dialog shareDialog = new Dialog(this,
					R.style.ListShareDialog);
			View mdialoglayout = LayoutInflater.from(this).inflate(
					R.layout.dialog_item_share, null);
			shareDialog.setContentView(mdialoglayout);
			shareDialog.show();

			// All six share targets below use this one listener, built with the label and URL.
			ShareClickListener shareClickListener = new ShareClickListener(this,
					label, pathUrl);

			mdialoglayout.findViewById(R.id.sms)
					.setOnClickListener(shareClickListener);
			mdialoglayout.findViewById(R.id.email)
					.setOnClickListener(shareClickListener);
			mdialoglayout.findViewById(R.id.sina)
					.setOnClickListener(shareClickListener);
			mdialoglayout.findViewById(R.id.wechat)
					.setOnClickListener(shareClickListener);
			mdialoglayout.findViewById(R.id.wechat_favorite)
					.setOnClickListener(shareClickListener);
			mdialoglayout.findViewById(R.id.qq)
					.setOnClickListener(shareClickListener);

			break;

		// Any other view with this listener, such as a page image, closes the viewer with the same
		// animation as back.
		default:
			finish();
			overridePendingTransition(R.anim.lxm_big_to_small,
					R.anim.hide_downout);

			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
