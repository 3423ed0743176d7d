/*
 * Robolectric tests of the shop's goods screens. Screens are reached either through login and the
 * 我 tab or, when nothing in the app starts them, by building the activity with a hand-made intent.
 * The tests check list rows, toasts, result intents and the stub's goods, goodsCategories and
 * storeGoods arrays, which some tests change first to add pages or to make a write fail. Results
 * between screens are handed back by hand with receiveResult, and the network is switched off and
 * on through the ConnectivityManager shadow. Pulls call the screen's refresh listener directly,
 * and the list, row and pull helpers are package-visible.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zaldelio.jujuxiasj.me.DialogTJActivity;
import com.zaldelio.jujuxiasj.me.SpxqActivity;
import com.zaldelio.jujuxiasj.me.ZdyAddDialogActivity;
import com.zaldelio.jujuxiasj.me.ZdyaddspActivity;
import com.zaldelio.jujuxiasj.me.activity.ShangpinkuczActivity;
import com.zaldelio.jujuxiasj.me.activity.SpcgActivity;
import com.zaldelio.jujuxiasj.me.fjsj.TjfjsjflActivity;
import com.zaldelio.jujuxiasj.me.spkgl.BdssspActivity;
import com.zaldelio.jujuxiasj.me.spkgl.DialogActivity;
import com.zaldelio.jujuxiasj.me.spkgl.SppxActivity;
import com.zaldelio.jujuxiasj.me.spkgl.SsspActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

/** The shop's own goods (我 → 商品库): the list, editing, adding, categories, ordering, flags, search, the goods menu. */
public class GoodsTest extends AppTest {

