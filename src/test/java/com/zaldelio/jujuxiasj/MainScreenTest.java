/*
 * Checks the main screen after login: it has five tabs in a fixed order, the 服务 tab shows
 * ServesFragment, and pressing back twice leaves the app. The back test logs in through the form
 * itself so that it holds the LoginActivity and can check that it closes as well.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.TabWidget;

import com.zaldelio.jujuxiasj.activity.LoginActivity;
import com.zaldelio.jujuxiasj.serves.ServesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTest {

	@Test
	public void fiveTabsAndServesOpensTheHub() {
		MainActivity main = login();
		TabWidget tabs = ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget();
		assertEquals(5, tabs.getTabCount());
		assertEquals("订单\n聊天\n收入\n服务\n我\n", texts(tabs));
		// Index 3 is the fourth tab, 服务. Its fragment is added under the tag "serves" after the
		// click, so the test waits for it.
		tabs.getChildTabViewAt(3).performClick();
		waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("serves") instanceof ServesFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("serves").isVisible());
	}

	@Test
	public void backTwiceLeavesEveryScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.ed_login_yhz)).setText(PHONE);
		((EditText) login.findViewById(R.id.ed_login_mima)).setText(PWD);
		login.findViewById(R.id.bt_login).performClick();
		waitUntil(() -> "登录成功".equals(toast()));
		FragmentActivity main = follow(MainActivity.class);
		main.onBackPressed();
		// The first back press only shows the toast and closes neither screen.
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing() || login.isFinishing());
		main.onBackPressed();
		// The second press closes the main screen and also the login screen, which stayed open
		// after a successful login.
		assertTrue(main.isFinishing() && login.isFinishing());
	}
}
