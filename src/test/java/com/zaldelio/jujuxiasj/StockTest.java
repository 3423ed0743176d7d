/*
 * Exercises the stock-library screens, built directly with Robolectric: the hub, its library grid,
 * search, the stocking screen and the stock-number editor. Scanning is simulated by checking that
 * the scanner activity was requested and handing a result Intent with a "result" extra back to the
 * screen. back() passes a finished screen's result to the grid so that it can update the in-shop
 * mark on a tile. Saves are checked in the Backend "stock" and "storeGoods" arrays.
 */
package com.zaldelio.jujuxiasj;

import static com.zaldelio.jujuxiasj.GoodsTest.rows;
import static com.zaldelio.jujuxiasj.GoodsTest.set;
import static com.zaldelio.jujuxiasj.GoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zaldelio.jujuxiasj.me.HorizontalListView;
import com.zaldelio.jujuxiasj.me.ShangpinkuActivity;
import com.zaldelio.jujuxiasj.me.ShangpinkuAddActivity;
import com.zaldelio.jujuxiasj.me.ZdyaddspActivity;
import com.zaldelio.jujuxiasj.me.spkgl.SpkssActivity;
import com.zaldelio.jujuxiasj.me.spkgl.TjspaddActivity;
import com.zaldelio.jujuxiasj.me.spkgl.XgkcActivity;
import com.zaldelio.jujuxiasj.smewm.MipcaActivityCapture;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.Backend;

/** The stock library (ShangpinkuActivity, which nothing in the app starts): scan, browse, search, stock, barcodes; stock numbers. */
public class StockTest extends AppTest {

