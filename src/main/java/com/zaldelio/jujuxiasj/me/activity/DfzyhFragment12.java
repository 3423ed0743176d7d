/*
 * Lists, page by page, the store's customers with no purchase for twelve days or more, and lets
 * the user act on one of them. onCreateView builds the list once and starts the first load. The
 * pull-to-refresh listener then sets page, isClear and hasMoreData and starts a DfzyhGetDataTask,
 * which calls httpGetData in the background and parses the JSON reply into the adapter. The
 * adapter reports a row action as a CLICK_BEIJING message to handler, which opens a bottom dialog
 * to give a coupon, phone the customer or cancel.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

/**
 * 待发展用户：12天以上没消费的用户
 * 
 */
public class DfzyhFragment12 extends Fragment {
	private View v;
	private PullToRefreshListView lv;
	private DfzyhAdapter dfzyhAdapter;
	private DfzyhGetDataTask dfzyhGetDataTask;

	private List<DfzyhData> dfzyhDatas;
	/**
	 * Request parameters of the latest list fetch, rebuilt on every call to httpGetData.
	 */
	private Map<String, String> userMap;
	/**
	 * 1-based page of the latest list request. Pull-down resets it to 1 and pull-up increments it.
	 */
	private int page = 1;
	/**
	 * Total row count as the server sends it. It stays "0" until the first successful reply and
	 * must parse as a number for the pull-up check.
	 */
	private String mAllCount = "0";
	private String mSearchPage = "1";
	private int PageSize = 30;
	/**
	 * True when the next result replaces the list (pull-down) rather than appending to it
	 * (pull-up). The first load leaves it false and fills the empty adapter.
	 */
	private boolean isClear;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field and reused when the tab comes back, so the list and
		// its loaded rows outlive view recreation.
		if (v == null) {
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_dfzyh_state, null);
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_dfzyh_state);
			lv.getRefreshableView().setCacheColorHint(0);
			lv.getRefreshableView().setVerticalScrollBarEnabled(false);
			lv.getRefreshableView().setVerticalFadingEdgeEnabled(true);
		}
		// A reused view may still be attached to its old container. It must be detached before
		// being returned, or adding it again throws IllegalStateException.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		// A non-null adapter means the listener and the first fetch are already set up. Returning
		// here avoids a second set-up and a duplicate load.
		if (dfzyhAdapter != null) {
			return v;
		}

		lv.setOnRefreshListener(rlis);
		// The adapter starts with no rows, which arrive later through addAll. The handler is how
		// the adapter reports row actions back to this fragment.
		dfzyhAdapter = new DfzyhAdapter(getActivity(), null, handler);
		lv.setAdapter(dfzyhAdapter);

		dfzyhGetDataTask = new DfzyhGetDataTask(getActivity(), false);
		dfzyhGetDataTask.execute();

		return v;
	}

	/**
	 * Read by httpGetData on the background thread. When it is false, httpGetData returns null
	 * without any network call.
	 */
	boolean hasMoreData = true;

	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Turns pull-up back on, since it may have been switched off at the last page. The
			// list then restarts from page 1 and is replaced.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;
			dfzyhGetDataTask = new DfzyhGetDataTask(getActivity(), false);
			dfzyhGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Compares the page with the page count ceil(count / PageSize). For example, count
			// "65" gives ceil(2.17) = 3, so page 3 is the last. While count is still "0" the limit
			// is 0, so pull-up stops at once.
			if (page >= (int) Math.ceil(Float.valueOf(mAllCount) / PageSize)) {
				hasMoreData = false;
				lv.onRefreshComplete();
				// Leaves only pull-down active, so the end-of-list state lasts until the next
				// refresh.
				lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
						.show();
			} else {
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
				page++;
				isClear = false;
				dfzyhGetDataTask = new DfzyhGetDataTask(getActivity(), false);
				dfzyhGetDataTask.execute();
			}
		}
	};

	/**
	 * One list request: the network call runs off the UI thread, while the parsing and adapter
	 * changes run on it.
	 */
	private class DfzyhGetDataTask extends LoadViewTask {

		public DfzyhGetDataTask(Context context, boolean isShowDialog) {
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
			// A null reference marks that no list request is in flight.
			dfzyhGetDataTask = null;
			String mStringData = (String) result;
			System.out.println("zhangsan   得到的json" + mStringData);
			if (mStringData != null) {
				try {
					JSONObject mResultJson = new JSONObject(mStringData);
					String mStringCode = mResultJson.getString("code");
					// Only code "0000" changes the list. Any other code leaves the rows and
					// mAllCount as they were, and the indicator is still stopped below.
					if ("0000".equals(mStringCode)) {
						// data is read as a string and then parsed again. org.json accepts this
						// whether the server sends a nested object or a JSON-encoded string.
						JSONObject jsonObject = new JSONObject(
								mResultJson.getString("data"));
						// mAllCount is set before the rows are read, so it keeps its new value
						// even if a later row fails to parse.
						mAllCount = jsonObject.getString("count");
						JSONArray array = jsonObject.getJSONArray("list");
						dfzyhDatas = new ArrayList<DfzyhData>();
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject mJsonObject = array.getJSONObject(i);
								DfzyhData dfzyhData = new DfzyhData();
								dfzyhData
										.setUname(mJsonObject.getString("uname"));
								dfzyhData.setLast_time(mJsonObject
										.getString("last_time"));
								dfzyhData.setUaddress(mJsonObject
										.getString("uaddress"));
								dfzyhData.setUphone(mJsonObject
										.getString("uphone"));
								// Rows gather in a fresh list and reach the adapter only after the
								// loop. A missing field in any row throws JSONException and drops
								// the whole page.
								dfzyhDatas.add(dfzyhData);
							}
						}
						if (isClear) {
							dfzyhAdapter.clear();
						}
						dfzyhAdapter.addAll(dfzyhDatas);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// A pull-up whose request failed gives its page back, so the next pull-up asks for it again.
			if (mStringData == null && page > 1) {
				page--;
			}
			// Reached after success, failure or a JSON error alike, so the pull indicator stops in
			// each of these cases.
			lv.onRefreshComplete();
		}
	}

	/**
	 * 联网得到用户列表
	 */
	private String httpGetData() {
		String mString;
		if (!hasMoreData) {
			mString = null;
		} else {
			// Query for one page: the store id from CommonUtil, a day threshold of 12, and page
			// and size as decimal strings.
			userMap = new HashMap<String, String>();
			userMap.put("storeid", CommonUtil.getSid(getActivity()));
			userMap.put("day", "12");
			userMap.put("page", page + "");
			userMap.put("size", PageSize + "");
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(
					getActivity(), userMap,
					"https://open.shop.example/api/store/growinguser");
			// A blocking network call, so it is only made from doInBackground. A null result
			// counts as a failed request in onPostExecute.
			mString = httpGetJsonData.mHttpGetData();
			System.out.println("zhangsan   得到的json" + mString);
		}

		return mString;
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			final Bundle data = msg.getData();
			// The row the action belongs to, read from the message bundle under the key
			// "DfzyhData".
			final DfzyhData dfzyhData = (DfzyhData) data.getSerializable("DfzyhData");
			switch (msg.what) {
			case DfzyhAdapter.CLICK_BEIJING:

				// The builder only supplies the dialog. Its window content is swapped for the
				// custom layout after show(), and full display width with bottom gravity turns it
				// into a sheet along the screen's bottom edge.
				final Dialog dialog = new AlertDialog.Builder(getActivity())
						.show();
				dialog.getWindow().setContentView(R.layout.dialog_dfzyh);

				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = display.getWidth();
				lp.gravity = Gravity.BOTTOM;
				dialog.getWindow().setAttributes(lp);

				Button btyh = (Button) dialog.findViewById(R.id.bt_dialog_fafang);
				Button btbd = (Button) dialog.findViewById(R.id.bt_dialog_boda);
				Button btqx = (Button) dialog.findViewById(R.id.bt_dialog_qx);

				btyh.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Opens the coupon screen and passes the customer's phone number under the
						// extra key "phone".
						Intent intent = new Intent(getActivity(), CouponGiveActivity.class);
						intent.putExtra("phone",dfzyhData.getUphone() );
						startActivity(intent);
						dialog.dismiss();
					}
				});
				btqx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				btbd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// ACTION_CALL dials straight away instead of opening the dialer, which
						// Android allows only with the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL);
						
						Uri data = Uri.parse("tel:" +dfzyhData.getUphone());
				
						intent.setData(data);
						startActivity(intent);
						
						dialog.dismiss();
					}
				});
				break;
			}

		}
	};
}
