/*
 * Shows a paged, pull-to-refresh list of store users fetched from a server endpoint with a "day"
 * value of 8, and offers actions for each row through a dialog. onCreateView builds the view once
 * and starts a DfzyhGetDataTask. The task calls httpGetData on a worker thread and parses the JSON
 * reply in onPostExecute, then replaces or appends adapter rows. The refresh listener sets page,
 * isClear and hasMoreData before each task run, so these fields carry state from the listener to
 * the task. The adapter reports row clicks to handler, which opens a bottom dialog to give a
 * coupon, call the user, or cancel.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.DfzyhAdapter;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.entity.DfzyhData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DfzyhFragment8 extends Fragment{
	private List<DfzyhData> dfzyhDatas;
	private View v;
	private PullToRefreshListView lv;
	private DfzyhAdapter dfzyhAdapter;
	/**
	 * One-based page number sent as "page"; pull-down resets it to 1 and pull-up raises it by one.
	 */
	private int page = 1;
	/**
	 * When true, onPostExecute empties the adapter before adding the new rows; pull-down sets it
	 * and pull-up clears it.
	 */
	private boolean isClear;
	/**
	 * Total row count from the server's "count", kept as text and parsed in onPullUpToRefresh to
	 * find the last page.
	 */
	private String mAllCount = 0 + "";
	private String mSearchPage = 1 + "";
	/**
	 * Rows asked for per request, and also the divisor used to find the last page.
	 */
	private int PageSize = 30;
	/**
	 * When false, httpGetData returns null without sending a request.
	 */
	boolean hasMoreData = true;
	private DfzyhGetDataTask dfzyhGetDataTask;
	private Map<String, String> userMap;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept in a field, so a fragment whose view is recreated reuses the same
		// inflated tree and list.
		if(v == null){
			v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dfzyh_state, null);
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_dfzyh_state);
			// A cache color hint of 0 makes the list's scrolling cache transparent.
			lv.getRefreshableView().setCacheColorHint(0);
			lv.getRefreshableView().setVerticalScrollBarEnabled(false);
			lv.getRefreshableView().setVerticalFadingEdgeEnabled(true);
		}
		
		// A view can have only one parent, so the kept view is detached from its old container
		// before it is returned for attaching again.
		ViewGroup p = (ViewGroup)v.getParent();
		if(p != null){
			p.removeView(v);
		}
		if(dfzyhAdapter != null){
			return v;
		}
		
		lv.setOnRefreshListener(rlis);
		// The adapter starts with no data and is built on the first onCreateView only, which loads
		// the first page; a tab shown again keeps the rows it has.
		dfzyhAdapter = new DfzyhAdapter(getActivity(), null, handler);
		lv.setAdapter(dfzyhAdapter);
		dfzyhGetDataTask = new DfzyhGetDataTask(getActivity(), false);
		dfzyhGetDataTask.execute();
		
		return v;
	}
	/**
	 * Runs on the task's worker thread and returns the raw JSON text of one page, or null when
	 * hasMoreData is false.
	 */
	private String httpGetData() {
		String mString = null;
		if (hasMoreData == false) {
			return mString;
		}
		// The map is rebuilt on every call, so the request always carries the current page value.
		userMap = new HashMap<String, String>();
		userMap.put("storeid", CommonUtil.getSid(getActivity())); 
		userMap.put("day", 8 + ""); 
		userMap.put("page", page + ""); 
		userMap.put("size", PageSize + "");
		HttpGetJsonData mHttpGetJsonData = new HttpGetJsonData(getActivity(), userMap,
				"https://open.shop.example/api/store/growinguser");
		mString = mHttpGetJsonData.mHttpGetData();
		System.out.println("tester   得到的json"+mString);
		return mString;
	}
	private class DfzyhGetDataTask extends LoadViewTask {

		public DfzyhGetDataTask(Context context, boolean is_show_dialog) {
			super(context, is_show_dialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return httpGetData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			dfzyhGetDataTask = null;
			String mStringData = (String) result;
			System.out.println("tester   得到的json"+mStringData);
			// A usable reply has code "0000" and a "data" holding "count" and a "list" of rows;
			// any other code leaves the adapter as it was, and a missing key throws JSONException,
			// so no rows from that reply are added.
			if (mStringData != null) {
				JSONObject mResultJson;
				try {
					mResultJson = new JSONObject(mStringData);
					String mResultCode = mResultJson.getString("code");
					if ("0000".equals(mResultCode)) {
						// Reading "data" with getString and parsing it again works both when the
						// server sends a nested object and when it sends JSON text.
						JSONObject json = new JSONObject(
								mResultJson.getString("data"));
						mAllCount = json.getString("count");
						JSONArray array = json.getJSONArray("list");
						dfzyhDatas = new ArrayList<DfzyhData>();
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject mJsonObject = array
										.getJSONObject(i);
								DfzyhData dfzyhData = new DfzyhData();
								dfzyhData.setUname(mJsonObject.getString("uname"));
								dfzyhData.setLast_time(mJsonObject
										.getString("last_time"));
								dfzyhData.setUaddress(mJsonObject
										.getString("uaddress"));
								dfzyhData.setUphone(mJsonObject
										.getString("uphone"));
								
								dfzyhDatas.add(dfzyhData);
							}
						}
						// Example: a pull-down sets isClear, so page 1 replaces the list; a
						// pull-up leaves it false, so the 30 rows of page 2 go after those of page
						// 1.
						if (isClear) {
							dfzyhAdapter.clear();
						}
						dfzyhAdapter.addAll(dfzyhDatas);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
			// A pull-up whose request failed gives its page back, so the next pull-up asks for it again.
			if(mStringData == null && page > 1){
				page--;
			}
			// Called on every path, including failed requests and parse errors, so the list never
			// stays in its refreshing state.
			lv.onRefreshComplete();
		}
	}
	private OnRefreshListener2<ListView> rlis = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			lv.setMode(Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;
			dfzyhGetDataTask = new DfzyhGetDataTask(getActivity(), false);
			dfzyhGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The last page is ceil(count / PageSize); for example, count "65" gives 65 / 30 =
			// 2.17, rounded up to 3, so a pull-up made on page 3 stops here, and a count of "0"
			// stops on page 1.
			if (page >= (int) Math
					.ceil(Float.valueOf(mAllCount)
							/ PageSize)) {
				hasMoreData = false;
				lv.onRefreshComplete();
				// Pull-up is turned off until a pull-down sets the mode back to BOTH.
				lv.setMode(Mode.PULL_FROM_START);
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
						.show();
			} else {
				hasMoreData = true;
				lv.setMode(Mode.BOTH);
				page = page + 1;
				isClear = false;
				dfzyhGetDataTask = new DfzyhGetDataTask(getActivity(), false);
				dfzyhGetDataTask.execute();
			}
		}
	};
	/**
	 * Gets messages from the adapter; each one carries the clicked row as a DfzyhData under
	 * "DfzyhData", and only CLICK_BEIJING opens a dialog.
	 */
	Handler handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			Bundle data=msg.getData();
			final DfzyhData dfzyhData = (DfzyhData) data.getSerializable("DfzyhData");
			switch(msg.what)
			{
			case DfzyhAdapter.CLICK_BEIJING:
				final Dialog dialog = new AlertDialog.Builder(
						getActivity()).show();
				
				// 得到加载view
				dialog.getWindow().setContentView(R.layout.dialog_dfzyh);
				WindowManager windowManager = getActivity()
						.getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				// The dialog is as wide as the screen and sits at its bottom edge.
				LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = display.getWidth(); // 设置宽度
				lp.gravity= Gravity.BOTTOM;
				dialog.getWindow().setAttributes(lp);
				Button btyh = (Button) dialog.findViewById(R.id.bt_dialog_fafang);
				Button btbd = (Button) dialog.findViewById(R.id.bt_dialog_boda);
				Button btqx = (Button) dialog.findViewById(R.id.bt_dialog_qx);
				btyh.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Passes the row's phone number as the "phone" extra to the coupon screen.
						Intent intent = new Intent(getActivity(),CouponGiveActivity.class);
						intent.putExtra("phone", dfzyhData.getUphone());
						startActivity(intent);
						dialog.dismiss();
					}
				});
				btqx.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				btbd.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// ACTION_CALL starts the call directly rather than opening the dialer, and
						// on Android it needs the CALL_PHONE permission.
						Intent phoneIntent = new Intent("android.intent.action.CALL",
				                Uri.parse("tel:" + dfzyhData.getUphone()));
						startActivity(phoneIntent);
						dialog.dismiss();
					}
				});
				break;
			default:
				break;
			}
		};
		
	};

}
