/*
 * Shows a three-tab coupon screen (tags unused, send and used). Each tab hosts its own fragment
 * class under an indicator built from a shared bar layout, and the screen opens on the unused tab.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

/*
 * 兑换和发放
 */
public class CouponGiveActivity extends BaseActivity {
	private FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_give);

		tabHost = (FragmentTabHost) findViewById(R.id.coupon_give_tabhost);
		// setup must run before any addTab. It binds the host to the support fragment manager and
		// to the container view where the tab fragments are placed.
		tabHost.setup(this, getSupportFragmentManager(), R.id.coupon_give_real_tabhost);
		tabHost.addTab(tabHost.newTabSpec("unused").setIndicator(getTab("未兑换")), FragmentUnused.class, null);
		tabHost.addTab(tabHost.newTabSpec("send").setIndicator(getTab("已发出")), FragmentSend.class, null);
		tabHost.addTab(tabHost.newTabSpec("used").setIndicator(getTab("已兑换")), FragmentUsed.class, null);
		tabHost.setCurrentTabByTag("unused");
	}

	/**
	 * Inflates a new bar view on each call, because one view cannot be the indicator of two tabs.
	 */
	private View getTab(String tab) {
		View v = getLayoutInflater().inflate(R.layout.layout_table_order_child_bar, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_table_order);
		tv.setText(tab);
		return v;
	}
}
