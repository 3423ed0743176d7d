/*
 * Runs only BaseActivity's creation steps; it sets no content view and adds no behavior.
 */
package com.zaldelio.jujuxiasj.income.activity;

import android.os.Bundle;

import com.zaldelio.jujuxiasj.common.BaseActivity;

public class SgJlActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
