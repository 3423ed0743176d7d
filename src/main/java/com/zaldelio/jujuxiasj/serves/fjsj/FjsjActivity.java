/*
 * Shows a pull-to-refresh list of nearby stores. Each load builds a fresh parameter map holding
 * the store id and runs a background task that posts it and gets back JSON text. On completion the
 * text is parsed into modify items, which replace the adapter contents. Pull-down and pull-up both
 * run the same full reload, and tjsj opens TjfjsjActivity.
 */
package com.zaldelio.jujuxiasj.serves.fjsj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.common.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FjsjActivity extends BaseActivity {
	private PullToRefreshListView lv;
	private List<modify> modifyList = new ArrayList<modify>();
	private FjsjAdapter adapter;
	private Map<String, String> userMap;
	private boolean isClear = true;
	private OrderGetDataTask orderGetDataTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fjsj);
		lv = (PullToRefreshListView) findViewById(R.id.lv_fjsj);
		lv.getRefreshableView().setCacheColorHint(0);
		lv.getRefreshableView().setScrollbarFadingEnabled(true);
		lv.setOnRefreshListener(rlis);
		// The adapter starts empty: a null list makes it create its own, and no handler is given.
		adapter = new FjsjAdapter(this, null, null);
		lv.setAdapter(adapter);
		ExeLoadTask();
	}

	// 定义PullToRefresh拉动刷新的下拉刷新和上拉加载更多之间的切换
	boolean hasMoreData = true;
	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			hasMoreData = true;
			// Pull-down puts the list back into BOTH mode, so both refresh directions work again.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			isClear = true;
			ExeLoadTask();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// isClear is set true here as well, so a pull-up reload also replaces the list instead
			// of appending to it.
			isClear = true;
			ExeLoadTask();

		}
	};

	/**
	 * 请求网络数据加载的方法
	 */
	private void ExeLoadTask() {
		// Each load builds a new map, so the request carries only the current store id, turned
		// into a string.
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("storeid", new StringBuilder(String.valueOf(CommonUtil.getSid(this))).toString());
		// A new task object is made for each load, and its reference is kept until onPostExecute
		// sets it back to null.
		orderGetDataTask = new OrderGetDataTask(this, false);
		orderGetDataTask.execute();

	}

	/**
	 * Runs from doInBackground, not on the UI thread, and returns whatever text mHttpPostData
	 * gives, which may be null.
	 */
	private String httpPostData() {
		String json = null;

		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap, "https://open.shop-service.example/api/nearbystore/getdata");
		json = mGetJsonData.mHttpPostData();
		System.out.println("李     得到的json" + json);
		return json;

	}

	private class OrderGetDataTask extends LoadViewTask {

		public OrderGetDataTask(Context context, boolean isShow) {
			super(context, isShow);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpPostData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			orderGetDataTask = null;
			// The refresh indicator stops before any parsing, so it also ends when the result is
			// null or the JSON is bad.
			lv.onRefreshComplete();

			String mStringData = (String) result;
			if (mStringData != null) {
				try {
					// The parsed object is thrown away; this line only checks the JSON. Bad text
					// throws JSONException, which skips the update and leaves the old items on
					// screen.
					new JSONObject(mStringData);
					System.out.println("lihua " + mStringData);
					List<modify> list = JsonUtil.listmodify(mStringData);
					if (isClear) {
						// The list is cleared only after the new text has parsed, so a failed load
						// never empties it.
						adapter.clear();
					}
					isClear = true;
					// addAll notifies the list itself, so the call on the next line repeats that
					// update.
					adapter.addAll(list);
					adapter.notifyDataSetChanged();
					lv.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared bitmap cache that the adapter uses for store pictures.
		Xutils.bmpUtils.clearCache();

	}

	public void tjsj(View v) {
		Intent intent = new Intent(FjsjActivity.this, TjfjsjActivity.class);
		startActivity(intent);
	}

}
