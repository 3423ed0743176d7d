/*
 * Displays the static activity_tixian_guize layout; apart from BaseActivity's setup, no data is
 * loaded or handled here.
 */
package com.zaldelio.jujuxiasj.income.activity;

import android.os.Bundle;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class TiXianGzActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian_guize);

	}

}
