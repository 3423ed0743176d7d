/*
 * Generates discount coupons for the store. The generate button opens a CustomDialog with three
 * inputs, and its confirm button checks them, copies them with the store id into the map field and
 * starts a CouponScTask. That task POSTs the map through httpSc and reports success only when the
 * reply has code "0000" and data equal to "True". Any other parsed reply reports failure. The back
 * text and image close the screen.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销工具页面
 *
 */
public class YingxiaogongjuActivity extends BaseActivity {
	TextView tv_yxgj_fanhui;
	ImageView iv_yxgj_fanhui;
	private Button btSc;
	private CouponScTask couponScTask;

	/**
	 * Holds the parameters of the latest confirmed dialog. It is written just before the task
	 * starts and read by httpSc, so each new confirmation replaces the previous values.
	 */
	private Map<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yingxiaogongju);
		tv_yxgj_fanhui = (TextView) findViewById(R.id.tv_yxgj_fanhui);
		iv_yxgj_fanhui = (ImageView) findViewById(R.id.iv_yxgj_fanhui);
		btSc = (Button) findViewById(R.id.bt_yingxiao_sc);
		iv_yxgj_fanhui.setOnClickListener(new btnOnClickListener());
		tv_yxgj_fanhui.setOnClickListener(new btnOnClickListener());
		btSc.setOnClickListener(new btnOnClickListener());

	}

	class btnOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tv_yxgj_fanhui:
				finish();
			case R.id.iv_yxgj_fanhui:
				finish();
				break;

			case R.id.bt_yingxiao_sc:
				// The dialog's views are inflated fresh on each click, so every opening starts
				// with empty fields.
				final CustomDialog.Builder builder = new CustomDialog.Builder(
						YingxiaogongjuActivity.this);
				View v = LayoutInflater.from(YingxiaogongjuActivity.this)
						.inflate(R.layout.dialog_coupon_sc, null);
				final EditText edYhje = (EditText) v
						.findViewById(R.id.ed_coupon_youhui_je);
				final EditText edXz = (EditText) v
						.findViewById(R.id.ed_coupon_youhui_xianzhi);
				final EditText edNum = (EditText) v
						.findViewById(R.id.ed_coupon_youhui_num);
				builder.setContentView(v);
				builder.setTitle("生成优惠券");

				// Fields are checked in the order discount amount, minimum spend, count. Only the
				// first empty one is reported, and the dialog stays open so it can be filled in.
				// Only emptiness is checked here; no numeric check is made.
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (TextUtils.isEmpty(edYhje.getText()
										.toString())) {
									Toast.makeText(
											YingxiaogongjuActivity.this,
											"请输入优惠金额", Toast.LENGTH_SHORT)
											.show();
								} else if (TextUtils.isEmpty(edXz.getText()
										.toString())) {
									Toast.makeText(
											YingxiaogongjuActivity.this,
											"请输入限制多少金额可以使用",
											Toast.LENGTH_SHORT).show();
								} else if (TextUtils.isEmpty(edNum.getText()
										.toString())) {
									Toast.makeText(
											YingxiaogongjuActivity.this,
											"请输入生成个数", Toast.LENGTH_SHORT)
											.show();
								} else {
									map = null;
									map = new HashMap<String, String>();
									map.put("storeid", CommonUtil.getSid(YingxiaogongjuActivity.this));
									// The keys cross over: money takes the minimum-spend field and
									// cmoney takes the discount field. For example, a discount of
									// 10 on orders of 100 sends money=100 and cmoney=10.
									map.put("money", edXz.getText().toString());
									map.put("cmoney", edYhje.getText().toString());
									map.put("num", edNum.getText().toString());
									couponScTask = new CouponScTask(
											YingxiaogongjuActivity.this, true);
									couponScTask.execute();
									// The dialog is dismissed only on this path, after the task
									// has been started.
									dialog.dismiss();
								}

							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			default:
				break;
			}

		}
	}

	private class CouponScTask extends LoadViewTask {

		public CouponScTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpSc();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			couponScTask = null;
			String mStringData = (String) result;
			System.out.println("李雷" + mStringData);
			// A null reply shows no toast at all, and a malformed one only prints the
			// JSONException.
			if (mStringData != null) {
				try {
					JSONObject httpJsonData = new JSONObject(mStringData);
					String mStringCode = httpJsonData.getString("code");
					if ("0000".equals(mStringCode)) {
						String mDataString = httpJsonData
								.getString("data");
						// The comparison is case-sensitive, so data read back as "true", including
						// a JSON boolean true, counts as a failure.
						if ("True".equals(mDataString)) {
							Toast.makeText(YingxiaogongjuActivity.this,
									"生成成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(YingxiaogongjuActivity.this,
									"生成失败", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(YingxiaogongjuActivity.this, "生成失败",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String httpSc() {
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(this, map,
				"https://open.storeapp.example/api/cashcoupon/create");
		String mString = httpGetJsonData.mHttpPostData();
		System.out.println("李雷 " + mString);
		return mString;

	}
}
