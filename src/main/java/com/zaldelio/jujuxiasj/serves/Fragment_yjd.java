/*
 * Shows a store's orders in a pull-to-refresh list and sends accept, complete and refuse requests
 * for them to a server. Pull-down reloads page 1 and replaces the rows, while pull-up appends the
 * next page of 60. SskdAdapter posts messages to the handler, which asks for confirmation in a
 * dialog, fills the shared fields mIsGetYanZheng, orderState and userMap, and then starts an
 * OrderGetDataTask. Each task copies those fields when it is built and posts through httpPostData
 * in the background. In onPostExecute it either fills the list, or shows a toast and reloads page
 * 1.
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

public class Fragment_yjd extends Fragment {

	private View layout;
	private TextView tv_zwdd;
	private PullToRefreshListView lv_kdd;
	private SskdAdapter adapter1;
	private List<kdxx> kdxxList = new ArrayList<kdxx>();
	/**
	 * One-based page number sent as "page". Pull-up raises it, and it is rolled back when that
	 * load fails.
	 */
	private int page = 1;
	private int mAllCount = 0;
	private int PageSize = 60;
	boolean hasMoreData = true;
	/**
	 * True when the next list reply should replace the rows rather than be appended to them.
	 * Pull-up sets it to false until its reply arrives or fails.
	 */
	private boolean isClear1 = true;
	/**
	 * The most recently started task, set back to null once its reply has been handled.
	 */
	private OrderGetDataTask orderGetDataTask = null;
	/**
	 * Request kind of the next task, which keeps its own copy for httpPostData and onPostExecute: 1
	 * list, 2 set state, 3 refuse.
	 */
	private int mIsGetYanZheng = 1;
	/**
	 * Parameters for the next task. Every writer here assigns a fresh HashMap instead of editing
	 * the old one, so a map already held by a task is not changed afterwards.
	 */
	private Map<String, String> userMap;
	/**
	 * 2 means accept and 3 means complete; it is sent as "state" to the set endpoint. The task
	 * keeps its own copy to pick the success toast.
	 */
	private int orderState = 2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means no parent layout params are applied to the root view.
		layout = inflater.inflate(R.layout.fragment_yjd, null);
		init();
		ExeLoadTask();
		return layout;
	}

	private void init() {
		tv_zwdd = (TextView) layout.findViewById(R.id.tv_yjd1);

		lv_kdd = (PullToRefreshListView) layout.findViewById(R.id.lv_yjd1);
		// A cache color hint of 0 is transparent, so no solid color is drawn behind the rows while
		// scrolling.
		lv_kdd.getRefreshableView().setCacheColorHint(0);
		lv_kdd.getRefreshableView().setScrollbarFadingEnabled(true);
		lv_kdd.setOnRefreshListener(rlis);

		// The adapter gets the handler so that its row actions can post JIE_DAN, WAN_CHENG and
		// JU_DAN messages to it.
		adapter1 = new SskdAdapter(getActivity(), handler, null);
		lv_kdd.setAdapter(adapter1);
	}
	/**
	 * 监听事件
	 */
	private PullToRefreshBase.OnRefreshListener2 rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			hasMoreData = true;
			// Mode.BOTH makes pulling from both ends of the list available again.
			lv_kdd.setMode(PullToRefreshBase.Mode.BOTH);
			mIsGetYanZheng = 1;
			page = 1;
			isClear1 = true;
			ExeLoadTask();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Example: after page 2 has loaded, a pull-up requests page 3 and appends it. If that
			// reply fails, page drops back to 2, so the next pull-up asks for 3 again.
			page += 1;
			isClear1 = false;
			mIsGetYanZheng = 1;
			System.out.println("chchchchchchchchchc");
			ExeLoadTask();
		}
	};
	private Handler handler = new Handler() {
		public void handleMessage(final Message msg) {

			// The order is read from the message's data bundle before the switch, so every message
			// is expected to carry an "order" entry.
			final kdxx expressOrder = (kdxx) msg.getData()
					.getSerializable("order");
			switch (msg.what) {
			case SskdAdapter.JIE_DAN:// 接单
				CustomDialog.Builder builder = new CustomDialog.Builder(
						getActivity());
				builder.setMessage("您确定要接单吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The fields must be set before ExeLoadTask1, because the new task
								// copies them when it is constructed.
								orderState = 2;
								mIsGetYanZheng = 2;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid", CommonUtil.getSid(getActivity()));
								userMap.put("order", expressOrder.getOrder());
								userMap.put("state", orderState + "");
								System.out.println(""+ userMap.toString());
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
			case SskdAdapter.WAN_CHENG:// 完成
				CustomDialog.Builder builder1 = new CustomDialog.Builder(
						getActivity());
				builder1.setMessage("您确定要完成此次配送吗？");
				builder1.setTitle("提示");
				builder1.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								orderState = 3;
								mIsGetYanZheng = 2;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid", CommonUtil.getSid(getActivity()));
								userMap.put("order", expressOrder.getOrder());
								userMap.put("state", orderState + "");
								System.out.println("" + userMap.toString());
								ExeLoadTask1();
							}
						});
				builder1.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder1.create().show();
				break;
			case SskdAdapter.JU_DAN:// 据单
				CustomDialog.Builder builder2 = new CustomDialog.Builder(
						getActivity());
				builder2.setMessage("您确定要拒单吗？");
				builder2.setTitle("提示");
				builder2.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Refuse goes to a different endpoint. It sends the order under
								// "orderno" and sends no state.
								mIsGetYanZheng = 3;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid", CommonUtil.getSid(getActivity()));
								userMap.put("orderno", expressOrder.getOrder());
								System.out.println("" + userMap.toString());
								ExeLoadTask1();
							}
						});
				builder2.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder2.create().show();
				break;
			}

		}

	};

	/**
	 * 根据需要取调用服务器的接口
	 */
	private void ExeLoadTask() {
		// Every list request uses an empty order, state "4", the current page and size 60, and it
		// resets the request kind to 1.
		mIsGetYanZheng = 1;
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("storeid", CommonUtil.getSid(getActivity()) + "");
		userMap.put("order","");
		userMap.put("state","4");
		userMap.put("page", page + "");
		userMap.put("size", PageSize + "");
		orderGetDataTask = new OrderGetDataTask(getActivity(), false);
		orderGetDataTask.execute();
	}
	private void ExeLoadTask1() {
		// A new task is built for each request, and it picks up whatever mIsGetYanZheng,
		// orderState and userMap the caller has just set.
		orderGetDataTask = new OrderGetDataTask(getActivity(), false);
		orderGetDataTask.execute();
	}
	
	/**
	 * 用来请求接口数据的方法
	 */
	private String httpPostData(int mIsGetYanZheng, Map<String, String> userMap) {
		HttpGetJsonData mGetJsonData = null;
		// The request kind picks the endpoint: 1 lists orders, 2 sets an order's state, and 3
		// refuses it.
		if(mIsGetYanZheng==1){
			mGetJsonData = new HttpGetJsonData(getActivity(),userMap,
					"https://open.service.example/api/sendflash/liststore");
		}else if(mIsGetYanZheng==2){//接单，完成配送
			mGetJsonData = new HttpGetJsonData(getActivity(),userMap,
					"https://open.service.example/api/sendflash/set");
		}else if(mIsGetYanZheng==3){//据单
			mGetJsonData = new HttpGetJsonData(getActivity(),userMap,
					"https://open.service.example/api/sendflash/refusesingle");
		}
		// The reply text is returned as is. A null reply is handled in onPostExecute.
		String httpJsonData = mGetJsonData.mHttpPostData();
		System.out.println("张"+"     得到的json"+httpJsonData);
		return httpJsonData;
	}
	
	/**
	 * 作用就是用来启动服务器任务
	 * 
	 */
	private class OrderGetDataTask extends LoadViewTask {
		// Each task keeps the request kind, parameters and order state it was started with.
		private final int mIsGetYanZheng = Fragment_yjd.this.mIsGetYanZheng, orderState = Fragment_yjd.this.orderState;
		private final Map<String, String> userMap = Fragment_yjd.this.userMap;

		public OrderGetDataTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the main thread with the task's own copies, so later changes to the
			// fragment's fields do not affect this request.
			return httpPostData(mIsGetYanZheng, userMap);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			orderGetDataTask = null;
			// Once the fragment is detached there is no activity for toasts or dialogs, so the
			// reply is dropped.
			if (getActivity() == null) return;
			lv_kdd.onRefreshComplete();
			String mStringData = (String) result;
			// A null reply is dropped without any change to the list; a page that did not arrive is
			// asked for again by the next pull-up.
			if (mStringData == null) {
				// Only a failed pull-up (kind 1 with isClear1 false) undoes its page increment. A
				// failed pull-down keeps page 1.
				if (mIsGetYanZheng == 1 && !isClear1) { page--; isClear1 = true; }
				return;
			}
			JSONObject mResultJsonObject;
			try {
				mResultJsonObject = new JSONObject(mStringData);
				System.out.println("zhangwei "+mStringData);
				// The task's own mIsGetYanZheng, which chose the endpoint in httpPostData, picks how
				// the reply is parsed.
				if (mIsGetYanZheng == 1) {
					List<kdxx> list = JsonUtil.KdxxList(mStringData);
					// Only a replacing load decides whether the empty-list text is shown. Appended
					// pages leave it as it is.
					if (isClear1) {
						adapter1.clear();
						if (!list.isEmpty()) {
							tv_zwdd.setVisibility(View.GONE);
						} else {
							tv_zwdd.setVisibility(View.VISIBLE);
						}
					}
					// Resetting this means any later load replaces the rows unless another pull-up
					// sets it back to false.
					isClear1 = true;
					adapter1.addAll(list);
					adapter1.notifyDataSetChanged();
					lv_kdd.onRefreshComplete();
				} else if (mIsGetYanZheng == 2) {
					// getString throws JSONException when "data" is missing. The catch below then
					// prints the trace, and no toast is shown for kinds 2 and 3.
					String mDataString = mResultJsonObject.getString("data");
					if ("True".equals(mResultJsonObject.getString("data"))&&mDataString!=null&&!"".equals(mDataString)) {
						// The task's copy of orderState tells an accept (2) apart from a
						// completion (3).
						if(orderState==2){
						Toast.makeText(getActivity(), "成功接单，请根据预约时间上门取件", Toast.LENGTH_LONG)
								.show();
						}else{
							Toast.makeText(getActivity(), "成功完成此次配送", Toast.LENGTH_LONG)
							.show();
						}
						// Reloads the list from the first page and clears the old rows, since
						// ExeLoadTask switches back to request kind 1.
						page = 1;
						ExeLoadTask();
					} else {
						Toast.makeText(getActivity(), "失败", Toast.LENGTH_LONG)
								.show();
					}
				} else if (mIsGetYanZheng == 3) {
					String mDataString = mResultJsonObject.getString("data");
					if ("True".equals(mResultJsonObject.getString("data"))&&mDataString!=null&&!"".equals(mDataString)) {
						Toast.makeText(getActivity(), "据单成功", Toast.LENGTH_LONG)
								.show();
						page = 1;
						// A successful refuse reloads from page 1 in the same way as a successful
						// set.
						ExeLoadTask();
					} else {
						Toast.makeText(getActivity(), "据单失败，请重新据单", Toast.LENGTH_LONG).show();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that cannot be parsed rolls back a pull-up's page in the same way as a
				// null reply.
				if (mIsGetYanZheng == 1 && !isClear1) { page--; isClear1 = true; }
			}
		}
	}
}
