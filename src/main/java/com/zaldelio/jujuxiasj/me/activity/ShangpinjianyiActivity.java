/*
 * Fetches the current store's feedback entries and shows them in a ListView. onCreate attaches
 * back buttons that call finish() and then starts MyJianyiTask at once. Its doInBackground calls
 * httpJson, which sends a GET request carrying the store id and phone from CommonUtil.
 * onPostExecute parses the reply, builds a Spjy list from the "data" array and attaches a new
 * SpjyAdapter.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.spjy.Spjy;
import com.zaldelio.jujuxiasj.me.spjy.SpjyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangpinjianyiActivity extends BaseActivity {
	private ImageView iv_spjy_fanhui;
	private TextView tv_spjy_fanhui;
	private ListView lv_spjy;
	
	/**
	 * Holds the task while it runs; onPostExecute sets it back to null.
	 */
	private MyJianyiTask myJianyiTask;
	private Map<String, String> userMap =null;
	private SpjyAdapter adapter;
	private List<Spjy> spjyList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpinjianyi);
		iv_spjy_fanhui=(ImageView) findViewById(R.id.iv_spjy_fanhui);
		tv_spjy_fanhui=(TextView) findViewById(R.id.tv_spjy_fanhui);
		lv_spjy=(ListView) findViewById(R.id.lv_spjy);
		iv_spjy_fanhui.setOnClickListener(new btnOnClickListener());
		tv_spjy_fanhui.setOnClickListener(new btnOnClickListener());
		// The request runs each time onCreate runs, so recreating the activity fetches the list
		// again.
		ExeLoadTask();
	}
	
	private void ExeLoadTask() {
		myJianyiTask = new MyJianyiTask(this, true);
		myJianyiTask.execute();
	}

	/**
	 * Runs on the task's worker thread and builds a fresh userMap on each call.
	 */
	private String httpJson() {

		userMap = null;
		userMap = new HashMap<String, String>();
		// The store id from CommonUtil.getSid is turned into text with String.valueOf before it is
		// sent.
		userMap.put("storeid", String.valueOf(CommonUtil.getSid(this)));
		userMap.put("phone", CommonUtil.getPhone(this));
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap, "https://api.shop.example/api/store/feedbackus");
		String httpResultString = mGetJsonData.mHttpGetData();
		Log.i("dfwegwgwgwg", "fqefgwegwegweg"+httpResultString);
		return httpResultString;
	}

		class btnOnClickListener implements View.OnClickListener {

			public void onClick(View arg0) {
				switch (arg0.getId()) {
				// The text-view case falls through to the image-view case, so both views close the
				// screen.
				case R.id.tv_spjy_fanhui:
				case R.id.iv_spjy_fanhui:
					finish();
					break;
				default:
					break;
				}
			}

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
			System.out.println("zhangsan" + "   " + "得到的json" + httpResultString);
			// If the result is null, no adapter is set and the list stays empty, with no message
			// to the user.
			if (httpResultString != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(httpResultString);
					Log.i("ssasasas", "afaffqf"+"=="+"fqfqfqfqw"+mResultJsonObject);
					// Only the code "0000" counts as success; any other code leaves the list as it
					// was and shows no message.
					if ("0000".equals(mResultJsonObject.getString("code"))) {
						JSONArray ja = mResultJsonObject.getJSONArray("data"); 
						// A new list is built on each reply, so results replace earlier ones
						// instead of being added to them.
						spjyList=new ArrayList<Spjy>();
						for(int i=0;i<ja.length();i++){
							JSONObject jsonObject=ja.getJSONObject(i);
							Spjy spjy=new Spjy();
							// If any entry lacks "content" or "date", a JSONException ends the
							// loop before the adapter is set, so no entry is shown.
							spjy.setContent(jsonObject.getString("content"));
							spjy.setDate(jsonObject.getString("date"));
							spjyList.add(spjy);
						}
						adapter=new SpjyAdapter(ShangpinjianyiActivity.this, spjyList);
						lv_spjy.setAdapter(adapter);
					
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
