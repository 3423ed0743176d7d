/*
 * Registers each activity with BaseApp in onCreate and removes it in onDestroy, so BaseApp.exit
 * can finish every open subclass.
 */
package com.zaldelio.jujuxiasj.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApp.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		BaseApp.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
