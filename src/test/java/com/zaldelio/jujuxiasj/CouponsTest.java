/*
 * Robolectric tests that log in, open the 我 tab and drive the coupon and customer screens through
 * clicks, tab switches and direct calls to the pull-to-refresh listener. They then check toasts,
 * list rows, started intents and the JSON in Backend.state. Some tests first append records to
 * Backend.state so that a list needs a second page. Screens load their data asynchronously, so
 * most steps wait through waitUntil. Lists are read through rows, which waits for an exact row
 * count, so an asserted count is already the one that was waited for.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.me.activity.CouponGiveActivity;
import com.zaldelio.jujuxiasj.me.activity.DaiFaZhangYongHuActivity;
import com.zaldelio.jujuxiasj.me.activity.YingxiaogongjuActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Backend;

/** 营销工具 and 用户分析 on the 我 tab: generating coupons, the customers not seen for a while, sending them coupons. */
public class CouponsTest extends AppTest {

	@Test
	public void generateCoupons() throws Exception {
		Dialog form = couponForm(open(R.id.rl_me_yingxiaogongju, YingxiaogongjuActivity.class));
		fill(form, "8", "40", "3");
		withText(form.getWindow().getDecorView(), "确定").performClick();
		waitUntil(() -> "生成成功".equals(toast()));
		assertTrue(!form.isShowing());
		JSONArray all = Backend.state.getJSONArray("coupons");
		// The stub starts with 35 coupons (the refusal test still finds 35 afterwards), so three
		// more make 38.
		assertEquals(38, all.length());
		// New coupons sit at the front of the array and their numbers count down. Indices 0, 1 and
		// 2 hold 10000038, 10000037 and 10000036, each with state 0, where a sent coupon has 1.
		for (int i = 0; i < 3; i++) {
			JSONObject c = all.getJSONObject(i);
			assertEquals((10000038 - i) + " 8.00 40.00 0", c.getString("no") + " " + c.getString("cmoney") + " " + c.getString("money") + " " + c.getString("state"));
		}
	}

