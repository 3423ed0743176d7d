/*
 * Static screen that only inflates its layout and wires the back image to finish(), which returns
 * to whichever screen started it. It holds no data and makes no requests.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class YhqdhmActivity extends BaseActivity {
	ImageView iv_yhqdhm_fanhui;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yhqdhm);
		iv_yhqdhm_fanhui = (ImageView) findViewById(R.id.iv_yhqdhm_fanhui);
		iv_yhqdhm_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
