/*
 * Screen that shows its layout and closes itself when its back text is tapped, returning to the
 * screen that started it, such as ShangpinkuczActivity.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class SpcgActivity extends BaseActivity {
	TextView tv_spcg_fanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spcg);
		tv_spcg_fanhui = (TextView) findViewById(R.id.tv_spcg_fanhui);
		tv_spcg_fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SpcgActivity.this.finish();
			}
		});
	}
}
