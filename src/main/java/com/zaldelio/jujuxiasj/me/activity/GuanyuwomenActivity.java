/*
 * Shows a fixed layout whose only behaviour is closing itself: onCreate inflates the layout, finds
 * one image view and one text view, and gives each its own MyOnClickListener, which calls finish()
 * when either view is clicked.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class GuanyuwomenActivity extends BaseActivity {
	ImageView iv_gywm_fanhui;
	TextView tv_gywm_fanhui;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyuwomen);
		tv_gywm_fanhui=(TextView) findViewById(R.id.tv_gywm_fanhui);
		iv_gywm_fanhui=(ImageView) findViewById(R.id.iv_gywm_fanhui);
		iv_gywm_fanhui.setOnClickListener(new MyOnClickListener());
		tv_gywm_fanhui.setOnClickListener(new MyOnClickListener());
		
		
	}
	class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {

			// The text-view case has no break and falls through to the image-view case, so
			// clicking either view runs the same finish() call.
			case R.id.tv_gywm_fanhui:

			case R.id.iv_gywm_fanhui:
				
				finish();
				
				break;
			default:
				break;
			}
		}
	}
}
