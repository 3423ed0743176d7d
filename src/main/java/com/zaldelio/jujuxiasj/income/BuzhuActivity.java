/*
 * Shows a paged list of balance bill rows with pull-to-refresh and lets the user submit a
 * withdrawal of at least 100. One shared flag, isType, switches every step: ExeLoadTask builds the
 * request map for it, BuzhuTask calls httpGetData in the background, which sends a GET for the
 * list or a POST for the withdrawal, and onPostExecute parses the reply the same way. Callers set
 * isType, page and isClear before calling ExeLoadTask, since the task reads them again when it
 * runs and when it finishes.
 */
package com.zaldelio.jujuxiasj.income;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class BuzhuActivity extends BaseActivity {
	private PullToRefreshListView lv_bzjl;
	private Map<String, String> userMap;
	/**
	 * page is the page being requested; loadedPage is the last one that actually produced rows, so
	 * pull-up asks for loadedPage + 1 and an empty reply leaves it unchanged.
	 */
	private int page = 1;
	private int loadedPage;
	private int PageSize = 30;
	private List<bill> bills;
	private GsbzAdapter adapter;
	/**
	 * When true, the next non-empty list reply replaces the rows instead of appending.
	 */
	private boolean isClear;
	private boolean hasMoreData = true;
	private BuzhuTask buzhuTask = null;
	private TextView tv_money;
	private int isType = 1;
	private double money = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buzhu);
		tv_money = (TextView) findViewById(R.id.tv_money);
		lv_bzjl = (PullToRefreshListView) findViewById(R.id.lv_bzjl);
		tv_money.setText("0");
		lv_bzjl.getRefreshableView().setCacheColorHint(0);
		lv_bzjl.getRefreshableView().setScrollbarFadingEnabled(true);
		lv_bzjl.setOnRefreshListener(rlis);
		adapter = new GsbzAdapter(null, null, this);
		lv_bzjl.setAdapter(adapter);
		ExeLoadTask();

	}

	public void tixian(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		View bzview = LayoutInflater.from(this).inflate(R.layout.buzhutixian_item, null);
		builder.setTitle("请输入提现金额（大于100元）");
		builder.setView(bzview);
		final EditText tixian = (EditText) bzview.findViewById(R.id.ed_bztixian);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Set before validation; if the amount is rejected no request goes out and the
				// flag stays 2 until a pull sets it back to 1.
				isType = 2;
				String moneyText = tixian.getText().toString();
				// Dots are removed only for this check, so "." alone counts as empty; "150" parses
				// to 150.0, passes since 100 itself is allowed, and is later sent as the text
				// "150.0".
				if (moneyText.replace(".", "").length() > 0) {
					money = (Double.valueOf(moneyText));
					if (money < 100) {
						Toast.makeText(BuzhuActivity.this, "提现金额不到100元", Toast.LENGTH_LONG).show();
					} else {
						System.out.println("提现金额money==" + money);
						ExeLoadTask();
					}
				} else {
					Toast.makeText(BuzhuActivity.this, "请输入提现金额", Toast.LENGTH_LONG).show();
				}
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();

	}

	// Pull获取更多
	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Resets to page 1 with clearing, and Mode.BOTH re-enables pulling up for further
			// pages.
			hasMoreData = true;
			lv_bzjl.setMode(PullToRefreshBase.Mode.BOTH);
			isType = 1;
			page = 1;
			isClear = true;
			ExeLoadTask();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// With loadedPage 2 this requests page 3 and appends, since isClear is false.
			page = loadedPage + 1;
			isClear = false;
			isType = 1;
			System.out.println("chchchchchchchchchc");
			ExeLoadTask();
		}
	};

	/**
	 * A new map is built each time, so list keys never carry into a withdrawal request or the
	 * reverse; the list request sends page size 30 and an empty order value.
	 */
	private void ExeLoadTask() {
		if (isType == 1) {
			userMap = null;
			userMap = new HashMap<String, String>();
			userMap.put("sphone", CommonUtil.getPhone(this));
			userMap.put("order", "");
			userMap.put("page", page + "");
			userMap.put("size", PageSize + "");
		} else if (isType == 2) {
			userMap = null;
			userMap = new HashMap<String, String>();
			userMap.put("storeid", CommonUtil.getSid(this));
			userMap.put("money", money + "");
		}
		buzhuTask = new BuzhuTask(this, false);
		buzhuTask.execute();
	}

	private String httpGetData() {
		String httpJsonData = null;
		if (isType == 1) {
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap, "https://api.service.example/api/coupon/bill");
			httpJsonData = mGetJsonData.mHttpGetData();
		} else if (isType == 2) {
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap, "https://api.service.example/api/coupon/txbill");
			httpJsonData = mGetJsonData.mHttpPostData();
		}
		System.out.println("tester     得到的json" + httpJsonData);
		return httpJsonData;
	}

	private class BuzhuTask extends LoadViewTask {

		public BuzhuTask(Context context, boolean isShowDialog) {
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
			buzhuTask = null;
			String mStringData = (String) result;
			if (mStringData != null) {
				JSONObject mResultJsonObject;
				try {
					mResultJsonObject = new JSONObject(mStringData);
					System.out.println("tester " + mStringData);
					if (isType == 1&&!(mResultJsonObject.getJSONObject("data").equals("{}"))) {
						listbill bill = JsonUtil.listbill(mStringData);
						if (bill != null && !bill.getBill().isEmpty() ) {
							bills = bill.getBill();	
							
							// Only the first page updates the balance label, taking it from the
							// first row's balance.
							if (page == 1) {
							tv_money.setText(bills.get(0).getBalance());
							}
							if (isClear) {
								adapter.clear();
							}
							isClear = true;
							adapter.addAll(bills);
							adapter.notifyDataSetChanged();
							loadedPage = page;
						}
						// An empty reply while clearing empties the list and sets loadedPage to 0,
						// so the next pull-up asks for page 1; an empty reply while appending
						// changes nothing.
						if (bill != null && bill.getBill().isEmpty() && isClear) {
							adapter.clear();
							adapter.notifyDataSetChanged();
							loadedPage = 0;
						}
					}
					if (isType == 2) {

						String code = mResultJsonObject.getString("code");
						// "0000" means success. Both outcomes switch back to list mode and reload
						// from the first page, replacing the rows.
						page = 1;
						isClear = true;
						if ("0000".equals(code)) {
							Toast.makeText(BuzhuActivity.this, "成功", Toast.LENGTH_LONG).show();
							isType = 1;
							ExeLoadTask();
						} else {
							Toast.makeText(BuzhuActivity.this, "提现失败", Toast.LENGTH_LONG).show();
							isType = 1;
							ExeLoadTask();
						}
					}

				} catch (JSONException e) {
					// A reply that is not valid JSON or lacks an expected key is only printed; the
					// rows stay and the refresh indicator is still stopped below.
					e.printStackTrace();
				}

			}
			lv_bzjl.onRefreshComplete();
		}
	}

}
