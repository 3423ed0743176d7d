/*
 * Shows a pull-to-refresh list of orders with state "7" for the current store, fetched page by
 * page from a JSON endpoint on a background task and either replacing or appending to the
 * adapter's rows. The adapter is given the fragment's Handler and sends it messages whose `what`
 * picks an action on the order in the message. Action 0 offers to call the customer, 1 confirms
 * shipment through a second background POST, and 2 opens the order detail screen. The fields
 * `page`, `isClear`, `userMap` and `mCheck` are set on the main thread just before a task is
 * executed, and that task reads them in `doInBackground`, so they must be assigned first.
 */
package com.zaldelio.jujuxiasj.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.activity.OrderXqActivity;
import com.zaldelio.jujuxiasj.adapter.OrderAdapter;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.entity.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YpsFragment extends Fragment {

	/**
	 * Root view cached across onCreateView calls, so the list and its loaded rows survive when the
	 * fragment's view is recreated.
	 */
	private View v;
	private PullToRefreshListView lv;
	private TextView tvMl;
	private OrderAdapter orderAdapter;
	private Map<String, String> userMap;
	/**
	 * Page number sent as "page": reset to 1 on pull-down and incremented on pull-up.
	 */
	private int page = 1;
	/**
	 * When true, the next load result replaces the adapter's rows (pull-down); when false it is
	 * appended (first load and pull-up).
	 */
	private boolean isClear;
	// 判断有没有更多数据
	boolean hasMoreData = true;
	/**
	 * Total order count read from the response's data.count; it stays at its previous value when
	 * the response code is not "0000".
	 */
	private String mAllCount = "0";
	private String mSearchPage="1";
	private int PageSize = 10;
	private OrderGetDataTask orderGetDataTask;
	private List<Order> orders;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates, wires the list and starts a load; later calls return the
		// cached view.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_order_state, null);
			// 初始化 下拉刷新view
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_order_state);
			tvMl = (TextView) v.findViewById(R.id.tv_order_meile);
			// 加这两行代码可以避免读取缓存时，listview底色变黑色
			lv.getRefreshableView().setCacheColorHint(0);
			lv.getRefreshableView().setScrollbarFadingEnabled(true);
			lv.getRefreshableView().setVerticalScrollBarEnabled(false);
			lv.setOnRefreshListener(rlis);
			// 创建adapter
			orderAdapter = new OrderAdapter(getActivity(), null, handler);
			// 设置adapter
			lv.setAdapter(orderAdapter);
			// The first load passes false so no progress dialog is shown; isClear is still false,
			// so rows are appended to the empty adapter.
			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}

		// 缓存的rootView需要判断是否已经被加
		ViewGroup parent = (ViewGroup) v.getParent();
		// A view can have only one parent, so the cached root is detached from its old container
		// before it is returned; re-adding it while still attached would throw
		// IllegalStateException.
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Mode.BOTH restores both pull directions for the list.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			// Pull-down restarts paging: for example, after pages 1 to 3 have been appended, this
			// reloads only page 1 and replaces all rows with it.
			page = 1;
			isClear = true;
			hasMoreData = true;
			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Paging up only happens with a network connection; otherwise the refresh indicator is
			// stopped so it does not keep spinning.
			if (CommonUtil.getNetState(getActivity())) {
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
				// The page is advanced before the task runs, so if page was 2 the request asks for
				// page=3 and its rows are appended.
				page++;
				isClear = false;
				orderGetDataTask = new OrderGetDataTask(getActivity(), false);
				orderGetDataTask.execute();
			} else {
				lv.onRefreshComplete();
			}
		}

	};

	/**
	 * 获取数据
	 */
	private String httpGetData() {
		// Runs on the task's background thread and rebuilds the shared userMap on each call; the
		// confirm-shipment path in the handler also rebuilds this map.
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity()) + "");
		// Filters on order state "7" and asks for 60 rows per page; the current value of page is
		// captured here.
		userMap.put("state", "7");
		userMap.put("page",page+"");
		userMap.put("size", "60");
		userMap.put("isstore", "false");
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.shopserver.example/api/childorder/nstore");

		// Blocking HTTP GET; the caller treats a null result as no data.
		String httpJsonData = mGetJsonData.mHttpGetData();

		return httpJsonData;
	}

	// 定义一个异步加载数据的构造类
	private class OrderGetDataTask extends LoadViewTask {

		public OrderGetDataTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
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
			orderGetDataTask = null;
			String mStringData = (String) result;
			// A null response skips all parsing, but the refresh indicator is still stopped below.
			if (mStringData != null) {
				// 获取订单总数
				try {
					JSONObject jsonObject = new JSONObject(mStringData);
					// 获取数据头部信息
					if ("0000".equals(jsonObject.getString("code"))) {
						String mDataString = jsonObject.getString("data");
						if (mDataString != null) {
							JSONObject mjJsonObject = new JSONObject(
									mDataString);
							mAllCount = mjJsonObject.getString("count");
							System.out.println("李明         "+mAllCount);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				System.out.println("li ming " + mStringData);
				orders = new ArrayList<Order>();
				// The whole response text is parsed into orders; OrderDelTask later checks that
				// this field is set before removing a row.
				orders = JsonUtil.parseOrder(mStringData);
				if(isClear){
					orderAdapter.clear();
				}
				orderAdapter.addAll(orders);
				 //有数据时隐藏默认提示
				if(!orders.isEmpty()){
					tvMl.setVisibility(View.GONE);
				}

			}
			lv.onRefreshComplete();
		}
	}

	private OrderDelTask orderDelTask;
	private int mCheck;/* 1 表示拒单 2 表示执行*/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			final Order mOrder = (Order) msg.getData().getSerializable("order");
			switch (msg.what) {
			case 0:
				// The dialog is shown before its window content is replaced, so the custom layout
				// set next is not overwritten by the builder's default content.
				final AlertDialog dialog = new AlertDialog.Builder(getActivity()).show();
				Window w = dialog.getWindow();
				w.setContentView(R.layout.layout_dialog);
				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				// The dialog is stretched to the full display width and centered.
				lp.width = display.getWidth(); // 设置宽度
				lp.gravity = Gravity.CENTER; // 设置重力
				dialog.getWindow().setAttributes(lp);
				TextView tvTitle = (TextView) dialog
						.findViewById(R.id.tv_dialog_title);
				Button btQd = (Button) dialog.findViewById(R.id.bt_dialog_qd);

				Button btQx = (Button) dialog.findViewById(R.id.bt_dialog_qx);
				tvTitle.setText(mOrder.getUser_phone());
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
						// ACTION_CALL dials immediately rather than opening the dialer, which
						// requires the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + mOrder.getUser_phone()));
						startActivity(intent);
						dialog.dismiss();
					}
				});

				break;
			// Same dialog layout as case 0, but the title is left as the layout's default;
			// confirming sends a shipment state change for this order.
			case 1:
				AlertDialog dialog2 = new AlertDialog.Builder(getActivity()).show();
				final AlertDialog dialog3=dialog2;
				Window wdw = dialog3.getWindow();
				wdw.setContentView(R.layout.layout_dialog);
				WindowManager windowManage2 = getActivity().getWindowManager();
				Display display2 = windowManage2.getDefaultDisplay();
				WindowManager.LayoutParams lpw = dialog3.getWindow()
						.getAttributes();
				lpw.width = display2.getWidth(); // 设置宽度
				lpw.gravity = Gravity.CENTER; // 设置重力
				dialog3.getWindow().setAttributes(lpw);
				TextView tvTitle2 = (TextView) dialog3
						.findViewById(R.id.tv_dialog_title);
				Button btQ2d = (Button) dialog3.findViewById(R.id.bt_dialog_qd);

				Button btQ2x = (Button) dialog3.findViewById(R.id.bt_dialog_qx);
				btQ2x.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						dialog3.dismiss();
					}
				});
				btQ2d.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 发货 参数为订单id storeid 状态
						// 拒单 参数为cid storeid 状态
						YpsFragment.this.mCheck = 2;
						userMap = null;
						userMap = new HashMap<String, String>();
						// The request uses the order's child id as "order" and the store id from
						// getSid, a different helper from the getZB_Id used for the list request.
						userMap.put("order", mOrder.getChild_id());
						userMap.put("storeid",
								CommonUtil.getSid(getActivity()));
						userMap.put("state", "2");
						orderDelTask = new OrderDelTask(getActivity(), false,mOrder);
						orderDelTask.execute();
						dialog3.dismiss();
					}
				});
				break;
			case 2:
				// Opens OrderXqActivity with the order passed as a Serializable extra under
				// "order".
				Intent intent = new Intent(getActivity(),OrderXqActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", mOrder);
				// 将order放入Intent,并跳转
				intent.putExtras(bundle);
				startActivity(intent);

				// 打开订单详情
				break;
			}
		};
	};

	/**
	 * 确认发货 拒单 操作
	 */
	private String httpDelData() {
		// Posts to the endpoint chosen by mCheck (2 for state change, 1 for refusal); for any
		// other value nothing is sent and null is returned.
		String httpJsonData = null;

		HttpGetJsonData mGetJsonData = null;
		if (mCheck == 2) {
			mGetJsonData = new HttpGetJsonData(getActivity(), userMap,
					"https://open.shopserver.example/api/store/orderstate");
			httpJsonData = mGetJsonData.mHttpPostData();
		} else if (mCheck == 1) {
			mGetJsonData = new HttpGetJsonData(getActivity(), userMap,
					"https://open.shopserver.example/api/store/refusechild");
			httpJsonData = mGetJsonData.mHttpPostData();
		}
		return httpJsonData;

	}

	private class OrderDelTask extends LoadViewTask {
		
		/**
		 * The order whose row is removed from the adapter when the server reports success.
		 */
		private Order mOrder=null ;

		public OrderDelTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}
		
		public OrderDelTask(Context context, boolean isShowDialog,
				Order mOrder) {
			super(context, isShowDialog);
			this.mOrder = mOrder;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpDelData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			orderDelTask = null;
			lv.onRefreshComplete();
			String httpResultString = (String) result;

			System.out.println("李明     得到的json" + httpResultString);
			if (httpResultString != null) {
				System.out.println("李明     dddddddddddddddddddddddddddd");
				try {
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
					if (mCheck == 2) {
						// Only a "data" value equal to the string "True" counts as success; a JSON
						// boolean true is returned as a Boolean and does not match, so it shows
						// the failure toast.
						if ("True".equals(mResultJsonObject.get("data"))) {
							// Rows are removed only after a list load has assigned orders.
							if (orders != null) {
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						}else{
							Toast.makeText(getActivity(), "确认发货失败", Toast.LENGTH_SHORT).show();
						}
					} else if (mCheck == 1) {
						if ("True".equals(mResultJsonObject.get("data"))) {
							if (orders != null) {
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						}else{
							Toast.makeText(getActivity(), "拒单失败失败", Toast.LENGTH_SHORT).show();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls destroy() on the adapter when the fragment is destroyed; the null check covers a
		// fragment whose view was never created.
		if (orderAdapter != null) {
			orderAdapter.destroy();
		}
	}

}
