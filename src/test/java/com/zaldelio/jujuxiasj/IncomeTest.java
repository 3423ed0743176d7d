/*
 * Exercises the 收入 tab and the screens it opens (bills, subsidy records, profit records,
 * withdrawal records and rules). Most tests first call income(), directly or through open(), so
 * the tab shows real figures before anything is tapped. They then act through the withdraw and
 * subsidy dialogs or the private pull helper, and compare rows() output or Backend.state.
 * Backend.state serves both to choose answers (tests change it between requests) and to check what
 * the app sent. Answers arrive asynchronously, so checks poll with waitUntil.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.income.BuzhuActivity;
import com.zaldelio.jujuxiasj.income.listbill;
import com.zaldelio.jujuxiasj.income.activity.TiXianGzActivity;
import com.zaldelio.jujuxiasj.income.activity.TxJlActivity;
import com.zaldelio.jujuxiasj.income.activity.YlJlActivity;
import com.zaldelio.jujuxiasj.income.activity.ZdActivity;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.Backend;

public class IncomeTest extends AppTest {
	/**
	 * Set by income(). text(), reopen(), withdraw() and the screen-opening clicks read from it, so
	 * income() must run first.
	 */
	private MainActivity main;

	@Test
	public void overviewShowsBalanceTodayAndWeek() throws Exception {
		income();
		// with(DayOfWeek.MONDAY) moves to the Monday of the current ISO week, so on a Sunday it
		// gives the Monday six days earlier.
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		double week = 0;
		JSONArray bills = Backend.state.getJSONArray("bills");
		// Recomputes the weekly figure from Backend's bills: the Money of each Type "1" bill whose
		// AddTime date (its first 10 characters) is on or after Monday.
		for (int i = 0; i < bills.length(); i++) {
			JSONObject b = bills.getJSONObject(i);
			if ("1".equals(b.getString("Type")) && !LocalDate.parse(b.getString("AddTime").substring(0, 10)).isBefore(monday))
				week += b.getDouble("Money");
		}
		assertEquals("1188.00", text(R.id.tv_iconme_yue));
		assertEquals("73.90", text(R.id.tv_icome_jinri_daozhang));
		// Locale.US keeps a dot as the decimal sign. A sum of 73.9 becomes "73.90".
		String shown = String.format(Locale.US, "%.2f", week);
		// This figure is waited for because income() only waits for the balance and today's
		// figure.
		waitUntil(() -> shown.equals(text(R.id.tv_iconme_benzhou_yingye)));
	}

	@Test
	public void withdrawLowersBalanceAndIsRecorded() throws Exception {
		income();
		// 1188.00 − 200 = 988.00, which the test checks first on the Backend and then on the tab.
		withdraw("200");
		waitUntil(() -> "提现成功".equals(toast()));
		assertEquals("988.00", Backend.state.getString("balance"));
		waitUntil(() -> "988.00".equals(text(R.id.tv_iconme_yue)));
		// 1000 is above the new 988.00, so the app refuses it before any request and the toast is
		// there at once.
		withdraw("1000");
		assertEquals("超出了您的金额范围", toast());
		main.findViewById(R.id.rl_iconme_tixian_jilu).performClick();
		View list = follow(TxJlActivity.class).findViewById(R.id.lv_tixian_jilu);
		// Backend starts with four withdrawal records, so the new one makes five.
		waitUntil(() -> rows(list).size() == 5);
		// The newest record comes first, with the 审核中 status.
		assertTrue(rows(list).get(0), rows(list).get(0).endsWith("200.00 审核中"));
	}

	@Test
	public void withdrawalLimits() throws Exception {
		income();
		// Withdrawing exactly the whole balance is refused too, not only amounts above it.
		withdraw("1188.00");
		assertEquals("超出了您的金额范围", toast());
		// Only Backend's balance drops to 150.00. The tab still shows 1188.00, so 160 passes the
		// app's check and the failure comes from the request.
		Backend.state.put("balance", "150.00");
		withdraw("160");
		waitUntil(() -> "提现失败".equals(toast()));
		Backend.state.put("balance", "99.99");
		reopen();
		main.findViewById(R.id.bt_icome_tixian).performClick();
		// Below 100 the 提现 button refuses before any dialog, and the balance stays as it was.
		assertEquals("账户余额不足100元", toast());
		assertEquals("99.99", Backend.state.getString("balance"));
		// Still four records: none of the refused or failed attempts was stored.
		assertEquals(4, Backend.state.getJSONArray("withdrawals").length());
		Backend.state.put("balance", "150");
		reopen();
		withdraw("120");
		// 150 − 120 leaves 30, shown with two decimals.
		waitUntil(() -> "30.00".equals(text(R.id.tv_iconme_yue)));
	}

	@Test
	public void billsArePaged() throws Exception {
		View list = open(R.id.rl_icome_zhangdan, ZdActivity.class).findViewById(R.id.lv_zhangdan);
		// The first page holds 30 rows.
		waitUntil(() -> rows(list).size() == 30);
		assertEquals("订单收入 73.90 " + LocalDate.now() + " 09:56:42 1188.00 余额：", rows(list).get(0));
		// A pull-up loads the 5 remaining bills (30 + 5 = 35). The next one shows the no-more
		// toast and adds nothing.
		pull(list, false);
		assertEquals(35, rows(list).size());
		pull(list, false);
		assertEquals("没有更多数据了", toast());
		assertEquals(35, rows(list).size());
	}

	@Test
	public void subsidyBillAndWithdrawal() throws Exception {
		BuzhuActivity buzhu = open(R.id.rl_iconme_buzhu_jilu, BuzhuActivity.class);
		View list = buzhu.findViewById(R.id.lv_bzjl);
		// The 11 subsidy rows fit in one page, and their total is shown as 230.00.
		waitUntil(() -> rows(list).size() == 11);
		assertEquals("230.00", ((TextView) buzhu.findViewById(R.id.tv_money)).getText().toString());
		assertTrue(rows(list).get(0), rows(list).get(0).startsWith("优惠补助 35.00 订单号： C203311"));
		// A pull-up here adds no rows, since everything came in the first page.
		pull(list, false);
		subsidy(buzhu, "150");
		waitUntil(() -> rows(list).size() == 12);
		assertEquals("成功", toast());
		// 230.00 − 150 = 80.00, and the withdrawal shows as a negative row at the top, making 12.
		assertEquals("80.00", ((TextView) buzhu.findViewById(R.id.tv_money)).getText().toString());
		assertTrue(rows(list).get(0), rows(list).get(0).startsWith("余额提现 -150.00"));
	}

	@Test
	public void subsidyWithdrawalLimitsAndListEnd() throws Exception {
		BuzhuActivity buzhu = open(R.id.rl_iconme_buzhu_jilu, BuzhuActivity.class);
		View list = buzhu.findViewById(R.id.lv_bzjl);
		waitUntil(() -> rows(list).size() == 11);
		pull(list, false);
		assertEquals(11, rows(list).size());
		// 99.5 is below the 100 minimum, and "." counts as no amount. Both are refused locally
		// with no request.
		subsidy(buzhu, "99.5");
		assertEquals("提现金额不到100元", toast());
		subsidy(buzhu, ".");
		assertEquals("请输入提现金额", toast());
		// 300 is more than the 230.00 total, so the request fails and Backend's subsidy bills stay
		// at 11.
		subsidy(buzhu, "300");
		waitUntil(() -> "提现失败".equals(toast()));
		assertEquals(11, Backend.state.getJSONArray("subsidyBills").length());
	}

	@Test
	public void profitPerDayWithTotal() throws Exception {
		YlJlActivity yl = open(R.id.rl_iconme_yingli_jilu, YlJlActivity.class);
		View list = yl.findViewById(R.id.lv_yingli_jilu);
		waitUntil(() -> rows(list).size() == 12);
		assertEquals("1044.65", ((TextView) yl.findViewById(R.id.tv_yingli_ju_zong)).getText().toString());
		// In this row the third figure is the first minus the second: 263.28 − 195.43 = 67.85.
		assertEquals(LocalDate.now().minusDays(1) + " 263.28 195.43 67.85", rows(list).get(0));
	}

	@Test
	public void withdrawalRecords() throws Exception {
		View list = open(R.id.rl_iconme_tixian_jilu, TxJlActivity.class).findViewById(R.id.lv_tixian_jilu);
		waitUntil(() -> rows(list).size() == 4);
		// Row 1 (the second row) is a withdrawal six days old that has been paid out.
		assertEquals(LocalDate.now().minusDays(6) + " 20:15:00 200.00 已到账", rows(list).get(1));
	}

	@Test
	public void withdrawalRulesPage() {
		// Reads every text in the rules page's window, one per line, title first.
		String shown = texts(open(R.id.rl_iconme_tixian_guize, TiXianGzActivity.class).getWindow().getDecorView());
		assertTrue(shown, shown.startsWith("提现规则\n") && shown.contains("账户余额满100元方可申请提现"));
	}

	/** A page that fails comes at the next pull-up; a page that comes back empty shows no rows of the page before. */
	@Test
	public void failedOrEmptyPageShowsNoStaleRows() throws Exception {
		income();
		Object[][] screens = { { R.id.rl_iconme_tixian_jilu, TxJlActivity.class, R.id.lv_tixian_jilu, "withdrawals" },
				{ R.id.rl_iconme_yingli_jilu, YlJlActivity.class, R.id.lv_yingli_jilu, "profits" },
				{ R.id.rl_icome_zhangdan, ZdActivity.class, R.id.lv_zhangdan, "bills" },
				{ R.id.rl_iconme_buzhu_jilu, BuzhuActivity.class, R.id.lv_bzjl, "subsidyBills" } };
		for (Object[] s : screens) {
			// The array is padded to 35 by repeating its first entry, so there is a full page of
			// 30 and a second page of 5.
			JSONArray all = Backend.state.getJSONArray((String) s[3]);
			while (all.length() < 35) all.put(all.get(0));
			main.findViewById((Integer) s[0]).performClick();
			// The cast is unchecked because the class comes out of an Object[] row.
			@SuppressWarnings("unchecked")
			View list = follow((Class<Activity>) s[1]).findViewById((Integer) s[2]);
			waitUntil(() -> rows(list).size() == 30);
			// An empty string in place of the array makes the next page request fail.
			Backend.state.put((String) s[3], "");
			pull(list, false);
			Backend.state.put((String) s[3], all);
			// With the array back, the next pull-up must still bring the second page. 35 rows
			// shows that the failed page was asked for again, not skipped.
			pull(list, false);
			assertEquals(s[3].toString(), 35, rows(list).size());
			// An empty array followed by a refresh must leave 0 rows, not the 35 shown before.
			Backend.state.put((String) s[3], new JSONArray());
			pull(list, true);
			assertEquals(s[3].toString(), 0, rows(list).size());
		}
	}

	@Test
	public void listbillParser() {
		String row = "{\"orderno\":\"C1\",\"storeid\":\"100\",\"type\":\"优惠补助\",\"money\":\"5.00\",\"balance\":\"5.00\",\"date\":\"2024-05-01\"}";
		// A count given as a number and a count given as a string (the next line) both parse.
		listbill page = JsonUtil.listbill("{\"code\":\"0000\",\"data\":{\"count\":1,\"size\":30,\"list\":[" + row + "]}}");
		assertEquals("5.00", page.getBill().get(0).getBalance());
		assertTrue(JsonUtil.listbill("{\"code\":\"0000\",\"data\":{\"count\":\"0\",\"size\":30,\"list\":[]}}").getBill().isEmpty());
		// A data object without count and list gives null, and so does a page whose row lacks the
		// other fields.
		assertNull(JsonUtil.listbill("{\"code\":\"0000\",\"data\":{}}"));
		assertNull(JsonUtil.listbill("{\"code\":\"0000\",\"data\":{\"count\":1,\"size\":30,\"list\":[{\"orderno\":\"C1\"}]}}"));
	}

	/** Logs in and opens the 收入 tab, once its balance and today's figure have come. */
	private void income() {
		main = login();
		((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("income");
		waitUntil(() -> main.findViewById(R.id.tv_iconme_yue) != null && !"0.00".equals(text(R.id.tv_iconme_yue))
				&& !"0.00".equals(text(R.id.tv_icome_jinri_daozhang)));
	}

	/** Leaves the 收入 tab and comes back, which fetches the balance again. */
	private void reopen() throws Exception {
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.tabhost);
		tabs.setCurrentTabByTag("order");
		tabs.setCurrentTabByTag("income");
		String balance = Backend.state.getString("balance");
		waitUntil(() -> balance.equals(text(R.id.tv_iconme_yue)));
	}

	/**
	 * Calls income() first, so every screen opened this way starts logged in on the 收入 tab.
	 */
	private <T extends Activity> T open(int row, Class<T> screen) {
		income();
		main.findViewById(row).performClick();
		return follow(screen);
	}

	/**
	 * Reads a TextView of the main screen. It needs income() to have set main.
	 */
	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Taps 提现 on the 收入 tab, types the amount and confirms. */
	private void withdraw(String amount) {
		main.findViewById(R.id.bt_icome_tixian).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.ed_income_jine)).setText(amount);
		dialog.findViewById(R.id.positiveButton).performClick();
	}

	/** Taps 提现 on the subsidy screen, types the amount and confirms (the dialog's 确定 is its negative button). */
	private static void subsidy(BuzhuActivity buzhu, String amount) {
		buzhu.findViewById(R.id.tv_tixian).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.ed_bztixian)).setText(amount);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The rows that a pull-to-refresh list shows, each row's texts on one line. */
	private static List<String> rows(View list) {
		ListView view = ((PullToRefreshListView) list).getRefreshableView();
		ListAdapter adapter = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) out.add(texts(adapter.getView(i, null, view)).trim().replace('\n', ' '));
		return out;
	}

	/** Pulls the list down (or up) as a user's release does, and waits until the list stops refreshing. */
	@SuppressWarnings("unchecked")
	private static void pull(View list, boolean down) throws Exception {
		PullToRefreshListView ptr = (PullToRefreshListView) list;
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		OnRefreshListener2<ListView> listener = (OnRefreshListener2<ListView>) f.get(ptr);
		// Puts the view into its refreshing state before the listener runs, so the wait below
		// lasts until the screen ends that refresh.
		ptr.setRefreshing(false);
		if (down) listener.onPullDownToRefresh(ptr);
		else listener.onPullUpToRefresh(ptr);
		waitUntil(() -> !ptr.isRefreshing());
	}
}
