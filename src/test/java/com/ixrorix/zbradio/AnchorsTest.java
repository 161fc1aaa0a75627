/*
 * Exercises anchor spaces, topic lists, comments, publishing and the image viewer under
 * Robolectric, with StubServer answering every request. Tests log in by writing a server user
 * straight into UserBean, build screens from intents, act on views, then call waitFor, which moves
 * the main looper's clock 50 ms at a time between real sleeps so request threads can reply. Server
 * state is checked by posting straight to the API through post and comment. Uploads finish only
 * when runUploads builds each queued UploadFileIntentService and runs it. rows, tap and longPress
 * count in list items, shifting by header rows to reach adapter positions.
 */
package com.ixrorix.zbradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorix.zbradio.activity.AnchorRelativeMeActivity;
import com.ixrorix.zbradio.activity.AnchorRoomActivity;
import com.ixrorix.zbradio.activity.AnchorRoomDetailActivity;
import com.ixrorix.zbradio.activity.AnchorRoomGridActivity;
import com.ixrorix.zbradio.activity.AnchorSubjectComment;
import com.ixrorix.zbradio.activity.ImgVpActivity;
import com.ixrorix.zbradio.activity.ReleaseActivity;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.service.UploadFileIntentService;
import com.ixrorix.zbradio.util.LocationUtils;
import com.ixrorix.zbradio.widget.CommentDialog;
import com.ixrorix.zbradio.widget.MyAddImgLinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import device.Device;
import stubserver.StubServer;
import stubserver.Users;

