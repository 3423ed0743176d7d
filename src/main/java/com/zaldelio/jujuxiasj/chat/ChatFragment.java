/*
 * Lists IM conversations and shows one of them in a panel on the same screen. The field current
 * decides what is shown. open sets it and toggles the panel. refresh re-reads the conversation
 * list from IMManager and redraws both adapters, clearing current's unread count first. refresh
 * runs on open, after a send, on resume and on each "action.refreshFriend" broadcast while
 * resumed. The host activity must implement refreshUnReadMessageListener, or the cast in onAttach
 * throws.
 */
package com.zaldelio.jujuxiasj.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;

/**
 * 聊天: the IM conversations with buyers and their unread counts. A tapped conversation opens in
 * place with its messages and a reply field; opening it clears its unread count and tells the
 * activity, so the tab badge follows.
 */
public class ChatFragment extends Fragment {

	/**
	 * The host activity implements this; refresh calls it whenever it clears a nonzero unread
	 * count, so the activity can update its badge.
	 */
	public interface refreshUnReadMessageListener {
		void onRefreshUnReadMessage();
	}

	private ListView lv_chat, lv_liaotian;
	private View ll_liaotian;
	private TextView tv_xiaoxi_name;
	private EditText ed_xiaoxi_sr;
	private IMManager imManager;
	private refreshUnReadMessageListener listener;
	private List<ConversationInfo> conversations = new ArrayList<ConversationInfo>();
	private ConversationInfo current;// the conversation shown in place, null on the list
	private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (refreshUnReadMessageListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_chat, null);
		lv_chat = (ListView) v.findViewById(R.id.lv_chat);
		lv_liaotian = (ListView) v.findViewById(R.id.lv_liaotian);
		ll_liaotian = v.findViewById(R.id.ll_liaotian);
		tv_xiaoxi_name = (TextView) v.findViewById(R.id.tv_xiaoxi_name);
		ed_xiaoxi_sr = (EditText) v.findViewById(R.id.ed_xiaoxi_sr);
		imManager = IMManager.getInstance(getActivity());
		lv_chat.setAdapter(chatAdapter);
		lv_liaotian.setAdapter(msgAdapter);
		lv_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the conversations field, which refresh replaces; chatAdapter
				// reads the same list, so positions match what was last drawn.
				open(conversations.get(position));
			}
		});
		v.findViewById(R.id.im_xiaoxi_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The back arrow clears current, which hides the panel and empties the message
				// list.
				open(null);
			}
		});
		v.findViewById(R.id.tv_xiaoxi_fs).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String text = ed_xiaoxi_sr.getText().toString().trim();
				// Blank or whitespace-only input sends nothing; after a send the field is emptied
				// and refresh redraws both lists.
				if (text.length() > 0) {
					imManager.sendMessage(current, text);
					ed_xiaoxi_sr.setText("");
					refresh();
				}
			}
		});
		// current is a fragment field, so a recreated view restores the conversation that was open
		// before instead of always starting on the list.
		open(current);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// MainActivity broadcasts this when a message comes in or a conversation changes.
		getActivity().registerReceiver(refreshReceiver, new IntentFilter("action.refreshFriend"));
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(refreshReceiver);
	}

	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	/** Shows the conversation in place, or the list when it is null. */
	private void open(ConversationInfo conversation) {
		current = conversation;
		ll_liaotian.setVisibility(current == null ? View.GONE : View.VISIBLE);
		if (current != null) {
			tv_xiaoxi_name.setText(current.getConversationTitle());
		}
		refresh();
	}

	private void refresh() {
		// The count is zeroed on the current object, and the activity is told only when it was
		// above zero, not on every refresh.
		if (current != null && current.getMsgUnRead() > 0) {
			current.setMsgUnRead(0);
			listener.onRefreshUnReadMessage();
		}
		// The list is replaced before the notifies so both adapters draw from the new data.
		conversations = imManager.getConversationList();
		chatAdapter.notifyDataSetChanged();
		msgAdapter.notifyDataSetChanged();
	}

	private BaseAdapter chatAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_chat_item, parent, false);
			}
			ConversationInfo c = conversations.get(position);
			// The row previews the conversation's last message, the final entry of getMessages.
			ChatMessage last = c.getMessages().get(c.getMessages().size() - 1);
			((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(c.getConversationTitle());
			((TextView) convertView.findViewById(R.id.tv_chat_neirong)).setText(last.getContent());
			((TextView) convertView.findViewById(R.id.tv_chat_time)).setText(format.format(new Date(last.getTime())));
			TextView tv_chat_count = (TextView) convertView.findViewById(R.id.tv_chat_count);
			// The badge shows the unread count and is hidden at zero, as it is after refresh
			// cleared it for the open conversation.
			tv_chat_count.setText(String.valueOf(c.getMsgUnRead()));
			tv_chat_count.setVisibility(c.getMsgUnRead() > 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	};

	private BaseAdapter msgAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return current == null ? 0 : current.getMessages().size();
		}

		@Override
		public Object getItem(int position) {
			return current.getMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two types, 0 for received and 1 for own messages, matching the layout choice in
			// getView.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return current.getMessages().get(position).isFromMyself() ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChatMessage m = current.getMessages().get(position);
			// Only a new view picks its layout; a recycled one already has the right layout
			// because the list recycles views only within the type from getItemViewType.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						m.isFromMyself() ? R.layout.list_liaotian_right : R.layout.list_liaotian_left, parent, false);
			}
			((TextView) convertView.findViewById(R.id.tvTime)).setText(format.format(new Date(m.getTime())));
			((TextView) convertView.findViewById(R.id.tv_item_message)).setText(m.getContent());
			return convertView;
		}
	};
}
