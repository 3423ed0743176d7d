/*
 * Posts a store announcement. The submit button rejects empty text, fills userMap with two ids
 * from CommonUtil and the notice text, and starts a MessageCheckLoadTask whose background step
 * sends the map by POST through httpJson. The reply's data value decides the outcome: "True" shows
 * a success toast and closes the screen, and anything else shows a failure toast. The back text
 * and image simply finish.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.os.Bundle;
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
 * 用户公告页面
 *
 */
public class YonghugonggaoActivity extends BaseActivity {
	ImageView iv_yhgg_fanhui;
	TextView tv_yhgg_fanhui;
	EditText ed_yhgg;
	Button btn_yhgg_tj;

	/**
	 * Set by the submit click before the task starts and read by httpJson, so a new submission
	 * overwrites the previous notice.
	 */
	private Map<String, String> userMap = null;

	private MessageCheckLoadTask messageCheckLoadTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghugonggao);
		iv_yhgg_fanhui = (ImageView) findViewById(R.id.iv_yhgg_fanhui);
		tv_yhgg_fanhui = (TextView) findViewById(R.id.tv_yhgg_fanhui);
		ed_yhgg = (EditText) findViewById(R.id.ed_yhgg);
		btn_yhgg_tj = (Button) findViewById(R.id.btn_yhgg_tj);

		tv_yhgg_fanhui.setOnClickListener(new btnOnClickListener());
		iv_yhgg_fanhui.setOnClickListener(new btnOnClickListener());
		btn_yhgg_tj.setOnClickListener(new btnOnClickListener());
		ed_yhgg.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

	}

	class btnOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tv_yhgg_fanhui:
			case R.id.iv_yhgg_fanhui:
				finish();
				break;
			case R.id.btn_yhgg_tj:
				String text = ed_yhgg.getText().toString();
				// Only zero-length text is refused; a notice made only of spaces is still sent.
				if (text.length() <= 0) {
					Toast.makeText(YonghugonggaoActivity.this, "公告内容不能为空",
							Toast.LENGTH_LONG).show();
				} else {
					userMap = null;
					userMap = new HashMap<String, String>();
					// Appending an empty string converts each id to its text form for the
					// String-valued map.
					userMap.put("storeid", CommonUtil.getZB_StoreId(YonghugonggaoActivity.this) + "");
					userMap.put("nstoreid", CommonUtil.getZB_Id(YonghugonggaoActivity.this) + "");
					userMap.put("notice", text);
					ExeLoadTask();
					
				}
				break;
			default:
				break;
			}
		}
	}

	private void ExeLoadTask() {
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();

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
			System.out.println("yonghugonggao====="+httpResultString);
			String mDataString;
			// The code field is not read here; only data decides. A reply without data throws
			// JSONException, which is printed with no toast, and a null reply is ignored silently.
			if (httpResultString != null) {
				try {
					JSONObject httpJsonData = new JSONObject(
							httpResultString);
					mDataString = httpJsonData
							.getString("data");
					System.out.println("mDataString" + mDataString);

					// The match is exact and case-sensitive, so data of "true" counts as a
					// failure.
					if ("True".equals(mDataString)) {
						Toast.makeText(YonghugonggaoActivity.this, "提交成功",
								Toast.LENGTH_LONG).show();
						finish();
					} else {
						Toast.makeText(YonghugonggaoActivity.this, "提交失败",
								Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String httpJson() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(
				YonghugonggaoActivity.this, userMap, "https://open.storeapp.example/api/nearbystore/setnotice");
		return mGetJsonData.mHttpPostData();
	}
}
