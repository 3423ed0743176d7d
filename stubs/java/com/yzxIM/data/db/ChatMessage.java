// Stand-in for the yzx IM SDK (com.yzxIM.data.db.ChatMessage), which no registry serves, written
// from this app's callers: one text message of a conversation, sent by the shop or by the other side.
package com.yzxIM.data.db;

public class ChatMessage {
	private final String targetId;
	private final String content;
	private final boolean fromMyself;
	private final long time = System.currentTimeMillis();

	public ChatMessage(String targetId, String content, boolean fromMyself) {
		this.targetId = targetId;
		this.content = content;
		this.fromMyself = fromMyself;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getContent() {
		return content;
	}

	public boolean isFromMyself() {
		return fromMyself;
	}

	public long getTime() {
		return time;
	}
}
