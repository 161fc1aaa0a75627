/*
 * Walks the group-buy screens under Robolectric against StubServer: the shop home and category
 * list, goods detail and map, the order form, payment, and the user's orders and coupons. Each
 * activity is built from the intent the screen before it started, so a test follows a user's path
 * and checks intents, extras and server state at each step. A login is set up by saving a UserBean
 * locally through login(). orderOnServer reads an order back from the server to check what the
 * screens sent. The waitFor, idle and text helpers come from HomeTest.
 */
package com.ixrorix.zbradio;

import static com.ixrorix.zbradio.HomeTest.text;
import static com.ixrorix.zbradio.HomeTest.idle;
import static com.ixrorix.zbradio.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorix.zbradio.activity.AnchorShopActivity;
import com.ixrorix.zbradio.activity.CommitOrderActivity;
import com.ixrorix.zbradio.activity.GroupDetailActivity;
import com.ixrorix.zbradio.activity.GrouponDetailWebActivity;
import com.ixrorix.zbradio.activity.GrouponListActivity;
import com.ixrorix.zbradio.activity.MapActivity;
import com.ixrorix.zbradio.activity.MyOrderActivity;
import com.ixrorix.zbradio.activity.MyOrderDetailActivity;
import com.ixrorix.zbradio.activity.MyTicketDetailActivity;
import com.ixrorix.zbradio.activity.MyTicketListActivity;
import com.ixrorix.zbradio.activity.PayServiceActivity;
import com.ixrorix.zbradio.activity.StringRecord;
import com.ixrorix.zbradio.activity.usercenter.LoginActivity;
import com.ixrorix.zbradio.bean.AnchorShopCategory;
import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.bean.UserBean;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;

