/*
 * Fills a task-posting form with the store's photo, name, address, contact name and phone, all
 * read through CommonUtil, and lets the user pick between two task types. onCreate binds the views
 * and gives the back image and both type tabs a btnOnClickListener, which acts on the clicked
 * view's id. Choosing tv_fbrw_bz swaps the two tabs' colors and puts preset text into the hints of
 * the two edit fields. Choosing tv_fbrw_zdy swaps the colors back and empties those hints.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

public class FaburenwuActivity extends BaseActivity{
	ImageView iv_fbrw_fanhui;//返回
	ImageView iv_fbrw_tx;//头像
	TextView tv_fbrw_dm;//店铺名称
	TextView tv_fbrw_dz;
	TextView tv_fbrw_name;
	TextView tv_fbrw_phone;
	TextView tv_fbrw_bz;
	TextView tv_fbrw_zdy;
	EditText et_fbrw_rwjj;
	EditText et_fbrw_nr;
	Button   btn_fbrw_tj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faburenwu);
		
		iv_fbrw_fanhui=(ImageView) findViewById(R.id.iv_fbrw_fanhui);
		iv_fbrw_tx=(ImageView) findViewById(R.id.iv_fbrw_tx);
		
		tv_fbrw_dm=(TextView) findViewById(R.id.tv_fbrw_dm);
		tv_fbrw_dz=(TextView) findViewById(R.id.tv_fbrw_dz);
		tv_fbrw_name=(TextView) findViewById(R.id.tv_fbrw_name);
		tv_fbrw_phone=(TextView) findViewById(R.id.tv_fbrw_phone);
		tv_fbrw_bz=(TextView) findViewById(R.id.tv_fbrw_bz);
		tv_fbrw_zdy=(TextView) findViewById(R.id.tv_fbrw_zdy);
		
		et_fbrw_rwjj=(EditText) findViewById(R.id.et_fbrw_rwjj);
		et_fbrw_nr=(EditText) findViewById(R.id.et_fbrw_nr);
		btn_fbrw_tj=(Button) findViewById(R.id.btn_fbrw_tj);
		
		//头像
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.display(iv_fbrw_tx, CommonUtil.getPhoto(this));
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		//店铺名称
		tv_fbrw_dm.setText(CommonUtil.getSname(this));
		//地址
		tv_fbrw_dz.setText(CommonUtil.getAddress(this));
		//名字
		tv_fbrw_name.setText(CommonUtil.getLname(this));
		//电话
		tv_fbrw_phone.setText(CommonUtil.getPhone(this));
		
		iv_fbrw_fanhui.setOnClickListener(new btnOnClickListener());
		tv_fbrw_zdy.setOnClickListener(new btnOnClickListener());
		tv_fbrw_bz.setOnClickListener(new btnOnClickListener());
	
	}
	/**
	 * A single listener class serves all three views, and each click is routed by view id.
	 */
	class btnOnClickListener implements OnClickListener
	{
		@Override
		public void onClick(View arg0) {
			switch(arg0.getId())
			{
			case R.id.iv_fbrw_fanhui:
				FaburenwuActivity.this.finish();
				break;
			// The chosen tab gets a white background with green text, while the other tab is drawn
			// with the opposite pair of colors.
			case R.id.tv_fbrw_bz:
				tv_fbrw_zdy.setTextColor(Color.parseColor("#ffffff"));
				tv_fbrw_zdy.setBackgroundColor(Color.parseColor("#006030"));
				tv_fbrw_bz.setTextColor(Color.parseColor("#02C874"));
				tv_fbrw_bz.setBackgroundColor(Color.parseColor("#ffffff"));
				et_fbrw_rwjj.setHint("推广任务30天");
				et_fbrw_nr.setHint("推广累计20天每日订单数65单以上，且每日复购金额达到500元以上，并且总用户达到600以上，小店微信群人数达到200（需满足80%为小区有效用户）上。");
				break;
			case R.id.tv_fbrw_zdy:
				tv_fbrw_zdy.setTextColor(Color.parseColor("#02C874"));
				tv_fbrw_zdy.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_fbrw_bz.setTextColor(Color.parseColor("#ffffff"));
				tv_fbrw_bz.setBackgroundColor(Color.parseColor("#006030"));
				// Empty hints leave the fields blank, so the user writes the task text.
				et_fbrw_rwjj.setHint("");
				et_fbrw_nr.setHint("");
				break;
			default:
				break;
			}
		}
	}
	
}
