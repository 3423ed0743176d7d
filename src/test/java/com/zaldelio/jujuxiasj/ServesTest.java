/*
 * Robolectric tests of the service screens opened from the 服务 tab: parcels, courier orders,
 * cleaning orders and nearby stores. Each test logs in, opens a service with open(), drives its
 * lists, forms and confirm dialogs, and checks the records Backend keeps under each key. Failures
 * are made by replacing Backend's route for a path: route() saves the first original in replaced,
 * silence() throws instead of answering, hold() delays the original answer until a latch opens,
 * and restore() puts every original back after each test and wherever a test calls it midway.
 * flush() waits for the background requests queued on AsyncTask's serial executor.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.serves.JiaZhengBaoJieActivity;
import com.zaldelio.jujuxiasj.serves.KuaiDiActivity;
import com.zaldelio.jujuxiasj.serves.SpinnerActivity;
import com.zaldelio.jujuxiasj.serves.SsDdXqActivity;
import com.zaldelio.jujuxiasj.serves.SskdfwActivity;
import com.zaldelio.jujuxiasj.serves.fjsj.FJsjxqActivity;
import com.zaldelio.jujuxiasj.serves.fjsj.FjsjActivity;
import com.zaldelio.jujuxiasj.serves.fjsj.TjfjsjActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class ServesTest extends AppTest {
	/**
	 * Maps each path to Backend's own route as it was before the first replacement; being static,
	 * it has to be emptied by restore() after every test.
	 */
	private static final Map<String, Backend.Route> replaced = new HashMap<>();

	@Test
	public void parcelsAreListedRegisteredHandedOverAndCalled() throws Exception {
		// Five parcels are on record at the start.
		KuaiDiActivity kd = open(R.id.ll_service_kuaidi, KuaiDiActivity.class);
		PullToRefreshListView lv = (PullToRefreshListView) kd.findViewById(R.id.lv_service_kuaidi);
		waitUntil(() -> count(lv) == 5);
		// The second argument is the number of companies the form's spinner must have loaded, here
		// six.
		Dialog add = addForm(kd, 6);
		((Spinner) add.findViewById(R.id.sp_dialog_kuaidi)).setSelection(2);
		// Lets the spinner's selection listener run before the form is filled.
		ShadowLooper.idleMainLooper();
		fill(add, "JD9000000009", "13900000009");
		waitUntil(() -> count(lv) == 6);
		assertEquals("添加成功", toast());
		// The new parcel is expected first in the parcels array.
		JSONObject p = Backend.arr("parcels").getJSONObject(0);
		assertEquals("JD9000000009 中通快递 13900000009", p.getString("eorder") + " " + p.getString("egs") + " " + p.getString("uphone"));
		withText(row(lv, "JD9000000009"), "确认送达").performClick();
		// Both the toast and the button's absence are awaited, since the row changes only after
		// the list reloads.
		waitUntil(() -> "确认送达成功".equals(toast()) && withText(row(lv, "JD9000000009"), "确认送达") == null);
		assertTrue(!Backend.arr("parcels").getJSONObject(0).getString("ssd_date").isEmpty());
		withText(row(lv, "JD9000000009"), "联系").performClick();
		ShadowLooper.idleMainLooper();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL + " tel:13900000009", call.getAction() + " " + call.getData());
	}

	/** The add form's checks, the server's refusals, a parcel not yet in the shop, the list's end, and no reply at all. */
	@Test
	public void parcelChecksAndFailures() throws Exception {
		KuaiDiActivity kd = open(R.id.ll_service_kuaidi, KuaiDiActivity.class);
		PullToRefreshListView lv = (PullToRefreshListView) kd.findViewById(R.id.lv_service_kuaidi);
		waitUntil(() -> count(lv) == 5);
		// A parcel that has not arrived yet is refused by the app itself, so the toast shows once
		// the looper has run.
		withText(row(lv, "ZT3000000003"), "确认送达").performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("快递还没送达", toast());
		// All five parcels came on the first page, so a pull-up finds nothing more.
		pull(lv, true);
		assertEquals("没有更多数据了", toast());
		withText(row(lv, "SF1000000001"), "确认送达").performClick();
		// SF1000000001 is delivered here; its number is reused below to get a server refusal.
		waitUntil(() -> withText(row(lv, "SF1000000001"), "确认送达") == null);
		// With the company request getting no reply, the form opens with no companies and adding
		// is refused locally.
		silence("/api/express/gs");
		Dialog add = addForm(kd, 0);
		fill(add, "JD9000000009", "13900000009");
		assertEquals("请选择快递公司", toast());
		// The spinner screen, built directly, has no adapter when the companies fail to load.
		SpinnerActivity sp = Robolectric.buildActivity(SpinnerActivity.class).setup().get();
		flush();
		assertNull(((Spinner) sp.findViewById(R.id.sp_dialog_kuaidi)).getAdapter());
		restore();
		add = addForm(kd, 6);
		// The waybill is checked before the phone: both empty gives the waybill message.
		fill(add, "", "");
		assertEquals("请输入订单号", toast());
		fill(add, "JD9000000009", "");
		assertEquals("请输入收货人手机号", toast());
		// A seven-digit phone passes the form's checks but is refused by the server.
		fill(addForm(kd, 6), "JD9000000009", "1390000");
		waitUntil(() -> "添加失败,请确认手机号格式是否正确".equals(toast()));
		// A waybill number already on record is refused by the server with the plain 添加失败 message.
		fill(addForm(kd, 6), "SF1000000001", "13900000009");
		waitUntil(() -> "添加失败".equals(toast()));
		// An add that gets no reply leaves the list at five rows.
		silence("/api/express/add");
		fill(addForm(kd, 6), "JD9000000009", "13900000009");
		flush();
		assertEquals(5, count(lv));
		restore();
		// After restore, a pull-up and a new add still work, and the list reaches six.
		pull(lv, true);
		fill(addForm(kd, 6), "JD9000000009", "13900000009");
		waitUntil(() -> count(lv) == 6);
	}

	@Test
	public void courierOrdersAreAcceptedFinishedAndRefusedIntoTheirTabs() throws Exception {
		SskdfwActivity s = open(R.id.rl_sskd_dd, SskdfwActivity.class);
		PullToRefreshListView djd = (PullToRefreshListView) s.findViewById(R.id.lv_kddd);
		// Three pending courier orders are on record at the start.
		waitUntil(() -> count(djd) == 3);
		// An unpaid order offers 去支付 and no 接单 button.
		assertTrue(texts(row(djd, "SS2024051001")).contains("去支付"));
		assertNull(withText(row(djd, "SS2024051001"), "接单"));
		withText(row(djd, "SS2024051002"), "接单").performClick();
		confirm("您确定要接单吗？");
		waitUntil(() -> count(djd) == 2);
		// The toast and the stored state are joined so that one assertion checks both.
		assertEquals("成功接单，请根据预约时间上门取件 取件配送中", toast() + " " + courier("SS2024051002"));
		withText(row(djd, "SS2024051003"), "拒单").performClick();
		confirm("您确定要拒单吗？");
		waitUntil(() -> count(djd) == 1);
		assertEquals("据单成功 据单退款", toast() + " " + courier("SS2024051003"));
		PullToRefreshListView qjps = page(s, "取件配送", R.id.lv_kddd1);
		// The accepted order is new to this tab, so a pull-down reloads it.
		pull(qjps, false);
		waitUntil(() -> count(qjps) == 3);
		row(qjps, "SS2024051002").performClick();
		SsDdXqActivity xq = follow(SsDdXqActivity.class);
		String shown = texts(xq.getWindow().getDecorView());
		for (String t : new String[] { "SS2024051002", "取件配送中", "李四,13900000002", "王五,13900000003", "衣物", "易碎物品，轻拿轻放", "2024-05-13 14:00:00", "14.00元", "3.5公里", "2公斤" }) {
			assertTrue(t, shown.contains(t));
		}
		// An order already in delivery shows no refuse button in its details.
		assertEquals(View.GONE, xq.findViewById(R.id.btn_judan).getVisibility());
		withText(xq.getWindow().getDecorView(), "完成配送").performClick();
		confirm("您确定完成此次配送吗？");
		// Completing closes the details screen.
		waitUntil(xq::isFinishing);
		assertEquals("成功完成此次配送 已签收", toast() + " " + courier("SS2024051002"));
		PullToRefreshListView ywc = page(s, "已完成", R.id.lv_ywc1);
		pull(ywc, false);
		waitUntil(() -> row(ywc, "SS2024051002") != null);
		PullToRefreshListView yjd = page(s, "已拒单", R.id.lv_yjd1);
		waitUntil(() -> count(yjd) == 2);
		assertTrue(texts(row(yjd, "SS2024051003")).contains("已结束"));
	}

	/** A courier order that changed on the server meanwhile is refused by it, from the list and from the details; an unpaid order offers no action; a row with no number shows no other order. */
	@Test
	public void courierActionsOnChangedOrders() throws Exception {
		// These four lines change the seeded records: 1001 becomes paid, 1002 unpaid, 1003 loses
		// its number, and 1004 becomes paid and takes the number SS2024051003.
		find("courier", "order", "SS2024051001").put("state", "已支付");
		find("courier", "order", "SS2024051002").put("state", "未支付");
		find("courier", "order", "SS2024051003").put("order", "");
		find("courier", "order", "SS2024051004").put("state", "已支付").put("order", "SS2024051003");
		SskdfwActivity s = open(R.id.rl_sskd_dd, SskdfwActivity.class);
		PullToRefreshListView djd = (PullToRefreshListView) s.findViewById(R.id.lv_kddd);
		// All four orders now show in the pending list.
		waitUntil(() -> count(djd) == 4);
		withText(row(djd, "SS2024051001"), "接单").performClick();
		confirm("您确定要接单吗？");
		waitUntil(() -> count(djd) == 3);
		ListView lv = djd.getRefreshableView();
		// Laid-out children are checked here instead of row(), since row() builds fresh views and
		// would not show a value left in a recycled view; this waits until two rows are laid out.
		waitUntil(() -> lv.getChildCount() >= 2 + lv.getHeaderViewsCount());
		View unpaid = lv.getChildAt(lv.getHeaderViewsCount());
		assertTrue(texts(unpaid).contains("SS2024051002"));
		assertNull(withText(unpaid, "接单"));
		assertNull(withText(unpaid, "拒单"));
		// The row below the unpaid order has no number of its own and must not show SS2024051002.
		assertTrue(!texts(lv.getChildAt(lv.getHeaderViewsCount() + 1)).contains("SS2024051002"));
		// find() returns the first match, which after 1003's number was emptied is the record now
		// carrying SS2024051003; this state makes the server refuse both actions.
		find("courier", "order", "SS2024051003").put("state", "据单退款");
		withText(row(djd, "SS2024051003"), "接单").performClick();
		confirm("您确定要接单吗？");
		waitUntil(() -> "失败".equals(toast()));
		withText(row(djd, "SS2024051003"), "拒单").performClick();
		confirm("您确定要拒单吗？");
		waitUntil(() -> "据单失败，请重新据单".equals(toast()));
		row(djd, "SS2024051003").performClick();
		SsDdXqActivity xq = follow(SsDdXqActivity.class);
		withText(xq.getWindow().getDecorView(), "接单").performClick();
		confirm("您确定要接单吗？");
		waitUntil(() -> "接单失败，请重新接单".equals(toast()));
		withText(xq.getWindow().getDecorView(), "拒单").performClick();
		confirm("您确定要拒单吗？");
		waitUntil(() -> "据单失败，请重新据单".equals(toast()));
		// The failed actions leave the details screen open.
		assertTrue(!xq.isFinishing());
	}

	/** Long lists: a page that got no reply stops the spinner and is asked for again; an action reloads from the first page. */
	@Test
	public void courierListsPageOnAfterFailuresAndActions() throws Exception {
		JSONArray orders = Backend.arr("courier");
		// Copies records 1, 3, 5 and 7 in turn, e.g. i = 5 gives 1 + 1 * 2 = index 3; the 240
		// copies make 60 per source record, numbered SS3000 to SS3239.
		for (int i = 0; i < 240; i++) {
			orders.put(new JSONObject(orders.getJSONObject(1 + i % 4 * 2).toString()).put("order", "SS" + (3000 + i)));
		}
		SskdfwActivity s = open(R.id.rl_sskd_dd, SskdfwActivity.class);
		String[] tabs = { "待接单", "取件配送", "已完成", "已拒单" }, actions = { "接单", "我已完成" }, questions = { "您确定要接单吗？", "您确定要完成此次配送吗？" };
		int[] lists = { R.id.lv_kddd, R.id.lv_kddd1, R.id.lv_ywc1, R.id.lv_yjd1 };
		for (int t = 0; t < 4; t++) {
			PullToRefreshListView lv = page(s, tabs[t], lists[t]);
			// Each tab's first load stops at a page of 60.
			waitUntil(() -> count(lv) == 60);
			// A pull-up that gets no reply must still stop the spinner.
			silence("/api/sendflash/liststore");
			pull(lv, true);
			flush();
			assertTrue(tabs[t], !lv.isRefreshing());
			restore();
			// Asked again after restore, the next page loads.
			pull(lv, true);
			waitUntil(() -> count(lv) > 60);
			// Only the first two tabs offer an action; after it the list reloads from the first
			// page and is back to 60 rows.
			if (t < 2) {
				withText(row(lv, actions[t]), actions[t]).performClick();
				confirm(questions[t]);
				waitUntil(() -> count(lv) == 60);
			}
		}
	}

	/** Each reply is read as the request it answers: an action confirmed while the list loads, a pull while an action runs, an answer after the screen is left. */
	@Test
	public void courierRepliesWhileOtherRequestsRun() throws Exception {
		// Built directly so that the controller can destroy the activity later.
		ActivityController<SskdfwActivity> c = Robolectric.buildActivity(SskdfwActivity.class).setup();
		PullToRefreshListView djd = (PullToRefreshListView) c.get().findViewById(R.id.lv_kddd);
		waitUntil(() -> count(djd) == 3);
		// The list's reply is held while the accept is confirmed, so both requests run at once.
		CountDownLatch list = hold("/api/sendflash/liststore");
		pull(djd, false);
		withText(row(djd, "SS2024051002"), "接单").performClick();
		confirm("您确定要接单吗？");
		// Opening the latch lets the held reply through; the accept's toast must not read as a
		// failure and the list must not be left spinning.
		list.countDown();
		waitUntil(() -> count(djd) == 2 && "成功接单，请根据预约时间上门取件".equals(toast()));
		assertTrue(!ShadowToast.showedToast("失败") && !djd.isRefreshing());
		PullToRefreshListView qjps = page(c.get(), "取件配送", R.id.lv_kddd1);
		waitUntil(() -> count(qjps) == 2);
		// The completion's reply is held while a pull-down is started.
		CountDownLatch set = hold("/api/sendflash/set");
		withText(row(qjps, "SS2024051004"), "我已完成").performClick();
		confirm("您确定要完成此次配送吗？");
		pull(qjps, false);
		set.countDown();
		waitUntil(() -> ShadowToast.showedToast("成功完成此次配送") && count(qjps) == 2 && row(qjps, "SS2024051004") == null);
		// A second hold on the same path: replaced still holds Backend's own route because route()
		// keeps only the first original, so this hold does not wait on the previous one.
		set = hold("/api/sendflash/set");
		withText(row(qjps, "SS2024051005"), "我已完成").performClick();
		confirm("您确定要完成此次配送吗？");
		// The screen is gone before the reply arrives; the server still records the completion.
		c.pause().stop().destroy();
		set.countDown();
		flush();
		assertEquals("已签收", courier("SS2024051005"));
	}

	@Test
	public void cleaningOrdersAreCompletedRefusedAndCustomersCalled() throws Exception {
		JiaZhengBaoJieActivity jz = open(R.id.rl_service_baojie, JiaZhengBaoJieActivity.class);
		PullToRefreshListView dcl = cleaning(jz, "dcl");
		// Two pending cleaning orders are on record at the start.
		waitUntil(() -> count(dcl) == 2);
		withText(row(dcl, "BJ2024051001"), "确认完成").performClick();
		confirm("您确定订单已完成吗？");
		waitUntil(() -> count(dcl) == 1);
		assertEquals("已完成 已完成", toast() + " " + find("cleaning", "order", "BJ2024051001").getString("state"));
		// A pull-down after the completion still shows only the one pending order.
		pull(dcl, false);
		flush();
		assertEquals(1, count(dcl));
		withText(row(dcl, "BJ2024051002"), "联系客户").performClick();
		withText(dialog("13900000002").getWindow().getDecorView(), "呼叫").performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL + " tel:13900000002", call.getAction() + " " + call.getData());
		withText(row(dcl, "BJ2024051002"), "取消订单").performClick();
		confirm("您确定取消订单吗？");
		waitUntil(() -> count(dcl) == 0);
		// Cancelling in the app is stored as 已拒绝 by the server.
		assertEquals("已取消 已拒绝", toast() + " " + find("cleaning", "order", "BJ2024051002").getString("state"));
		PullToRefreshListView ywc = cleaning(jz, "ywc");
		waitUntil(() -> count(ywc) == 3);
		// The completed tab shows the completion time the server stored and no complete button.
		assertTrue(texts(row(ywc, "BJ2024051001")).contains(find("cleaning", "order", "BJ2024051001").getString("wctime")));
		assertNull(withText(row(ywc, "BJ2024051001"), "确认完成"));
		PullToRefreshListView yjj = cleaning(jz, "yjj");
		waitUntil(() -> count(yjj) == 2 && row(yjj, "BJ2024051002") != null);
	}

	/**
	 * Native graphics mode gives bitmaps real pixels, which writing the JPEG photo and reading its
	 * colour back need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void nearbyStoresAreListedOpenedAndAdded() throws Exception {
		FjsjActivity fj = open(R.id.rl_service_fjsj, FjsjActivity.class);
		PullToRefreshListView lv = (PullToRefreshListView) fj.findViewById(R.id.lv_fjsj);
		waitUntil(() -> count(lv) == 2);
		row(lv, "幸福水果店").performClick();
		FJsjxqActivity xq = follow(FJsjxqActivity.class);
		xq.findViewById(R.id.rl_fjsjxq_yxsj).performClick();
		// The whole visible text of the store's detail screen after the hours row is tapped.
		assertEquals("商家详情\n幸福水果店\n营业时间\n07:00~21:00\n详情\n地址\n幸福小区东门\n电话\n13800000002\n公告\n新鲜水果每日到店\n", texts(xq.getWindow().getDecorView()));
		fj.findViewById(R.id.rl_fjsj_tj).performClick();
		TjfjsjActivity tj = follow(TjfjsjActivity.class);
		photo(tj, Activity.RESULT_OK);
		tj.findViewById(R.id.rl_fjsj_time).performClick();
		Dialog hours = ShadowAlertDialog.getLatestAlertDialog();
		// The opening wheel is turned two rows later and the closing wheel two rows earlier,
		// giving 10:00-20:00.
		turn(((ViewGroup) hours.findViewById(R.id.rl_dialog_kai)).getChildAt(0), 2);
		turn(((ViewGroup) hours.findViewById(R.id.rl_dialog_guan)).getChildAt(0), -2);
		hours.findViewById(R.id.tv_dialog_songhuo_qd).performClick();
		assertEquals("10:00-20:00", ((TextView) tj.findViewById(R.id.tv_fjsj_fl)).getText().toString());
		tj.findViewById(R.id.rl_fjsj_time).performClick();
		hours = ShadowAlertDialog.getLatestAlertDialog();
		// A turn followed by cancel must leave the hours unchanged.
		turn(((ViewGroup) hours.findViewById(R.id.rl_dialog_kai)).getChildAt(0), 1);
		hours.findViewById(R.id.tv_dialog_songhuo_qx).performClick();
		form(tj, "123456", "123456");
		confirm("您确定要保存该商家信息吗？");
		waitUntil(tj::isFinishing);
		assertEquals("成功", toast());
		JSONObject added = find("nearbyStores", "SName", "街角花店");
		// The added store keeps the chosen hours, the branch field as BankInfo, and state 1.
		assertEquals("10:00 20:00 示例银行街角支行 1", added.getString("STime") + " " + added.getString("ETime") + " " + added.getString("BankInfo") + " " + added.getString("State"));
		pull(lv, false);
		waitUntil(() -> count(lv) == 3);
		ImageView pic = (ImageView) row(lv, "街角花店").findViewById(R.id.iv_zbsj);
		// The list loads the store's photo asynchronously; the 32-pixel width is the one photo()
		// made.
		waitUntil(() -> pic.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 32);
		int shown = ((BitmapDrawable) pic.getDrawable()).getBitmap().getPixel(16, 16);
		// JPEG compression shifts colours slightly, so red is checked by thresholds.
		assertTrue(Color.red(shown) > 200 && Color.green(shown) < 50);
	}

	/** An order the server no longer holds as pending cannot be completed; the list ends where the server's count says. */
	@Test
	public void cleaningActionOnChangedOrderAndListEnd() throws Exception {
		PullToRefreshListView dcl = cleaning(open(R.id.rl_service_baojie, JiaZhengBaoJieActivity.class), "dcl");
		waitUntil(() -> count(dcl) == 2);
		// The order is changed on the server after the list has loaded it.
		find("cleaning", "order", "BJ2024051001").put("state", "已拒绝");
		withText(row(dcl, "BJ2024051001"), "确认完成").performClick();
		confirm("您确定订单已完成吗？");
		waitUntil(() -> "操作失败".equals(toast()));
		assertEquals(2, count(dcl));
		// Both rows came on the first page, so a pull-up finds nothing more and the list stays at
		// two.
		pull(dcl, true);
		assertEquals("没有更多数据了", toast());
		flush();
		assertEquals(2, count(dcl));
	}

	/** The store form wants a photo (a cancelled camera gives none), every field, the same password twice, and the server's yes. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void storeFormChecks() throws Exception {
		FjsjActivity fj = open(R.id.rl_service_fjsj, FjsjActivity.class);
		PullToRefreshListView lv = (PullToRefreshListView) fj.findViewById(R.id.lv_fjsj);
		// A pull-down that gets no reply must still stop the spinner.
		silence("/api/nearbystore/getdata");
		pull(lv, false);
		flush();
		assertTrue(!lv.isRefreshing());
		restore();
		fj.findViewById(R.id.rl_fjsj_tj).performClick();
		TjfjsjActivity tj = follow(TjfjsjActivity.class);
		File cancelled = photo(tj, Activity.RESULT_CANCELED);
		// photo() writes the file before the result arrives, so this checks that a cancelled
		// camera leaves no file behind.
		assertTrue(!cancelled.exists());
		form(tj, "123456", "123456");
		assertEquals("请上传商品图片！", toast());
		photo(tj, Activity.RESULT_OK);
		form(tj, "123456", "");
		assertEquals("不能为空", toast());
		form(tj, "123456", "654321");
		assertEquals("两次输入的密码不一致", toast());
		// Backend.ok("False") makes the add answer with a refusal; the store count stays at two.
		route("/api/nearbystore/add", p -> Backend.ok("False"));
		form(tj, "123456", "123456");
		confirm("您确定要保存该商家信息吗？");
		waitUntil(() -> "失败 False".equals(toast()));
		assertTrue(!tj.isFinishing());
		assertEquals(2, Backend.arr("nearbyStores").length());
	}

	/** Opens a service from the 服务 tab of the main screen. */
	private static <T extends Activity> T open(int id, Class<T> type) {
		// Each call logs in again.
		MainActivity main = login();
		((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("serves");
		// The serves fragment's view may not exist yet right after the tab switch.
		waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("serves") != null
				&& main.getSupportFragmentManager().findFragmentByTag("serves").getView() != null);
		main.getSupportFragmentManager().findFragmentByTag("serves").getView().findViewById(id).performClick();
		return follow(type);
	}

	private static int count(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		// Subtracts the header and footer views that the pull-to-refresh list adds.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The first row that shows the text. */
	private static View row(PullToRefreshListView list, String text) {
		ListView lv = list.getRefreshableView();
		for (int i = 0; i < count(list); i++) {
			// Builds a fresh row without a recycled view; null is returned when nothing matches.
			View row = lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
			if (texts(row).contains(text)) {
				return row;
			}
		}
		return null;
	}

	/** Pulls the list up (next page) or down (first page again) as the user does: the list spins and the app's refresh listener is called. */
	@SuppressWarnings("unchecked")
	private static void pull(PullToRefreshListView list, boolean up) throws Exception {
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		OnRefreshListener2<ListView> l = (OnRefreshListener2<ListView>) f.get(list);
		// setRefreshing(false) marks the list as refreshing without scrolling, as a user's pull
		// would; unlike OrdersTest.pull nothing is awaited here, so callers wait themselves.
		list.setRefreshing(false);
		if (up) {
			l.onPullUpToRefresh(list);
		} else {
			l.onPullDownToRefresh(list);
		}
	}

	/** Takes the store's photo with the camera that the form starts (a red square), or cancels it. */
	private static File photo(TjfjsjActivity tj, int result) throws Exception {
		// Registers a content provider under the media authority before the form's camera flow
		// starts.
		Robolectric.buildContentProvider(GoodsTest.Media.class).create(MediaStore.AUTHORITY);
		tj.findViewById(R.id.iv_fjsj_pic).performClick();
		dialog("拍照").findViewById(R.id.bt_tpxz_xj).performClick();
		Intent camera = nextStarted();
		// The camera intent names the output file; a 32-pixel red JPEG is written there before the
		// result is delivered, as a camera would.
		File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			red.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		shadowOf(tj).receiveResult(camera, result, null);
		return file;
	}

	/** Drags a wheel by whole rows (positive: later hours) and lets it go. */
	private static void turn(View wheel, int rows) {
		ShadowLooper.idleMainLooper();
		// A row is taken as a fifth of the wheel's height: with a 250-pixel wheel a row is 50
		// pixels, so rows = 2 moves the finger from y 300 to 200.
		float row = wheel.getHeight() / 5f, y = 300;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y - rows * row, 0));
		// The second move a second later at the same spot leaves the finger still before it is
		// lifted.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 50, y - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1010, MotionEvent.ACTION_UP, 50, y - rows * row, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Fills the store form and saves it. */
	private static void form(TjfjsjActivity tj, String pwd, String again) {
		// Values pair with ids by index; pwd and again go into the password field and its repeat.
		String[] fields = { "街角花店", "和平路20号", "13800000020", "鲜花九折", pwd, again, "示例银行", "示例银行街角支行", "0.05", "6222000000000020" };
		int[] ids = { R.id.ed_fjsj_name, R.id.ed_fjsj_dizhi, R.id.ed_fjsj_dzshouji, R.id.ed_fjsj_tongzhi, R.id.ed_fjsj_dlmima, R.id.ed_fjsj_cfdlmima,
				R.id.ed_fjsj_shyhmc, R.id.ed_fjsj_shyhzhxx, R.id.ed_fjsj_fl, R.id.ed_fjsj_shyhkh };
		for (int i = 0; i < ids.length; i++) {
			((EditText) tj.findViewById(ids[i])).setText(fields[i]);
		}
		withText(tj.getWindow().getDecorView(), "保存").performClick();
	}

	/** Switches the cleaning screen to a tab and returns that tab's list. */
	private static PullToRefreshListView cleaning(JiaZhengBaoJieActivity jz, String tag) {
		((FragmentTabHost) jz.findViewById(R.id.jzbj_tabhost)).setCurrentTabByTag(tag);
		waitUntil(() -> jz.getSupportFragmentManager().findFragmentByTag(tag) != null && jz.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
		return (PullToRefreshListView) jz.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_jzbj_state);
	}

	/** Switches the flash-courier screen to a tab and waits for that tab's list. */
	private static PullToRefreshListView page(SskdfwActivity s, String tab, int list) {
		// The tab is picked by its label in the navigation bar; flush() lets the tab's first load
		// finish.
		withText(s.findViewById(R.id.llNavigations), tab).performClick();
		waitUntil(() -> s.findViewById(list) != null);
		PullToRefreshListView lv = (PullToRefreshListView) s.findViewById(list);
		flush();
		return lv;
	}

	private static String courier(String order) throws Exception {
		return find("courier", "order", order).getString("state");
	}

	/** The stand-in's record whose field has the value. */
	private static JSONObject find(String key, String field, String value) throws Exception {
		// Linear search that returns the live record, so put() changes what later requests see;
		// the first match wins and null means none.
		for (int i = 0; i < Backend.arr(key).length(); i++) {
			if (Backend.arr(key).getJSONObject(i).getString(field).equals(value)) {
				return Backend.arr(key).getJSONObject(i);
			}
		}
		return null;
	}

	/** Confirms the app's question. */
	private static void confirm(String question) {
		// Waits for the dialog that shows the question and presses its positive button.
		dialog(question).findViewById(R.id.positiveButton).performClick();
	}

	/** Opens the parcel form and waits for its company list (of the given length). */
	private static Dialog addForm(KuaiDiActivity kd, int companies) {
		kd.findViewById(R.id.im_service_kuai_tianjia).performClick();
		Dialog add = ShadowAlertDialog.getLatestAlertDialog();
		Spinner gs = (Spinner) add.findViewById(R.id.sp_dialog_kuaidi);
		// The company list loads in the background; an adapter that is still null counts as zero
		// companies.
		flush();
		assertEquals(companies, gs.getAdapter() == null ? 0 : gs.getAdapter().getCount());
		return add;
	}

	private static void fill(Dialog add, String waybill, String phone) {
		((EditText) add.findViewById(R.id.ed_dialog_kuaidi_order)).setText(waybill);
		((EditText) add.findViewById(R.id.ed_dialog_kuaidi_sphone)).setText(phone);
		add.findViewById(R.id.tv_dialog_kuaidi_tinajia).performClick();
		// Runs the click's handler so validation toasts appear; server answers may still be
		// pending.
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the background requests started so far have been answered and their answers handled. */
	private static void flush() {
		AtomicBoolean done = new AtomicBoolean();
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so this marker runs only after
		// every task queued there before it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitUntil(done::get);
	}

	/** Holds the stand-in's answers on the path until the latch is opened. */
	private static CountDownLatch hold(String path) throws Exception {
		CountDownLatch latch = new CountDownLatch(1);
		route(path, p -> {
			// Waits at most 20 seconds, then answers with the route that was in place before the
			// first replacement.
			latch.await(20, TimeUnit.SECONDS);
			return replaced.get(path).handle(p);
		});
		return latch;
	}

	/** Makes the stand-in drop the connection on the path without a reply. */
	private static void silence(String path) throws Exception {
		route(path, p -> {
			// Throws instead of returning, so the request ends without an answer.
			throw new Error() {
				@Override
				public String toString() {
					throw new IllegalStateException("no reply");
				}
			};
		});
	}

	/** Puts a route in the stand-in in place of its own, until restore(). */
	@SuppressWarnings("unchecked")
	private static void route(String path, Backend.Route route) throws Exception {
		Field f = Backend.class.getDeclaredField("routes");
		f.setAccessible(true);
		// Map.put returns the route it replaced; putIfAbsent keeps only the first, so restoring
		// after two replacements of a path puts back Backend's own.
		replaced.putIfAbsent(path, ((Map<String, Backend.Route>) f.get(null)).put(path, route));
	}

	@After
	public void restore() throws Exception {
		// Iterates a copy because route() writes to replaced; each call here puts the original
		// back, and putIfAbsent leaves the saved entry alone.
		for (Map.Entry<String, Backend.Route> e : new HashMap<>(replaced).entrySet()) {
			route(e.getKey(), e.getValue());
		}
		replaced.clear();
	}

	/** The dialog that the app opens, by a text it shows. */
	private static Dialog dialog(String text) {
		// Only the most recent dialog is checked, polled until it shows the text.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return ShadowDialog.getLatestDialog();
	}
}
