/*
 * Hosts the order screen: a title with the store name, a tappable hint area that opens
 * HintActivity, and a FragmentTabHost with five tabs, each backed by its own order-list fragment
 * class. onCreateView inflates the layout, wires the tab host to the child fragment manager and
 * builds each tab indicator through getTabView.
 */
package com.zaldelio.jujuxiasj.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;

	public class OrderFragment extends Fragment {
		private View v;
		private ImageView imTs;
		private RelativeLayout rlTs;
		private TextView tvTitle;
		private FragmentTabHost tabHost;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			v = inflater.inflate(R.layout.fragment_order, null);
			imTs = (ImageView) v.findViewById(R.id.im_order_tishi);
			rlTs = (RelativeLayout) v.findViewById(R.id.rl_order_tishi);
			tvTitle = (TextView) v.findViewById(R.id.tv_order_title);
			tabHost = (FragmentTabHost) v.findViewById(R.id.order_tabhost);
			// setup must run before any addTab; getChildFragmentManager keeps the tab fragments
			// nested under this fragment, and R.id.order_real_tabhost is the container that holds
			// the selected tab's fragment.
			tabHost.setup(getActivity(), getChildFragmentManager(), R.id.order_real_tabhost);
		 	tabHost.addTab(tabHost.newTabSpec("dfh").setIndicator(getTabView("待发货")), DfhFragment.class, null);
		 	tabHost.addTab(tabHost.newTabSpec("psz").setIndicator(getTabView("配送中")), PszFragment.class, null);
		 	tabHost.addTab(tabHost.newTabSpec("yps").setIndicator(getTabView("已配送")), YpsFragment.class, null);
		 	tabHost.addTab(tabHost.newTabSpec("ywc").setIndicator(getTabView("已完成")), YwcFragment.class, null);
		 	tabHost.addTab(tabHost.newTabSpec("yjj").setIndicator(getTabView("已拒绝")), YjjFragment.class, null);
		 	// Selects the first tab by its tag, so DfhFragment is what shows when the screen
		 	// opens.
		 	tabHost.setCurrentTabByTag("dfh");
		 	tvTitle.setText(CommonUtil.getZB_Sname(getActivity()));
		 	rlTs.setOnClickListener(clickLis);
			return v;
		}
		private View.OnClickListener clickLis = new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), HintActivity.class);
				startActivity(intent);
			}
		};
		/**
		 * Inflates a fresh indicator view on each call, because one view can belong to only one
		 * tab; only the label text is set on it.
		 */
		private View getTabView(String tab){
			View v =  LayoutInflater.from(getActivity()).inflate(R.layout.layout_table_order_child_bar, null);
			ImageView view = (ImageView) v.findViewById(R.id.im_table_order);
			TextView tv = (TextView)v.findViewById(R.id.tv_table_order);
			tv.setText(tab);
			return v;
		}
	}
