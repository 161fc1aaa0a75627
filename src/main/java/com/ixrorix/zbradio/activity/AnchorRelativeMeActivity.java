package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.LocationClient;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.LocationUtils;
import com.ixrorix.zbradio.widget.CommentCallback;
import com.ixrorix.zbradio.widget.CommentDialog;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 与我相关：我的话题和我参与的话题，连同其中的回复；点击回复可以回复它
 */
public class AnchorRelativeMeActivity extends BaseActivity implements
		CommentCallback, PageChangeListener, OnRefreshListener {
	String locationText = "暂无地址信息";
	ProgressDialog progressDialog;
	CommentDialog commentDialog;
	PullToRefreshLayout refreshView;
	/** 回复所在的话题id */
	String subjectId;
	/** 被回复的回复id */
	String replyToId;
	private RelativeMeSubjectAdapter adapter;
	private MyXListView listView;
	private final RelativeMeLocationListener locationListener = new RelativeMeLocationListener(this);
	private LocationClient locationClient;

	private void loadSubjects(boolean loadMore, int page) {
		ListAsyncLoader loader = new ListAsyncLoader(this, listView,
				refreshView, adapter, loadMore, SubjectBean.class);
		loader.setParser(new RelativeMeJsonParser(this));
		SubjectBean.getRelativeMe(this, loader, page);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relative_me_layout);
		refreshView = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		listView = (MyXListView) findViewById(R.id.list_view);
		adapter = new RelativeMeSubjectAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setListener(this);
		ActionBarPullToRefresh.from(this).theseChildrenArePullable(R.id.list_view)
				.listener(this).setup(refreshView);
		locationClient = LocationUtils.startLocation(this, locationListener);
		onRefreshStarted(refreshView);
	}

	@Override
	protected void onDestroy() {
		locationClient.unRegisterLocationListener(locationListener);
		super.onDestroy();
	}

	@Override
	public void onRefreshStarted(View view) {
		loadSubjects(false, 0);
	}

	@Override
	public void onPageSelected(int page) {
		loadSubjects(true, page);
	}

	@Override
	public void onSend(String content) {
		SubjectBean.releaseComment(this, new RelativeMePublishCallback(this, this),
				subjectId, replyToId, content, locationText);
	}

	@Override
	public void onImgClick(View v, int index) {
		Intent intent = new Intent(this, ImgVpActivity.class);
		ImgVpBean bean = new ImgVpBean();
		bean.startPosition = index;
		bean.setImgs(commentDialog.getImgPaths());
		intent.putExtra("bean", bean);
		intent.putExtra("mode", ImgVpActivity.TYPE_CHECKBOX);
		startActivityForResult(intent, 2);
	}

	@Override
	public void onAddImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 0) {
			Uri uri = data.getData();
			if (uri != null) {
				commentDialog.addImg(ImageUtils.getImagePath(this, uri), 0);
			}
		} else if (requestCode == 2) {
			ImgVpBean bean = (ImgVpBean) data.getSerializableExtra("bean");
			if (bean != null) {
				commentDialog.addImgs(bean.getImgUrls(), 0);
			}
		}
	}
}
