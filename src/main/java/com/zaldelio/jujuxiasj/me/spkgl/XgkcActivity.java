/*
 * Edits a stock count received in the "kucun" extra by adding or subtracting the number the user
 * types. The count is returned to the caller as the activity's result code, with an empty Intent.
 * A TextWatcher recomputes zzkc on every edit from the original count and the add/subtract flag
 * TJ, which two tabs toggle. Save returns zzkc. The back icon, back text and hardware Back return
 * the untouched bugaikucun, so leaving without saving reports the original count.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

public class XgkcActivity extends BaseActivity {
	private ImageView iv_xgkc_fanhui;
	private TextView tv_xgkc_fanhui, tv_xgkc_kc, tv_sgkc_xgw, tv_xgkc_zj,
			tv_xgkc_js, tv_xgkc_zjkcs;
	private EditText et_xgkcl;
	private Button btn_xgkc_bc;
	/**
	 * true means the typed amount is added, false means it is subtracted.
	 */
	private boolean TJ = true;
	int zzkc, bugaikucun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgkc);

		Intent intent = getIntent();
		// Declared final so the anonymous TextWatcher can capture it; it is 0 if the extra is
		// missing.
		final int kucun = intent.getExtras().getInt("kucun");
		zzkc = kucun;
		bugaikucun = kucun;
		tv_xgkc_kc = (TextView) findViewById(R.id.tv_xgkc_kc);
		iv_xgkc_fanhui = (ImageView) findViewById(R.id.iv_xgkc_fanhui);
		tv_sgkc_xgw = (TextView) findViewById(R.id.tv_sgkc_xgw);
		tv_xgkc_fanhui = (TextView) findViewById(R.id.tv_xgkc_fanhui);
		tv_xgkc_zj = (TextView) findViewById(R.id.tv_xgkc_zj);
		tv_xgkc_js = (TextView) findViewById(R.id.tv_xgkc_js);
		et_xgkcl = (EditText) findViewById(R.id.et_xgkcl);
		tv_xgkc_zjkcs = (TextView) findViewById(R.id.tv_xgkc_zjkcs);
		btn_xgkc_bc = (Button) findViewById(R.id.btn_xgkc_bc);

		tv_sgkc_xgw.setVisibility(View.GONE);
		tv_xgkc_kc.setText(kucun + "");
		iv_xgkc_fanhui.setOnClickListener(new MyOnClickListener());
		tv_xgkc_fanhui.setOnClickListener(new MyOnClickListener());
		tv_xgkc_zj.setOnClickListener(new MyOnClickListener());
		tv_xgkc_js.setOnClickListener(new MyOnClickListener());
		et_xgkcl.setFocusable(true);

		et_xgkcl.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String amountText = et_xgkcl.getText().toString();
				System.out.println(et_xgkcl.getText().toString()
						+ "editTxet.getText().toString();");
				// Empty input resets zzkc to the original count, so saving then returns the count
				// unchanged.
				if (amountText.length() <= 0) {
					tv_sgkc_xgw.setVisibility(View.GONE);
					zzkc = kucun;
				} else {
					tv_sgkc_xgw.setVisibility(View.VISIBLE);
				}
				if (amountText.length() > 0) {
					// parseInt needs plain decimal digits; other text throws NumberFormatException
					// here.
					int xiugai = Integer.parseInt(amountText);
					if (TJ) {
						// Always computed from the original kucun, not the previous zzkc, so edits
						// never accumulate. With kucun 10 and input 3, adding gives 13 and
						// subtracting gives 7. Input 15 in subtract mode gives -5, which is
						// clamped to 0.
						zzkc = kucun + xiugai;
					} else {
						zzkc = kucun - xiugai;
					}
					if (zzkc < 0) {
						zzkc = 0;
					}
					tv_sgkc_xgw.setText(zzkc + "");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		btn_xgkc_bc.setOnClickListener(new MyOnClickListener());

	}

	class MyOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_xgkc_fanhui:
			case R.id.tv_xgkc_fanhui:
				Intent mIntent = new Intent();
				// 设置结果，并进行传送
				XgkcActivity.this.setResult(bugaikucun, mIntent);
				finish();
				break;
			case R.id.tv_xgkc_zj:
				// setText("") below fires the watcher with empty text, which resets zzkc to the
				// original count when the mode changes.
				TJ = true;
				tv_xgkc_zj.setBackgroundColor(Color.parseColor("#ff3333"));
				tv_xgkc_zj.setTextColor(Color.parseColor("#ffffff"));
				et_xgkcl.setHint("请添写增加库存数");
				tv_xgkc_zjkcs.setText("增加库存数");
				et_xgkcl.setText("");
				tv_sgkc_xgw.setVisibility(View.GONE);
				tv_xgkc_js.setBackgroundResource(R.drawable.shap_tag_bg_cs);
				tv_xgkc_js.setTextColor(Color.parseColor("#ff3333"));
				break;
			case R.id.tv_xgkc_js:
				TJ = false;
				tv_xgkc_js.setBackgroundColor(Color.parseColor("#ff3333"));
				tv_xgkc_js.setTextColor(Color.parseColor("#ffffff"));
				et_xgkcl.setHint("请添写减少库存数");
				et_xgkcl.setText("");
				tv_sgkc_xgw.setVisibility(View.GONE);
				tv_xgkc_zjkcs.setText("减少库存数");
				tv_xgkc_zj.setBackgroundResource(R.drawable.shap_tag_bg_cs);
				tv_xgkc_zj.setTextColor(Color.parseColor("#ff3333"));
				break;
			case R.id.btn_xgkc_bc:
				Intent mIntent2 = new Intent();
				// 设置结果，并进行传送
				XgkcActivity.this.setResult(zzkc, mIntent2);
				finish();
				break;
			default:
				break;

			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled, to avoid repeats. Other keys return false and are
		// not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent mIntent = new Intent();
			// 设置结果，并进行传送
			XgkcActivity.this.setResult(bugaikucun, mIntent);
			finish();
			return true;
		}
		return false;
	}

}
