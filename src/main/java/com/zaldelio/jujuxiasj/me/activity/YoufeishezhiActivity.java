/*
 * Lets a store switch an order postage charge on or off. The toggle starts checked unless the
 * locally stored fare is "0.00". Each click opens a dialog that either collects a fare amount and
 * an order threshold, or confirms clearing them. Confirming writes the values locally through
 * CommonUtil, fills the shared userMap and starts MessageCheckLoadTask. The task posts userMap to
 * the fare endpoint in the background and reports success only when the JSON "data" field is
 * "True". Cancelling either dialog puts the toggle back to its earlier state.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
 * 	邮费设置
 *
 */
public class YoufeishezhiActivity extends BaseActivity {
	private ImageView iv_yfsz_fanhui;
	private TextView tv_yfsz_fanhui;
	private ToggleButton btn_yfsz_off;
	private EditText et_szte_je, et_szte_sl;//自定义提交金额和数量
	/**
	 * Holds the running request task; it is set back to null when its result arrives.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	/**
	 * Request parameters built by a dialog's confirm button just before ExeLoadTask. httpJson
	 * reads them on the background thread, so they must be filled before the task starts.
	 */
	private Map<String, String> userMap = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youfeishezhi);
		iv_yfsz_fanhui=(ImageView) findViewById(R.id.iv_yfsz_fanhui);
		tv_yfsz_fanhui=(TextView) findViewById(R.id.tv_yfsz_fanhui);
		btn_yfsz_off=(ToggleButton) findViewById(R.id.btn_yfsz_off);
		// Compares against the exact string "0.00", so any other stored text, such as "0" or
		// "0.0", leaves the toggle checked.
		if (CommonUtil.getFare(this).equals("0.00")){
			btn_yfsz_off.setChecked(false);
		}else{
			btn_yfsz_off.setChecked(true);
		}
		// One listener class serves both back controls and the toggle, choosing the action by view
		// id.
		tv_yfsz_fanhui.setOnClickListener(new MyOnClickListener());
		iv_yfsz_fanhui.setOnClickListener(new MyOnClickListener());
		btn_yfsz_off.setOnClickListener(new MyOnClickListener());
	}
	class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.tv_yfsz_fanhui:
				case R.id.iv_yfsz_fanhui:
					// 返回按钮
					finish();
					break;
				case R.id.btn_yfsz_off:
					// 开启关闭邮费按钮
					if (btn_yfsz_off.isChecked()) {
						CustomDialog.Builder builder=new CustomDialog.Builder(YoufeishezhiActivity.this);
						View layout=LayoutInflater.from(YoufeishezhiActivity.this).inflate(R.layout.sztjsp_dialog, null);
						et_szte_je=(EditText) layout.findViewById(R.id.et_szte_je);
						et_szte_sl=(EditText) layout.findViewById(R.id.et_szte_sl);
						et_szte_je.setHint("设置邮费金额");
						et_szte_sl.setHint("设置订单不满多少金额需付邮费(整数)");
						builder.setContentView(layout);
						builder.setTitle("设置邮费");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Both fields must be non-empty, but only their length is checked,
								// so the text is stored and sent as typed. Otherwise a toast is
								// shown and nothing is saved or sent.
								if (et_szte_je.getText().toString().length() > 0 && et_szte_sl.getText().toString().length() > 0) {
									dialog.dismiss();
									// The local settings are written before the request runs, so
									// they keep these values whatever the server replies. The
									// limit field is passed before the amount field.
									CommonUtil.SetYoufei(YoufeishezhiActivity.this,et_szte_sl.getText().toString(),et_szte_je.getText().toString());
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid", CommonUtil.getSid(YoufeishezhiActivity.this));
									userMap.put("sphone", CommonUtil.getPhone(YoufeishezhiActivity.this));
									userMap.put("limit", et_szte_sl.getText()
											.toString());
									userMap.put("fare", et_szte_je.getText().toString());
									ExeLoadTask();
								} else {
									Toast.makeText(YoufeishezhiActivity.this,
											"不能为空", Toast.LENGTH_LONG).show();
								}
							}
						});
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
										int which) {
										dialog.dismiss();
										// Undoes the flip the click made, since nothing was saved.
										btn_yfsz_off.setChecked(false);
									}
								});
						builder.create().show();
					}else{
						CustomDialog.Builder builder=new CustomDialog.Builder(YoufeishezhiActivity.this);
						builder.setTitle("提示");
						// Reads the current threshold and fare from local storage to show what
						// will be removed.
						builder.setMessage("您确定要取消邮费设置吗?当前为订单不满"+CommonUtil.getLimit(YoufeishezhiActivity.this)+"元另加收邮费"+CommonUtil.getFare(YoufeishezhiActivity.this)+"元");
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
										// Stores "0.00" rather than "0" locally because onCreate
										// checks for "0.00" to start the toggle unchecked. The
										// server receives "0" for both values.
										CommonUtil.SetYoufei(YoufeishezhiActivity.this,"0.00","0.00");
										userMap=null;
										userMap=new HashMap<String, String>();
										userMap.put("storeid",CommonUtil.getSid(YoufeishezhiActivity.this));
										userMap.put("sphone",CommonUtil.getPhone(YoufeishezhiActivity.this));
										userMap.put("limit","0");
										userMap.put("fare", "0");
										ExeLoadTask();
									}
								});
						builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
									int which) {
									dialog.dismiss();
									// Restores the checked state, since the click had already
									// turned it off.
									btn_yfsz_off.setChecked(true);
								}
							});
							builder.create().show();
					}
					break;
				default:
					break;
			}

		}
	}
	private void ExeLoadTask() {
		// A fresh task is made for each request; onPostExecute drops the reference again.
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}
	/**
	 * Runs on the task's background thread. Returns the raw response text from posting userMap
	 * through mHttpPostData.
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://api.shop.example/api/store/setfare");
		return mGetJsonData.mHttpPostData();
	}
	private class MessageCheckLoadTask extends LoadViewTask {

		public MessageCheckLoadTask(Context context, boolean showDialog) {
			super(context, showDialog);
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
			// A null result skips all feedback, so no toast is shown.
			if (httpResultString != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
					String mDataString = mResultJsonObject.getString("data");
					System.out.println("mDataString"+mDataString);
					// Success needs "data" to be exactly "True". Any other value, including
					// "true", shows the failure toast. A missing key or malformed JSON only prints
					// a stack trace.
					if (mDataString.equals("True")) {
						Toast.makeText(YoufeishezhiActivity.this,
								"设置成功", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(YoufeishezhiActivity.this, "失败",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