	@Test
	public void browseGoodsByCategoryAndStatePaged() throws Exception {
		SsspActivity s = goods();
		// The first page shows all 11 goods, each row read as its texts joined by spaces.
		assertEquals(11, rows(list(s, R.id.lv_sssp)).size());
		assertEquals("苹果 500g 售价  ￥6.80 进价  ￥4.50 库存  40 销量", rows(list(s, R.id.lv_sssp)).get(0));
		Spinner fl = (Spinner) s.findViewById(R.id.sp_sssp_fl), zt = (Spinner) s.findViewById(R.id.sp_sssp_zt);
		// The category spinner fills asynchronously: 全部分类 sits at position 0 and four categories
		// follow, so position 2 is the second category.
		waitUntil(() -> fl.getAdapter() != null && fl.getAdapter().getCount() == 5);
		assertEquals("全部分类", texts(fl.getAdapter().getView(0, null, fl)).trim());
		select(fl, 2);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 3);
		assertTrue(rows(list(s, R.id.lv_sssp)).get(0).startsWith("西红柿"));
		// The state filter narrows the category's three rows down to one.
		select(zt, 1);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 1);
		assertTrue(rows(list(s, R.id.lv_sssp)).get(0).startsWith("大白菜"));
		// back on the list from another screen: the categories come again, the picked one stays
		Object before = fl.getAdapter();
		// Resuming the screen reloads the categories into a new adapter. Waiting on the adapter's
		// identity shows that the reload has arrived, and the chosen position 2 must survive it.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(s);
		waitUntil(() -> fl.getAdapter() != before);
		assertEquals(2, fl.getSelectedItemPosition());
		// Here true means down: the first page is reloaded, and it still holds the one filtered
		// row.
		pull(s, R.id.lv_sssp, true);
		waitUntil(() -> !refreshing(s, R.id.lv_sssp));
		assertEquals(1, rows(list(s, R.id.lv_sssp)).size());
		online(false); // a pull that gets no answer still ends
		pull(s, R.id.lv_sssp, true);
		waitUntil(() -> !refreshing(s, R.id.lv_sssp));
		online(true);
		// 70 more goods on the shelf: two pages of 60, then the end
		for (int i = 0; i < 70; i++)
			Backend.arr("goods").put(new JSONObject(Backend.arr("goods").getJSONObject(0).toString()).put("Id", 100 + i).put("GName", "货" + i));
		// Back to all categories and states: 11 + 70 = 81 goods, so page one holds 60 and page two
		// the other 21.
		select(fl, 0);
		select(zt, 0);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 60);
		online(false); // a pull-up that gets no answer gives its page back
		// Pulling up while offline must not count as page two being loaded: the next online
		// pull-up still brings the total to 81.
		pull(s, R.id.lv_sssp, false);
		waitUntil(() -> !refreshing(s, R.id.lv_sssp));
		online(true);
		pull(s, R.id.lv_sssp, false);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 81);
		// Both pages are in, so a third pull-up only toasts.
		pull(s, R.id.lv_sssp, false);
		assertEquals("没有更多数据了", toast());
		pull(s, R.id.lv_sssp, true);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 60);
		// back from a product of page 2: the list starts again at page 1
		pull(s, R.id.lv_sssp, false);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 81);
		// Row 70 is on the second page. Cancelling that product's screen makes the list reload
		// just the first 60.
		SpxqActivity e = tap(s, 70, SpxqActivity.class);
		shadowOf(s).receiveResult(e.getIntent(), Activity.RESULT_CANCELED, null);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 60);
	}

	@Test
	public void editProductPickingItsCategoryOnTheWheel() throws Exception {
		Backend.arr("goods").getJSONObject(10).put("NearByCategoryId", 4); // 酱牛肉, off the shelf, filed under 日用
		SsspActivity s = goods();
		select((Spinner) s.findViewById(R.id.sp_sssp_zt), 1);
		// The state filter at position 1 leaves three rows, and the third is 酱牛肉.
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 3);
		SpxqActivity e = tap(s, 2, SpxqActivity.class);
		TextView fl = (TextView) e.findViewById(R.id.tv_zdi_fl);
		// The edit screen loads the product and shows the name of category 4 once it arrives.
		waitUntil(() -> "日用".equals(fl.getText().toString()));
		assertEquals("酱牛肉", text(e, R.id.ed_ady_name));
		fl.performClick();
		ZdyAddDialogActivity wheel = follow(ZdyAddDialogActivity.class);
		ViewGroup host = (ViewGroup) wheel.findViewById(R.id.rl_dialog_dalei);
		// The wheel becomes the only child of rl_dialog_dalei once its items have loaded.
		waitUntil(() -> host.getChildCount() == 1);
		drag(host.getChildAt(0), 2); // 水果, 蔬菜, 熟食
		wheel.findViewById(R.id.tv_dialog_songhuo_qd).performClick();
		// The wheel's result is handed to the edit screen by hand, with the wheel's own result
		// code and intent.
		shadowOf(e).receiveResult(wheel.getIntent(), shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
		assertEquals("熟食", fl.getText().toString());
		set(e, R.id.ed_ady_name, "五香酱牛肉");
		set(e, R.id.ed_ady_shoujia, "35.00");
		e.findViewById(R.id.btn_zdy_tj).performClick();
		waitUntil(() -> "成功".equals(toast()));
		assertTrue(e.isFinishing());
		JSONObject g = Backend.arr("goods").getJSONObject(10);
		// 熟食 is saved as category id 3, together with the new name and price.
		assertEquals("五香酱牛肉 35.00 3", g.getString("GName") + " " + g.getString("GPrice") + " " + g.getInt("NearByCategoryId"));
		assertEquals("2 false", g.getString("GState") + " " + g.getString("GIsNew")); // untouched, kept
		shadowOf(s).receiveResult(e.getIntent(), shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		// The edit result makes the list reload, and its third row shows the new name and price.
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).get(2).startsWith("五香酱牛肉 250g 售价  ￥35.00"));
	}

	@Test
	public void addCustomProductWithPhoto() throws Exception {
		// Registers the Media provider below under the media store's authority before the screen
		// that uses it opens.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		ZdyaddspActivity a = menu(goods(), R.id.bt_sssp_tjsp, ZdyaddspActivity.class);
		a.findViewById(R.id.btn_zdy_tj).performClick();
		assertEquals("请上传商品图片！", toast());
		a.findViewById(R.id.iv_zdy_pic).performClick();
		// The photo dialog's bt_tpxz_xj button starts the camera with a file URI in EXTRA_OUTPUT.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_tpxz_xj).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A 200 by 200 JPEG is written to that file before the camera's result is delivered.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		set(a, R.id.ed_ady_name, "酸奶");
		a.findViewById(R.id.btn_zdy_tj).performClick();
		// With a photo and a name but no spec, prices or stock, the form still refuses.
		assertEquals("不能为空", toast());
		set(a, R.id.ed_ady_guige, "200g");
		set(a, R.id.ed_ady_jinjia, "3.50");
		set(a, R.id.ed_ady_shoujia, "5.00");
		set(a, R.id.ed_zdy_kc, "24");
		a.findViewById(R.id.btn_zdy_tj).performClick();
		waitUntil(() -> "成功".equals(toast()));
		assertTrue(a.isFinishing());
		// The new product lands at index 14 with state 1, flagged new, with category 0, and with
		// its picture stored under a path containing /img/upload-.
		JSONObject g = Backend.arr("goods").getJSONObject(14);
		assertEquals("酸奶 200g 3.50 5.00 24 1 true 0", g.getString("GName") + " " + g.getString("GSpec") + " " + g.getString("GBuyIn") + " "
				+ g.getString("GPrice") + " " + g.getString("GStock") + " " + g.getString("GState") + " " + g.getString("GIsNew") + " " + g.get("NearByCategoryId"));
		assertTrue(g.getString("GPic").contains("/img/upload-"));
	}

	@Test
	public void manageCategories() throws Exception {
		TjfjsjflActivity c = menu(goods(), R.id.bt_sssp_FL, TjfjsjflActivity.class);
		// The category list starts with four entries, 水果 first.
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).size() == 4);
		assertTrue(rows(list(c, R.id.lv_spfl)).get(0).startsWith("水果"));
		c.findViewById(R.id.iv_tjspfl).performClick();
		nameDialog("饮料");
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).size() == 5);
		assertTrue(rows(list(c, R.id.lv_spfl)).get(4).startsWith("饮料"));
		// Renames the added fifth row (index 4), then deletes the first.
		category(c, 4, R.id.bt_dialog_xgname);
		nameDialog("酒水饮料");
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).get(4).startsWith("酒水饮料"));
		category(c, 0, R.id.bt_dialog_shanchu);
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).size() == 4);
		assertTrue(rows(list(c, R.id.lv_spfl)).get(0).startsWith("蔬菜"));
		// After the delete, the stub's categories keep the order the screen showed.
		assertEquals("[蔬菜, 熟食, 日用, 酒水饮料]", names(Backend.arr("goodsCategories"), "CType"));
	}

	@Test
	public void aFailedOrEmptyCategoryWriteIsNotRepeatedByTheNextPull() throws Exception {
		TjfjsjflActivity c = menu(goods(), R.id.bt_sssp_FL, TjfjsjflActivity.class);
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).size() == 4);
		Backend.arr("goodsCategories").remove(3); // 日用 goes behind the screen's back
		// Renaming a row whose record is gone is refused with a toast starting 失败.
		category(c, 3, R.id.bt_dialog_xgname);
		nameDialog("家居");
		waitUntil(() -> toast().startsWith("失败"));
		// The pull-down shows the three remaining categories and must not send the refused rename
		// again.
		pull(c, R.id.lv_spfl, true);
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).size() == 3);
		c.findViewById(R.id.iv_tjspfl).performClick();
		// An empty name is refused before any request, and the dialog is then closed by hand.
		nameDialog("");
		assertEquals("不能为空", toast());
		ShadowDialog.getLatestDialog().dismiss();
		Backend.arr("goodsCategories").remove(2);
		// Another record goes missing and a pull-up reloads two rows. The toast is still the old
		// 不能为空 and the stub holds neither 家居 nor an empty name, so neither earlier write was
		// repeated.
		pull(c, R.id.lv_spfl, false);
		waitUntil(() -> rows(list(c, R.id.lv_spfl)).size() == 2);
		assertEquals("不能为空", toast());
		assertEquals("[水果, 蔬菜]", names(Backend.arr("goodsCategories"), "CType"));
		online(false); // a pull that gets no answer still ends
		pull(c, R.id.lv_spfl, true);
		waitUntil(() -> !refreshing(c, R.id.lv_spfl));
		online(true);
	}

	@Test
	public void putProductAtTheTop() throws Exception {
		SppxActivity p = menu(goods(), R.id.bt_sssp_paixu, SppxActivity.class);
		// The ordering screen first lists three products, next to a list of four categories.
		waitUntil(() -> rows(list(p, R.id.lv_sppx_spxq)).size() == 3);
		ListView fl = (ListView) p.findViewById(R.id.lv_sppx_fl);
		waitUntil(() -> fl.getAdapter() != null && fl.getAdapter().getCount() == 4);
		// performItemClick fires the category list's item listener for position 1 without needing
		// a row view.
		fl.performItemClick(null, 1, 1); // 酒水饮料
		waitUntil(() -> rows(list(p, R.id.lv_sppx_spxq)).size() == 3 && rows(list(p, R.id.lv_sppx_spxq)).get(0).startsWith("可乐"));
		// 置顶 on the third row moves 啤酒 to the top and sets top to 1 on storeGoods index 5.
		row(list(p, R.id.lv_sppx_spxq), 2).findViewById(R.id.tv_sppx_zd).performClick();
		waitUntil(() -> "成功".equals(toast()) && rows(list(p, R.id.lv_sppx_spxq)).get(0).startsWith("啤酒"));
		assertEquals(1, Backend.arr("storeGoods").getJSONObject(5).getInt("top"));
		// 啤酒 set to top from page 2: the list starts again at page 1, with 啤酒 first
		for (int i = 0; i < 70; i++)
			Backend.arr("storeGoods").put(new JSONObject(Backend.arr("storeGoods").getJSONObject(5).toString()).put("id", 600 + i).put("top", 0).put("goods_name", "啤酒" + i));
		pull(p, R.id.lv_sppx_spxq, true);
		waitUntil(() -> rows(list(p, R.id.lv_sppx_spxq)).size() == 60);
		pull(p, R.id.lv_sppx_spxq, false);
		waitUntil(() -> rows(list(p, R.id.lv_sppx_spxq)).size() == 73);
		// Row 72 is the last one, 啤酒69, on the second page. Putting it at the top reloads only the
		// first page, led by it.
		row(list(p, R.id.lv_sppx_spxq), 72).findViewById(R.id.tv_sppx_zd).performClick();
		waitUntil(() -> rows(list(p, R.id.lv_sppx_spxq)).size() == 60 && rows(list(p, R.id.lv_sppx_spxq)).get(0).startsWith("啤酒69"));
	}

	@Test
	public void hotRecommendedSpecialPriceOffShelfAndDelete() throws Exception {
		// flags passes hot, recommended and tj as extras. As the later sheets show, tj 1 means not
		// on special price and tj 0 means on it.
		DialogTJActivity d = flags(506, 1, 1, 1); // 啤酒: hot, recommended, not on special price
		assertEquals("取消热点", text(d, R.id.dialog_tj_szrd));
		d.findViewById(R.id.dialog_tj_szrd).performClick();
		confirm("确定");
		waitUntil(() -> d.isFinishing());
		assertEquals("0", Backend.arr("storeGoods").getJSONObject(5).getString("is_hot"));
		// The result intent reports the new state: redian is 0 after hot is cleared.
		assertEquals(0, shadowOf(d).getResultIntent().getIntExtra("redian", -1));

		DialogTJActivity o = flags(506, 0, 1, 1);
		o.findViewById(R.id.dialog_tj_sztj).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		// Confirming the price form with both fields empty is refused, and the form stays open.
		confirm("确定");
		assertEquals("不能为空", toast());
		assertTrue(offer.isShowing());
		((EditText) offer.findViewById(R.id.et_szte_je)).setText("4.50");
		((EditText) offer.findViewById(R.id.et_szte_sl)).setText("2");
		confirm("确定");
		waitUntil(() -> o.isFinishing());
		JSONObject g = Backend.arr("storeGoods").getJSONObject(5);
		assertEquals("1 4.50 2", g.getString("is_offer") + " " + g.getString("offer_price") + " " + g.getString("limit_num"));
		// The result carries the offer price as the new shoujia, and tejia 0 for on special.
		assertEquals("4.50 0", shadowOf(o).getResultIntent().getStringExtra("shoujia") + " " + shadowOf(o).getResultIntent().getIntExtra("tejia", -1));

		DialogTJActivity x = flags(506, 0, 1, 0);
		assertEquals("取消特价", text(x, R.id.dialog_tj_sztj));
		x.findViewById(R.id.dialog_tj_sztj).performClick();
		confirm("确定");
		waitUntil(() -> x.isFinishing());
		assertEquals("0", Backend.arr("storeGoods").getJSONObject(5).getString("is_offer"));
		assertEquals(1, shadowOf(x).getResultIntent().getIntExtra("tejia", -1));

		DialogTJActivity off = flags(506, 0, 1, 1);
		// Taking the product off the shelf sets its state to 2 and returns fanhui 1.
		off.findViewById(R.id.bt_dialog_tj_xj).performClick();
		confirm("确定");
		waitUntil(() -> off.isFinishing());
		assertEquals("2", Backend.arr("storeGoods").getJSONObject(5).getString("state"));
		assertEquals(1, shadowOf(off).getResultIntent().getIntExtra("fanhui", -1));

		DialogTJActivity del = flags(506, 0, 1, 1);
		del.findViewById(R.id.bt_dialog_tj_scsp).performClick();
		confirm("确定");
		waitUntil(() -> del.isFinishing());
		// names gives one joined string, so this checks that no stored name contains 啤酒 at all.
		assertFalse(names(Backend.arr("storeGoods"), "goods_name").contains("啤酒"));
	}

	@Test
	public void hotAndRecommendedFlipOnlyWhenConfirmed() throws Exception {
		DialogTJActivity d = flags(502, 0, 1, 1); // 蛋黄派: recommended, not hot
		d.findViewById(R.id.bt_dialog_tj_tuijian).performClick();
		// Each flag button first asks for confirmation, and the dialog names the change it would
		// make. Pressing 取消 leaves the flag as it was.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消推荐"));
		confirm("取消");
		d.findViewById(R.id.dialog_tj_szrd).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置为热门"));
		confirm("取消");
		// writes that the server refuses change nothing either
		JSONObject pie = Backend.arr("storeGoods").getJSONObject(1).put("id", 0);
		for (int b : new int[] { R.id.dialog_tj_szrd, R.id.bt_dialog_tj_tuijian, R.id.dialog_tj_sztj }) {
			// Clearing the toasts makes each wait see a new 失败 rather than the previous one.
			ShadowToast.reset();
			d.findViewById(b).performClick();
			// The special-price form needs both fields filled, or it would stop at 不能为空 before any
			// request.
			if (b == R.id.dialog_tj_sztj) {
				((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_szte_je)).setText("4.50");
				((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_szte_sl)).setText("2");
			}
			confirm("确定");
			waitUntil(() -> "失败".equals(toast()));
		}
		// With the id restored, the dialogs still offer 设置为热门 and 取消推荐. So neither the cancels nor
		// the refused writes changed the sheet's state.
		pie.put("id", 502);
		d.findViewById(R.id.dialog_tj_szrd).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置为热门"));
		confirm("取消");
		d.findViewById(R.id.bt_dialog_tj_tuijian).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消推荐"));
		confirm("确定");
		waitUntil(() -> d.isFinishing());
		JSONObject g = Backend.arr("storeGoods").getJSONObject(1);
		assertEquals("0 0", g.getString("is_propose") + " " + g.getString("is_hot"));
		Intent back = shadowOf(d).getResultIntent();
		// shoujia comes back as the 6.00 the sheet was given, because no price write went through.
		assertEquals("0 0 6.00", back.getIntExtra("tuijian", -1) + " " + back.getIntExtra("redian", -1) + " " + back.getStringExtra("shoujia"));
	}

	@Test
	public void searchOwnGoodsByName() {
		BdssspActivity b = Robolectric.buildActivity(BdssspActivity.class).setup().get(); // nothing in the app starts it
		EditText et = (EditText) b.findViewById(R.id.et_bdsssp);
		// IME_ACTION_SEARCH is sent to the field as the keyboard's search key would send it; with
		// no text, the screen only toasts.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入要搜索的商品名称", toast());
		et.setText("饼干");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> rows(list(b, R.id.lv_bdsssp)).size() == 1);
		assertEquals("苏打饼干 400g 9.90 置顶", rows(list(b, R.id.lv_bdsssp)).get(0));
	}

	@Test
	public void goodsMenuOpensManagementAndPurchasing() {
		ShangpinkuczActivity m = Robolectric.buildActivity(ShangpinkuczActivity.class).setup().get(); // nothing in the app starts it
		m.findViewById(R.id.rl_me_shangpingl).performClick();
		SsspActivity s = follow(SsspActivity.class);
		waitUntil(() -> rows(list(s, R.id.lv_sssp)).size() == 11);
		m.findViewById(R.id.rl_me_shangpincg).performClick();
		SpcgActivity p = follow(SpcgActivity.class);
		// The purchasing screen is checked only for containing 商品采购 and for its back button
		// closing it.
		assertTrue(texts(p.getWindow().getDecorView()).contains("商品采购"));
		p.findViewById(R.id.tv_spcg_fanhui).performClick();
		assertTrue(p.isFinishing());
	}

	/** login → 我 → 商品库, with its first page loaded. */
	private SsspActivity goods() {
		MainActivity main = login();
		((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("me");
		// The 我 tab's rows appear only once its fragment has been built, so the 商品库 row is waited
		// for before the click.
		waitUntil(() -> main.findViewById(R.id.rl_me_shangpinku) != null);
		main.findViewById(R.id.rl_me_shangpinku).performClick();
		SsspActivity s = follow(SsspActivity.class);
		// Returns only after the first page has at least one row.
		waitUntil(() -> !rows(list(s, R.id.lv_sssp)).isEmpty());
		return s;
	}

	/** The goods list's menu (更多) → one of its buttons. */
	private <T extends Activity> T menu(SsspActivity s, int button, Class<T> type) {
		s.findViewById(R.id.iv_sssp_gd).performClick();
		DialogActivity m = follow(DialogActivity.class);
		m.findViewById(button).performClick();
		// The menu closes itself when a button is picked, before the chosen screen starts.
		assertTrue(m.isFinishing());
		return follow(type);
	}

	/** The flags sheet for a store product, with the extras it reads. */
	private static DialogTJActivity flags(int id, int hot, int recommended, int tj) {
		// spid is the store product's id and shoujia is the price echoed back in results. redian,
		// tuijian and tj are the flags in the form the sheet reads them.
		Intent i = new Intent().putExtra("spid", id).putExtra("shoujia", "6.00").putExtra("redian", hot).putExtra("tuijian", recommended).putExtra("tj", tj);
		return Robolectric.buildActivity(DialogTJActivity.class, i).setup().get(); // nothing in the app starts it
	}

	private static void confirm(String button) {
		// Clicks the button with that text in the newest dialog, whichever confirmation that is.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
	}

	/** The system's media store, as far as a photo taken for a product needs it: the camera's file is scanned. */
	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String authority, String method, String arg, Bundle extras) {
			// Whatever the method, the answer is a file URI for the path passed as arg, stored
			// under Intent.EXTRA_STREAM.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		/**
		 * The other operations return null or 0.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Long-presses a category, then picks rename or delete. */
	private static void category(TjfjsjflActivity c, int i, int button) {
		ListView lv = list(c, R.id.lv_spfl);
		// Lays out the list's rows so getChildAt can reach them. Child indexes include the header
		// rows and start at the first visible position.
		shadowOf(lv).populateItems();
		lv.getChildAt(lv.getHeaderViewsCount() + i - lv.getFirstVisiblePosition()).findViewById(R.id.ll_name).performLongClick();
		// Runs the posted work so the rename and delete dialog is showing before its button is
		// clicked.
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	private static void nameDialog(String name) {
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_xgmc_fl)).setText(name);
		confirm("确定");
	}

	private static String names(JSONArray a, String key) throws Exception {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i).getString(key));
		// List.toString joins the names as "[a, b]", the form the assertions compare against.
		return out.toString();
	}

	/** Drags a wheel (text 20sp) up by some items, one item a second, as a finger would. */
	private static void drag(View wheel, int items) {
		// One item's height is the wheel's 20sp text size in pixels times 1.8. Where 20sp is 20px,
		// that gives 36px, so dragging two items moves the finger from y=200 to y=128.
		int item = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics()) * 1.8f);
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		for (int k = 1; k <= items; k++) wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 1000, MotionEvent.ACTION_MOVE, 10, 200 - k * item, 0));
		// The finger lifts a second after the last move and at the same point, so the lift adds no
		// distance.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + items * 1000 + 1000, MotionEvent.ACTION_UP, 10, 200 - items * item, 0));
	}

	private static void select(Spinner s, int i) {
		s.setSelection(i);
		ShadowLooper.idleMainLooper(); // the spinner tells its listener once, as on a device
	}

	/** Taps a row of the list and opens the screen it starts. */
	private static <T extends Activity> T tap(Activity a, int i, Class<T> type) {
		// Always reads the goods list lv_sssp, whichever screen is passed in.
		row(list(a, R.id.lv_sssp), i).performClick();
		ShadowLooper.idleMainLooper();
		return follow(type);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static ListView list(Activity a, int id) {
		return (ListView) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
	}

	static View row(AdapterView<?> v, int i) {
		// Skips the ListView's header rows, so i counts only the app's own rows.
		int h = v instanceof ListView ? ((ListView) v).getHeaderViewsCount() : 0;
		return ((ListAdapter) v.getAdapter()).getView(h + i, null, v);
	}

	/** The rows an adapter view shows, each as its texts on one line. */
	static List<String> rows(AdapterView<?> v) {
		ListAdapter a = (ListAdapter) v.getAdapter();
		int h = v instanceof ListView ? ((ListView) v).getHeaderViewsCount() : 0;
		int f = v instanceof ListView ? ((ListView) v).getFooterViewsCount() : 0;
		List<String> out = new ArrayList<>();
		// Headers and footers are left out, and a null adapter gives an empty list.
		for (int i = h; a != null && i < a.getCount() - f; i++) out.add(texts(a.getView(i, null, v)).trim().replace('\n', ' '));
		return out;
	}

	static boolean refreshing(Activity a, int id) {
		return ((PullToRefreshBase<?>) a.findViewById(id)).isRefreshing();
	}

	/** Turns the device's network off, or on again. */
	static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Turning on installs a connected Wi-Fi network; turning off leaves no active network at
		// all.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
	}

	/** Pulls a PullToRefresh view down (true) or up, through the listener the screen registered. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void pull(Activity a, int id, boolean down) throws Exception {
		PullToRefreshBase v = (PullToRefreshBase) a.findViewById(id);
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		// The library keeps the two-way listener in a private field. Here true calls the pull-down
		// (first page) side, unlike CouponsTest.pull, where true means up.
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(v);
		// In the pull-to-refresh library, setRefreshing(boolean) starts a refresh, and the flag
		// only chooses whether to scroll. So the view is refreshing before the listener runs, as
		// after a real pull, and the later waits on refreshing() check that the screen ends it.
		v.setRefreshing(false);
		if (down) l.onPullDownToRefresh(v); else l.onPullUpToRefresh(v);
	}
}
