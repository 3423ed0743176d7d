/*
 * Shows a paged, pull-to-refresh list of a store's orders requested with state "2", and lets the
 * user cancel, complete or phone an order. The list view and adapter are built only on the first
 * onCreateView call, which also starts loading page one. Row actions arrive as handler messages
 * that carry the order. For cancel and complete, the handler sets mCheck and userMap and then runs
 * a task. That task's background step picks the endpoint from mCheck, and on a "True" reply it
 * drops the order and rebuilds the adapter. Paging state (page, mAllCount, isClear) is shared
 * between the refresh listener and the list task.
 */
package com.zaldelio.jujuxiasj.serves;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class YiJuJueFragment extends Fragment {

	/**
	 * Root view kept across onCreateView calls, so the fragment reuses its view and its loaded
	 * rows instead of inflating and fetching again.
	 */
	private View v;

	private PullToRefreshListView lv;

	private List<BaoJieOrderData> allBaoJieOrderDatas;
	private List<BaoJieOrderData> baoJieOrderDatas;
	private JzbjOrderAdapter jzbjOrderAdapter;

	/**
	 * Page size and total count are kept as strings because both are exchanged as request and
	 * response values; onPullUpToRefresh parses both as floats. mAllCount starts at "1", so before
	 * any reply the page limit is ceil(1/30) = 1.
	 */
	private String PageSize = "30";
	private String mAllCount = "1";
	private boolean hasMoreData = true;
	/**
	 * When true, the next list reply replaces the shown rows instead of appending to them.
	 * Pull-down sets it and pull-up clears it.
	 */
	private boolean isClear;
	private int page = 1;

	private BaoJieOrderTask baoJieOrderTask;

	private Map<String, String> userMap;
	/**
	 * Selects the action the dispose task performs: 1 completes the order, 2 cancels it. It also
	 * picks which toast is shown on success.
	 */
	private int mCheck;

	private BaoJieOrderDisPoseTask baoJieOrderDisPoseTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate, wire up and start the first load only once.
		if (v == null) {
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_jzbj_state, null);
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_jzbj_state);
			lv.setOnRefreshListener(rLis);
			allBaoJieOrderDatas = new ArrayList<BaoJieOrderData>();
			// The adapter starts with no data, and rows are added through AddAll when the first
			// reply arrives. It receives the handler so that row buttons can post CLICK_* messages
			// back here.
			jzbjOrderAdapter = new JzbjOrderAdapter(getActivity(), null,
					handler);
			lv.setAdapter(jzbjOrderAdapter);
			baoJieOrderTask = new BaoJieOrderTask(getActivity(), true);
			baoJieOrderTask.execute();
		}
		// A reused view may still be attached to the previous container. It is detached first,
		// because a view can have only one parent.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}

	/**
	 * @category 监听
	 */

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Every message is expected to carry the clicked order under the "baojie" key of its
			// data bundle.
			final BaoJieOrderData baoJieOrderData = (BaoJieOrderData) msg
					.getData().getSerializable("baojie");
			switch (msg.what) {
			case JzbjOrderAdapter.CLICK_QX:// 取消订单
				CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
				builder.setMessage("您确定取消订单吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// mCheck and userMap must both be set before execute, because the
								// background step reads them to choose the endpoint and send the
								// request.
								mCheck = 2;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid",
										CommonUtil.getSid(getActivity()));
								userMap.put("order",
										baoJieOrderData.getOrder());
								System.out.println(userMap.toString());
								baoJieOrderDisPoseTask = new BaoJieOrderDisPoseTask(
										getActivity(), baoJieOrderData, true);
								baoJieOrderDisPoseTask.execute();
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case JzbjOrderAdapter.CLICK_LX:
				final AlertDialog dialog = new AlertDialog.Builder(
						getActivity()).show();
				dialog.getWindow().setContentView(R.layout.layout_dialog);

				// 获取Dialog布局参数对象
				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();// 获取屏幕宽、高用
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				// Stretch the dialog to the full display width.
				lp.width = display.getWidth(); // 宽度设为屏幕宽度
				lp.gravity = Gravity.CENTER;
				dialog.getWindow().setAttributes(lp);

				TextView tvTitle = (TextView) dialog
						.findViewById(R.id.tv_dialog_title);// 获取自定义dialog中的标题控件
				Button btQd = (Button) dialog.findViewById(R.id.bt_dialog_qd);
				Button btQx = (Button) dialog.findViewById(R.id.bt_dialog_qx);

				tvTitle.setText(baoJieOrderData.getPhone());
				btQd.setText("呼叫");
				btQx.setText("取消");

				btQx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				btQd.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// ACTION_CALL places the call directly rather than opening the dialer, and
						// it requires the call-phone permission.
						Intent intent = new Intent(
								Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"
								+ baoJieOrderData.getPhone()));
						startActivity(intent);
						dialog.dismiss();
					}
				});
				break;
			case JzbjOrderAdapter.CLICK_QD:// 完成订单
				CustomDialog.Builder builder1 = new CustomDialog.Builder(getActivity());
				builder1.setMessage("您确定订单已完成吗？");
				builder1.setTitle("提示");
				builder1.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								mCheck = 1;
								userMap = null;
								userMap = new HashMap<String, String>();
								userMap.put("storeid",
										CommonUtil.getSid(getActivity()));
								userMap.put("order",
										baoJieOrderData.getOrder());
								// Completing an order also sends a paymoney of "0" along with the
								// store id and order.
								userMap.put("paymoney", "0");
								System.out.println(userMap.toString());
								baoJieOrderDisPoseTask = new BaoJieOrderDisPoseTask(
										getActivity(), baoJieOrderData, true);
								baoJieOrderDisPoseTask.execute();
							}
						});

				builder1.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder1.create().show();
				break;
			}
		};
	};

	private PullToRefreshBase.OnRefreshListener2<ListView> rLis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts at page 1 and turns pull-up back on, in case an earlier pull-up
			// had switched it off.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			hasMoreData = true;
			isClear = true;
			baoJieOrderTask = new BaoJieOrderTask(getActivity(), false);
			baoJieOrderTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The last page has been reached when page is at least the page count. For example,
			// with count "65" and size "30", ceil(65/30) = 3, so a pull-up on page 3 shows the
			// no-more-data toast and leaves only pull-down. Either way, page is then incremented
			// and a request is sent.
			if (page >= (int) Math.ceil(Float.valueOf(mAllCount)
					/ Float.valueOf(PageSize))) {
				hasMoreData = false;
				lv.onRefreshComplete();
				lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
						.show();
			} else {
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
			}
			page++;
			isClear = false;
			baoJieOrderTask = new BaoJieOrderTask(getActivity(), false);
			baoJieOrderTask.execute();
		}
	};

	/**
	 * @category 网络操作
	 */
	private class BaoJieOrderTask extends LoadViewTask {

		public BaoJieOrderTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpBaoJie();

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The field is cleared once the task finishes; the refresh listener creates a new task
			// for each request.
			baoJieOrderTask = null;
			String mStringData = (String) result;
			if (mStringData != null) {
				try {
					JSONObject jsonResultData = new JSONObject(mStringData);

					// Only code "0000" with a non-empty data object changes the list. Any other
					// reply, or a JSON error, leaves the rows as they are, but the refresh
					// indicator is still stopped below.
					if ("0000".equals(jsonResultData.getString("code"))) {
						if (!"{}".equals(jsonResultData.getString("data"))) {
							JSONObject object = new JSONObject(jsonResultData
									.getString("data"));
							// The total count from the reply sets the page limit used in
							// onPullUpToRefresh.
							mAllCount = object.getString("count");
							// The parser is given the whole response string, not only the data
							// object.
							baoJieOrderDatas = JsonUtil
									.parseBaoJieOrder(mStringData);

							// The backing list and the adapter are cleared together so they stay
							// in step, because the dispose task later rebuilds the adapter from
							// allBaoJieOrderDatas.
							if (isClear) {
								jzbjOrderAdapter.clear();
								allBaoJieOrderDatas.clear();
							}
							allBaoJieOrderDatas.addAll(baoJieOrderDatas);
							jzbjOrderAdapter.AddAll(baoJieOrderDatas);

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			lv.onRefreshComplete();
		}
	}

	/**
	 * Builds and sends the list request for the current page on BaoJieOrderTask's background
	 * thread. It reads page and PageSize as they are when the task runs and returns the raw reply;
	 * onPostExecute skips parsing when the reply is null.
	 */
	private String httpBaoJie() {
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("storeid", CommonUtil.getSid(getActivity()));
		userMap.put("order", "");
		// Only orders with state "2" are requested.
		userMap.put("state", "2");
		// The page number is sent as a decimal string.
		userMap.put("page", new StringBuilder().append(page).toString());
		userMap.put("size", PageSize);

		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.store-api.example/api/jzbj/liststore");
		String mStringData = httpGetJsonData.mHttpGetData();

		System.out.println("李明 " + mStringData);

		System.out.println("李明 " + mStringData);

		return mStringData;
	}

	private class BaoJieOrderDisPoseTask extends LoadViewTask {

		private BaoJieOrderData baoJieOrderData;

		public BaoJieOrderDisPoseTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		public BaoJieOrderDisPoseTask(Context context,
				BaoJieOrderData baoJieOrderData, boolean isShowDialog) {
			super(context, isShowDialog);
			this.baoJieOrderData = baoJieOrderData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpDisposeBaoJieOrder();

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			String mStringData = (String) result;
			if (mStringData != null) {
				try {
					JSONObject jsonResultData = new JSONObject(mStringData);
					if ("0000".equals(jsonResultData.getString("code"))) {
						// "True" must match exactly, including case; any other data value is
						// reported as a failed operation.
						if ("True".equals(jsonResultData.getString("data"))) {
							// On success the order is removed from the backing list, and a new
							// adapter built from that list replaces the current one.
							allBaoJieOrderDatas.remove(baoJieOrderData);
							jzbjOrderAdapter = new JzbjOrderAdapter(
									getActivity(), allBaoJieOrderDatas, handler);
							lv.setAdapter(jzbjOrderAdapter);
							if (mCheck == 1) {
								Toast.makeText(getActivity(), "已完成",
										Toast.LENGTH_SHORT).show();
							} else if (mCheck == 2) {
								Toast.makeText(getActivity(), "已取消",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getActivity(), "操作失败",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Any code other than "0000" is reported as a connection problem.
						Toast.makeText(getActivity(), "请检查网络连接",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Chooses the endpoint from mCheck and sends the userMap built by the dialog handler. For any
	 * other mCheck value no request is made and null is returned, which onPostExecute ignores.
	 */
	private String httpDisposeBaoJieOrder() {
		String mStringData = null;
		if (mCheck == 1) {
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(
					getActivity(), userMap,
					"https://open.store-api.example/api/jzbj/completed");
			mStringData = httpGetJsonData.mHttpGetData();
		} else if (mCheck == 2) {
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(
					getActivity(), userMap,
					"https://open.store-api.example/api/jzbj/refuse");
			mStringData = httpGetJsonData.mHttpGetData();
		}
		System.out.println("李明 " + mStringData);
		return mStringData;
	}
}