/** Anchors' spaces, topics and comments through the real screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorsTest {
	/**
	 * Base path of every direct post; the endpoint name is appended.
	 */
	static final String API = "http://api.radio.example:8080/fm926_new/";

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void anchorGridOpensTheTappedAnchorsTopics() {
		AnchorRoomGridActivity grid = Robolectric.setupActivity(AnchorRoomGridActivity.class);
		GridView cells = (GridView) grid.findViewById(R.id.gridview);
		// The grid fills once the server's two anchors arrive; getView builds cell 1 to check its
		// texts and to click it.
		waitFor(() -> cells.getAdapter().getCount() == 2);
		View cell = cells.getAdapter().getView(1, null, cells);
		assertEquals("大雷", text(cell, R.id.anchor_title));
		assertEquals("交通广播 17:00-19:00", text(cell, R.id.anchor_text));
		// Position 1 must start the detail screen with the second anchor, id 2, under data.
		cells.performItemClick(cell, 1, 1);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(AnchorRoomDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", ((AnchorBean) next.getSerializableExtra("data")).id);
	}

	@Test
	public void anchorTopicsPageAndOnlyTheAuthorDeletesOne() {
		// Logged in as user 2 while viewing anchor 1's space, where that user is not the author.
		loginAs("2");
		AnchorRoomDetailActivity other = detail("1", "小雅");
		ListView list = (ListView) other.findViewById(R.id.list_view);
		waitFor(() -> rows(list).size() == 10);
		// Clicking the XListView footer calls startLoadMore, which does nothing unless load-more
		// is on and no load is running; the first page of 10 turned it on.
		other.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(list).size() > 10);
		// A long press on another author's topic must open no delete dialog.
		longPress(list, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		int at = ids(rows(list)).indexOf("111");
		((ViewGroup) list.getAdapter().getView(at, null, list).findViewById(R.id.img_ll)).getChildAt(1).performClick();
		Intent viewer = shadowOf(other).getNextStartedActivity();
		assertEquals(ImgVpActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, ((ImgVpBean) viewer.getSerializableExtra("bean")).startPosition);
		assertEquals(2, ((ImgVpBean) viewer.getSerializableExtra("bean")).imgs.size());

		// Anchor 2's own space, where the logged-in user is the author, so a long press offers
		// deletion.
		AnchorRoomDetailActivity own = detail("2", "大雷");
		assertEquals("大雷的空间", own.getTitle().toString());
		ListView mine = (ListView) own.findViewById(R.id.list_view);
		waitFor(() -> ids(rows(mine)).contains("121"));
		longPress(mine, ids(rows(mine)).indexOf("121"));
		// Confirming sends the delete; the list reloads without 121 but still has rows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !ids(rows(mine)).contains("121") && rows(mine).size() > 0);
	}

	@Test
	public void roomMenuSwitchesTheWallAndTheWallMenuPublishesOrOpensRelatedToMe() {
		loginAs("2");
		// The room takes the anchor id as an int extra, unlike the detail screen's AnchorBean.
		AnchorRoomActivity room = Robolectric.buildActivity(AnchorRoomActivity.class,
				new Intent(app(), AnchorRoomActivity.class).putExtra("id", 1)).setup().get();
		ListView wall = (ListView) room.findViewById(R.id.lv);
		Fragment fragment = room.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		waitFor(() -> "小雅的空间".equals(String.valueOf(room.getSupportActionBar().getTitle())));
		waitFor(() -> rows(wall).size() > 0 && rows(wall).get(0).nickname.equals("小雅"));
		// imageSetting sits in the wall's header row; on another anchor's wall it shows and the
		// fragment's options menu stays hidden.
		View related = wall.findViewById(R.id.imageSetting);
		assertEquals(View.VISIBLE, related.getVisibility());
		assertFalse(fragment.isMenuVisible());
		related.performClick();
		assertEquals(AnchorRelativeMeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

		ListView menu = (ListView) room.findViewById(R.id.slidingmenumain);
		waitFor(() -> menu.getAdapter().getCount() == 2);
		// Menu position 1 switches the wall to anchor 2, the logged-in user: the related button
		// hides and the options menu shows.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		waitFor(() -> "大雷的空间".equals(String.valueOf(room.getSupportActionBar().getTitle())));
		waitFor(() -> rows(wall).size() > 0 && rows(wall).get(0).nickname.equals("大雷") && fragment.isMenuVisible());
		assertEquals(View.GONE, related.getVisibility());
		// Menu item 1 starts the publish screen for a result.
		shadowOf(room).clickMenuItem(1);
		assertEquals(ReleaseActivity.class.getName(), shadowOf(room).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void topicCommentsTakeTextEmojiImagesRepliesAndOwnDeletes() throws Exception {
		Device.phone(app());
		loginAs("3");
		AnchorRoomDetailActivity detail = detail("1", "小雅");
		ListView topics = (ListView) detail.findViewById(R.id.list_view);
		waitFor(() -> ids(rows(topics)).contains("111"));
		// Tapping topic 111 starts the comment page; that intent is reused to build it.
		tap(topics, ids(rows(topics)).indexOf("111"));
		AnchorSubjectComment page = Robolectric.buildActivity(AnchorSubjectComment.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView comments = (ListView) page.findViewById(R.id.listview);
		waitFor(() -> ids(rows(comments)).containsAll(Arrays.asList("201", "202", "203")));

		// Tapping the comment count opens a CommentDialog; idle lets it show before
		// getLatestDialog.
		page.findViewById(R.id.txt_comment_count).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.content_text_box);
		dialog.findViewById(R.id.emoji_button).performClick();
		GridView faces = faces((ViewPager) dialog.findViewById(R.id.emoji_pager));
		input.setText("好节目");
		// The cursor at 3, the text's end, is where a face is inserted.
		input.setSelection(3);
		faces.performItemClick(null, 0, 0);
		assertEquals("好节目[呲牙]", input.getText().toString());
		// The grid's last cell deletes: it removes the whole face token at the cursor, turning
		// 好节目[呲牙] back into 好节目, not one character.
		faces.performItemClick(null, faces.getCount() - 1, faces.getCount() - 1);
		assertEquals("好节目", input.getText().toString());
		faces.performItemClick(null, 0, 0);
		dialog.findViewById(R.id.attach_image_button).performClick();
		dialog.findViewById(R.id.comment_close).performClick();
		// The attach button starts the album for a result; the picture handed back becomes one
		// thumbnail in the still-open dialog.
		IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
		shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, Device.picture(app(), album.intent));
		assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.added_image_panel)).getChildCount());
		// Sending puts the new comment first in the list and closes the dialog; its image waits
		// for runUploads.
		dialog.findViewById(R.id.send_button).performClick();
		waitFor(() -> rows(comments).size() > 0 && rows(comments).get(0).content.equals("好节目[呲牙]"));
		assertFalse(dialog.isShowing());
		String sent = rows(comments).get(0).id;
		runUploads();
		// After the upload the server's copy of the comment holds an uploaded image address.
		waitFor(() -> comment("111", sent).optString("imgs").startsWith("http://upload.example:8080/files/"));
		// the upload reports its progress under the dialog's own action
		waitFor(() -> shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.ixrorix.fm926.release.comment.upload".equals(i.getAction())));

		// Tapping comment 202 opens a reply dialog prefilled with @, the author's nickname and a
		// space.
		tap(comments, ids(rows(comments)).indexOf("202"));
		idle();
		Dialog reply = ShadowDialog.getLatestDialog();
		EditText replyInput = (EditText) reply.findViewById(R.id.content_text_box);
		assertEquals("@小雅 ", replyInput.getText().toString());
		replyInput.append("什么时候录？");
		reply.findViewById(R.id.send_button).performClick();
		waitFor(() -> rows(comments).get(0).content.equals("@小雅 什么时候录？"));
		// The server stores the answered comment's id as rid.
		assertEquals("202", comment("111", rows(comments).get(0).id).getString("rid"));

		// Only the user's own comment gets a delete dialog; after confirming, the server no longer
		// lists it.
		longPress(comments, ids(rows(comments)).indexOf(sent));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !ids(rows(comments)).contains(sent));
		assertNull(comment("111", sent));
	}

	@Test
	public void anchorPublishesATopicWithEmojiAndACameraImage() throws Exception {
		Device.phone(app());
		loginAs("1");
		ReleaseActivity release = Robolectric.setupActivity(ReleaseActivity.class);
		// With no location fix the screen toasts its failure and keeps the no-address text.
		waitFor(() -> "获取位置失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("暂无地址信息", text(release.findViewById(android.R.id.content), R.id.tv_address));
		EditText content = (EditText) release.findViewById(R.id.et_content);
		// Publishing empty text sets an error on the field instead of sending.
		release.findViewById(R.id.tv_publish).performClick();
		assertEquals(release.getString(R.string.comment_input_empty_tips), String.valueOf(content.getError()));

		content.setText("新节目预告");
		// With the cursor after five characters, face cell 1 is appended at the end.
		content.setSelection(5);
		release.findViewById(R.id.img_face).performClick();
		faces((ViewPager) release.findViewById(R.id.vp)).performItemClick(null, 1, 1);
		assertEquals("新节目预告[调皮]", content.getText().toString());
		addCameraImage(release);
		assertEquals(1, ((ViewGroup) release.findViewById(R.id.layout_add_img)).getChildCount());

		release.findViewById(R.id.tv_publish).performClick();
		// With an image added, publishing first announces the upload by toast; after runUploads
		// the screen finishes with RESULT_OK.
		waitFor(() -> "开始上传图片".equals(ShadowToast.getTextOfLatestToast()));
		runUploads();
		waitFor(release::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
		View row = ((ViewGroup) release.findViewById(R.id.layout_add_img)).getChildAt(0);
		// the service's succeed broadcast reaches the row too
		waitFor(() -> "上传成功".equals(text(row, R.id.progress_text_view)));
		waitFor(() -> {
			// The server's first topic for user 1 must be the new one with its text and an
			// uploaded image address.
			JSONObject topic = post("jmhd_selJmhdByDjUid", "uid", "1", "startIndex", "0").optJSONArray("rs").optJSONObject(0);
			return topic.optString("content").equals("新节目预告[调皮]") && topic.optString("imgs").startsWith("http://upload.example:8080/files/");
		});
	}

	@Test
	public void aFixWithoutCityOrDistrictKeepsTheAddressHint() throws Exception {
		// A fix with coordinates only, set as the GPS provider's last known location.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(36.67);
		fix.setLongitude(117.02);
		fix.setTime(System.currentTimeMillis());
		ShadowLocationManager gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
		gps.setLocationEnabled(true);
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// the shared client is made anew on this test's application, which has the fix
		Field shared = LocationUtils.class.getDeclaredField("locationClient");
		shared.setAccessible(true);
		// The old client is kept and the field cleared so the next use creates one; finally puts
		// the old one back for later tests.
		Object before = shared.get(null);
		shared.set(null, null);
		try {
			loginAs("1");
			ReleaseActivity release = Robolectric.setupActivity(ReleaseActivity.class);
			// The progress bar hides once locating ends; there is no failure toast, yet the hint
			// stays.
			waitFor(() -> release.findViewById(R.id.progressBar).getVisibility() == View.GONE);
			assertNotEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
			assertEquals("暂无地址信息", text(release.findViewById(android.R.id.content), R.id.tv_address));
		} finally {
			shared.set(null, before);
		}
	}

	@Test
	public void aReplyWithoutImagesParsesWithNone() throws Exception {
		// JSON without an imgs key must give an empty list, not null.
		SubjectBean reply = SubjectBean.parseJsonObject(new JSONObject("{\"id\":\"9\",\"content\":\"好\"}"));
		assertEquals(0, reply.imgList.size());
	}

	@Test
	public void aCommentDialogWithoutCallbackTakesAnImageTap() throws Exception {
		// No assertion: the test passes if tapping an added image with no callback set throws
		// nothing.
		Activity screen = Robolectric.setupActivity(Activity.class);
		CommentDialog dialog = new CommentDialog(screen, R.style.SubjectCommentDialog);
		dialog.addImg(null, 0);
		((ViewGroup) dialog.findViewById(R.id.added_image_panel)).getChildAt(0).performClick();
	}

	@Test
	public void introViewerOpenedAtAnImageShowsThatImagesCaption() {
		ImgVpBean bean = new ImgVpBean();
		bean.setImgs(Arrays.asList("http://upload.example:8080/img/e57373-200x150.png", "http://upload.example:8080/img/81c784-200x150.png"));
		bean.imgs.get(0).introDan = "第一张";
		bean.imgs.get(1).introDan = "第二张";
		bean.startPosition = 1;
		// Mode 1 shows the caption of the image opened and a page index counted from 1, so
		// startPosition 1 gives 2/2.
		ImgVpActivity viewer = Robolectric.buildActivity(ImgVpActivity.class,
				new Intent(app(), ImgVpActivity.class).putExtra("bean", bean).putExtra("mode", 1)).setup().get();
		assertEquals("第二张", text(viewer.findViewById(android.R.id.content), R.id.title_text));
		assertEquals("2/2", text(viewer.findViewById(android.R.id.content), R.id.page_index));
	}

	@Test
	public void relatedToMeListsMyTopicsWithRepliesAndRepliesToOne() throws Exception {
		loginAs("3");
		AnchorRelativeMeActivity me = Robolectric.setupActivity(AnchorRelativeMeActivity.class);
		ListView list = (ListView) me.findViewById(R.id.list_view);
		waitFor(() -> ids(rows(list)).containsAll(Arrays.asList("120", "111")));
		int at = ids(rows(list)).indexOf("120");
		View row = list.getAdapter().getView(at, null, list);
		// Each topic row holds its own nested list of replies.
		ListView replies = (ListView) row.findViewById(R.id.listview_gift);
		assertEquals("谢谢提醒，已绕行", ((SubjectBean) replies.getAdapter().getItem(0)).content);
		// Tapping reply 0 opens a dialog prefilled with @ and that reply's author.
		tap(replies, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.content_text_box);
		assertEquals("@老听众 ", input.getText().toString());
		input.append("今天也堵");
		dialog.findViewById(R.id.send_button).performClick();
		waitFor(() -> !dialog.isShowing());
		// The list reloads with the new text as topic 120's first reply.
		waitFor(() -> {
			List<SubjectBean> now = rows(list);
			return now.size() > 0 && now.get(ids(now).indexOf("120")).replyList.get(0).content.equals("@老听众 今天也堵");
		});
		// rid 204 ties the new reply to the one tapped.
		assertEquals("204", post("jmhd_selJmhdHfById", "id", "120", "startIndex", "0").getJSONArray("rs").getJSONObject(0).getString("rid"));
	}

	@Test
	public void imageViewerSavesSharesAndReturnsTheChosenImagesToPublish() throws Exception {
		ImgVpBean bean = new ImgVpBean();
		bean.setImgs(Arrays.asList("http://upload.example:8080/img/e57373-200x150.png", "http://upload.example:8080/img/81c784-200x150.png"));
		bean.intro = "节目组招募";
		bean.startPosition = 1;
		ImgVpActivity viewer = Robolectric.buildActivity(ImgVpActivity.class,
				new Intent(app(), ImgVpActivity.class).putExtra("bean", bean).putExtra("mode", 0)).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.imgsvpager_viewpager);
		assertEquals(1, pager.getCurrentItem());
		ImageView image = (ImageView) page(pager, 1).findViewById(R.id.vpimg);
		// A width of 200 shows the bitmap for page 1 has finished loading.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 200);
		viewer.findViewById(R.id.operate_save).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存到："));
		// Sharing to the chat option records platform, the intro and the current image's address
		// as the newest share.
		viewer.findViewById(R.id.operate_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
		assertEquals(Arrays.asList(Wechat.NAME, "节目组招募", "http://upload.example:8080/img/81c784-200x150.png"),
				Arrays.asList(ShareSDK.shares.get(ShareSDK.shares.size() - 1)));

		Device.phone(app());
		ReleaseActivity release = Robolectric.setupActivity(ReleaseActivity.class);
		for (int i = 0; i < 3; i++) {
			addCameraImage(release);
		}
		ViewGroup images = (ViewGroup) release.findViewById(R.id.layout_add_img);
		List<String> paths = new ArrayList<>(imagePaths(images));
		// Tapping the third image opens the viewer as a chooser at position 2.
		images.getChildAt(2).performClick();
		IntentForResult select = shadowOf(release).getNextStartedActivityForResult();
		ImgVpActivity chooser = Robolectric.buildActivity(ImgVpActivity.class, select.intent).setup().get();
		ViewPager pages = (ViewPager) chooser.findViewById(R.id.imgsvpager_viewpager);
		assertEquals(2, pages.getCurrentItem());
		// Unchecking pages 0 and 1, then checking 0 again, leaves images 0 and 2 chosen; the
		// result hands them back in that order.
		check(pages, 0, false);
		check(pages, 1, false);
		check(pages, 0, true);
		shadowOf(release).receiveResult(select.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals(Arrays.asList(paths.get(0), paths.get(2)), imagePaths(images));
	}

	// ---- helpers

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saves the server's user as the logged-in user, as a login does. */
	private static void loginAs(String id) {
		// Writes the server's user record into the app's store, as a login does.
		UserBean.saveUserToDb(app(), new JSONObject(Users.find(id)));
	}

	private static AnchorRoomDetailActivity detail(String id, String nickname) {
		AnchorBean anchor = new AnchorBean();
		anchor.id = id;
		anchor.nickname = nickname;
		return Robolectric.buildActivity(AnchorRoomDetailActivity.class,
				new Intent(app(), AnchorRoomDetailActivity.class).putExtra("data", anchor)).setup().get();
	}

	/** The topics or comments a list shows (header and footer rows left out). */
	private static List<SubjectBean> rows(ListView list) {
		List<SubjectBean> rows = new ArrayList<>();
		// Header and footer items are not SubjectBean, so they are skipped; a null adapter gives
		// an empty list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof SubjectBean) {
				rows.add((SubjectBean) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	private static List<String> ids(List<SubjectBean> rows) {
		List<String> ids = new ArrayList<>();
		for (SubjectBean row : rows) {
			ids.add(row.id);
		}
		return ids;
	}

	/** A tap on the row showing rows(list).get(index). */
	private static void tap(ListView list, int index) {
		// Header rows come first in the adapter: with one header, index 0 is position 1.
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** A long press on the row showing rows(list).get(index). */
	private static void longPress(ListView list, int index) {
		int position = index + list.getHeaderViewsCount();
		AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
		// Calls the list's long-click listener directly with a freshly built row view.
		listener.onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Page i of a pager, shown and laid out: the child in sight. */
	private static View page(ViewPager pager, int i) {
		pager.setCurrentItem(i, false);
		// Measuring and laying out at 480 x 320 gives children positions; the page in sight is the
		// one whose left edge equals the scroll offset, 480 for page 1.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 320);
		for (int c = 0; c < pager.getChildCount(); c++) {
			if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(c);
			}
		}
		throw new AssertionError("no page " + i);
	}

	/** The first page of an emoji pager. */
	private static GridView faces(ViewPager pager) {
		return (GridView) page(pager, 0);
	}

	/** The publish screen's camera: tap add image, take the shot, hand it back. */
	private static void addCameraImage(ReleaseActivity release) throws Exception {
		// The add button opens a dialog whose take-picture button starts the camera for a result;
		// the result is then delivered as a photo.
		release.findViewById(R.id.tv_add_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_take_pic).performClick();
		IntentForResult shot = shadowOf(release).getNextStartedActivityForResult();
		shadowOf(release).receiveResult(shot.intent, Activity.RESULT_OK, Device.picture(app(), shot.intent));
	}

	/** The local paths of the images a MyAddImgLinearLayout holds. */
	private static List<String> imagePaths(ViewGroup images) {
		return ((MyAddImgLinearLayout) images).getImgPathList();
	}

	private static void check(ViewPager pages, int page, boolean checked) {
		((CheckBox) page(pages, page).findViewById(R.id.check)).setChecked(checked);
	}

	/** Runs every UploadFileIntentService the app started, as the device would. */
	private static void runUploads() {
		// Each started service intent is taken once; those for other services are dropped.
		for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
			if (UploadFileIntentService.class.getName().equals(i.getComponent().getClassName())) {
				Robolectric.buildService(UploadFileIntentService.class, i).create().startCommand(0, 1);
			}
		}
	}

	/** Comment id of topic topicId as the server lists it, or null. */
	private static JSONObject comment(String topicId, String id) {
		// Only the first page (startIndex 0) is searched; an id not on it gives null.
		JSONArray rs = post("jmhd_selJmhdHfById", "id", topicId, "startIndex", "0").optJSONArray("rs");
		for (int i = 0; i < rs.length(); i++) {
			if (rs.optJSONObject(i).optString("id").equals(id)) {
				return rs.optJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject post(String path, String... namesAndValues) {
		// Arguments alternate name and value, so four arguments give two pairs; a trailing odd
		// name is dropped by the integer division.
		String[] names = new String[namesAndValues.length / 2], values = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = namesAndValues[2 * i];
			values[i] = namesAndValues[2 * i + 1];
		}
		// The request array is {url}, names, values; a null reply fails the test.
		JSONObject reply = BaseBean.postRequest(new String[][] { { API + path }, names, values });
		assertNotNull(reply);
		return reply;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets 50 ms of the main looper's clock pass. */
	private static void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Idles the main looper while requests run on their own threads, for at most 20 s. */
	private static void waitFor(BooleanSupplier done) {
		// At most 400 rounds of tick and a 50 ms sleep, about 20 s; because tick moves the looper
		// clock, delayed posts run too, and the final assert fails on timeout.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			tick();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
}
