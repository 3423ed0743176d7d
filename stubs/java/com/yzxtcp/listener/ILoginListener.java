// Stand-in for the yzx IM SDK (com.yzxtcp.listener.ILoginListener), which no registry serves,
// written from this app's callers: the answer to UCSManager.connect.
package com.yzxtcp.listener;

import com.yzxtcp.data.UcsReason;

public interface ILoginListener {
	void onLogin(UcsReason reason);
}
