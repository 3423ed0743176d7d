package com.zaldelio.jujuxiasj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zaldelio.jujuxiasj.activity.LoginActivity;

@SuppressLint("NewApi")
public class DianxianDialogActivity extends Activity {

	RelativeLayout rl_diaoxian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_dianxian_dialog);
		rl_diaoxian = (RelativeLayout) findViewById(R.id.rl_diaoxian);
		
		rl_diaoxian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DianxianDialogActivity.this,LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(DianxianDialogActivity.this,LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
