/*
 * Runs only BaseActivity's onCreate, setting no layout and adding no behavior of its own.
 */
package com.zaldelio.jujuxiasj.income.activity;

import android.os.Bundle;

import com.zaldelio.jujuxiasj.common.BaseActivity;

public class TiXianActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
