/*
 * Shows a store's parcels in a pull-to-refresh list loaded 20 at a time, and lets the user add a
 * parcel or confirm that one was delivered. Each server call is a private http* method run in the
 * doInBackground of a LoadViewTask subclass. Its onPostExecute parses the JSON on the UI thread,
 * where a "code" of "0000" marks success. The tasks share state through fields: userMap holds the
 * request parameters for whichever task runs next, and page, isClear and hasMoreData steer the
 * list load. mAllCount, taken from the last list response, decides when pull-up stops. The add
 * dialog fetches carrier names into strs and the spinner, and the spinner selection sets
 * expressName.
 */
package com.zaldelio.jujuxiasj.serves;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.ExpressAdapter;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.entity.ExpressData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递界面
 * 
 */
public class KuaiDiActivity extends BaseActivity {

	private PullToRefreshListView lv;
	private ExpressAdapter expressAdapter;
	/**
	 * When false, httpGetData sends no request and returns null, so a list task only ends the
	 * refresh animation.
	 */
	private boolean hasMoreData = true;
	/**
	 * One-based page number sent to the server. Pull-down, adding a parcel and a confirmed
	 * delivery reset it to 1, and pull-up raises it by one.
	 */
	private int page = 1;
	private int PageSize = 20;
	private List<ExpressData> expressDatas;
	private ShangHuSdTask shangHuSdTask;
	/**
	 * Total parcel count as a string, kept from the last list response. Its initial "0" gives a
	 * last page of ceil(0/20) = 0, so a pull-up before any data arrives reports no more data.
	 */
	private String mAllCount = "0";
	/**
	 * When true, the next successful list response replaces the adapter's rows; when false, the
	 * rows are appended.
	 */
	private boolean isClear;
	private ImageView imAdd;
	/**
	 * Request parameters read on a background thread by httpSd, httpGetData and httpAddExpress.
	 * Each action builds a new map just before starting its task.
	 */
	private Map<String, String> userMap;
	private Spinner spinner;
	private List<String> strs;
	/**
	 * Not reset when the dialog opens, so a carrier chosen in an earlier dialog still passes
	 * validation.
	 */
	private String expressName;
	private ExpressGetDataTask expressGetDataTask;
	private AddExpressTask addExpressTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_kuaidi);
		lv = (PullToRefreshListView) findViewById(R.id.lv_service_kuaidi);
		imAdd = (ImageView) findViewById(R.id.im_service_kuai_tianjia);
		lv.getRefreshableView().setCacheColorHint(0);
		lv.getRefreshableView().setScrollbarFadingEnabled(true);
		lv.getRefreshableView().setVerticalScrollBarEnabled(false);
		// The adapter starts with no data and gets the handler, so row button taps come back as
		// messages to the handler below.
		expressAdapter = new ExpressAdapter(this, null, handler);
		lv.setAdapter(expressAdapter);
		// Without a network at startup the list stays empty until the user pulls down.
		if (CommonUtil.getNetState(this)) {
			expressGetDataTask = new ExpressGetDataTask(this, true);
			expressGetDataTask.execute();
		}
		lv.setOnRefreshListener(rlis);
		imAdd.setOnClickListener(clickLis);
	}

	private View.OnClickListener clickLis = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.layout_dialog_kuaidi, null);
			final AlertDialog dialog = new AlertDialog.Builder(
					KuaiDiActivity.this).setView(view).show();
			// Reassigns the spinner field to this dialog's spinner, so GetExpressTask fills the
			// dialog that is currently open.
			spinner = (Spinner) dialog.findViewById(R.id.sp_dialog_kuaidi);
			final EditText edOrder = (EditText) dialog
					.findViewById(R.id.ed_dialog_kuaidi_order);
			final EditText edSphone = (EditText) dialog
					.findViewById(R.id.ed_dialog_kuaidi_sphone);
			TextView tvQx = (TextView) dialog
					.findViewById(R.id.tv_dialog_kuaidi_tquxiao);
			TextView tvTj = (TextView) dialog
					.findViewById(R.id.tv_dialog_kuaidi_tinajia);
			// Carrier names are fetched again each time the dialog opens, and the spinner is empty
			// until the response arrives.
			if (CommonUtil.getNetState(KuaiDiActivity.this)) {
				GetExpressTask getExpressTask = new GetExpressTask(
						KuaiDiActivity.this, false);
				getExpressTask.execute();
			}
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The position indexes strs, the same list given to the spinner's adapter.
					expressName = strs.get(arg2);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			tvQx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});

			tvTj.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The checks run in order: order number, then recipient phone, then carrier.
					// The first missing value shows a toast and leaves the dialog open.
					if (TextUtils.isEmpty(edOrder.getText().toString())) {
						Toast.makeText(KuaiDiActivity.this, "请输入订单号", Toast.LENGTH_SHORT)
								.show();
					} else if (TextUtils.isEmpty(edSphone.getText().toString())) {
						Toast.makeText(KuaiDiActivity.this, "请输入收货人手机号", Toast.LENGTH_SHORT)
								.show();
					} else if (TextUtils.isEmpty(expressName)) {
						Toast.makeText(KuaiDiActivity.this, "请选择快递公司", Toast.LENGTH_SHORT)
								.show();
					} else {
						// Keys sent to the add endpoint: order number, store id, carrier name and
						// recipient phone.
						userMap = new HashMap<String, String>();
						userMap.put("eorder", edOrder.getText().toString());
						userMap.put("storeid", CommonUtil
								.getSid(KuaiDiActivity.this));
						userMap.put("egs", expressName);
						userMap.put("uphone", edSphone.getText().toString());
						if (CommonUtil.getNetState(KuaiDiActivity.this)) {
							addExpressTask = new AddExpressTask(
									KuaiDiActivity.this, false);
							addExpressTask.execute();
						}
						// The dialog closes even when there is no network and nothing was sent.
						dialog.dismiss();
						// The list is reset to page 1 and reloaded with a progress dialog. The
						// reload starts right away and does not wait for the add task's result.
						page = 1;
						isClear = true;
						hasMoreData = true;
						if (CommonUtil.getNetState(KuaiDiActivity.this)) {
							expressGetDataTask = new ExpressGetDataTask(
									KuaiDiActivity.this, true);
							expressGetDataTask.execute();
						}
					}
				}
			});

		}
	};

	/**
	 * 下拉刷新与上拉加载
	 * */
	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			System.out.println("张三走没走");
			System.out.println("张三走没走");
			System.out.println("张三走没走");
			System.out.println("张三走没走");
			// Restores pull-up, which onPullUpToRefresh turns off after the last page.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;
			expressGetDataTask = new ExpressGetDataTask(KuaiDiActivity.this,
					false);
			expressGetDataTask.execute();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The float division keeps the fraction, so the last page is rounded up. For example,
			// mAllCount "45" gives ceil(45/20) = 3, and a pull-up on page 3 stops. A non-numeric
			// count makes Float.valueOf throw NumberFormatException.
			if (page >= (int) Math.ceil(Float.valueOf(mAllCount) / PageSize)) {
				hasMoreData = false;
				lv.onRefreshComplete();
				// Allows only pull-down from here, until onPullDownToRefresh sets BOTH again.
				lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				Toast.makeText(KuaiDiActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			} else {
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
				page++;
				isClear = false;
				expressGetDataTask = new ExpressGetDataTask(KuaiDiActivity.this,
						false);
				expressGetDataTask.execute();
			}
		}

	};
	/**
	 * Handles taps that ExpressAdapter reports from a row. The bundle carries that row's
	 * ExpressData under the key "ExpressData".
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			ExpressData expressData = (ExpressData) bundle
					.getSerializable("ExpressData");
			switch (msg.what) {
			// expressAdapter发来的消息处理
			case ExpressAdapter.CLICK_LX:
				// ACTION_CALL dials the recipient's number directly instead of opening the dialer,
				// which on Android requires the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + expressData.getUphone()));
				startActivity(intent);
				break;
			case ExpressAdapter.CLICK_SD:
				// Confirmation is allowed only once ush_date is filled in; otherwise a toast says
				// the parcel has not arrived yet.
				if (TextUtils.isEmpty(expressData.getUsh_date())) {
					Toast.makeText(KuaiDiActivity.this, "快递还没送达", Toast.LENGTH_SHORT).show();
				} else {
					// This task starts without the network check that the other requests make.
					userMap = null;
					userMap = new HashMap<String, String>();
					userMap.put("storeid",
							CommonUtil.getSid(KuaiDiActivity.this));
					userMap.put("id", expressData.getId());
					shangHuSdTask = new ShangHuSdTask(KuaiDiActivity.this,
							false);
					shangHuSdTask.execute();
				}
				break;
			}
		};
	};

	/**
	 * 商户确认送达
	 * */
	private String httpSd() {
		// Posts userMap as built by the handler and returns the raw response, which may be null.
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.service.example/api/express/setssddate");
		String mString = httpGetJsonData.mHttpPostData();
		System.out.println("张三  客户确认送达的的json" + mString);
		return mString;
	}

	/**
	 * Sends a GET with store id, page and size only while hasMoreData is true. A null result is
	 * treated by the caller as nothing to parse.
	 */
	private String httpGetData() {
		String mString = null;
		if (hasMoreData) {
			userMap = new HashMap<String, String>();
			userMap.put("storeid", CommonUtil.getSid(this));
			userMap.put("page", page + "");
			userMap.put("size", PageSize + "");
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.service.example/api/express/storeget");
			mString = httpGetJsonData.mHttpGetData();
			System.out.println("张三    获取快递列表的json" + mString);
		}
		return mString;
	}

	/**
	 * Fetches the carrier list, which needs no parameters.
	 */
	private String httpGetExpressData() {
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(this, null,
				"https://open.service.example/api/express/gs");
		String mString = httpGetJsonData.mHttpGetData();
		System.out.println("张三   快递公司请求的json" + mString);
		return mString;
	}

	/**
	 * Posts the map built in the add dialog.
	 */
	private String httpAddExpress() {
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.service.example/api/express/add");
		return httpGetJsonData.mHttpPostData();
	}

	/**
	 * On code "0000", a data string of "True" confirms the delivery and reloads the first page,
	 * and "False" shows a failure toast. Any other code or data value shows nothing.
	 */
	private class ShangHuSdTask extends LoadViewTask {

		public ShangHuSdTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			return httpSd();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			shangHuSdTask = null;
			String mResultData = (String) result;
			System.out.println("张三  得到的json" + mResultData);
			if (mResultData != null) {
				JSONObject mJsonObject;
				try {
					mJsonObject = new JSONObject(mResultData);
					if ("0000".equals(mJsonObject.getString("code"))) {
						if ("True".equals(mJsonObject.getString("data"))) {
							Toast.makeText(KuaiDiActivity.this, "确认送达成功", Toast.LENGTH_SHORT)
									.show();
							page = 1;
							isClear = true;
							hasMoreData = true;
							expressGetDataTask = new ExpressGetDataTask(
									KuaiDiActivity.this, false);
							expressGetDataTask.execute();
						} else if ("False".equals(mJsonObject.getString("data"))) {
							Toast.makeText(KuaiDiActivity.this, "确认送达失败,请确认网络连接",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Loads one page of parcels and either replaces or appends the adapter's rows, depending on
	 * isClear.
	 */
	private class ExpressGetDataTask extends LoadViewTask {

		public ExpressGetDataTask(Context context, boolean isShowDialog) {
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
			expressGetDataTask = null;
			String mStringData = (String) result;
			System.out.println("张三   " + mStringData);
			if (mStringData != null) {
				JSONObject mJsonResult;
				try {
					mJsonResult = new JSONObject(mStringData);
					// Uses get rather than getString, so the check matches only when the code is
					// the JSON string "0000".
					if ("0000".equals(mJsonResult.get("code"))) {
						// getString followed by a re-parse accepts "data" either as a nested
						// object or as a string holding JSON.
						JSONObject jsonObject = new JSONObject(mJsonResult
								.getString("data"));
						mAllCount = jsonObject.getString("count");
						JSONArray arr = jsonObject.getJSONArray("list");
						expressDatas = new ArrayList<ExpressData>();
						if (arr != null && arr.length() > 0) {
							// A missing field in any item throws JSONException, which abandons the
							// whole page and leaves the adapter unchanged.
							for (int i = 0; i < arr.length(); i++) {
								JSONObject mDataJsonObject = arr
										.getJSONObject(i);
								ExpressData expressData = new ExpressData();
								expressData.setEorder(mDataJsonObject
										.getString("eorder"));
								expressData.setUphone(mDataJsonObject
										.getString("uphone"));
								expressData.setSsh_date(mDataJsonObject
										.getString("ssh_date"));
								expressData.setSsd_date(mDataJsonObject
										.getString("ssd_date"));
								expressData.setId(mDataJsonObject
										.getString("id"));
								expressData.setUsh_date(mDataJsonObject
										.getString("ush_date"));
								expressDatas.add(expressData);
							}
						}
						if (isClear) {
							expressAdapter.clear();
						}
						expressAdapter.addAll(expressDatas);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Runs even on a null or unparsable response, so the pull indicator always stops.
			lv.onRefreshComplete();
		}

	}

	/**
	 * Fills strs and the open dialog's spinner with each carrier's "name", in the order the server
	 * returned them.
	 */
	private class GetExpressTask extends LoadViewTask {

		public GetExpressTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			return httpGetExpressData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			String mStringData = (String) result;
			System.out.println("张三   得到的json" + mStringData);
			if (mStringData == null) return;
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(mStringData);
				if ("0000".equals(jsonObject.getString("code"))) {
					JSONArray array = jsonObject.getJSONArray("data");
					System.out.println("张三    "
							+ jsonObject.getJSONArray("data"));
					strs = new ArrayList<String>();
					JSONObject mJsonObject;
					for (int i = 0; i < array.length(); i++) {
						mJsonObject = array.getJSONObject(i);
						strs.add(mJsonObject.getString("name"));
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							KuaiDiActivity.this, R.layout.layout_spinner_item,
							R.id.tv_sp_item, strs);
					spinner.setAdapter(adapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Reports the add result in a toast. A code other than "0000" is shown as a failure that asks
	 * the user to check the phone number format.
	 */
	private class AddExpressTask extends LoadViewTask {

		public AddExpressTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			return httpAddExpress();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			addExpressTask = null;
			String mStringData = (String) result;
			System.out.println("张三  得到的json" + mStringData);
			if (mStringData == null) return;
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(mStringData);
				if ("0000".equals(jsonObject.getString("code"))) {
					if ("True".equals(jsonObject.getString("data"))) {
						Toast.makeText(KuaiDiActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
					} else if ("False"
							.equals(jsonObject.get("data"))) {
						Toast.makeText(KuaiDiActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(KuaiDiActivity.this, "添加失败,请确认手机号格式是否正确",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
