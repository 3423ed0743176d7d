/*
 * Robolectric tests of the 订单 screen: each test logs in, switches the nested tab host to a state's
 * tab, reads rows by building adapter views, clicks buttons and confirms dialogs, then checks the
 * orders array held in Backend.state. Lists load in background tasks, so tab() and pull() call
 * settle(), which polls the fragment's AsyncTask fields until all are null. Setup that changes
 * Backend.state, such as morePages(), runs before login() so that the first load already sees it.
 * The static helpers are also called from the print tests.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.activity.OrderXqActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.Backend;

public class OrdersTest extends AppTest {

	@Test
	public void shippedOrderLeavesPendingAndShowsInDelivery() throws Exception {
		// With 60 extra pending orders the tab's first page holds 60 rows; only after the pull-up
		// below does it show all 63.
		morePages("1");
		MainActivity main = login();
		PullToRefreshListView dfh = tab(main, "dfh");
		// Loads the second page so that the count covers every pending order.
		pull(dfh, true, fragment(main, "dfh"));
		assertEquals(63, count(dfh));
		withText(row(dfh, "中山大道100号"), "我已发货").performClick();
		dialog("确认发货").findViewById(R.id.bt_dialog_qd).performClick();
		// The row leaves only after the server's answer has been handled, so this polls instead of
		// asserting at once.
		waitUntil(() -> count(dfh) == 62);
		// State "2" is the one the psz tab lists, as morePages("2") feeds that tab in the other
		// tests.
		assertEquals("2", order("C2024050003").getString("cstate"));
		assertNotNull(row(tab(main, "psz"), "中山大道100号"));
	}

	@Test
	public void refusedOrderShowsItsReasonUnderRefused() throws Exception {
		MainActivity main = login();
		PullToRefreshListView dfh = tab(main, "dfh");
		// No extra pages here, so the pending list holds only the seeded orders and drops from 3
		// to 2.
		withText(row(dfh, "学院路22号宿舍楼"), "拒绝订单").performClick();
		Dialog form = dialog("拒绝订单");
		((EditText) form.findViewById(R.id.ed_dialog_content)).setText("暂时缺货");
		form.findViewById(R.id.bt_dialog_content_qd).performClick();
		waitUntil(() -> count(dfh) == 2);
		// State and reason are joined so that one assertion checks both fields of the stored
		// order.
		assertEquals("4 暂时缺货", order("C2024050002").getString("cstate") + " " + order("C2024050002").getString("creason"));
		open(row(tab(main, "yjj"), "学院路22号宿舍楼"));
		assertTrue(texts(follow(OrderXqActivity.class).getWindow().getDecorView()).contains("拒单原因：\n暂时缺货\n"));
	}

	@Test
	public void deliveredOrderMovesToDelivered() throws Exception {
		morePages("2");
		MainActivity main = login();
		PullToRefreshListView psz = tab(main, "psz");
		pull(psz, true, fragment(main, "psz"));
		withText(row(psz, "学院路22号宿舍楼"), "我已送达").performClick();
		dialog("确认送达").findViewById(R.id.bt_dialog_qd).performClick();
		waitUntil(() -> count(psz) == 62);
		assertEquals("7", order("C2024050006").getString("cstate"));
		assertNotNull(row(tab(main, "yps"), "学院路22号宿舍楼"));
	}

	@Test
	public void callBuyerFromOrderCard() throws Exception {
		PullToRefreshListView psz = tab(login(), "psz");
		withText(row(psz, "和平路8号3单元201"), "联系买家").performClick();
		// The dialog is found by the buyer's number it shows; its 呼叫 button starts the call.
		withText(dialog("13900000001").getWindow().getDecorView(), "呼叫").performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL + " tel:13900000001", call.getAction() + " " + call.getData());
	}

	@Test
	public void detailsShowGoodsAmountsReceiverAndRating() throws Exception {
		// The completed tab (ywc) holds this order; open() runs the click so that the details
		// activity is started.
		open(row(tab(login(), "ywc"), "幸福小区5栋1202"));
		OrderXqActivity xq = follow(OrderXqActivity.class);
		String shown = texts(xq.getWindow().getDecorView());
		for (String s : new String[] { "C2024050009", "订单金额：\n18.60", "实付金额：\n18.60", "李四", "13900000002", "幸福小区5栋1202",
				"备注：\n请放在门口", "送货很快，东西新鲜" }) {
			assertTrue(s, shown.contains(s));
		}
		assertFalse(shown.contains("拒单原因"));
		// A delta of 0 means the ratings must match exactly.
		assertEquals(5.0f, ((RatingBar) xq.findViewById(R.id.bar_order_xq_fuwu)).getRating(), 0);
		assertEquals(4.0f, ((RatingBar) xq.findViewById(R.id.bar_order_xq_peisong)).getRating(), 0);
		ListView goods = (ListView) xq.findViewById(R.id.lv_order_xq_shangpin);
		// A fresh first goods row is built from the adapter so its texts and picture can be read.
		View line = goods.getAdapter().getView(0, null, goods);
		assertEquals("苹果\n500g\n￥6.80\n×2\n", texts(line));
		ImageView pic = (ImageView) line.findViewById(R.id.im_lv_order_xq_item_photo);
		// The picture arrives asynchronously, so this waits until a 16-pixel-wide bitmap is shown.
		waitUntil(() -> ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 16);
	}

	/** Every list pages by 60, ends a pull-up made offline, stops adding rows past the last page and starts over when pulled down. */
	@Test
	public void listsArePagedUntilTheEnd() throws Exception {
		// Each entry holds the tab tag, the cstate its list shows, and the count after the second
		// page: 60 added by morePages plus the seeded orders, e.g. yps has 62 = 60 + 2.
		String[][] tabs = { { "dfh", "1", "63" }, { "psz", "2", "63" }, { "yps", "7", "62" }, { "ywc", "3", "63" }, { "yjj", "4", "62" } };
		for (String[] t : tabs) {
			morePages(t[1]);
		}
		MainActivity main = login();
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		for (String[] t : tabs) {
			PullToRefreshListView list = tab(main, t[0]);
			// Each tab's first load stops at a page of 60.
			assertEquals(t[0], 60, count(list));
			// With no active network, setRefreshing(false) marks the list as refreshing without
			// scrolling, and the offline pull-up must end that refresh.
			shadowOf(network).setActiveNetworkInfo(null);
			list.setRefreshing(false);
			pull(list, true, fragment(main, t[0]));
			assertFalse(t[0], list.isRefreshing());
			shadowOf(network).setActiveNetworkInfo(online);
			// Back online, the pull-up loads the rest.
			pull(list, true, fragment(main, t[0]));
			assertEquals(t[0], Integer.parseInt(t[2]), count(list));
			// Pulling past the last page must add nothing.
			pull(list, true, fragment(main, t[0]));
			assertEquals(t[0], Integer.parseInt(t[2]), count(list));
			// The pull-down reloads the first page and drops the rows from page two.
			pull(list, false, fragment(main, t[0]));
			assertEquals(t[0], 60, count(list));
		}
	}

	/** Adds 60 orders in the state, so that its list has a second page. */
	static void morePages(String cstate) throws Exception {
		// Each copy goes through toString() so it is a separate JSONObject; numbers such as "P10"
		// to "P159" for state 1 keep the copies apart.
		for (int i = 0; i < 60; i++) {
			Backend.state.getJSONArray("orders").put(new JSONObject(order("C2024050001").toString()).put("child_no", "P" + cstate + i).put("cstate", cstate));
		}
	}

	/**
	 * Linear search that returns the live record inside Backend.state, so put() on the result
	 * changes what the server answers; null when no order has the number.
	 */
	static JSONObject order(String childNo) throws Exception {
		for (int i = 0; i < Backend.state.getJSONArray("orders").length(); i++) {
			if (Backend.state.getJSONArray("orders").getJSONObject(i).getString("child_no").equals(childNo)) {
				return Backend.state.getJSONArray("orders").getJSONObject(i);
			}
		}
		return null;
	}

	static Fragment fragment(MainActivity main, String tag) {
		// The state tabs are child fragments of the fragment tagged "order" in the main activity.
		return main.getSupportFragmentManager().findFragmentByTag("order").getChildFragmentManager().findFragmentByTag(tag);
	}

	/** Opens a sub-tab of 订单 and waits for its list to load. */
	static PullToRefreshListView tab(MainActivity main, String tag) {
		((FragmentTabHost) main.findViewById(R.id.order_tabhost)).setCurrentTabByTag(tag);
		// Switching tab does not create the fragment's view at once, so this waits for it before
		// settle() inspects the fragment's fields.
		waitUntil(() -> fragment(main, tag) != null && fragment(main, tag).getView() != null);
		settle(fragment(main, tag));
		return (PullToRefreshListView) fragment(main, tag).getView().findViewById(R.id.lv_order_state);
	}

	/** Waits until the screen's requests (its AsyncTask fields) have come back. */
	static void settle(Object owner) {
		// A request counts as done only once the screen has set its AsyncTask field back to null;
		// only fields declared on the fragment's own class are checked.
		waitUntil(() -> {
			try {
				for (Field f : owner.getClass().getDeclaredFields()) {
					f.setAccessible(true);
					if (AsyncTask.class.isAssignableFrom(f.getType()) && f.get(owner) != null) {
						return false;
					}
				}
				return true;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
	}

	/** Pulls the list up (next page) or down (first page again) as the app's refresh listener sees it. */
	@SuppressWarnings("unchecked")
	static void pull(PullToRefreshListView list, boolean up, Object owner) throws Exception {
		// Reads the private listener field of the library's base class and calls the listener
		// directly, so no touch gesture or refreshing state is involved; settle() then waits for
		// the load it starts.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		OnRefreshListener2<ListView> l = (OnRefreshListener2<ListView>) f.get(list);
		if (up) {
			l.onPullUpToRefresh(list);
		} else {
			l.onPullDownToRefresh(list);
		}
		settle(owner);
	}

	static int count(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		// The ListView's adapter also counts the header and footer views that the pull-to-refresh
		// list adds, so they are subtracted to get the order rows.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	static List<View> rows(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < count(list); i++) {
			// Rows are built fresh, with no recycled view, offset past the headers.
			rows.add(lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv));
		}
		return rows;
	}

	/** The first row that shows the text. */
	static View row(PullToRefreshListView list, String text) {
		// Returns null when no loaded row shows the text.
		for (View row : rows(list)) {
			if (texts(row).contains(text)) {
				return row;
			}
		}
		return null;
	}

	/** Clicks and lets the app's handler act on it. */
	static void open(View v) {
		v.performClick();
		// Runs what the click posted to the main looper, such as starting the next activity.
		ShadowLooper.idleMainLooper();
	}

	/** The dialog that the app opens in answer to a click, by a text it shows. */
	static Dialog dialog(String text) {
		// Only the most recent dialog is checked, polled until it shows the text.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return ShadowDialog.getLatestDialog();
	}
}
