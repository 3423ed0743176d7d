/*
 * Drives the 我 tab and the screens it opens, after logging in through me(). Each test must call
 * me() first, because that sets main and registers Media. Media is then reached for the MediaStore
 * authority, answering the avatar screen's gallery lookup and photo scan. The static helpers
 * (shop, click, type, dialogButton, answered) act on any activity or the latest dialog, and checks
 * read Backend.state's "shop" and "settings". The avatar tests run in native graphics mode so that
 * decoded bitmaps hold real pixels for red() to sample.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.igexin.sdk.PushManager;
import com.zaldelio.jujuxiasj.activity.LoginActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.me.activity.FabuguizeActivity;
import com.zaldelio.jujuxiasj.me.activity.FaburenwuActivity;
import com.zaldelio.jujuxiasj.me.activity.GuanyuwomenActivity;
import com.zaldelio.jujuxiasj.me.activity.ShangpinjianyiActivity;
import com.zaldelio.jujuxiasj.me.activity.WodetouxiangActivity;
import com.zaldelio.jujuxiasj.me.activity.WodeyijianActivity;
import com.zaldelio.jujuxiasj.me.activity.YhqdhmActivity;
import com.zaldelio.jujuxiasj.me.activity.YijianfankuiActivity;
import com.zaldelio.jujuxiasj.me.activity.YonghugonggaoActivity;
import com.zaldelio.jujuxiasj.me.activity.YoufeishezhiActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

/** The 我 tab: the page itself, logging out, the avatar, the notice, postage, feedback and the pages it opens. */
public class MeTest extends AppTest {
	/**
	 * Set by me(), and read by open() and the tab checks.
	 */
	private MainActivity main;

	/** The system's media store, as far as the avatar screen uses it: a picked gallery item's file, and scanning a photo. */
	public static class Media extends ContentProvider {
		/**
		 * The file path that the next query returns as the picked item's DATA column.
		 */
		static String picked;

