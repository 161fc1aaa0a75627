/*
 * Shows one subject post as a list header, followed by its paged comments, and lets a logged-in
 * user post or delete replies. onCreate reads the SubjectBean from the "bean" extra and builds the
 * list, header and pull-to-refresh. It then starts a location lookup and loads page 0. Each load
 * makes a new ListAsyncLoader that is bound to the list, the refresh layout and the adapter, and
 * parses rows with CommentListParser. Image picking uses request code 0 for the system content
 * picker and request code 2 for ImgVpActivity. Both results feed commentDialog, whose images are
 * then sent with the comment.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.EmojiUtils;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.LocationUtils;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.widget.CommentCallback;
import com.ixrorix.zbradio.widget.CommentDialog;
import com.ixrorix.zbradio.widget.MyImgLinearLayout;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 主播专题评论
 * 
 */
public class AnchorSubjectComment extends BaseActivity implements
		CommentCallback, PageChangeListener,
		OnRefreshListener {

	SubjectBean subject;
	String replyToId;
	private BaseListAdapter<SubjectBean> commentAdapter;
	private MyXListView commentListView;
	PullToRefreshLayout pullToRefreshLayout;

	CommentDialog commentDialog;
	private EditText commentInput;

	private String defaultText = "";

	/**
	 * This text goes out as the location of every comment sent by submitComment. It keeps this
	 * default until something replaces it.
	 */
	String locationText = "暂无地址信息";
	ProgressDialog progressDialog;
	/**
	 * The field is static, so it holds the client from the most recently created instance.
	 * onDestroy unregisters this instance's listener from it.
	 */
	private static LocationClient locationClient;
	private final AnchorSubjectLocationListener locationListener = new AnchorSubjectLocationListener(this);

	/**
	 * The parameter shadows the subject field. Nothing happens unless the user is logged in and
	 * their id equals the comment's createUid, so users can delete only their own comments.
	 */
	void deleteComment(SubjectBean subject) {
		if (!UserBean.isLogin(this)) {
			return;
		}

		if (UserBean.getUserInfo(this).id
				.equals(subject.createUid)) {
			SubjectBean.deleteReply(this, new CommentDeleteCallback(this,
					this, false), UserBean.getUserInfo(this).id, subject.id);
		}
	}

	/**
	 * Page selection passes showDialog true, while a pull or the first load passes false with page
	 * 0. The page goes to the server as text, for example 3 becomes "3".
	 */
	void loadComments(boolean showDialog, int page) {
		ListAsyncLoader listAsyncLoader = new ListAsyncLoader(this,
				commentListView, pullToRefreshLayout, commentAdapter,
				showDialog, SubjectBean.class);
		listAsyncLoader.setParser(new CommentListParser(this));
		SubjectBean.getCommentList(this, listAsyncLoader, subject.id,
				"" + page);
	}

	private void submitComment(String content) {
		// replyToId is set to the subject's own id in onCreate, so new comments target the subject
		// unless that field is changed.
		SubjectBean.releaseComment(this, new SubjectPublishCallback(this, this),
				subject.id, replyToId, content, locationText);
	}

	private void initViews() {
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout_list);
		commentListView = (MyXListView) findViewById(R.id.listview);
		commentAdapter = new SubjectCommentAdapter(this, this);

		// The header is added before setAdapter, which older ListView versions require. Because
		// the header counts as position 0, item-click positions are one higher than the comment
		// indexes.
		commentListView.addHeaderView(createHeaderView());
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnItemClickListener(commentAdapter);
		commentListView
				.setOnItemLongClickListener(new CommentLongClickListener(this));
		commentListView.setListener(this);

		commentInput = (EditText) findViewById(R.id.edt_comment_input);

		// Set up pull-to-refresh on the comment list
		ActionBarPullToRefresh
				.from(this)
				.theseChildrenArePullable(new int[] { R.id.listview })
				.listener(this)
				.setup(pullToRefreshLayout);

	}

	/**
	 * 创建评论的标题
	 */
	private View createHeaderView() {
		// Returns null when there is no subject, so the header is built only for a subject that is
		// present.
		View topicHeaderView = null;
		if (subject != null) {
			topicHeaderView = LayoutInflater.from(this).inflate(
					R.layout.header_subject, null);
			TextView nicknameText = (TextView) topicHeaderView
					.findViewById(R.id.txt_name);
			nicknameText.setText(subject.nickname);
			// A gender of "F" in any case gets the female icon, and any other value gets the male
			// icon. A null gender throws NullPointerException here.
			if (subject.gender.equalsIgnoreCase("F")) {
				nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_female, 0);
			} else {
				nicknameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_male, 0);
			}
			TextView pubTimeText = (TextView) topicHeaderView
					.findViewById(R.id.txt_pub_time);
			TextView contentText = (TextView) topicHeaderView
					.findViewById(R.id.txt_cmt_content);
			TextView pubAddressText = (TextView) topicHeaderView
					.findViewById(R.id.txt_pub_addr);
			TextView commentCountText = (TextView) topicHeaderView
					.findViewById(R.id.txt_comment_count);
			ImageView avatarImage = (ImageView) topicHeaderView
					.findViewById(R.id.cimg_cmt_avatar);
			MyImgLinearLayout imgViewLayout = (MyImgLinearLayout) topicHeaderView
					.findViewById(R.id.layout_img_contener);

			pubTimeText.setText(subject.createTime);
			// Emoji are drawn 10 px larger than the text size, for example 40 px for 30 px text.
			contentText.setText(EmojiUtils.parseEmoji(subject.content, this,
					(int) (contentText.getTextSize() + 10)));
			pubAddressText.setText(StringUtils.defaultIfEmpty(
					subject.publishAddress, "无位置信息"));
			commentCountText.setText(subject.plCount);

			ImageUtils.getDefaultLoader(this).displayImage(avatarImage,
					subject.avatarPhone);

			commentCountText
					.setOnClickListener(new CommentReplyClickListener(this));

			if (subject.imgList != null && subject.imgList.size() > 0) {
				// Old image views are removed in both branches, so a rebuilt header never keeps
				// stale images.
				imgViewLayout.removeAllViews();
				imgViewLayout.setVisibility(View.VISIBLE);
				imgViewLayout.setImages(this, subject.imgList, true);
				imgViewLayout
						.setOnImgClickedListener(new AnchorSubjectImageClickListener(
								this));
			} else {
				imgViewLayout.removeAllViews();
				imgViewLayout.setVisibility(View.GONE);
			}
		}
		return topicHeaderView;
	}

	@Override
	public void onImgClick(View view, int position) {
		Intent intent = new Intent(this, ImgVpActivity.class);
		ImgVpBean imgVpBean = new ImgVpBean();
		imgVpBean.startPosition = position;

		// The viewer opens with commentDialog's chosen image paths in checkbox mode. Its result
		// comes back under request code 2.
		imgVpBean.setImgs(commentDialog.getImgPaths());
		intent.putExtra("bean", imgVpBean);
		intent.putExtra("mode", ImgVpActivity.TYPE_CHECKBOX);
		startActivityForResult(intent, 2);
	}

	@Override
	public void onSend(String content) {
		// Uses the context field set in BaseActivity.onCreate. When the user isn't logged in, the
		// text is dropped and the login screen opens.
		if (UserBean.isLogin(context)) {
			submitComment(content);
		}else {
			ToastUtils.showToast(this, "你还未登录，请先登录！");
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void onPageSelected(int position) {
		loadComments(true, position);
	}

	@Override
	public void onAddImage() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		i.putExtra("return_data", true);
		startActivityForResult(i, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 is a picked image, resolved to a file path. Code 2 is the list returned by the
		// viewer. Both are ignored unless the result is RESULT_OK.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					String filePath = ImageUtils.getImagePath(this,
							selectedImage);
					commentDialog.addImg(filePath, 0);
				}
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				ImgVpBean bean = (ImgVpBean) data
						.getSerializableExtra("bean");
				// A missing bean or image list leaves the dialog unchanged.
				if (bean == null || bean.imgs == null)
					return;
				commentDialog.addImgs(bean.getImgUrls(), 0);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_comment);

		subject = (SubjectBean) getIntent().getSerializableExtra("bean");
		// A missing "bean" extra throws NullPointerException here, because subject.id is read
		// right away.
		replyToId = subject.id;

		initViews();
		// The result is stored in the static field that onDestroy uses to unregister the listener.
		locationClient = LocationUtils.startLocation(this, locationListener);

		onRefreshStarted(pullToRefreshLayout);

	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered before super.onDestroy so the location client no longer
		// calls back into a destroyed activity.
		locationClient.unRegisterLocationListener(locationListener);
		super.onDestroy();
	}

	@Override
	public void onRefreshStarted(View view) {
		loadComments(false, 0);
	}

}
