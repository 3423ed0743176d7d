/*
 * Shows the details of one nearby store that the previous screen passes in, and lets a tap open or
 * close a detail panel. onCreate sets the layout, injects the annotated views, fills their texts
 * from the passed item, then hides the panel. Each call to xq flips the panel between shown and
 * hidden and swaps the arrow icon, tracked by isYC.
 */
package com.zaldelio.jujuxiasj.serves.fjsj;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 附近商家详情
 */
public class FJsjxqActivity extends BaseActivity {

	@ViewInject(R.id.rl_fjsjxq_yxsj)
	RelativeLayout rl_fjsjxq_yxsj;

	@ViewInject(R.id.tv_fjsjxq_name)
	TextView tv_fjsjxq_name;
	@ViewInject(R.id.tv_xq_yytime)
	TextView tv_xq_yytime;
	@ViewInject(R.id.tv_xq_gonggao)
	TextView tv_xq_gonggao;
	@ViewInject(R.id.tv_sq_dizhi)
	TextView tv_sq_dizhi;
	@ViewInject(R.id.tv_sq_phone)
	TextView tv_sq_phone;

	/**
	 * True while the detail panel is hidden; starts true to match the GONE set at the end of
	 * onCreate, so the first tap opens the panel.
	 */
	private boolean isYC = true;// 是否隐藏
	private modify modify;
	@ViewInject(R.id.rl_sjxxxq)
	RelativeLayout rl_sjxxxq;
	@ViewInject(R.id.iv_xiala)
	ImageView iv_xiala;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fjsjxq);
		// Must run before jieshou, because the view fields stay null until injection fills them.
		ViewUtils.inject(this);
		jieshou();
		rl_sjxxxq.setVisibility(View.GONE);
	}

	/**
	 * 商家详情
	 * 
	 * @param view
	 */
	public void xq(View view) {
		// Each call flips the state: hidden becomes shown with icon sq, and shown becomes hidden
		// with icon zk.
		if (isYC) {
			rl_sjxxxq.setVisibility(View.VISIBLE);
			iv_xiala.setImageResource(R.drawable.sq);
			isYC = false;
		} else {
			rl_sjxxxq.setVisibility(View.GONE);
			iv_xiala.setImageResource(R.drawable.zk);
			isYC = true;
		}

	}

	// 接收上个界面传过来的数据
	private void jieshou() {
		// The key "modifyLists" matches the one FjsjAdapter uses when it starts this screen.
		modify = (modify) getIntent().getSerializableExtra("modifyLists");
		if (modify.toString().length() > 0) {
			tv_fjsjxq_name.setText(modify.getSName());
			// Opening hours show as start~end, for example 08:00~22:00.
			tv_xq_yytime.setText(modify.getSTime() + "~" + modify.getETime());
			tv_sq_dizhi.setText(modify.getAddress());
			tv_sq_phone.setText(modify.getPhone());
			tv_xq_gonggao.setText(modify.getNotice());

		}
	}
}
