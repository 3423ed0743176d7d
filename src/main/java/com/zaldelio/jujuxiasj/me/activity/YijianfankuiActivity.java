/*
 * Lets the store send a written suggestion. The submit button checks that the text box is not
 * empty, stores content and storeid in userMap and starts a JianYiTask, whose background step
 * POSTs that map through httpJson. On a "0000" reply whose data is a JSON object, a toast confirms
 * and the screen closes. The text view and image used as back both finish the screen, and the
 * other text view opens WodeyijianActivity to list earlier suggestions.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈页面
 *
 */
public class YijianfankuiActivity extends BaseActivity {
	TextView tv_yjfk_fanhui,tv_yjfk_wdyj;
	ImageView iv_yjfk_fanhui;
	Button btn_yjfk;
	EditText ed_yjfk;
	private JianYiTask jianYiTask =null;
	/**
	 * Filled by the submit click just before the task starts. httpJson reads it from the
	 * background step, so it must be set first.
	 */
	private Map<String, String> userMap = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijianfankui);
		tv_yjfk_fanhui = (TextView) findViewById(R.id.tv_yjfk_fanhui);
		tv_yjfk_wdyj = (TextView) findViewById(R.id.tv_yjfk_wdyj);
		iv_yjfk_fanhui = (ImageView) findViewById(R.id.iv_yjfk_fanhui);
		ed_yjfk = (EditText) findViewById(R.id.ed_yhgg);
		btn_yjfk = (Button) findViewById(R.id.btn_yjfk);
		btn_yjfk.setOnClickListener(new MyOnClickListener());
		tv_yjfk_fanhui.setOnClickListener(new MyOnClickListener());
		iv_yjfk_fanhui.setOnClickListener(new MyOnClickListener());
		btn_yjfk.setOnClickListener(new MyOnClickListener());
		tv_yjfk_wdyj.setOnClickListener(new MyOnClickListener());
	}
	/**
	 * One listener class serves all the views and dispatches on the view id; any other id falls to
	 * default and does nothing.
	 */
	class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_yjfk_fanhui:
			case R.id.iv_yjfk_fanhui:
				YijianfankuiActivity.this.finish();
				break;
			case R.id.tv_yjfk_wdyj:
				Intent wdIntent = new Intent(YijianfankuiActivity.this, WodeyijianActivity.class);
				startActivity(wdIntent);
				break;
			case R.id.btn_yjfk:
				// TextUtils.isEmpty treats only zero-length text as empty, so text made only of
				// spaces is still sent.
				if(TextUtils.isEmpty(ed_yjfk.getText().toString())){
					Toast.makeText(YijianfankuiActivity.this, "内容不能为空!", Toast.LENGTH_SHORT).show();
				}else{
					userMap = null;
					userMap = new HashMap<String, String>();
					userMap.put("content", ed_yjfk.getText().toString());
					userMap.put("storeid", String.valueOf(CommonUtil.getSid(YijianfankuiActivity.this)));
					ExeLoadTask();
				}
				break;
			default:
				break;
			}
			
		}
		
	}
	
	private void ExeLoadTask() {
		jianYiTask = new JianYiTask(this, true);
		jianYiTask.execute();
		
	}
	private class JianYiTask extends LoadViewTask {

		public JianYiTask(Context context, boolean isShowDialog) {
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
			
			
			jianYiTask = null;
			String httpResultString = (String) result;
			
			// The screen stays open with no message when the reply is null, the code is not "0000"
			// or data is not a JSON object; the JSONException is only printed.
			if (httpResultString != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
						String mReturnCodeString = mResultJsonObject.getString("code");
						if("0000".equals(mReturnCodeString)){
							String mDataString = mResultJsonObject.getString("data");
							if(mDataString!=null){
								JSONObject mContentJsonObject = new JSONObject(mDataString);
								// The toast and finish run before sname is read, so a data object
								// without sname still closes the screen; only the log line is lost
								// to the caught exception.
								Toast.makeText(YijianfankuiActivity.this, "您的建议已发送", Toast.LENGTH_SHORT).show();
								finish();
								Log.i("YijianfankuiActivity", "YijianfankuiActivity" + mContentJsonObject.getString("sname"));
							}
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private String httpJson(){
		
		
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(YijianfankuiActivity.this, userMap, "https://open.storeapp.example/api/store/feedbackus");
		String httpResultString = mGetJsonData.mHttpPostData();
		Log.i("YijianfankuiActivity", "YijianfankuiActivity" + httpResultString);
		return httpResultString;
	}
}
