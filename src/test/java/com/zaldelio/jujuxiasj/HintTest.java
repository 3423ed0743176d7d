/*
 * Tests the notice list that the order tab opens: one test opens a single notice in its detail
 * screen, the other pages through the list. Both reach the list through notices(), which logs in,
 * taps the notice entry and lets HintActivity settle before any check. The paging test edits the
 * "notices" array in Backend.state between pulls to choose what each request gets back. The list
 * helpers (count, pull, settle, row, open) are shared from OrdersTest.
 */
package com.zaldelio.jujuxiasj;

import static com.zaldelio.jujuxiasj.OrdersTest.count;
import static com.zaldelio.jujuxiasj.OrdersTest.pull;
import static com.zaldelio.jujuxiasj.OrdersTest.settle;
import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.order.HintActivity;
import com.zaldelio.jujuxiasj.order.XiaoXiInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class HintTest extends AppTest {

	@Test
	public void noticeOpensInItsOwnScreen() {
		HintActivity hints = notices(login());
		PullToRefreshListView list = (PullToRefreshListView) hints.findViewById(R.id.lv_xiaoxi);
		// Five rows are expected from the notices that Backend holds before any test changes them.
		assertEquals(5, count(list));
		// The click goes to the row's inner layout found by its notice text, not to the list item
		// itself.
		OrdersTest.open(OrdersTest.row(list, "平台将于本周日凌晨2点进行系统维护").findViewById(R.id.ll_xiaoxi_lv));
		XiaoXiInfoActivity info = follow(XiaoXiInfoActivity.class);
		// The detail screen's texts are joined one per line: title, content, then date.
		assertEquals("系统通知\n平台将于本周日凌晨2点进行系统维护\n2024-05-09 09:00:00\n", texts(info.findViewById(android.R.id.content)));
	}

	/** Pages of 30 until the count is reached; a pull-up before any good answer ends paging instead of failing. */
	@Test
	public void noticesArePagedUntilTheEnd() throws Exception {
		// Removing the key means the first request finds no notices at all. all keeps Backend's
		// five entries and gets 30 more below, so 35 in total.
		JSONArray all = (JSONArray) Backend.state.remove("notices");
		for (int i = 0; i < 30; i++) {
			all.put(new JSONObject().put("id", "n" + i).put("content", "通知" + i).put("date", "2024-04-01 09:00:00"));
		}
		HintActivity hints = notices(login());
		PullToRefreshListView list = (PullToRefreshListView) hints.findViewById(R.id.lv_xiaoxi);
		// With the OrdersTest helper, true asks for the next page, as the counts below show. With
		// no notices behind it, this gives the no-more toast and an empty list instead of an
		// error.
		pull(list, true, hints);
		assertEquals("没有更多数据了 0", toast() + " " + count(list));
		Backend.state.put("notices", all);
		pull(list, false, hints);
		assertEquals(30, count(list));
		ShadowToast.reset();
		pull(list, true, hints);
		// A null toast means the second page came back without a message: the 30 from the first
		// page plus the remaining 5 make 35.
		assertEquals("null 35", toast() + " " + count(list));
		pull(list, true, hints);
		// Paging past the count shows the no-more toast, keeps the 35 rows and drops the mode to
		// PULL_FROM_START, which switches further pull-ups off.
		assertEquals("没有更多数据了 35 PULL_FROM_START", toast() + " " + count(list) + " " + list.getMode());
		pull(list, false, hints);
		// A refresh goes back to the first page of 30 and turns pulling at both ends on again.
		assertEquals(30 + " " + Mode.BOTH, count(list) + " " + list.getMode());
	}

	/**
	 * Taps the notice entry on the main screen and returns the HintActivity it starts, once its
	 * first load has settled.
	 */
	private static HintActivity notices(MainActivity main) {
		main.findViewById(R.id.rl_order_tishi).performClick();
		HintActivity hints = follow(HintActivity.class);
		settle(hints);
		return hints;
	}
}
