/*
 * Hosts three fragment tabs in a FragmentTabHost: pending (DaiChuliFragment, tag "dcl"), completed
 * (YiWanChengFragment, "ywc") and refused (YiJuJueFragment, "yjj"). Each tab's indicator is
 * inflated by getTabView with its label, and the pending tab opens first. setcurrentTabByTag lets
 * other code switch tabs by one of these tags.
 */
package com.zaldelio.jujuxiasj.serves;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class JiaZhengBaoJieActivity extends BaseActivity {
	
	private FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiazheng_baojie);
		tabHost= (FragmentTabHost) findViewById(R.id.jzbj_tabhost);
		// setup must run before addTab. The fragments are placed in the container
		// jzbj_real_tabhost.
		tabHost.setup(this, getSupportFragmentManager(),R.id.jzbj_real_tabhost);
		tabHost.addTab(tabHost.newTabSpec("dcl").setIndicator(getTabView("待处理")), DaiChuliFragment.class,null);
		tabHost.addTab(tabHost.newTabSpec("ywc").setIndicator(getTabView("已完成")), YiWanChengFragment.class,null);
		tabHost.addTab(tabHost.newTabSpec("yjj").setIndicator(getTabView("已拒绝")), YiJuJueFragment.class,null);
		tabHost.setCurrentTabByTag("dcl");
	}
	
	public void setcurrentTabByTag(String tab){
		tabHost.setCurrentTabByTag(tab);
	}
	
	private View getTabView(String tab) {
		// A new indicator view is inflated for each tab, because a view can have only one parent.
		View v = LayoutInflater.from(this).inflate(R.layout.layout_table_order_child_bar, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_table_order);
		tv.setText(tab);
		return v;
	}

}
