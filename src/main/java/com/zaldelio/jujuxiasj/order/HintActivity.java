/*
 * Shows system notifications in a pull-to-refresh list, 30 per page, and opens a detail screen
 * when a row is tapped. XiaoXiGetDataTask fetches a page off the UI thread through httpGetData,
 * parses its list into Hint objects and then replaces or appends rows according to isClear. The
 * total count from each successful response decides in onPullUpToRefresh whether another page
 * exists, so paging depends on a load having succeeded first.
 */
package com.zaldelio.jujuxiasj.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.HintAdapter;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HintActivity extends BaseActivity {
	private List<Hint> hints;
	private HintAdapter hintAdapter;
	private boolean isClear;
	/**
	 * Total number of notifications reported by the server, kept as text; it stays "0" until a
	 * successful load.
	 */
	private String mAllcount = "0";
	private Map<String, String> userMap;
	private PullToRefreshListView lv;
	private int page = 1;
	private int pageSize = 30;
	private XiaoXiGetDataTask xiaoXiGetDataTask;
	private boolean hasMoreData = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoxi);
		lv = (PullToRefreshListView) findViewById(R.id.lv_xiaoxi);
		lv.getRefreshableView().setCacheColorHint(0);
		lv.getRefreshableView().setVerticalScrollBarEnabled(false);
		lv.getRefreshableView().setVerticalFadingEdgeEnabled(true);
		lv.setOnRefreshListener(rlis);
		hintAdapter = new HintAdapter(this, null,handler);
		lv.setAdapter(hintAdapter);
		xiaoXiGetDataTask = new XiaoXiGetDataTask(this, false);
		xiaoXiGetDataTask.execute();
	}

	private OnRefreshListener2<ListView> rlis = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			lv.setMode(Mode.BOTH);
			page = 1;
			hasMoreData = true;
			isClear = true;
			xiaoXiGetDataTask = new XiaoXiGetDataTask(HintActivity.this, false);
			xiaoXiGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Number of pages from the total. With count 65 and pageSize 30, 65/30 = 2.17 rounds
			// up to 3, so pull-up fetches pages 2 and 3 and then stops. With the initial count "0"
			// the page count is 0, and pull-up never loads.
			int pageCount = (int) Math.ceil(Float.valueOf(mAllcount) / pageSize);
			if (page >= pageCount) {
				hasMoreData = false;
				lv.onRefreshComplete();
				// Switching to PULL_FROM_START disables pull-up until a pull-down restores
				// Mode.BOTH.
				lv.setMode(Mode.PULL_FROM_START);
				Toast.makeText(HintActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			} else {
				hasMoreData = true;
				lv.setMode(Mode.BOTH);
				page++;
				isClear = false;
				xiaoXiGetDataTask = new XiaoXiGetDataTask(HintActivity.this, false);
				xiaoXiGetDataTask.execute();
			}
		}
	};

	private String httpGetData() {
		String mString = null;
		// hasMoreData is false only after pull-up has found the last page; pull-down sets it back
		// to true.
		if (!hasMoreData) {//没有更多数据了
			mString = null;
		}else{//设置网络请求数据	
			userMap = new HashMap<String, String>();
			userMap.put("page", page + "");
			userMap.put("size", pageSize + "");
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(HintActivity.this, userMap,
					"https://open.market.example/api/sysnotify/get");
			mString = httpGetJsonData.mHttpGetData();
		}
		return mString;
	}

	private class XiaoXiGetDataTask extends LoadViewTask {

		public XiaoXiGetDataTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpGetData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			xiaoXiGetDataTask = null;
			String mStringData = (String) result;
			JSONObject mDataJsonObject;
			if (mStringData != null) {
				try {
					mDataJsonObject = new JSONObject(mStringData);
					String mCode = mDataJsonObject.getString("code");
					// Only a "0000" code updates the count and rows. Any other code, a parse error
					// or a null response leaves the list as it was.
					if ("0000".equals(mCode)) {
						JSONObject mJsonObject = new JSONObject(mDataJsonObject.getString("data"));
						mAllcount = mJsonObject.getString("count");
						JSONArray array = mJsonObject.getJSONArray("list");
						hints = new ArrayList<Hint>();
						// Each list element must have content, date and id strings. A missing key
						// throws before addAll, so the whole page is dropped.
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								Hint hint = new Hint();
								hint.setContent(jsonObject.getString("content"));
								hint.setDate(jsonObject.getString("date"));
								hint.setId(jsonObject.getString("id"));
								hints.add(hint);
							}
						}
						if (isClear) {
							hintAdapter.clear();
						}
						hintAdapter.addAll(hints);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Always closes the pull indicator, whatever the outcome.
			lv.onRefreshComplete();
		}
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// The adapter puts the tapped Hint under the key "Hint", and what 0 forwards it to
			// XiaoXiInfoActivity under the same key.
			Hint hint = (Hint) msg.getData().getSerializable("Hint");
			Intent intent;
			switch (msg.what) {
			case 0:
					 intent = new Intent(HintActivity.this,XiaoXiInfoActivity.class);
					 intent.putExtra("Hint",hint);
					 startActivity(intent);
				break;

			default:
				break;
			}

		};
		
		
	};

}
