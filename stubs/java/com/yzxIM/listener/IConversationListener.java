// Stand-in for the yzx IM SDK (com.yzxIM.listener.IConversationListener), which no registry serves,
// written from this app's callers: the answers of IMManager about conversations.
package com.yzxIM.listener;

import com.yzxIM.data.db.ConversationInfo;

public interface IConversationListener {
	void onCreateConversation(ConversationInfo conversation);

	void onDeleteConversation(ConversationInfo conversation);

	void onUpdateConversation(ConversationInfo conversation);
}