		public boolean onCreate() { return true; }
		/**
		 * Ignores the uri and selection and always returns one row holding picked.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { picked });
			return c;
		}
		/**
		 * Answers any method with EXTRA_STREAM set to a file Uri for arg.
		 */
		public Bundle call(String authority, String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Logs in and opens the 我 tab. */
	private void me() {
		// The provider is registered under MediaStore.AUTHORITY before login, so the screens
		// started afterwards reach it.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		main = login();
		((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("me");
		// Waits until the opening-hours view exists, which shows that the 我 tab's page is built.
		waitUntil(() -> main.findViewById(R.id.tv_me_tiem) != null);
	}

	private <T extends Activity> T open(int row, Class<T> type) {
		main.findViewById(row).performClick();
		return follow(type);
	}

	/**
	 * The shop record that Backend answers with and that saved changes are written to.
	 */
	static JSONObject shop() throws Exception {
		return Backend.state.getJSONObject("shop");
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks a button of the dialog shown last. */
	static void dialogButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** Waits until the request that the last click started has been answered (its progress dialog closes). */
	static void answered() {
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
	}

	/** Drags a wheel (five items high) by a number of items, up is positive, and lets it come to rest. */
	private static void drag(View wheel, float items) {
		// Waits for layout so the height is known. For a wheel 500 px high one item is 100 px, so
		// items = 2.3 moves the finger 230 px up (dy = −230).
		waitUntil(() -> wheel.getHeight() > 0);
		float dy = -items * wheel.getHeight() / 5;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 100, 0));
		// The finger moves at 50 ms and then stays at the same point until 1000 ms, so it is still
		// when lifted. Idling one second afterwards lets the wheel come to rest.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, 100 + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 40, 100 + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 40, 100 + dy, 0));
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void mePageShowsShopAndChangesOpeningHours() throws Exception {
		me();
		String shown = texts(main.getWindow().getDecorView());
		// The shop name and the stored hours 08:00-22:00 each show as a line of the page.
		assertTrue(shown, shown.contains("和平路便利店\n") && shown.contains("08:00-22:00\n"));
		waitUntil(() -> ((ImageView) main.findViewById(R.id.iv_me_touxiang)).getDrawable() instanceof BitmapDrawable);
		click(main, R.id.rl_me_yingyeshijian);
		Dialog d = ShadowDialog.getLatestDialog();
		// Dragging 2.3 items moves the opening wheel from 08:00 to 10:00, and −1.2 moves the
		// closing wheel from 22:00 to 21:00, so the fractions round to whole items.
		drag(((ViewGroup) d.findViewById(R.id.rl_dialog_kai)).getChildAt(0), 2.3f);
		drag(((ViewGroup) d.findViewById(R.id.rl_dialog_guan)).getChildAt(0), -1.2f);
		// tv_dialog_songhuo_qd confirms the dialog. The new hours then show on the page and are
		// stored as STime and ETime.
		d.findViewById(R.id.tv_dialog_songhuo_qd).performClick();
		waitUntil(() -> "成功".equals(toast()));
		assertEquals("10:00-21:00", ((TextView) main.findViewById(R.id.tv_me_tiem)).getText().toString());
		assertEquals("10:00", shop().getString("STime"));
		assertEquals("21:00", shop().getString("ETime"));
	}

	@Test
	public void logOutUnbindsPushClearsPasswordAndOpensLogin() {
		me();
		assertEquals(PHONE, PushManager.getInstance().getAlias());
		click(main, R.id.btn_me_tuichudenglu);
		dialogButton(R.id.positiveButton);
		assertNull(PushManager.getInstance().getAlias());
		// The stored password is cleared, and the login screen opens with an empty password field.
		assertEquals("", CommonUtil.getPwd(main));
		LoginActivity login = follow(LoginActivity.class);
		assertEquals("", ((EditText) login.findViewById(R.id.ed_login_mima)).getText().toString());
	}

	/** A solid red JPEG, as the camera or the gallery would leave it. */
	private static void redPhoto(File file) throws Exception {
		// The image is 300 × 300, filled red and written as a JPEG at quality 90.
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	private static boolean red(Drawable d) {
		if (!(d instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		// Only the centre pixel is checked, with a margin, because JPEG compression can move each
		// channel a little away from pure red.
		int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		return Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarFromCameraShowsOnSettingsAndOnMe() throws Exception {
		me();
		WodetouxiangActivity w = open(R.id.rl_me_wodetouxiang, WodetouxiangActivity.class);
		ImageView here = (ImageView) w.findViewById(R.id.iv_wdtx_txsz);
		waitUntil(() -> here.getDrawable() instanceof BitmapDrawable);
		// The picture shown before the change must not be red, or the later checks would prove
		// nothing.
		assertFalse(red(here.getDrawable()));
		click(w, R.id.rl_wdtx_txsz);
		dialogButton(R.id.bt_tpxz_xj);
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The photo is written to the path the camera intent asked for in EXTRA_OUTPUT, and only
		// then is the result delivered.
		redPhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(w).receiveResult(camera, Activity.RESULT_OK, null);
		// The new picture shows as soon as the result arrives. The upload finishes later and
		// stores the path Backend gives back, which the shop's Pic must match.
		assertTrue(red(here.getDrawable()));
		waitUntil(() -> CommonUtil.getPhoto(w).contains("/img/upload-"));
		assertEquals(shop().getString("Pic"), CommonUtil.getPhoto(w));
		click(w, R.id.iv_wdtx_fanhui);
		// The 我 tab gets RESULT_CANCELED for the avatar screen, and its avatar must still turn
		// red.
		shadowOf(main).receiveResult(w.getIntent(), Activity.RESULT_CANCELED, null);
		ImageView avatar = (ImageView) main.findViewById(R.id.iv_me_touxiang);
		waitUntil(() -> red(avatar.getDrawable()));
		assertTrue(red(here.getDrawable()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarThatCannotBeReadKeepsTheOldPicture() throws Exception {
		me();
		WodetouxiangActivity w = open(R.id.rl_me_wodetouxiang, WodetouxiangActivity.class);
		String old = CommonUtil.getPhoto(w);
		ImageView here = (ImageView) w.findViewById(R.id.iv_wdtx_txsz);
		waitUntil(() -> here.getDrawable() instanceof BitmapDrawable);
		click(w, R.id.rl_wdtx_txsz);
		dialogButton(R.id.bt_tpxz_tk);
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// A file named .jpg that holds text. Media hands out its path for the picked content Uri.
		File notImage = File.createTempFile("cloud", ".jpg");
		Files.write(notImage.toPath(), "not a picture".getBytes());
		Media.picked = notImage.getPath();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(w).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("不支持云相册等，请从本地选择", toast());
		// mPicCommitTask is read by reflection: null means no upload was started.
		Field task = WodetouxiangActivity.class.getDeclaredField("mPicCommitTask");
		task.setAccessible(true);
		assertNull("nothing is uploaded", task.get(w));
		assertTrue(here.getDrawable() instanceof BitmapDrawable);
		// Both the stored photo and the shop's Pic keep the old value.
		assertEquals(old, CommonUtil.getPhoto(w));
		assertEquals(old, shop().getString("Pic"));
	}

	@Test
	public void publishTaskPageShowsTheShop() {
		me();
		String shown = texts(open(R.id.rl_me_faburenwu, FaburenwuActivity.class).getWindow().getDecorView());
		// Each shop field shows as a line of its own on the publish page.
		for (String s : new String[] { "和平路便利店", "示例市和平区和平路1号", "王店长", PHONE }) {
			assertTrue(s, shown.contains(s + "\n"));
		}
	}

	@Test
	public void staticPagesOpenAndGoBack() {
		me();
		// Each row gives the entry id, the page class, a title the page shows and its back button.
		Object[][] pages = { { R.id.rl_me_guanyuwomen, GuanyuwomenActivity.class, "关于我们", R.id.iv_gywm_fanhui },
				{ R.id.rl_me_guize, FabuguizeActivity.class, "发布规则", R.id.iv_fbgz_fanhui },
				{ R.id.rl_me_youhuiquan, YhqdhmActivity.class, "优惠券兑换码", R.id.iv_yhqdhm_fanhui } };
		for (Object[] p : pages) {
			@SuppressWarnings("unchecked")
			Activity a = open((Integer) p[0], (Class<? extends Activity>) p[1]);
			assertTrue(texts(a.getWindow().getDecorView()).contains(p[2] + "\n"));
			click(a, (Integer) p[3]);
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void noticeIsCheckedAndPublished() throws Exception {
		me();
		YonghugonggaoActivity a = open(R.id.rl_me_yonghugonggao, YonghugonggaoActivity.class);
		click(a, R.id.btn_yhgg_tj);
		// An empty notice is refused locally. A saved notice closes the page and is stored as the
		// shop's Notice.
		assertEquals("公告内容不能为空", toast());
		type(a, R.id.ed_yhgg, "今天全场满20元减5元");
		click(a, R.id.btn_yhgg_tj);
		waitUntil(() -> "提交成功".equals(toast()));
		assertTrue(a.isFinishing());
		assertEquals("今天全场满20元减5元", shop().getString("Notice"));
	}

	@Test
	public void postageIsSetClearedAndShownWhenReopened() throws Exception {
		me();
		YoufeishezhiActivity a = open(R.id.rl_me_youfeishezhi, YoufeishezhiActivity.class);
		ToggleButton toggle = (ToggleButton) a.findViewById(R.id.btn_yfsz_off);
		toggle.performClick(); // a new shop has no fare stored, which the page shows as on: this switches it off
		dialogButton(R.id.positiveButton);
		waitUntil(() -> "设置成功".equals(toast()));
		// Switching postage off and confirming stores a fare of 0.00.
		assertEquals("0.00", Backend.state.getJSONObject("settings").getString("fare"));
		a = open(R.id.rl_me_youfeishezhi, YoufeishezhiActivity.class);
		toggle = (ToggleButton) a.findViewById(R.id.btn_yfsz_off);
		assertFalse("postage off is shown off", toggle.isChecked());
		toggle.performClick();
		// Turning postage on opens a dialog for the fare and the limit. Confirming with both
		// fields empty shows 不能为空 and keeps the dialog open.
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.positiveButton).performClick();
		assertEquals("不能为空", toast());
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.et_szte_je)).setText("5");
		((EditText) d.findViewById(R.id.et_szte_sl)).setText("30");
		// Reset so the wait below can only match the toast from this confirm.
		ShadowToast.reset();
		d.findViewById(R.id.positiveButton).performClick();
		waitUntil(() -> "设置成功".equals(toast()));
		JSONObject settings = Backend.state.getJSONObject("settings");
		// The fare 5 and the limit 30 come back stored with two decimals.
		assertEquals("5.00", settings.getString("fare"));
		assertEquals("30.00", settings.getString("limit"));
		assertTrue(((ToggleButton) open(R.id.rl_me_youfeishezhi, YoufeishezhiActivity.class).findViewById(R.id.btn_yfsz_off)).isChecked());
	}

	@Test
	public void feedbackIsSentOnlyWhenTheReplySaysSoAndListedAsMine() throws Exception {
		me();
		YijianfankuiActivity a = open(R.id.rl_me_yijianfankui, YijianfankuiActivity.class);
		click(a, R.id.btn_yjfk);
		// An empty field is refused without a request. Spaces only do go to Backend, and the
		// answer brings the same toast with the page left open.
		assertEquals("内容不能为空!", toast());
		type(a, R.id.ed_yhgg, "   ");
		click(a, R.id.btn_yjfk);
		answered();
		assertEquals("内容不能为空!", toast());
		assertFalse(a.isFinishing());
		type(a, R.id.ed_yhgg, "希望能导出月度账单");
		click(a, R.id.btn_yjfk);
		waitUntil(() -> "您的建议已发送".equals(toast()));
		// Only a real text closes the page, and it is stored first in Backend's feedback list.
		assertTrue(a.isFinishing());
		assertEquals("希望能导出月度账单", Backend.arr("feedback").getJSONObject(0).getString("content"));
		a = open(R.id.rl_me_yijianfankui, YijianfankuiActivity.class);
		click(a, R.id.tv_yjfk_wdyj);
		ListView list = (ListView) follow(WodeyijianActivity.class).findViewById(R.id.lv_wdyj);
		waitUntil(() -> list.getAdapter() != null);
		// The 我的意见 list has five entries, and the text just sent comes first.
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("希望能导出月度账单\n"));
	}

	@Test
	public void productSuggestionsAreListed() {
		me();
		ListView list = (ListView) open(R.id.rl_me_shangpinjianyi, ShangpinjianyiActivity.class).findViewById(R.id.lv_spjy);
		waitUntil(() -> list.getAdapter() != null);
		// Four product suggestions are expected, starting with the one shown.
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("希望店里能有无糖酸奶\n"));
	}
}
