/*
 * Drives the shop-settings screen, reached from the main tab host, and checks each settings row
 * against the stored shop data read through shop() and Backend.state. Each test calls settings()
 * first, which logs in once per test instance, switches to the "me" tab, taps the avatar row and
 * keeps the opened WodetouxiangActivity in a field. open() then taps a row on that screen and
 * takes the screen it starts. A save is confirmed by waiting for its toast, then reading the
 * stored value back, and several tests reopen the screen to check that the stored value is shown.
 */
package com.zaldelio.jujuxiasj;

import static com.zaldelio.jujuxiasj.MeTest.click;
import static com.zaldelio.jujuxiasj.MeTest.dialogButton;
import static com.zaldelio.jujuxiasj.MeTest.shop;
import static com.zaldelio.jujuxiasj.MeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zaldelio.jujuxiasj.me.activity.PsszActivity;
import com.zaldelio.jujuxiasj.me.activity.WodetouxiangActivity;
import com.zaldelio.jujuxiasj.me.wdtx.DpxxActivity;
import com.zaldelio.jujuxiasj.me.wdtx.KcsActivity;
import com.zaldelio.jujuxiasj.me.wdtx.MmxgActivity;
import com.zaldelio.jujuxiasj.me.wdtx.ZtyyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

/** The shop's settings, reached from the 我 tab through the avatar row (我的头像). */
public class SettingsTest extends AppTest {
	/**
	 * Kept so that a second settings() call in the same test skips login; JUnit makes a new
	 * instance for each test, so every test logs in once.
	 */
	private MainActivity main;
	/**
	 * The most recently opened settings screen; open() and the tests tap rows on it, so settings()
	 * must run before either.
	 */
	private WodetouxiangActivity settings;

