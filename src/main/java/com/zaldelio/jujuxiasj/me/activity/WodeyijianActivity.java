/*
 * Shows the store's earlier feedback entries. onCreate starts a MyJianyiTask, whose background
 * step calls httpJson to send the store id as a GET request. Its onPostExecute turns the JSON
 * reply into Suggest objects and shows them in the list through WdyjAdapter. The back image only
 * closes the screen. Nothing is shown when the reply is missing or malformed, or when it carries a
 * code other than "0000".
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.yjfk.Suggest;
import com.zaldelio.jujuxiasj.me.yjfk.WdyjAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的意见
 *
 */
public class WodeyijianActivity extends BaseActivity {
	private ImageView iv_wdyj_fanhui;
	private ListView lv_wdyj;
	private MyJianyiTask myJianyiTask;
	/**
	 * Request parameters, rebuilt on every httpJson call and holding only the store id.
	 */
	private Map<String, String> userMap = null;
	private List<Suggest> suggests;
	private WdyjAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodeyijian);
		iv_wdyj_fanhui = (ImageView) findViewById(R.id.iv_wdyj_fanhui);
		lv_wdyj = (ListView) findViewById(R.id.lv_wdyj);
		ExeLoadTask();
		iv_wdyj_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void ExeLoadTask() {
		myJianyiTask = new MyJianyiTask(this, true);
		myJianyiTask.execute();

	}

	private class MyJianyiTask extends LoadViewTask {

		public MyJianyiTask(Context context, boolean isShowDialog) {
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
			myJianyiTask = null;
			String httpResultString = (String) result;

			if (httpResultString != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
					Log.i("ssasasas", "afaffqf==fqfqfqfqw" + mResultJsonObject);
					String mReturnCodeString = mResultJsonObject
							.getString("code");
					// Only code "0000" fills the list. Each element of the data array must carry
					// both content and date strings; if one lacks them, getString throws and
					// setAdapter is never reached, because it runs only after the whole loop.
					if ("0000".equals(mReturnCodeString)) {
						JSONArray ja = mResultJsonObject.getJSONArray("data");
						suggests = new ArrayList<Suggest>();
						for (int i = 0; i < ja.length(); i++) {

							JSONObject jsonObject = ja.getJSONObject(i);
							Suggest suggest = new Suggest();
							suggest.setContent(jsonObject
									.getString("content"));
							suggest.setDate(jsonObject.getString("date"));
							suggests.add(suggest);
						}
						adapter = new WdyjAdapter(WodeyijianActivity.this,
								suggests);
						// A new adapter replaces any earlier one, so an empty data array leaves
						// the list empty.
						lv_wdyj.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Runs inside the task's background step. YijianfankuiActivity sends new suggestions to the
	 * same feedback endpoint by POST, while this method uses a GET carrying only storeid to list
	 * them.
	 */
	private String httpJson() {

		userMap = null;
		userMap = new HashMap<String, String>();

		userMap.put("storeid", String.valueOf(CommonUtil.getSid(this)));
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(
				WodeyijianActivity.this, userMap,
				"https://open.storeapp.example/api/store/feedbackus");
		String httpResultString = mGetJsonData.mHttpGetData();
		Log.i("dfwegwgwgwg", "fqefgwegwegweg" + httpResultString);
		return httpResultString;
	}

}