/** Group-buy shop, orders, payment and coupons through the real screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void shopHomeShowsCategoriesAndGoodsAndOpensThem() {
		AnchorShopActivity shop = Robolectric.buildActivity(AnchorShopActivity.class).setup().get();
		ListView goods = (ListView) shop.findViewById(R.id.listview);
		AdapterView<?> grid = (AdapterView<?>) shop.findViewById(R.id.grid_category);
		waitFor(() -> goods.getCount() > 0);
		// 10 categories: 7 shown, the 8th cell is "更多"
		assertEquals(8, grid.getCount());
		// The eighth cell is a placeholder bean flagged isEmpty, and clicking it expands the grid.
		// Collapsed, the grid has 8 cells: 7 categories plus 1 more cell. Expanded, it has 12
		// cells: 10 categories at positions 0-9 plus 2 filler cells at 10 and 11.
		assertTrue(((AnchorShopCategory) grid.getItemAtPosition(7)).isEmpty);
		grid.performItemClick(null, 7, 7);
		assertEquals(12, grid.getCount());
		assertEquals("旅游", ((AnchorShopCategory) grid.getItemAtPosition(9)).name);
		// a filler cell drawn in a recycled cell shows nothing of the category before
		View filler = grid.getAdapter().getView(11, grid.getAdapter().getView(0, null, grid), grid);
		// Filler cell 11 was drawn into cell 0's view, so an empty title and no image prove the
		// adapter clears recycled views.
		assertEquals("", text(filler, R.id.title));
		assertEquals(null, ((ImageView) filler.findViewById(R.id.cimg)).getDrawable());

		// A category cell opens its goods list and passes the category bean as a serializable
		// extra.
		grid.performItemClick(null, 0, 0);
		Intent list = shadowOf(shop).getNextStartedActivity();
		assertEquals(GrouponListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("美食", ((AnchorShopCategory) list.getSerializableExtra("category")).name);
		// A goods row opens the detail screen and passes the Goods bean under the key bean.
		goods.performItemClick(null, 0, 0);
		Intent detail = shadowOf(shop).getNextStartedActivity();
		assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("博山酥锅双人套餐", ((Goods) detail.getSerializableExtra("bean")).title);
	}

	@Test
	public void grouponListLoadsACategoryPageByPage() {
		// The list screen needs only the category's id and name in its intent.
		AnchorShopCategory food = new AnchorShopCategory();
		food.id = "1";
		food.name = "美食";
		GrouponListActivity list = Robolectric.buildActivity(GrouponListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GrouponListActivity.class).putExtra("category", food))
				.setup().get();
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// The first page holds 10 goods. The footer click asks for the next page, which here adds
		// one more, so the 11th goods sits at index 10.
		waitFor(() -> rows(listView) == 10);
		listView.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(listView) == 11);
		assertEquals("咖啡两杯", ((Goods) listView.getItemAtPosition(10)).title);
	}

	@Test
	public void goodsDetailShowsTheGoodsMapAndAsksForLoginToBuy() {
		// Only goods 101's id is passed; the rest loads from the server.
		GroupDetailActivity detail = detail("101");
		assertEquals(detail.getString(R.string.refund_ok), text(detail, R.id.refund_text));
		assertEquals("鲁味斋", text(detail, R.id.seller_shop_text));

		detail.findViewById(R.id.address_text).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		StringRecord place = (StringRecord) map.getSerializableExtra("bean");
		// MapActivity reads first as the latitude: pLonglat is "118.05321,36.81234"
		assertEquals("36.81234", place.latitude);
		assertEquals("118.05321", place.longitude);
		// Starts the map screen with the intent the detail produced, to check that it opens with
		// those coordinates.
		Robolectric.buildActivity(MapActivity.class, map).setup();
		// a shop without coordinates is told, not a crash
		Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("bean", new StringRecord())).setup();
		// An empty StringRecord must bring up this toast rather than make the screen fail.
		assertEquals("没有此商家的详细地址", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.detail_text).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(GrouponDetailWebActivity.class.getName(), web.getComponent().getClassName());
		// The web detail gets the whole bean, and its detail field contains the goods' title.
		assertTrue(((Goods) web.getSerializableExtra("bean")).detail.contains("博山酥锅双人套餐"));

		// No user is saved in this test, so the buy button leads to the login screen.
		detail.findViewById(R.id.buy_num_icon).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void orderFormKeepsTheCountInTheLimitsAndSubmitsTheOrder() throws Exception {
		// orderForm logs in user 4, opens goods 102 and follows its buy button.
		CommitOrderActivity form = orderForm("4", "13900000004", "102");
		// 周村烧饼礼盒: at least 2, at most 4, 35 each
		assertEquals("2", text(form, R.id.txt_amount));
		assertFalse(form.findViewById(R.id.btn_minus).isEnabled());
		// From the minimum of 2, three clicks would reach 5, but the count must stop at the
		// maximum 4 and disable plus. The total is then 4 × 35 = 140, shown as ¥140.00.
		for (int i = 0; i < 3; i++) {
			form.findViewById(R.id.btn_plus).performClick();
		}
		assertEquals("4", text(form, R.id.txt_amount));
		assertFalse(form.findViewById(R.id.btn_plus).isEnabled());
		assertEquals("¥140.00", text(form, R.id.txt_total_price));
		// The mobile field is filled in from the saved user.
		assertEquals("13900000004", text(form, R.id.edt_mobile));

		form.findViewById(R.id.btn_submit).performClick();
		// Submit posts the order first, and the pay screen starts only after the reply, so the
		// test waits for the next started activity.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent pay = shadowOf(form).getNextStartedActivity();
		assertEquals(PayServiceActivity.class.getName(), pay.getComponent().getClassName());
		OrderBean order = (OrderBean) pay.getSerializableExtra("bean");
		assertEquals("4", order.quantity);
		// The order reaches payment with its money as the plain string 140, with no decimals. An
		// empty payTime on the server means the order is still unpaid.
		assertEquals("140", order.money);
		assertEquals("", orderOnServer(order.id).getString("payTime"));
	}

	@Test
	public void orderFormOpensForGoodsWithoutAPrice() {
		login("4", "13900000004");
		// With an empty teamPrice the form must still open and fill in the mobile.
		Goods goods = new Goods();
		goods.id = "102";
		goods.teamPrice = "";
		CommitOrderActivity form = Robolectric.buildActivity(CommitOrderActivity.class,
				new Intent().putExtra("bean", goods)).setup().get();
		assertEquals("13900000004", text(form, R.id.edt_mobile));
	}

	@Test
	public void orderFormRejectsABadMobileNumber() {
		CommitOrderActivity form = orderForm("4", "13900000004", "105");
		((EditText) form.findViewById(R.id.edt_mobile)).setText("12345");
		// The form itself rejects a five-digit number: the error is set on the field, and after
		// idling no activity has been started.
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(form.getString(R.string.mobile_error), ((EditText) form.findViewById(R.id.edt_mobile)).getError().toString());
		idle();
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void payingAnOrderIsNotCompletedAndTheOrderStaysUnpaid() throws Exception {
		// The bean is built locally with id 9003, and the server's record for that id is read back
		// at the end.
		OrderBean order = new OrderBean();
		order.id = "9003";
		order.title = "淄博烧烤双人餐";
		order.quantity = "1";
		order.money = "69";
		PayServiceActivity pay = Robolectric.buildActivity(PayServiceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PayServiceActivity.class).putExtra("bean", order)).setup().get();

		pay.findViewById(R.id.wechat_checkbox).performClick();
		assertEquals("您选择的是银联支付", ShadowToast.getTextOfLatestToast());
		// Paying this first way ends in a dialog about installing a payment control. It is
		// dismissed so that later dialogs can be told apart.
		pay.findViewById(R.id.btn_pay).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "完成购买需要安装银联支付控件".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// The second way ends in a failure toast giving the cancel reason; the screen stays open
		// and the server still shows the order unpaid.
		pay.findViewById(R.id.rdb_zfb).performClick();
		assertEquals("您选择的是支付宝支付", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.btn_pay).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		assertEquals("支付失败：用户中途取消支付操作", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		assertEquals("", orderOnServer("9003").getString("payTime"));
	}

	@Test
	public void myOrdersListPaidAndUnpaidAndAPaidOrderAsksForARefund() {
		// User 1 has one unpaid order, 9005, and one paid order, 9004.
		login("1", "13800000001");
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitFor(() -> rows(list(orders)) == 1);
		assertEquals("待付款", text(list(orders).getAdapter().getView(0, null, list(orders)), R.id.tv_fk));
		assertEquals("9005", ((OrderBean) list(orders).getItemAtPosition(0)).id);

		// radio1 switches to the paid tab. The old row can remain until the reload, so the wait
		// checks the id as well as the count.
		orders.findViewById(R.id.radio1).performClick();
		idle();
		waitFor(() -> rows(list(orders)) == 1 && "9004".equals(((OrderBean) list(orders).getItemAtPosition(0)).id));
		list(orders).performItemClick(null, 0, 0);
		Intent toDetail = shadowOf(orders).getNextStartedActivity();
		assertEquals(MyOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());

		// Builds the detail from the intent the list started, as the device would.
		MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, toDetail).setup().get();
		LinearLayout coupons = (LinearLayout) detail.findViewById(R.id.layout_coupons);
		// Coupon lines are added as child views once the detail loads; this order has one.
		waitFor(() -> coupons.getChildCount() == 1);
		assertTrue(((TextView) coupons.getChildAt(0)).getText().toString().startsWith("券号1：3305 5500 0111 1"));
		assertEquals("申请退款", text(detail, R.id.btn));
		detail.findViewById(R.id.btn).performClick();
		// Confirms the refund with the dialog's positive button, then waits for the toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "退款申请中！".equals(ShadowToast.getTextOfLatestToast()));

		// Reopening the same order must show the refund as submitted with the button disabled,
		// which shows the request reached the server.
		MyOrderDetailActivity again = Robolectric.buildActivity(MyOrderDetailActivity.class, toDetail).setup().get();
		waitFor(() -> "退款申请已提交".equals(text(again, R.id.btn)));
		assertFalse(again.findViewById(R.id.btn).isEnabled());
	}

	@Test
	public void myCouponsShowCodesShareToWechatAndComeFromTheCacheOffline() {
		// User 3 holds two coupons.
		login("3", "13900000003");
		MyTicketListActivity tickets = Robolectric.buildActivity(MyTicketListActivity.class).setup().get();
		ListView list = (ListView) tickets.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 2);
		list.performItemClick(null, 1, 1);
		Intent toDetail = shadowOf(tickets).getNextStartedActivity();
		assertEquals(MyTicketDetailActivity.class.getName(), toDetail.getComponent().getClassName());

		MyTicketDetailActivity detail = Robolectric.buildActivity(MyTicketDetailActivity.class, toDetail).setup().get();
		ListView codes = (ListView) detail.findViewById(R.id.list_view);
		assertEquals(2, codes.getCount());
		View second = codes.getAdapter().getView(1, null, codes);
		assertEquals("券号2：3301 2345 6789 1", text(second, R.id.txt_couponid));
		// The second code is selected before sharing, so only that code, without spaces, may
		// appear in the shared text.
		codes.performItemClick(second, 1, 1);
		detail.findViewById(R.id.tv_share_wechat).performClick();
		// ShareSDK.shares records each share with the platform name at index 0 and the text at
		// index 1; the last entry is this share.
		String[] share = ShareSDK.shares.get(ShareSDK.shares.size() - 1);
		assertEquals("Wechat", share[0]);
		assertTrue(share[1].contains("3301234567891") && !share[1].contains("3301234567890"));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the app sees no connection. A new list must still show the
		// two coupons kept from the earlier load.
		shadowOf(cm).setActiveNetworkInfo(null);
		MyTicketListActivity offline = Robolectric.buildActivity(MyTicketListActivity.class).setup().get();
		idle();
		assertEquals(2, rows((ListView) offline.findViewById(R.id.listview)));
	}

	// ---- helpers

	private static GroupDetailActivity detail(String id) {
		// Only the id is set; the detail fills in the rest from the server and is returned once
		// its title shows.
		Goods goods = new Goods();
		goods.id = id;
		GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("bean", goods)).setup().get();
		waitFor(() -> text(detail, R.id.title_text).length() > 0);
		return detail;
	}

	/** Logged in, the detail's buy button opens the order form with the loaded goods. */
	private static CommitOrderActivity orderForm(String uid, String mobile, String goodsId) {
		// The user is saved first, so the buy button opens the order form instead of login; the
		// form is then built from the started intent.
		login(uid, mobile);
		GroupDetailActivity detail = detail(goodsId);
		detail.findViewById(R.id.buy_num_icon).performClick();
		Intent form = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommitOrderActivity.class.getName(), form.getComponent().getClassName());
		return Robolectric.buildActivity(CommitOrderActivity.class, form).setup().get();
	}

	private static void login(String id, String mobile) {
		// Only id and mobile are set on the saved user, which is enough for these screens to treat
		// the user as logged in and to fill in the mobile.
		UserBean user = new UserBean();
		user.id = id;
		user.mobile = mobile;
		UserBean.saveUserToDb(RuntimeEnvironment.getApplication(), user);
	}

	private static JSONObject orderOnServer(String id) throws Exception {
		// postRequest takes three rows: the URL, the parameter names and the parameter values. The
		// order sits under rs in the reply.
		JSONObject reply = BaseBean.postRequest(new String[][] { { OrderBean.MY_ORDER_DETAIL }, { "orderId" }, { id } });
		assertNotNull(reply);
		return reply.getJSONObject("rs");
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	/** Rows of a list, less its header and footer views. */
	private static int rows(ListView list) {
		// For example, 10 goods plus the list's footer give getCount 11 and rows 10.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
