package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zaldelio.jujuxiasj.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

	@Test
	public void startWithNoLoginOpensLoginScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());
		follow(LoginActivity.class);
	}

	@Test
	public void loginOpensMainScreenOnOrders() {
		MainActivity main = login();
		String shown = texts(main.getWindow().getDecorView());
		System.out.println(shown);
		for (String tab : new String[] { "订单", "聊天", "收入", "服务", "我" }) {
			assertTrue(tab, shown.contains(tab));
		}
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.ed_login_yhz)).setText(PHONE);
		((EditText) login.findViewById(R.id.ed_login_mima)).setText("bad");
		login.findViewById(R.id.bt_login).performClick();
		waitUntil(() -> toast() != null);
		assertEquals("登录失败请检查帐号密码", toast());
	}
}
