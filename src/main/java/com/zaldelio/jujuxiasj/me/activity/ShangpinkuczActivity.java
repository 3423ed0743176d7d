/*
 * Menu screen with two back controls and two rows, all routed through one click listener by view
 * id. Either back control closes the screen, one row opens SsspActivity and the other opens
 * SpcgActivity, so the user returns here when those screens finish.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.me.spkgl.SsspActivity;

public class ShangpinkuczActivity extends BaseActivity {
	TextView tv_shuangpincz_fanhui;
	ImageView iv_shuangpincz_fanhui;
	RelativeLayout rl_me_shangpingl, rl_me_shangpincg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpinkucz);
		tv_shuangpincz_fanhui = (TextView) findViewById(R.id.tv_shuangpincz_fanhui);
		iv_shuangpincz_fanhui = (ImageView) findViewById(R.id.iv_shuangpincz_fanhui);
		rl_me_shangpingl = (RelativeLayout) findViewById(R.id.rl_me_shangpingl);
		rl_me_shangpincg = (RelativeLayout) findViewById(R.id.rl_me_shangpincg);
		// Each view gets its own listener instance; the instances hold no state, so they all
		// behave the same.
		tv_shuangpincz_fanhui.setOnClickListener(new btnOnClickListener());
		iv_shuangpincz_fanhui.setOnClickListener(new btnOnClickListener());
		rl_me_shangpingl.setOnClickListener(new btnOnClickListener());
		rl_me_shangpincg.setOnClickListener(new btnOnClickListener());
	}

	class btnOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dispatch is by view id only, so a new clickable view must be given an id case here,
			// or the default case ignores its clicks.
			switch (v.getId()) {
			// Both back ids fall through to one finish, so the text and the icon act the same.
			case R.id.tv_shuangpincz_fanhui:
			case R.id.iv_shuangpincz_fanhui:
				ShangpinkuczActivity.this.finish();
				break;
			case R.id.rl_me_shangpingl:
				Intent intent = new Intent(ShangpinkuczActivity.this, SsspActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_me_shangpincg:
				Intent intent1 = new Intent(ShangpinkuczActivity.this, SpcgActivity.class);
				startActivity(intent1);
				break;
			default:
				break;
			}
		}
	}
}
