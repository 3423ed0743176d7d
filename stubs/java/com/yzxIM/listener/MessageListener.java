// Stand-in for the yzx IM SDK (com.yzxIM.listener.MessageListener), which no registry serves,
// written from this app's callers: the answers of IMManager about messages.
package com.yzxIM.listener;

import java.util.List;

import com.yzxIM.data.db.ChatMessage;

public interface MessageListener {
	void onDownloadAttachedProgress(String msgId, String path, int progress, int state);

	void onReceiveMessage(List<ChatMessage> messages);

	void onSendMsgRespone(ChatMessage message);
}