	/** Logs in (the first time), opens the 我 tab and then the shop settings. */
	private void settings() {
		// Only the first call logs in and switches tab; later calls reuse the logged-in main
		// screen.
		if (main == null) {
			main = login();
			((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("me");
			// The avatar row is looked up only once it exists, since switching tab does not put
			// the tab's views in place at once.
			waitUntil(() -> main.findViewById(R.id.rl_me_wodetouxiang) != null);
		}
		// Runs on every call, so after a test finishes the old settings screen a second call opens
		// a fresh one that reads the stored values again.
		main.findViewById(R.id.rl_me_wodetouxiang).performClick();
		settings = follow(WodetouxiangActivity.class);
	}

	/**
	 * Precondition: settings() has run, or settings is null here.
	 */
	private <T extends Activity> T open(int row, Class<T> type) {
		settings.findViewById(row).performClick();
		return follow(type);
	}

	/**
	 * Casting to TextView also covers EditText fields, so the same helper reads both labels and
	 * inputs.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void deliveryModeDialogStartsOnTheStoredChoice() throws Exception {
		settings();
		click(settings, R.id.rl_pssz);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListView modes = d.getListView();
		// Position 0 is the choice the stored data holds before the test; picking position 1 below
		// should store "1".
		assertEquals(0, modes.getCheckedItemPosition());
		shadowOf(modes).performItemClick(1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "成功".equals(toast()));
		assertEquals("1", shop().getString("Dispatching"));
		// Finishing and reopening makes the dialog read the saved choice rather than any state
		// left in the old screen.
		settings.finish();
		settings();
		click(settings, R.id.rl_pssz);
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, d.getListView().getCheckedItemPosition());
		// Clears the earlier toast, or the wait below could pass on the first save's message
		// without a second save.
		ShadowToast.reset();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "成功".equals(toast()));
		assertEquals("confirming the shown choice keeps it", "1", shop().getString("Dispatching"));
	}

	@Test
	public void minimumOrderAndDeliveryChargeAreCheckedAndSaved() throws Exception {
		settings();
		PsszActivity a = open(R.id.rl_szpsf, PsszActivity.class);
		assertEquals("20", text(a, R.id.ed_pssz_ysmm));
		assertEquals("30", text(a, R.id.ed_pssz_xmm));
		// Clearing the minimum order first shows it is checked before the delivery charge, which
		// is still filled.
		type(a, R.id.ed_pssz_ysmm, "");
		click(a, R.id.btn_pssz_bc);
		assertEquals("请输入起送价格", toast());
		type(a, R.id.ed_pssz_ysmm, "25");
		type(a, R.id.ed_pssz_xmm, "");
		click(a, R.id.btn_pssz_bc);
		assertEquals("请输入运费", toast());
		// "abc" passes the empty checks and reaches the confirmation dialog, so the refusal comes
		// after confirming and the screen stays open.
		type(a, R.id.ed_pssz_xmm, "abc");
		click(a, R.id.btn_pssz_bc);
		dialogButton(R.id.positiveButton);
		waitUntil(() -> "失败".equals(toast()));
		assertFalse(a.isFinishing());
		type(a, R.id.ed_pssz_xmm, "6");
		click(a, R.id.btn_pssz_bc);
		dialogButton(R.id.positiveButton);
		waitUntil(() -> "成功".equals(toast()));
		assertTrue(a.isFinishing());
		// Typed "25" and "6" are stored with two decimals, yet the reopened screen shows them as
		// "25" and "6".
		assertEquals("25.00", shop().getString("StartingPrice"));
		assertEquals("6.00", shop().getString("PickingMoney"));
		PsszActivity again = open(R.id.rl_szpsf, PsszActivity.class);
		assertEquals("25 6", text(again, R.id.ed_pssz_ysmm) + " " + text(again, R.id.ed_pssz_xmm));
	}

	@Test
	public void storeDetailsShowTheOwnerPhoneAndAddress() {
		settings();
		DpxxActivity a = open(R.id.rl_wdtx_dpxg, DpxxActivity.class);
		assertEquals("王店长", text(a, R.id.tv_dpxx_dzxm));
		assertEquals(PHONE, text(a, R.id.tv_dpxx_dzdh));
		assertEquals("示例市和平区和平路1号", text(a, R.id.tv_dpxx_dpdz));
	}

	@Test
	public void shopIsPausedAndShownPausedWhenReopened() throws Exception {
		settings();
		ZtyyActivity a = open(R.id.rl_wdtx_ztyy, ZtyyActivity.class);
		ToggleButton paused = (ToggleButton) a.findViewById(R.id.btn_ztyy_off);
		// Tapping the toggle only shows a toast; the paused state is sent by the separate button
		// once its dialog is confirmed, after which State is "2".
		assertFalse(paused.isChecked());
		paused.performClick();
		assertEquals("暂停营业", toast());
		click(a, R.id.btn_ztyy);
		assertEquals("您确定要暂停营业吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		dialogButton(R.id.positiveButton);
		waitUntil(() -> "提交成功".equals(toast()));
		assertEquals("2", shop().getString("State"));
		assertTrue(((ToggleButton) open(R.id.rl_wdtx_ztyy, ZtyyActivity.class).findViewById(R.id.btn_ztyy_off)).isChecked());
	}

	@Test
	public void stockIsLockedAndUnlocked() throws Exception {
		settings();
		KcsActivity a = open(R.id.rl_wdtx_kcs, KcsActivity.class);
		ToggleButton lock = (ToggleButton) a.findViewById(R.id.btn_kcs_off);
		// Two passes: the first tap checks the lock and expects "1", the second unchecks it and
		// expects "0", so the stock ends unlocked.
		for (int i = 0; i < 2; i++) {
			lock.performClick();
			String message = lock.isChecked() ? "修改成功，库存将不再变化" : "修改成功，库存将会变化";
			// The message view is checked for null first because the latest dialog may not yet be
			// the one this tap opens.
			waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
					&& message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
			assertEquals(lock.isChecked() ? "1" : "0", Backend.state.getJSONObject("settings").getString("islock"));
			// Dismisses the result dialog so the next pass waits on a new one.
			dialogButton(R.id.negativeButton);
		}
		// After two toggles the reopened screen must show the same unchecked state.
		assertEquals(lock.isChecked(), ((ToggleButton) open(R.id.rl_wdtx_kcs, KcsActivity.class).findViewById(R.id.btn_kcs_off)).isChecked());
	}

	/**
	 * Fills old, new and repeated password, then taps save; the tests read the outcome from the
	 * toast or the dialog.
	 */
	private static void password(MmxgActivity a, String old, String pwd, String again) {
		type(a, R.id.ed_mmxg_ysmm, old);
		type(a, R.id.ed_mmxg_xmm, pwd);
		type(a, R.id.ed_mmxg_cfmm, again);
		click(a, R.id.btn_mmxg_bc);
	}

	@Test
	public void passwordIsCheckedCodeIsSentAndPasswordChanged() throws Exception {
		settings();
		MmxgActivity a = open(R.id.rl_wdtx_mmxg, MmxgActivity.class);
		// Each row is old password, new password, repeat and the expected toast, covering the
		// empty old, empty new, mismatch, unchanged and five-character cases in that order.
		String[][] refused = { { "", "abcdef", "abcdef", "请输入原密码" }, { PWD, "", "", "请输入新密码" },
				{ PWD, "abcdef", "abcdeg", "两次新密码输入的不一致" }, { PWD, PWD, PWD, "原密码与新密码一致" },
				{ PWD, "abcde", "abcde", "请设置6到12位的密码" } };
		for (String[] r : refused) {
			password(a, r[0], r[1], r[2]);
			assertEquals(r[3], toast());
		}
		Button code = (Button) a.findViewById(R.id.btn_xgmm);
		code.performClick();
		// The button's text turning into a countdown shows the code request went through, and the
		// backend then holds a code for PHONE.
		waitUntil(() -> code.getText().toString().endsWith("秒后重发"));
		assertTrue(Backend.state.getJSONObject("smsCodes").has(PHONE));
		// A wrong old password passes the local checks and is refused only after confirming; the
		// screen stays open for the next try.
		password(a, "654321", "abcdef", "abcdef");
		dialogButton(R.id.positiveButton);
		waitUntil(() -> "修改失败，请检查密码是否输入正确".equals(toast()));
		password(a, PWD, "abcdef", "abcdef");
		dialogButton(R.id.positiveButton);
		waitUntil(() -> "修改成功".equals(toast()));
		assertTrue(a.isFinishing());
		assertEquals("abcdef", shop().getString("Pwd"));
	}
}
