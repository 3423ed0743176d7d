// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which no registry serves, written
// from this app's callers. There is no push service here: it records that it was started and
// remembers the alias this device is bound to, so that pushes for the shop's phone would reach it.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager instance = new PushManager();
	private boolean initialized;
	private String alias;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	public void bindAlias(Context context, String alias) {
		this.alias = alias;
	}

	public void unBindAlias(Context context, String alias, boolean isSelf) {
		if (alias.equals(this.alias)) {
			this.alias = null;
		}
	}

	/** For tests: whether initialize has run. */
	public boolean isInitialized() {
		return initialized;
	}

	/** For tests: the alias bound now, or null. */
	public String getAlias() {
		return alias;
	}
}
