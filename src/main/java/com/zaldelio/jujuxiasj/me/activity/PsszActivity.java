/*
 * Edits two store settings that are prefilled from CommonUtil, asks the user to confirm, and posts
 * them to the server. A click on the save button checks that neither field is empty and then opens
 * a CustomDialog. Its positive button fills userMap and starts MessageCheckLoadTask, whose
 * doInBackground calls httpJson on a worker thread. onPostExecute parses the reply and, on
 * success, stores the sent values through CommonUtil.SetPickingInfo and closes the screen. userMap
 * is the state these steps share, so it must be filled before the task is executed.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PsszActivity extends Activity {

	/**
	 * ed_pssz_qsj is bound to the ed_pssz_ysmm view and supplies "StartingPrice"; ed_pssz_psf is
	 * bound to ed_pssz_xmm and supplies "PickingMoney".
	 */
	private EditText ed_pssz_qsj, ed_pssz_psf;
	private Button btn_pssz_bc;
	/**
	 * Holds the task between ExeLoadTask and onPostExecute, which sets it back to null.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	/**
	 * Null until the first confirmation; it is read on the worker thread by httpJson and again on
	 * the UI thread in onPostExecute.
	 */
	private Map<String, String> userMap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pssz);
		ed_pssz_qsj = (EditText) findViewById(R.id.ed_pssz_ysmm);
		ed_pssz_psf = (EditText) findViewById(R.id.ed_pssz_xmm);
		btn_pssz_bc = (Button) findViewById(R.id.btn_pssz_bc);
		ed_pssz_qsj.setText(CommonUtil.getZB_StartingPrice(PsszActivity.this));
		ed_pssz_psf.setText(CommonUtil.getZB_PickingMoney(PsszActivity.this));
		
		btn_pssz_bc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The check rejects only empty text; any non-empty value, numeric or not, goes on
				// to the confirmation dialog.
				if (ed_pssz_qsj.getText().toString().length() <= 0) {
					Toast.makeText(PsszActivity.this, "请输入起送价格", Toast.LENGTH_SHORT).show();
				} else if (ed_pssz_psf.getText().toString().length() <= 0) {
					Toast.makeText(PsszActivity.this, "请输入运费", Toast.LENGTH_SHORT).show();
				} else {
					CustomDialog.Builder builder = new CustomDialog.Builder(PsszActivity.this);

					builder.setMessage("您确定要保存吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// A new map is built on each confirmation from the current field text,
							// before ExeLoadTask runs, because the background request reads it.
							userMap = null;
							userMap = new HashMap<String, String>();
							// The ids from CommonUtil are turned into text with String.valueOf, so
							// an id of 12 is sent as "12".
							userMap.put("nstoreid", String.valueOf(CommonUtil.getZB_Id(PsszActivity.this)));
							userMap.put("storeid", String.valueOf(CommonUtil.getZB_StoreId(PsszActivity.this)));
							userMap.put("StartingPrice", ed_pssz_qsj.getText().toString());
							userMap.put("PickingMoney", ed_pssz_psf.getText().toString());
							ExeLoadTask();
						}
					});

					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});

					builder.create().show();
				}

			}
		});
	}

	private void ExeLoadTask() {
		// Passes true for LoadViewTask's isShowDialog flag.
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}

	private class MessageCheckLoadTask extends LoadViewTask {

		public MessageCheckLoadTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpJson();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			messageCheckLoadTask = null;
			JSONObject mResultJsonObject;
			String httpResultString = (String) result;
			// A null result produces no toast, and the screen stays open.
			if (httpResultString != null) {
				try {
					// If the reply is not valid JSON or has no "data" key, a JSONException is
					// thrown, caught below and only printed, so the user sees nothing.
					mResultJsonObject = new JSONObject(httpResultString);
					String mDataString = mResultJsonObject.getString("data");
					// Success is only the exact string "True" in "data"; any other value, such as
					// "False" or "true", shows the failure toast.
					if ("True".equals(mResultJsonObject.getString("data"))) {
						if (mDataString == null || "".equals(mDataString)) {
							Toast.makeText(PsszActivity.this, "失败", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(PsszActivity.this, "成功", Toast.LENGTH_LONG).show();
							// The local copy is taken from userMap, which holds the values that
							// were sent, rather than from the fields, which may have been edited
							// during the request.
							CommonUtil.SetPickingInfo(PsszActivity.this, userMap.get("StartingPrice"), userMap.get("PickingMoney"));
							PsszActivity.this.finish();
						}
					} else {
						Toast.makeText(PsszActivity.this, "失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Called from doInBackground, so it runs off the UI thread; it posts userMap through
	 * HttpGetJsonData.mHttpPostData and returns that call's raw result.
	 */
	private String httpJson() {
		String httpResultString;
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://api.shop.example/api/nearbystore/SetPickingInfo");
		httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test" + "   " + "返回内容" + "  " + httpResultString);
		return httpResultString;
	}

}