	@Test
	public void scanBarcodeOpensTheProductOrOffersCustomAdd() {
		ShangpinkuActivity h = hub();
		scan(h, R.id.iv_me_saoma, "6901234560042");
		TjspaddActivity t = next(TjspaddActivity.class);
		assertEquals("鲜虾条 休闲零食 -膨化食品", text(t, R.id.tv_tjsp_name) + " " + text(t, R.id.tv_tjsp_dalei) + " " + text(t, R.id.tv_tjsp_xiaolei));
		scan(h, R.id.iv_me_saoma, "6901234560011"); // 苏打饼干, already in the shop
		assertEquals("苏打饼干", text(next(TjspaddActivity.class), R.id.tv_tjsp_name));
		scan(h, R.id.iv_me_saoma, "6900000000000");
		// The lookup runs in the background, so the dialog is waited for rather than read at once.
		waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("没有找到该条形码的商品信息"));
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		follow(ZdyaddspActivity.class);
	}

	@Test
	public void browseLibraryByCategoryAndSubCategory() {
		ShangpinkuAddActivity b = library();
		assertEquals("[苏打饼干 400g, 蛋黄派 12枚装]", rows(grid(b, R.id.gv_me)).toString());
		assertEquals("[全部, 饼干糕点, 膨化食品, 糖果巧克力]", rows(strip(b)).toString());
		ListView left = (ListView) b.findViewById(R.id.lv_me);
		assertEquals(4, left.getAdapter().getCount());
		// Position 1 of the category list; the grid reloads with 5 goods and the strip with its
		// sub-categories.
		left.performItemClick(null, 1, 1); // 酒水饮料
		waitUntil(() -> rows(grid(b, R.id.gv_me)).size() == 5);
		assertEquals("[全部, 碳酸饮料, 饮用水, 啤酒]", rows(strip(b)).toString());
		// Position 2 in the strip is the third entry, since position 0 is the "全部" entry.
		strip(b).performItemClick(null, 2, 2); // 饮用水
		waitUntil(() -> rows(grid(b, R.id.gv_me)).size() == 2);
		assertEquals("[饮用天然水 550ml, 纯净水 4L]", rows(grid(b, R.id.gv_me)).toString());
		// A visible mark means the product is already in the shop; the second tile has none.
		assertEquals(View.VISIBLE, tile(b, 0).findViewById(R.id.iv_spk_xq).getVisibility()); // in the shop already
		assertEquals(View.GONE, tile(b, 1).findViewById(R.id.iv_spk_xq).getVisibility());
	}

	@Test
	public void searchLibrary() {
		ShangpinkuAddActivity b = library();
		b.findViewById(R.id.iv_spkadd_sousuo).performClick();
		SpkssActivity s = follow(SpkssActivity.class);
		EditText et = (EditText) s.findViewById(R.id.et_spkss);
		// Searching with an empty field gives a toast; "水" then matches 3 goods.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入要搜索的商品名称", toast());
		et.setText("水");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> rows(grid(s, R.id.gv_spkss)).size() == 3);
		assertEquals("[柠檬汽水 330ml, 饮用天然水 550ml, 纯净水 4L]", rows(grid(s, R.id.gv_spkss)).toString());
	}

	@Test
	public void stockAProductWithPricePurchasePriceAndStock() throws Exception {
		ShangpinkuAddActivity b = library();
		strip(b).performItemClick(null, 2, 2); // 膨化食品: 原味薯片 (in the shop), 鲜虾条
		waitUntil(() -> rows(grid(b, R.id.gv_me)).toString().equals("[原味薯片 104g, 鲜虾条 60g]"));
		TjspaddActivity t = open(b, 1);
		String[] says = { "库存不能为空", "价格不能为空", "进价不能为空" }, values = { "30", "3.50", "2.40" };
		int[] fields = { R.id.ed_tjsp_kucun, R.id.ed_tjsp_shoujia, R.id.ed_tjsp_jinjia };
		// Each pass taps save with one more field filled: pass 0 has all three empty and gets the
		// stock message, then stock is set to 30; pass 1 gets the price message; pass 2 the
		// purchase-price message, leaving all three filled.
		for (int i = 0; i < 3; i++) {
			t.findViewById(R.id.btn_tjsp).performClick();
			assertEquals(says[i], toast());
			set(t, fields[i], values[i]);
		}
		t.findViewById(R.id.btn_tjsp).performClick();
		waitUntil(() -> "成功".equals(toast()));
		// The newly stocked product is expected at index 8 of storeGoods with stockid 1004 and the
		// three entered values.
		JSONObject g = Backend.arr("storeGoods").getJSONObject(8);
		assertEquals("1004 鲜虾条 3.50 2.40 30", g.opt("stockid") + " " + g.opt("goods_name") + " " + g.opt("price") + " " + g.opt("old_price") + " " + g.opt("stock"));
		// The grid only marks tile 1 as in the shop once the stocking screen's result is handed
		// back.
		back(b, t);
		assertEquals(View.VISIBLE, tile(b, 1).findViewById(R.id.iv_spk_xq).getVisibility());
		// a product already in the shop opens the same screen, which sets its price and stock anew
		TjspaddActivity again = open(b, 0);
		set(again, R.id.ed_tjsp_kucun, "12");
		set(again, R.id.ed_tjsp_shoujia, "6.50");
		set(again, R.id.ed_tjsp_jinjia, "4.00");
		again.findViewById(R.id.btn_tjsp).performClick();
		waitUntil(() -> again.isFinishing());
		// The product already in the shop is changed in place at index 2 rather than added again.
		g = Backend.arr("storeGoods").getJSONObject(2);
		assertEquals("原味薯片 6.50 4.00 12", g.opt("goods_name") + " " + g.opt("price") + " " + g.opt("old_price") + " " + g.opt("stock"));
	}

	@Test
	public void attachAScannedBarcodeToAProduct() throws Exception {
		ShangpinkuAddActivity b = library();
		((ListView) b.findViewById(R.id.lv_me)).performItemClick(null, 1, 1);
		// The sub-category strip loads after the category tap, so it is waited for before tapping
		// its position 2.
		waitUntil(() -> rows(strip(b)).size() == 4 && rows(strip(b)).get(2).equals("饮用水"));
		strip(b).performItemClick(null, 2, 2);
		waitUntil(() -> rows(grid(b, R.id.gv_me)).toString().equals("[饮用天然水 550ml, 纯净水 4L]"));
		TjspaddActivity t = open(b, 1); // 纯净水, which has no barcode yet
		// The scanned code is shown in a dialog, and submitting it stores it as the barcode of
		// stock entry 8; scanning it again from the hub then finds the product.
		scan(t, R.id.rl_tjsp_saoma, "6901234560097");
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6901234560097"));
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交到商品库").performClick();
		waitUntil(() -> "添加成功".equals(toast()));
		assertTrue(t.isFinishing());
		assertEquals("6901234560097", Backend.arr("stock").getJSONObject(8).getString("barcode"));
		ShangpinkuActivity h = hub();
		scan(h, R.id.iv_me_saoma, "6901234560097");
		assertEquals("纯净水", text(next(TjspaddActivity.class), R.id.tv_tjsp_name));
	}

	@Test
	public void libraryPagesBySixtyAndAnEditOnTheSecondPageLandsOnItsTile() throws Exception {
		for (int i = 0; i < 118; i++) // 120 goods under 饼干糕点: two full pages
			Backend.arr("stock").put(new JSONObject().put("id", 3000 + i).put("goods_name", "饼干" + i).put("spec", "100g").put("pic", "/img/biscuit.png")
					.put("barcode", "").put("cid", 115).put("price", "1.00").put("old_price", "0.50"));
		ShangpinkuAddActivity b = library();
		assertEquals(60, rows(grid(b, R.id.gv_me)).size());
		GoodsTest.online(false); // a pull-up that gets no answer adds nothing, and the next one brings page 2
		GoodsTest.pull(b, R.id.gv_me, false);
		waitUntil(() -> !GoodsTest.refreshing(b, R.id.gv_me));
		assertEquals(60, rows(grid(b, R.id.gv_me)).size());
		GoodsTest.online(true);
		GoodsTest.pull(b, R.id.gv_me, false);
		// The second pull-up brings page 2 and the third reports that nothing more is left.
		waitUntil(() -> rows(grid(b, R.id.gv_me)).size() == 120);
		GoodsTest.pull(b, R.id.gv_me, false);
		assertEquals("没有更多数据了", toast());
		// Positions 0 and 1 hold the two earlier goods, so position 118 is the 117th added one,
		// named "饼干116".
		TjspaddActivity t = open(b, 118);
		assertEquals("饼干116", text(t, R.id.tv_tjsp_name));
		set(t, R.id.ed_tjsp_kucun, "5");
		set(t, R.id.ed_tjsp_shoujia, "1.20");
		set(t, R.id.ed_tjsp_jinjia, "0.60");
		t.findViewById(R.id.btn_tjsp).performClick();
		waitUntil(() -> t.isFinishing());
		back(b, t);
		// Only the edited tile gets the mark; tile 117, its neighbour on the same page, stays
		// unmarked.
		assertEquals(View.VISIBLE, tile(b, 118).findViewById(R.id.iv_spk_xq).getVisibility());
		assertEquals(View.GONE, tile(b, 117).findViewById(R.id.iv_spk_xq).getVisibility());
		TjspaddActivity first = open(b, 5); // a tile of page 1, with page 2 loaded
		set(first, R.id.ed_tjsp_kucun, "5");
		set(first, R.id.ed_tjsp_shoujia, "1.20");
		set(first, R.id.ed_tjsp_jinjia, "0.60");
		first.findViewById(R.id.btn_tjsp).performClick();
		waitUntil(() -> first.isFinishing());
		back(b, first);
		assertEquals(View.VISIBLE, tile(b, 5).findViewById(R.id.iv_spk_xq).getVisibility());
		// Tile 65 sits at the same offset on page 2 as tile 5 on page 1, so it staying unmarked
		// shows the update lands on the absolute position.
		assertEquals(View.GONE, tile(b, 65).findViewById(R.id.iv_spk_xq).getVisibility());
		// A pull-down refresh goes back to the first page of 60.
		GoodsTest.pull(b, R.id.gv_me, true);
		waitUntil(() -> rows(grid(b, R.id.gv_me)).size() == 60);
	}

	@Test
	public void changeAStockNumberWithPlusAndMinus() {
		XgkcActivity x = stock(10); // nothing in the app starts it
		// Adding 3 to 10 shows 13, and saving returns 13 as the result code.
		assertEquals("10", text(x, R.id.tv_xgkc_kc));
		set(x, R.id.et_xgkcl, "3");
		assertEquals("13", text(x, R.id.tv_sgkc_xgw));
		x.findViewById(R.id.btn_xgkc_bc).performClick();
		assertEquals(13, shadowOf(x).getResultCode());
		XgkcActivity y = stock(10);
		y.findViewById(R.id.tv_xgkc_js).performClick();
		set(y, R.id.et_xgkcl, "4");
		// In minus mode 10 − 4 shows 6, and 10 − 15 shows 0 rather than a negative number.
		assertEquals("6", text(y, R.id.tv_sgkc_xgw));
		set(y, R.id.et_xgkcl, "15");
		assertEquals("0", text(y, R.id.tv_sgkc_xgw));
		y.findViewById(R.id.tv_xgkc_fanhui).performClick();
		// Leaving with the back control returns the unchanged 10.
		assertEquals(10, shadowOf(y).getResultCode());
		XgkcActivity z = stock(10); // an amount taken back by switching to minus saves the stock unchanged
		set(z, R.id.et_xgkcl, "3");
		z.findViewById(R.id.tv_xgkc_js).performClick();
		z.findViewById(R.id.btn_xgkc_bc).performClick();
		assertEquals(10, shadowOf(z).getResultCode());
	}

	private static XgkcActivity stock(int n) {
		// The starting stock goes in as the "kucun" extra, which the screen shows as the current
		// stock.
		return Robolectric.buildActivity(XgkcActivity.class, new Intent().putExtra("kucun", n)).setup().get();
	}

	private static ShangpinkuActivity hub() {
		return Robolectric.buildActivity(ShangpinkuActivity.class).setup().get();
	}

	/** The hub → 从商品库添加, with its first grid loaded. */
	private static ShangpinkuAddActivity library() {
		hub().findViewById(R.id.iv_me_shangpinku).performClick();
		ShangpinkuAddActivity b = follow(ShangpinkuAddActivity.class);
		// Returns only once the grid has an adapter with at least one row, so tests can read the
		// first page at once.
		waitUntil(() -> grid(b, R.id.gv_me).getAdapter() != null && !rows(grid(b, R.id.gv_me)).isEmpty());
		return b;
	}

	/** Taps a scan button and hands the scanner's answer back as the app would receive it. */
	private static void scan(Activity a, int button, String code) {
		a.findViewById(button).performClick();
		Intent scanner = nextStarted();
		assertEquals(MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
		// The scanner must be started with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue((scanner.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Hands RESULT_OK with the code under "result" to the screen that started the scanner, as
		// the scanner's answer would arrive.
		shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
	}

	/** Waits for the screen that a background lookup starts, then opens it. */
	private static <T extends Activity> T next(Class<T> type) {
		// Only peeks so the started intent is left for follow() to take.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return follow(type);
	}

	/** Taps a tile of the library grid and opens the stocking screen it starts. */
	private static TjspaddActivity open(ShangpinkuAddActivity b, int i) {
		tile(b, i).performClick();
		// Runs the main looper so that a start posted by the tap happens before follow() looks for
		// it.
		ShadowLooper.idleMainLooper();
		return follow(TjspaddActivity.class);
	}

	/** Hands a finished screen's result back to the library grid. */
	private static void back(ShangpinkuAddActivity b, Activity done) {
		// The done screen's own intent is the one the grid started, which lets Robolectric match
		// the result to that request.
		shadowOf(b).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static View tile(ShangpinkuAddActivity b, int i) {
		GridView g = grid(b, R.id.gv_me);
		// A fresh view from the adapter with no recycled view reflects the current data at any
		// position, even one not laid out on screen.
		return g.getAdapter().getView(i, null, g);
	}

	static GridView grid(Activity a, int id) {
		// The layout holds a pull-to-refresh wrapper; rows and adapters live in the GridView
		// inside it.
		return ((PullToRefreshGridView) a.findViewById(id)).getRefreshableView();
	}

	private static AdapterView<?> strip(ShangpinkuAddActivity b) {
		// Returned as an AdapterView so rows() and performItemClick work on the sub-category strip
		// as on the lists.
		return (HorizontalListView) b.findViewById(R.id.hlv_me);
	}
}
