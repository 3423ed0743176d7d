/*
 * Checks the chat flow through the app. A message pushed in with IMManager.deliver must raise the
 * unread badge on the second tab and a notification, show in the conversation list, clear when
 * opened, and take a typed reply. Each test starts and ends with an empty IM state. The second
 * test checks that unread counts add up across conversations and that the badge caps at 99+.
 */
package com.zaldelio.jujuxiasj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppTest {
	private MainActivity main;
	private TextView badge;

	@Before
	public void openMain() {
		// The reset comes before login so the new main screen starts with no conversations.
		IMManager.reset();
		main = login();
		badge = (TextView) ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).findViewById(R.id.tv_cart_count);
	}

	@After
	public void noConversations() {
		IMManager.reset();
	}

	@Test
	public void messageIsCountedShownAndAnswered() {
		IMManager.deliver("buyer1", "张三", "还有苹果吗");
		// The badge is awaited rather than asserted at once, since its update may land on a later
		// looper turn.
		waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(1));

		((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		waitUntil(() -> main.findViewById(R.id.lv_chat) != null);
		ListView list = (ListView) main.findViewById(R.id.lv_chat);
		View row = list.getAdapter().getView(0, null, list);
		// texts gives one line per shown text, so the row must end with the sender, the unread
		// count and the message.
		assertTrue(texts(row), texts(row).endsWith("张三\n1\n还有苹果吗\n"));
		list.performItemClick(row, 0, 0);
		// Opening the conversation clears its count, which hides the badge and removes the count
		// line from the row.
		assertEquals(View.GONE, badge.getVisibility());
		assertTrue(texts(list.getAdapter().getView(0, null, list)).endsWith("张三\n还有苹果吗\n"));
		assertTrue(texts(main.findViewById(R.id.ll_liaotian)).contains("张三"));

		((EditText) main.findViewById(R.id.ed_xiaoxi_sr)).setText("有的");
		main.findViewById(R.id.tv_xiaoxi_fs).performClick();
		ConversationInfo c = IMManager.getInstance(main).getConversationList().get(0);
		// Index 1 is the reply, since index 0 is the delivered message.
		ChatMessage sent = c.getMessages().get(1);
		assertTrue(sent.isFromMyself());
		assertEquals("有的", sent.getContent());
		ListView messages = (ListView) main.findViewById(R.id.lv_liaotian);
		assertTrue(texts(messages.getAdapter().getView(1, null, messages)).contains("有的"));

		Intent tap = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals("chat", ((FragmentTabHost) Robolectric.buildActivity(MainActivity.class, tap).setup().get().findViewById(R.id.tabhost)).getCurrentTabTag());
	}

	@Test
	public void unreadCountsAddUpAcrossConversations() {
		IMManager.deliver("buyer1", "张三", "在吗");
		IMManager.deliver("buyer2", "李四", "在吗");
		IMManager.deliver("buyer1", "张三", "还有苹果吗");
		waitUntil(() -> "3".equals(badge.getText().toString()));
		// Three plus 97 makes 100 unread, which is past 99, so the badge must read 99+.
		for (int i = 0; i < 97; i++) {
			IMManager.deliver("buyer2", "李四", "催单" + i);
		}
		waitUntil(() -> "99+".equals(badge.getText().toString()));
	}
}
