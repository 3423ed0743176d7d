/*
 * Keeps the running Application as a static instance, set in onCreate, and a list of live
 * activities that BaseActivity adds and removes. exit finishes each one, looping over a copy of
 * the list, then empties it.
 */
package com.zaldelio.jujuxiasj.common;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class BaseApp extends Application {
	private static BaseApp instance;
	private final List<Activity> activities = new LinkedList<Activity>();

	public static BaseApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Xutils.init(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exit() {
		for (Activity activity : new LinkedList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
