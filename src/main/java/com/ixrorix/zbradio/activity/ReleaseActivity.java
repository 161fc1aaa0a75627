/*
 * Composes and publishes a topic made of text, faces, images and an address. The image layout's
 * path list is shared as imagePaths. The location client and the upload broadcast receiver are
 * registered in onCreate and released in onDestroy. Publishing sends the trimmed text and
 * locationText through SubjectBean.releaseSubject with a ReleaseAsyncCallback. startImageUpload
 * then takes a topic id and starts one upload service request per image; the upload actions are
 * received by UploadProgressReceiver.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.FacePagerAdapter;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.service.UploadFileIntentService;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.LocationUtils;
import com.ixrorix.zbradio.widget.MyAddImgLinearLayout;

import java.util.List;

/**
 * 发表话题：文字、表情、图片(拍照或相册)和当前位置；图片在话题发表后逐张上传
 */
public class ReleaseActivity extends BaseActivity implements View.OnClickListener {
	ProgressDialog progressDialog;
	EditText contentEditText;
	TextView locationView;
	/**
	 * Sent as the address with every publish unless something replaces it first.
	 */
	String locationText = "暂无地址信息";
	View loadingView;
	MyAddImgLinearLayout imageListLayout;
	/**
	 * Taken from the image layout in onCreate; startImageUpload reads it when uploading starts.
	 */
	List<String> imagePaths;
	/**
	 * The same string is given to each upload request as "action" and registered in the receiver's
	 * filter.
	 */
	String uploadAction = "com.ixrorix.zbfm926.release.upload";
	/**
	 * Read in onActivityResult for request code 1, so it must be set before the camera is started.
	 */
	String cameraImagePath;
	Uri cameraImageUri;
	private View publishView;
	private View facePanel;
	/**
	 * Kept in a field because the select-picture button goes through onClick, which has to dismiss
	 * it.
	 */
	private AlertDialog imageDialog;
	private UploadProgressReceiver uploadReceiver;
	private final ReleaseLocationListener locationListener = new ReleaseLocationListener(this);
	private LocationClient locationClient;

	void setPublishEnabled(boolean enabled) {
		publishView.setEnabled(enabled);
	}

	/**
	 * 把每张图片上传到话题id下，第i张的进度显示在第i行
	 */
	static void startImageUpload(ReleaseActivity activity, String id) {
		// requestCode equals the image's position, so three images start three requests with codes
		// 0, 1 and 2. An empty list starts none.
		for (int i = 0; i < activity.imagePaths.size(); i++) {
			Intent intent = new Intent(activity, UploadFileIntentService.class);
			intent.putExtra("url", SubjectBean.UPLOAD_FILE);
			intent.putExtra("action", activity.uploadAction);
			intent.putExtra("id", id);
			intent.putExtra("filePath", activity.imagePaths.get(i));
			intent.putExtra("requestCode", i);
			activity.startService(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_subject);
		contentEditText = (EditText) findViewById(R.id.et_content);
		locationView = (TextView) findViewById(R.id.tv_address);
		loadingView = findViewById(R.id.progressBar);
		imageListLayout = (MyAddImgLinearLayout) findViewById(R.id.layout_add_img);
		imageListLayout.setOnImgClickedListener(new ReleaseImageClickListener(this));
		imagePaths = imageListLayout.getImgPathList();
		publishView = findViewById(R.id.tv_publish);
		publishView.setOnClickListener(this);
		findViewById(R.id.tv_add_img).setOnClickListener(this);
		findViewById(R.id.img_face).setOnClickListener(this);

		facePanel = findViewById(R.id.layout_face);
		ViewPager facePager = (ViewPager) findViewById(R.id.vp);
		FacePagerAdapter faceAdapter = new FacePagerAdapter(this, facePager,
				(LinearLayout) findViewById(R.id.dot_layout));
		faceAdapter.setItemClickListener(new FaceSelectListener(this));
		facePager.setAdapter(faceAdapter);

		uploadReceiver = new UploadProgressReceiver(this);
		IntentFilter uploadFilter = new IntentFilter(uploadAction);
		// Besides uploadAction, the receiver also gets the general upload failed and succeeded
		// actions.
		uploadFilter.addAction("com.ixrorix.zbfm926.upload.failed");
		uploadFilter.addAction("com.ixrorix.zbfm926.upload.succeed");
		registerReceiver(uploadReceiver, uploadFilter);
		// The client is kept so onDestroy can remove the same listener.
		locationClient = LocationUtils.startLocation(this, locationListener);
	}

	@Override
	protected void onDestroy() {
		// Both registrations made in onCreate are undone here, before super.onDestroy().
		unregisterReceiver(uploadReceiver);
		locationClient.unRegisterLocationListener(locationListener);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_publish:
			String content = contentEditText.getText().toString().trim();
			// Because of trim, text made only of spaces counts as empty: nothing is sent and the
			// field shows an error.
			if (TextUtils.isEmpty(content)) {
				contentEditText.setError(getString(R.string.comment_input_empty_tips));
			} else {
				SubjectBean.releaseSubject(this, new ReleaseAsyncCallback(this, this),
						content, locationText);
			}
			break;
		case R.id.img_face:
			// Each tap flips the face panel between shown and gone.
			facePanel.setVisibility(facePanel.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			break;
		case R.id.tv_add_img:
			View view = LayoutInflater.from(this).inflate(R.layout.get_img_dialog,
					null);
			imageDialog = new AlertDialog.Builder(this).setView(view).create();
			view.findViewById(R.id.btn_take_pic).setOnClickListener(
					new CameraCaptureClickListener(this, imageDialog));
			view.findViewById(R.id.btn_select_pic).setOnClickListener(this);
			view.findViewById(R.id.btn_cancel).setOnClickListener(
					new DialogDismissClickListener(this, imageDialog));
			imageDialog.show();
			break;
		case R.id.btn_select_pic:
			imageDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Request code 0 marks a gallery pick in onActivityResult; codes 1 and 2 are handled
			// there too.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are dropped before the request code is checked.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 0 && data != null && data.getData() != null) {
			// The gallery returns a content Uri, which ImageUtils.getImagePath turns into a path.
			// The second argument passes the source code, 0.
			imageListLayout.addImg(ImageUtils.getImagePath(this, data.getData()), 0);
		} else if (requestCode == 1) {
			// The camera result uses cameraImagePath and does not read data.
			imageListLayout.addImg(cameraImagePath, 1);
		} else if (requestCode == 2 && data != null) {
			ImgVpBean bean = (ImgVpBean) data.getSerializableExtra("bean");
			if (bean != null) {
				// Code 2 returns an ImgVpBean whose image URLs are all added at once; a missing
				// bean adds nothing.
				imageListLayout.addImgs(bean.getImgUrls(), 2);
			}
		}
	}
}
