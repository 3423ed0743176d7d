/*
 * Shows one commodity passed in as the "result" extra and offers two submissions to the server:
 * entered stock, sale price and purchase price, or a scanned barcode tied to the same goods id.
 * Each path first sets the shared mode field ISLEIBIE and a fresh userMap, then calls ExeLoadTask.
 * The task's background step, httpJson, reads those two fields to pick the endpoint and post the
 * map. On the main thread onPostExecute checks the reply's "data" value and either returns the
 * entered values to the caller or just closes.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.Commodity;
import com.zaldelio.jujuxiasj.smewm.MipcaActivityCapture;
import com.zaldelio.jujuxiasj.views.CustomDialog;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjspaddActivity extends BaseActivity {

	ImageView iv_tjsp_pic;
	TextView tv_tjsp_name, tv_tjsp_guige, tv_tjsp_dalei, tv_tjsp_xiaolei;
	Button btn_tjsp;
	EditText ed_tjsp_jinjia, ed_tjsp_shoujia, ed_tjsp_kucun;
	private String barcode;
	/**
	 * Points to the running request task and is set back to null in onPostExecute once the reply
	 * has been handled.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	private Map<String, String> userMap = null;
	private Handler mHandle = null;
	private int position;
	private RelativeLayout rl_tjsp_saoma;
	private static final int SCANNING_REQUEST_CODE = 3;
	private int spid;
	private int ISLEIBIE = 1;// 1库存添加 2条形码添加
	Commodity Commodity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tjspadd);
		btn_tjsp = (Button) findViewById(R.id.btn_tjsp);
		iv_tjsp_pic = (ImageView) findViewById(R.id.iv_tjsp_pic);
		tv_tjsp_name = (TextView) findViewById(R.id.tv_tjsp_name);
		tv_tjsp_guige = (TextView) findViewById(R.id.tv_tjsp_guige);
		tv_tjsp_dalei = (TextView) findViewById(R.id.tv_tjsp_dalei);
		tv_tjsp_xiaolei = (TextView) findViewById(R.id.tv_tjsp_xiaolei);
		rl_tjsp_saoma = (RelativeLayout) findViewById(R.id.rl_tjsp_saoma);
		ed_tjsp_jinjia = (EditText) findViewById(R.id.ed_tjsp_jinjia);
		ed_tjsp_shoujia = (EditText) findViewById(R.id.ed_tjsp_shoujia);
		ed_tjsp_kucun = (EditText) findViewById(R.id.ed_tjsp_kucun);
		Intent intent = this.getIntent();
		// getExtras() must not be null here; getInt returns 0 if the "aaa" key is absent.
		position = intent.getExtras().getInt("aaa");
		Commodity = (Commodity) intent.getSerializableExtra("result");
		BitmapUtils bitmapUtils = new BitmapUtils(TjspaddActivity.this);
		bitmapUtils.display(iv_tjsp_pic, Commodity.getPic());
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);

		// Throws NumberFormatException unless the goods id is a plain decimal integer, for example
		// "105" gives 105. The value is later sent as "stockid" or "id".
		spid = Integer.parseInt(Commodity.getGoods_id());
		tv_tjsp_name.setText(Commodity.getGoods_name());
		tv_tjsp_guige.setText(Commodity.getSpec());
		tv_tjsp_dalei.setText(Commodity.getDalei());
		// The dash makes the subcategory read as a suffix after the main category text.
		tv_tjsp_xiaolei.setText("-" + Commodity.getXiaolei());

		// All three views share one listener class, which branches on the clicked view's id.
		iv_tjsp_pic.setOnClickListener(new MyOnClickListener());
		btn_tjsp.setOnClickListener(new MyOnClickListener());
		rl_tjsp_saoma.setOnClickListener(new MyOnClickListener());

	}

	// 启动异步任务
	private void ExeLoadTask() {
		messageCheckLoadTask = new MessageCheckLoadTask(TjspaddActivity.this,
				true);
		messageCheckLoadTask.execute();
	}

	/**
	 * 请求网络获得数据
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = null;
		// Runs on the task's background thread, so ISLEIBIE and userMap must already be set when
		// ExeLoadTask starts.
		if (ISLEIBIE == 1) {
			mGetJsonData = new HttpGetJsonData(TjspaddActivity.this, userMap,
					"https://open.storefront.example/api/goods/addbystock");
		} else if (ISLEIBIE == 2) {

			mGetJsonData = new HttpGetJsonData(TjspaddActivity.this, userMap,
					"https://open.storefront.example/api/stock/setbarcode");
		}
		// Blocking POST of userMap; the returned string may be null, which onPostExecute handles
		// by doing nothing.
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("httpResultString11" + httpResultString);
		return httpResultString;
	}

	private class MessageCheckLoadTask extends LoadViewTask {
		public MessageCheckLoadTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpJson();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			System.out.println("httpResultString222" + httpResultString);
			if (null != httpResultString) {
				try {
					// A reply without a "data" key throws JSONException, which is only logged, so
					// the user sees no toast.
					JSONObject json = new JSONObject(httpResultString);
					String mDataString = json.getString("data");
					System.out.println("mDataString" + mDataString);
					// Only the exact string "True" counts as success; any other value shows the
					// failure toast.
					if (mDataString.equals("True")) {
						if (ISLEIBIE == 1) {
							Toast.makeText(TjspaddActivity.this, "成功", Toast.LENGTH_LONG)
									.show();
							// getExtras() returns a copy, so the values are put into that bundle
							// and written back with putExtras before returning. The caller
							// receives the sale price, purchase price, stock and exists="True"
							// under result code 123.
							Intent intent = TjspaddActivity.this.getIntent();

							Bundle bundle = intent.getExtras();
							bundle.putString("price", ed_tjsp_shoujia.getText()
									.toString());
							bundle.putString("old_price", ed_tjsp_jinjia
									.getText().toString());
							bundle.putString("stock", ed_tjsp_kucun.getText()
									.toString());
							bundle.putString("exists", "True");
							intent.putExtras(bundle);

							setResult(123, intent);
							finish();
						} else if (ISLEIBIE == 2) {
							Toast.makeText(TjspaddActivity.this, "添加成功", Toast.LENGTH_LONG)
									.show();
							finish();
						}
					} else {
						Toast.makeText(TjspaddActivity.this, "失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	class MyOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_tjsp_pic:
				finish();
				break;
			case R.id.rl_tjsp_saoma:
				Intent intent = new Intent(TjspaddActivity.this,
						MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNING_REQUEST_CODE);

				break;
			case R.id.btn_tjsp:
				// Checks stock, then sale price, then purchase price, and stops at the first empty
				// field. Only emptiness is checked, not whether the text is numeric.
				if (ed_tjsp_kucun.getText().toString().length() <= 0) {
					Toast.makeText(TjspaddActivity.this, "库存不能为空", Toast.LENGTH_LONG).show();
				} else {
					if (ed_tjsp_shoujia.getText().toString().length() <= 0) {
						Toast.makeText(TjspaddActivity.this, "价格不能为空", Toast.LENGTH_LONG)
								.show();
					} else {
						if (ed_tjsp_jinjia.getText().toString().length() <= 0) {
							Toast.makeText(TjspaddActivity.this, "进价不能为空", Toast.LENGTH_LONG)
									.show();
						} else {
							// The mode and a new map are set before the task starts because
							// httpJson reads both fields from the background thread.
							ISLEIBIE = 1;
							userMap = null;
							userMap = new HashMap<String, String>();
							userMap.put("storeid",
									CommonUtil.getSid(TjspaddActivity.this));
							System.out.println(spid + "spid");
							userMap.put("stockid", spid + "");
							userMap.put("stock", ed_tjsp_kucun.getText()
									.toString()
									+ "");
							userMap.put("price", ed_tjsp_shoujia.getText()
									.toString()
									+ "");
							userMap.put("old_price", ed_tjsp_jinjia.getText()
									.toString()
									+ "");
							System.out.println(userMap.toString() + "tjspuserMap");
							ExeLoadTask();
						}
					}
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理扫描结果（在界面上显示）
		if (requestCode == SCANNING_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				barcode = bundle.getString("result");
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setMessage(bundle.getString("result"));
				builder.setTitle("扫描到的条形码");
				builder.setNegativeButton("提交到商品库",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Switches to barcode mode, so httpJson posts only "id" and
								// "barcode" to the second endpoint. On success the activity closes
								// without setting a result.
								ISLEIBIE = 2;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("id", spid + "");
								userMap.put("barcode", barcode);

								System.out.println("userMap=====" + userMap.toString());
								ExeLoadTask();
								dialog.dismiss();
							}
						});

				builder.create().show();
			}
		}
	}

}
