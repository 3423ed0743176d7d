/*
 * Shows a paged, pull-to-refresh list of a store's orders requested with state "3", and handles
 * the accept, complete and refuse actions raised from its rows. Pulling down or up fills the
 * shared request fields (mIsGetYanZheng, userMap, page) and starts an OrderGetDataTask, which
 * copies those fields when it is built and posts them from a background thread through
 * httpPostData. The row adapter sends taps to the handler, which asks for confirmation, sets an
 * action request and starts a task. When the task finishes, a list reply replaces or extends the
 * rows, and a successful action reloads page 1.
 */
package com.zaldelio.jujuxiasj.serves;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_ywc extends Fragment {
	private PullToRefreshListView lv_kdd;
	private List<kdxx> kdxxList = new ArrayList<kdxx>();
	private View layout;
	private SskdAdapter adapter1;
	private TextView tv_zwdd;
	/**
	 * One-based page number sent as "page". Pull-up raises it, a failed pull-up lowers it again,
	 * and pull-down or a successful action resets it to 1.
	 */
	private int page = 1;
	private int mAllCount = 0;
	private int PageSize = 60;
	boolean hasMoreData = true;
	/**
	 * True means the next list reply replaces the rows. It is false only while a pull-up page is
	 * outstanding.
	 */
	private boolean isClear1 = true;
	private OrderGetDataTask orderGetDataTask = null;
	/**
	 * 1 means list, 2 means state change, 3 means refuse. Each task keeps its own copy, read on the
	 * background thread in httpPostData and again in onPostExecute.
	 */
	private int mIsGetYanZheng = 1;
	private Map<String, String> userMap;
	/**
	 * State value sent with an action request: 2 to accept, 3 to complete. The task copies it to
	 * pick its success toast.
	 */
	private int dan = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_ywc, null);
		init();
		ExeLoadTask();
		return layout;
	}

	private void init() {
		tv_zwdd = (TextView) layout.findViewById(R.id.tv_ywc1);
		lv_kdd = (PullToRefreshListView) layout.findViewById(R.id.lv_ywc1);
		// A zero cache colour hint makes the list's scrolling cache transparent.
		lv_kdd.getRefreshableView().setCacheColorHint(0);
		lv_kdd.getRefreshableView().setScrollbarFadingEnabled(true);
		lv_kdd.setOnRefreshListener(rlis);
		// The adapter reports taps through this fragment's handler, which switches on SskdAdapter
		// constants and reads the tapped order under "order".
		adapter1 = new SskdAdapter(getActivity(), handler, null);
		lv_kdd.setAdapter(adapter1);

	}

	/**
	 * The fields must be set before the task is constructed, because the task copies
	 * mIsGetYanZheng and userMap at construction. With page 2 and PageSize 60, the request carries
	 * page "2" and size "60".
	 */
	private void ExeLoadTask() {

		mIsGetYanZheng = 1;
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("storeid", CommonUtil.getSid(getActivity()) + "");
		userMap.put("order", "");
		userMap.put("state", "3");
		userMap.put("page", page + "");
		userMap.put("size", PageSize + "");
		orderGetDataTask = new OrderGetDataTask(getActivity(), false);
		orderGetDataTask.execute();

	}

	/**
	 * Runs with whatever kind, dan and userMap the caller set just before. Each dialog confirm
	 * handler sets all three first.
	 */
	private void ExeLoadTask1() {
		orderGetDataTask = new OrderGetDataTask(getActivity(), false);
		orderGetDataTask.execute();

	}

	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			hasMoreData = true;
			// Restores both pull directions so paging works again after a refresh.
			lv_kdd.setMode(PullToRefreshBase.Mode.BOTH);
			mIsGetYanZheng = 1;
			page = 1;
			isClear1 = true;
			ExeLoadTask();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			// From page 1 this requests page 2 and appends it. If the reply is null or fails to
			// parse, the task puts page back to 1.
			page++;
			isClear1 = false;
			mIsGetYanZheng = 1;
			System.out.println("chchchchchchchchchc");
			ExeLoadTask();
		}

	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CustomDialog.Builder builder;
			// The order is read before the switch, so every message is expected to carry a bundle
			// with "order".
			final kdxx expressOrder = (kdxx) msg.getData()
					.getSerializable("order");
			switch (msg.what) {

			case SskdAdapter.JIE_DAN:
				builder = new CustomDialog.Builder(getActivity());
				builder.setMessage("您确定要接单吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// These fields must be set before ExeLoadTask1, since the new task
								// captures them when it is built.
								dan = 2;
								mIsGetYanZheng = 2;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid", CommonUtil
										.getSid(getActivity()));
								userMap.put("order", expressOrder.getOrder());
								userMap.put("state", dan + "");
								System.out.println(userMap.toString());
								ExeLoadTask1();

							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case SskdAdapter.WAN_CHENG:
				builder = new CustomDialog.Builder(getActivity());
				builder.setMessage("您确定要完成此次配送吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								dan = 3;
								mIsGetYanZheng = 2;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid", CommonUtil
										.getSid(getActivity()));
								userMap.put("order", expressOrder.getOrder());
								userMap.put("state", dan + "");
								System.out.println(userMap.toString());
								ExeLoadTask1();

							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case SskdAdapter.JU_DAN:
				builder = new CustomDialog.Builder(getActivity());
				builder.setMessage("您确定要拒单吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Refusing posts to a different endpoint with the order under
								// "orderno" and no state, and it leaves dan unchanged.
								mIsGetYanZheng = 3;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid", CommonUtil
										.getSid(getActivity()));
								userMap.put("orderno", expressOrder.getOrder());
								System.out.println(userMap.toString());
								ExeLoadTask1();

							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			default:
				break;
			}
		}

	};

	private class OrderGetDataTask extends LoadViewTask {
		// Each task keeps the request kind, parameters and action it was started with.
		private final int mIsGetYanZheng = Fragment_ywc.this.mIsGetYanZheng, dan = Fragment_ywc.this.dan;
		private final Map<String, String> userMap = Fragment_ywc.this.userMap;

		public OrderGetDataTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpPostData(mIsGetYanZheng, userMap);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Cleared before the detach check, so the reference is dropped even when the rest is
			// skipped.
			orderGetDataTask = null;
			// If the fragment is no longer attached, views and toasts are not touched and page is
			// not corrected.
			if (getActivity() == null) return;
			lv_kdd.onRefreshComplete();
			// Raw reply returned by httpPostData.
			String mStringData = (String) result;
			// A null reply skips the handling below.
			if (mStringData != null) {
				try {
					JSONObject mResultJsonObject = new JSONObject(mStringData);
					System.out.println("zhangsan " + mStringData);
					if (mIsGetYanZheng == 1) {
						List<kdxx> list = JsonUtil.KdxxList(mStringData);
						// Only a replacing reply decides whether the empty-list label is shown.
						// Appended pages leave it as it is.
						if (isClear1) {
							adapter1.clear();
							if (!list.isEmpty()) {
								tv_zwdd.setVisibility(View.GONE);
							} else {
								tv_zwdd.setVisibility(View.VISIBLE);
							}

						}
						// Marks the page as delivered, so the final check after the try block
						// leaves page unchanged.
						isClear1 = true;
						adapter1.addAll(list);
						adapter1.notifyDataSetChanged();
						lv_kdd.onRefreshComplete();

					} else if (mIsGetYanZheng == 2) {
						String mDataString = mResultJsonObject
								.getString("data");
						// Success only when "data" is exactly the string "True". If "data" is
						// missing, getString throws a JSONException, which is caught below with no
						// toast and no reload.
						if ("True".equals(mResultJsonObject.getString("data"))
								&& mDataString != null
								&& !"".equals(mDataString)) {
							if (dan == 2) {
								Toast.makeText(getActivity(), "成功接单，请根据预约时间上门取件",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(getActivity(), "成功完成此次配送",
										Toast.LENGTH_LONG).show();
							}

							// Reloads the first page as a fresh list request. isClear1 is true
							// here, so that page replaces the list.
							page = 1;
							ExeLoadTask();
						} else {
							Toast.makeText(getActivity(), "失败", Toast.LENGTH_LONG)
									.show();
						}
					} else if (mIsGetYanZheng == 3) {
						String mDataString = mResultJsonObject
								.getString("data");
						if ("True".equals(mResultJsonObject.getString("data"))
								&& mDataString != null
								&& !"".equals(mDataString)) {
							Toast.makeText(getActivity(), "据单成功",
									Toast.LENGTH_LONG).show();
							page = 1;
							ExeLoadTask();
						} else {
							Toast.makeText(getActivity(), "据单失败，请重新据单",
									Toast.LENGTH_LONG).show();
						}
					}

				} catch (JSONException e) {
					// If the exception came from a list reply, isClear1 can still be false, and
					// the check below then lowers page.
					e.printStackTrace();

				}

			}
			// A page that did not arrive is asked for again by the next pull-up.
			if (mIsGetYanZheng == 1 && !isClear1) { page--; isClear1 = true; }
		}
	}

	/**
	 * Called from doInBackground. It picks the endpoint by request kind, posts the map and returns
	 * the unparsed reply string.
	 */
	private String httpPostData(int mIsGetYanZheng, Map<String, String> userMap) {
		HttpGetJsonData mGetJsonData = null;
		if (mIsGetYanZheng == 1) {
			mGetJsonData = new HttpGetJsonData(getActivity(), userMap,
					"https://api.store-service.example/api/sendflash/liststore");

		} else if (mIsGetYanZheng == 2) {
			mGetJsonData = new HttpGetJsonData(getActivity(), userMap,
					"https://api.store-service.example/api/sendflash/set");

		} else if (mIsGetYanZheng == 3) {
			mGetJsonData = new HttpGetJsonData(getActivity(), userMap,
					"https://api.store-service.example/api/sendflash/refusesingle");

		}

		String httpJsonData = mGetJsonData.mHttpPostData();
		System.out.println("张     得到的json" + httpJsonData);
		return httpJsonData;
	}
}
