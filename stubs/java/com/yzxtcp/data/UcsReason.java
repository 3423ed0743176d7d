// Stand-in for the yzx IM SDK (com.yzxtcp.data.UcsReason), which no registry serves, written from
// this app's callers: the result code of UCSManager.connect (0 = connected).
package com.yzxtcp.data;

public class UcsReason {
	private final int reason;

	public UcsReason(int reason) {
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}
}
