/*
 * Covers logging in by hand and logging in again at start with a stored login, and what each
 * Backend answer leaves behind. That includes the toast, the push alias, the shop fields stored
 * through CommonUtil, the UCS token and which screen starts next. noSession runs before each test
 * and unbinds the alias and disconnects, so no test inherits a session. typed() fills in and
 * submits the login form. restart() stores the phone and password and starts MainActivity as a
 * relaunch would. The error cases set Restricted, State or Pwd on Backend's "shop" object.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.yzxtcp.UCSManager;
import com.zaldelio.jujuxiasj.activity.LoginActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class LoginTest extends AppTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void noSession() {
		PushManager.getInstance().unBindAlias(app, PHONE, true);
		UCSManager.disconnect();
	}

	/**
	 * Toasts are reset so the wait below sees this attempt's toast. It returns once a toast shows,
	 * not once the next screen has started.
	 */
	private static LoginActivity typed(String phone, String pwd) {
		ShadowToast.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.ed_login_yhz)).setText(phone);
		((EditText) login.findViewById(R.id.ed_login_mima)).setText(pwd);
		login.findViewById(R.id.bt_login).performClick();
		waitUntil(() -> toast() != null);
		return login;
	}

	/** The app started with a stored login. */
	private MainActivity restart() {
		ShadowToast.reset();
		CommonUtil.setPhone(app, PHONE);
		CommonUtil.setPwd(app, PWD);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startWithNoLoginOpensLoginScreen() {
		// Only the phone is stored in this test, and the start is expected to send the user to the
		// login screen.
		CommonUtil.setPhone(app, PHONE);
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create(); // onCreate finishes: a device goes on to onDestroy
		assertTrue(start.get().isFinishing());
		follow(LoginActivity.class);
		// No alias is bound, since no login took place.
		assertNull(PushManager.getInstance().getAlias());
		start.destroy();
	}

	@Test
	public void loginOpensMainOnOrdersAndKeepsTheShop() {
		typed(PHONE, PWD);
		assertEquals("登录成功", toast());
		assertEquals(PHONE, PushManager.getInstance().getAlias());
		MainActivity main = follow(MainActivity.class);
		assertEquals("order", ((FragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag());
		assertTrue(texts(main.findViewById(R.id.real_fragment)).contains("待发货"));
		// The shop's id, name, manager and address from the login answer are kept through
		// CommonUtil for later screens.
		assertEquals("100", CommonUtil.getSid(app));
		assertEquals("和平路便利店", CommonUtil.getSname(app));
		assertEquals("王店长", CommonUtil.getLname(app));
		assertEquals("示例市和平区和平路1号", CommonUtil.getAddress(app));
		assertEquals(PHONE, CommonUtil.getPhone(app));
		// The token comes after the login toast, so it is waited for.
		waitUntil(() -> UCSManager.getToken() != null);
		assertEquals("stub-token-13800000000", UCSManager.getToken());
	}

	@Test
	public void loginCodes() throws Exception {
		typed(PHONE, "bad");
		assertEquals("登录失败请检查帐号密码", toast());
		assertNull(nextStarted());

		// Restricted alone makes a correct password fail.
		Backend.state.getJSONObject("shop").put("Restricted", true);
		typed(PHONE, PWD);
		assertEquals("您已被限制营业,请联系客服", toast());
		assertNull(nextStarted());

		// With Restricted false again, State "3" gives the same toast, and no screen starts in
		// either case.
		Backend.state.getJSONObject("shop").put("Restricted", false).put("State", "3");
		typed(PHONE, PWD);
		assertEquals("您已被限制营业,请联系客服", toast());
		assertNull(nextStarted());
	}

	@Test
	public void forgottenPasswordCallsTheHotLine() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_login_wangji).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("400-000-0000\n"));
		withText(dialog.getWindow().getDecorView(), "呼叫").performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialog shows the number as "400-000-0000", and the call URI carries it without
		// dashes.
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void storedLoginLogsInAgainAtStart() {
		MainActivity main = restart();
		assertEquals(PHONE, PushManager.getInstance().getAlias());
		// The shop id and the token come after the start, so both are waited for. The main screen
		// stays open.
		waitUntil(() -> "100".equals(CommonUtil.getSid(app)) && UCSManager.getToken() != null);
		assertFalse(main.isFinishing());
	}

	@Test
	public void autoLoginCodes() throws Exception {
		Backend.state.getJSONObject("shop").put("Restricted", true);
		MainActivity main = restart();
		waitUntil(() -> toast() != null);
		assertEquals("您已被限制营业,请联系客服", toast());
		// A restricted shop at start only shows the toast and keeps the main screen.
		assertFalse(main.isFinishing());

		Backend.state.getJSONObject("shop").put("Restricted", false).put("State", "3");
		main = restart();
		waitUntil(() -> toast() != null);
		assertEquals("您已被限制营业,请联系客服", toast());
		// State "3" clears the stored password, closes the main screen and opens the login screen.
		assertEquals("", CommonUtil.getPwd(app));
		assertTrue(main.isFinishing());
		follow(LoginActivity.class);

		// Changing Pwd on Backend makes the stored password wrong, which gives 请重新登录 and the same
		// clean-up.
		Backend.state.getJSONObject("shop").put("State", "1").put("Pwd", "654321");
		main = restart();
		waitUntil(() -> toast() != null);
		assertEquals("请重新登录", toast());
		assertEquals("", CommonUtil.getPwd(app));
		assertTrue(main.isFinishing());
		follow(LoginActivity.class);
	}
}