	@Test
	public void couponFormChecksEachFieldAndShowsServerRefusal() throws Exception {
		Dialog form = couponForm(open(R.id.rl_me_yingxiaogongju, YingxiaogongjuActivity.class));
		// Each case leaves one field blank and gives the toast expected. The form must stay open
		// so that the next case can refill it.
		String[][] cases = { { "", "40", "3", "请输入优惠金额" }, { "8", "", "3", "请输入限制多少金额可以使用" }, { "8", "40", "", "请输入生成个数" } };
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2]);
			withText(form.getWindow().getDecorView(), "确定").performClick();
			assertEquals(c[3], toast());
			assertTrue(form.isShowing());
		}
		// A count of 0 gets past the form's blank checks, but the server refuses the request and
		// no coupon is added.
		fill(form, "8", "40", "0");
		withText(form.getWindow().getDecorView(), "确定").performClick();
		waitUntil(() -> "生成失败".equals(toast()));
		assertEquals(35, Backend.state.getJSONArray("coupons").length());
	}

	@Test
	public void customersByDaysAndCallOne() {
		DaiFaZhangYongHuActivity a = open(R.id.rl_me_yonghufenxi, DaiFaZhangYongHuActivity.class);
		// The list first shows its default tab, a full page of 30. The 8天 and 12天 tabs hold 23 and
		// 14.
		assertEquals(30, rows(a, R.id.lv_dfzyh_state, 30).getCount());
		tab(a, R.id.dfzyh_tabhost, "8天");
		assertEquals(23, rows(a, R.id.lv_dfzyh_state, 23).getCount());
		tab(a, R.id.dfzyh_tabhost, "12天");
		rows(a, R.id.lv_dfzyh_state, 14);
		assertEquals("陈女士\n和平街3栋501\n", texts(row(a, R.id.lv_dfzyh_state, 0)));
		row(a, R.id.lv_dfzyh_state, 0).performClick();
		withText(sheet().getWindow().getDecorView(), "拨打电话").performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800130936", call.getDataString());
	}

	@Test
	public void customerTabsPageAndKeepTheirRowsWhenShownAgain() throws Exception {
		// Seventeen copies of customer 38 are added, each with its own phone from 13900000000 to
		// 13900000016. They count in all three tabs: 8天 grows from 23 to 40 and 12天 from 14 to 31.
		JSONArray customers = Backend.state.getJSONArray("customers");
		for (int i = 0; i < 17; i++) {
			customers.put(new JSONObject(customers.getJSONObject(38).toString()).put("uphone", String.valueOf(13900000000L + i)));
		}
		DaiFaZhangYongHuActivity a = open(R.id.rl_me_yonghufenxi, DaiFaZhangYongHuActivity.class);
		// Each entry holds the tab tag, its total after paging, and another tab to switch to and
		// back from. For example, 53 on 4天 is the first page of 30 plus 23 on the second.
		String[][] tabs = { { "4天", "53", "8天" }, { "8天", "40", "4天" }, { "12天", "31", "4天" } };
		for (String[] t : tabs) {
			int n = Integer.parseInt(t[1]);
			tab(a, R.id.dfzyh_tabhost, t[0]);
			rows(a, R.id.lv_dfzyh_state, 30);
			// The failed pull must not use up the second page: the pull that follows still reaches
			// the full total n.
			failedPull(a, R.id.lv_dfzyh_state);
			pull(a, R.id.lv_dfzyh_state, true);
			rows(a, R.id.lv_dfzyh_state, n);
			// Leaving the tab and coming back must keep the rows already paged in, not fall back
			// to the first page.
			tab(a, R.id.dfzyh_tabhost, t[2]);
			tab(a, R.id.dfzyh_tabhost, t[0]);
			assertEquals(n, rows(a, R.id.lv_dfzyh_state, n).getCount());
			// With every row loaded, a further pull-up only toasts that there is no more data, and
			// the count stays at n.
			pull(a, R.id.lv_dfzyh_state, true);
			assertEquals("没有更多数据了", toast());
			tab(a, R.id.dfzyh_tabhost, t[2]);
			tab(a, R.id.dfzyh_tabhost, t[0]);
			assertEquals(n, rows(a, R.id.lv_dfzyh_state, n).getCount());
		}
		// A pull-down on the last tab, 12天, goes back to its first page of 30.
		pull(a, R.id.lv_dfzyh_state, false);
		assertEquals(30, rows(a, R.id.lv_dfzyh_state, 30).getCount());
	}

	@Test
	public void giveCustomerACouponThenItShowsAsSent() throws Exception {
		DaiFaZhangYongHuActivity a = open(R.id.rl_me_yonghufenxi, DaiFaZhangYongHuActivity.class);
		CouponGiveActivity give = giveTo(a, 0);
		// The coupon screen opens on its first tab with a page of 20.
		assertEquals(20, rows(give, R.id.lv_coupon_give_state, 20).getCount());
		row(give, R.id.lv_coupon_give_state, 0).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		waitUntil(() -> "发送成功".equals(toast()));
		assertTrue(give.isFinishing());
		// The coupon sent is the one at index 11 of the stub's array. It now has state 1 and the
		// customer's phone.
		JSONObject sent = Backend.state.getJSONArray("coupons").getJSONObject(11);
		assertEquals("10000024 1 13800130122", sent.getString("no") + " " + sent.getString("state") + " " + sent.getString("uphone"));
		// Opening the screen again for the same customer, the send tab lists seven coupons, and
		// the one just sent is the last, at row 6.
		give = giveTo(a, 0);
		tab(give, R.id.coupon_give_tabhost, "send");
		rows(give, R.id.lv_coupon_give_state, 7);
		String shown = texts(row(give, R.id.lv_coupon_give_state, 6));
		assertTrue(shown, shown.startsWith("兑换码 :10000024\n") && shown.contains("发放人手机号 :13800130122"));
	}

	@Test
	public void couponTabsArePagedAndAFailedPageIsAskedAgain() throws Exception {
		JSONArray coupons = Backend.state.getJSONArray("coupons");
		// Twenty copies each of coupons 5 and 0, numbered from 20000000 and from 30000000, give
		// every tab more than one page of 20. For example, 24 on the first tab is 20 plus 4.
		for (int i = 0; i < 20; i++) {
			coupons.put(new JSONObject(coupons.getJSONObject(5).toString()).put("no", String.valueOf(20000000 + i)));
			coupons.put(new JSONObject(coupons.getJSONObject(0).toString()).put("no", String.valueOf(30000000 + i)));
		}
		CouponGiveActivity give = giveTo(open(R.id.rl_me_yonghufenxi, DaiFaZhangYongHuActivity.class), 0);
		rows(give, R.id.lv_coupon_give_state, 20);
		failedPull(give, R.id.lv_coupon_give_state);
		pull(give, R.id.lv_coupon_give_state, true);
		assertEquals(24, rows(give, R.id.lv_coupon_give_state, 24).getCount());
		tab(give, R.id.coupon_give_tabhost, "send");
		rows(give, R.id.lv_coupon_give_state, 20);
		assertTrue(texts(row(give, R.id.lv_coupon_give_state, 0)).startsWith("兑换码 :10000030\n"));
		failedPull(give, R.id.lv_coupon_give_state);
		pull(give, R.id.lv_coupon_give_state, true);
		// After the failed pull and one real pull, the send tab holds 26. One more pull-up only
		// toasts.
		assertEquals(26, rows(give, R.id.lv_coupon_give_state, 26).getCount());
		pull(give, R.id.lv_coupon_give_state, true);
		assertEquals("没有更多数据了", toast());
		tab(give, R.id.coupon_give_tabhost, "used");
		rows(give, R.id.lv_coupon_give_state, 20);
		failedPull(give, R.id.lv_coupon_give_state);
		pull(give, R.id.lv_coupon_give_state, true);
		assertEquals(25, rows(give, R.id.lv_coupon_give_state, 25).getCount());
		assertTrue(texts(row(give, R.id.lv_coupon_give_state, 4)).contains("兑换码 :10000031\n"));
	}

	/** Opens a screen from its row on the 我 tab. */
	private static <T extends Activity> T open(int row, Class<T> type) {
		MainActivity main = login();
		((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("me");
		// The 我 tab's rows exist only once its fragment has been built, hence the wait before the
		// click.
		waitUntil(() -> main.findViewById(row) != null);
		main.findViewById(row).performClick();
		return follow(type);
	}

	private static Dialog couponForm(YingxiaogongjuActivity a) {
		// The 生成 button shows the form as a dialog, which is then the latest one Robolectric knows
		// of.
		a.findViewById(R.id.bt_yingxiao_sc).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void fill(Dialog form, String cmoney, String money, String num) {
		((EditText) form.findViewById(R.id.ed_coupon_youhui_je)).setText(cmoney);
		((EditText) form.findViewById(R.id.ed_coupon_youhui_xianzhi)).setText(money);
		((EditText) form.findViewById(R.id.ed_coupon_youhui_num)).setText(num);
	}

	private static void tab(FragmentActivity a, int host, String tag) {
		((FragmentTabHost) a.findViewById(host)).setCurrentTabByTag(tag);
		// Waits until the tab's fragment exists and is visible before the test goes on to read its
		// list.
		waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null && a.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
	}

	/** The app's adapter of the list shown, once it holds the given number of rows. */
	private static ListAdapter rows(Activity a, int list, int count) {
		// The wait is for an exact count, so a page that is still loading keeps it waiting. The
		// list view itself may not exist yet while a tab is being built.
		waitUntil(() -> a.findViewById(list) != null && adapter(a, list).getCount() == count);
		return adapter(a, list);
	}

	private static ListAdapter adapter(Activity a, int list) {
		// The pull-to-refresh list wraps the app's adapter in a HeaderViewListAdapter for its
		// loading header and footer. The wrapped adapter counts only the app's rows.
		return ((HeaderViewListAdapter) ((PullToRefreshListView) a.findViewById(list)).getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private static android.view.View row(Activity a, int list, int i) {
		ListView lv = ((PullToRefreshListView) a.findViewById(list)).getRefreshableView();
		// A fresh row view is built from the adapter, so index i need not be on screen. Clicks on
		// it reach only the listeners that the adapter set on the row itself.
		return adapter(a, list).getView(i, null, lv);
	}

	/** Pulls the list up (next page) or down (first page) through the listener the app registered. */
	@SuppressWarnings("unchecked")
	private static void pull(Activity a, int list, boolean up) {
		PullToRefreshListView lv = (PullToRefreshListView) a.findViewById(list);
		try {
			// The screen's two-way listener is read from a private field of the library and called
			// directly, skipping the touch gesture. Here true means up (next page), unlike
			// GoodsTest.pull, where true means down.
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			f.setAccessible(true);
			PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(lv);
			if (up) {
				l.onPullUpToRefresh(lv);
			} else {
				l.onPullDownToRefresh(lv);
			}
		} catch (ReflectiveOperationException e) {
			// Turns a missing field into a test failure that keeps the cause, so the helper needs
			// no throws clause.
			throw new AssertionError(e);
		}
	}

	/** Pulls the list up while the network is down, and waits until that request has come back empty. */
	private static void failedPull(Activity a, int list) {
		ConnectivityManager net = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be put back after the failed request.
		NetworkInfo up = net.getActiveNetworkInfo();
		shadowOf(net).setActiveNetworkInfo(null);
		pull(a, list, true);
		AtomicBoolean done = new AtomicBoolean();
		// AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order. So once this marker has
		// run, any task the pull queued on it earlier has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitUntil(done::get);
		shadowOf(net).setActiveNetworkInfo(up);
	}

	private static Dialog sheet() {
		// Waits for a dialog holding bt_dialog_boda, so that an older dialog is never taken for
		// the customer's sheet.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_boda) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a customer of the tab shown, then 发放 on the sheet, and opens the coupon screen for their phone. */
	private static CouponGiveActivity giveTo(DaiFaZhangYongHuActivity a, int i) {
		// Waits for a full page of 30, so this helper only works on a tab with at least that many
		// customers, as the default tab has.
		rows(a, R.id.lv_dfzyh_state, 30);
		row(a, R.id.lv_dfzyh_state, i).performClick();
		sheet().findViewById(R.id.bt_dialog_fafang).performClick();
		return follow(CouponGiveActivity.class);
	}
}
