/*
 * Shows a static screen from the activity_fabuguize layout. Its only behaviour is a back image
 * that finishes the activity; setup shared through BaseActivity runs first in onCreate.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class FabuguizeActivity  extends BaseActivity{
	ImageView iv_fbgz_fanhui;//返回
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fabuguize);
		
		iv_fbgz_fanhui=(ImageView) findViewById(R.id.iv_fbgz_fanhui);
		
		iv_fbgz_fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FabuguizeActivity.this.finish();
			}
		});
	}
	
	
}
