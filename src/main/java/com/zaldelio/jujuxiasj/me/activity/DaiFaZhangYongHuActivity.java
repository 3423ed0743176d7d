/*
 * Splits the store's customers into three tabs by how long they have gone without buying: 4, 8 and
 * 12 or more days. Each tab is a fragment that fetches its own list, and the screen opens on the
 * 4-day tab.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

/**
 * 待发展用户：四天、八天、十二天以上没消费的用户
 * 
 */
public class DaiFaZhangYongHuActivity extends BaseActivity {
	private FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daifazhang_yh);

		tabHost = (FragmentTabHost) findViewById(R.id.dfzyh_tabhost);
		// setup has to come before addTab, so the host knows the fragment manager and the
		// container for the tab fragments.
		tabHost.setup(this, getSupportFragmentManager(), R.id.dfzyh_real_tabhost);
		tabHost.addTab(tabHost.newTabSpec("4天").setIndicator(getTab("4天以上没消费")), DfzyhFragment4.class, null);
		tabHost.addTab(tabHost.newTabSpec("8天").setIndicator(getTab("8天以上没消费")), DfzyhFragment8.class, null);
		tabHost.addTab(tabHost.newTabSpec("12天").setIndicator(getTab("12天以上没消费")), DfzyhFragment12.class, null);
		// The tag must match the one given in newTabSpec exactly, character for character.
		tabHost.setCurrentTabByTag("4天");
	}

	/**
	 * A fresh view per tab, since one indicator view cannot be shared between tabs.
	 */
	private View getTab(String tab) {
		View v = getLayoutInflater().inflate(
				R.layout.layout_table_order_child_bar, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_table_order);
		tv.setText(tab);
		return v;
	}
}
