// Stand-in for the yzx IM SDK (com.yzxtcp.UCSManager), which no registry serves, written from this
// app's callers: the IM connection, opened with the LoginToken the shop's backend hands out at login.
// The IM service itself is the in-memory com.yzxIM.IMManager.
package com.yzxtcp;

import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

public class UCSManager {
	public static final int NO_TOKEN = 1;
	private static volatile String token;

	/** Connects with the login token and answers on the calling thread: reason 0, or NO_TOKEN when the token is empty. */
	public static void connect(String token, ILoginListener listener) {
		UCSManager.token = token == null || token.length() == 0 ? null : token;
		listener.onLogin(new UcsReason(UCSManager.token != null ? 0 : NO_TOKEN));
	}

	public static void disconnect() {
		token = null;
	}

	/** For tests: the token of the open connection, or null. */
	public static String getToken() {
		return token;
	}
}
