/*
 * Shows a store's orders in a pull-to-refresh list, loaded page by page from a remote JSON
 * service, and lets each row call the customer, confirm an order state change, or open its
 * details. onCreateView builds the list once and starts OrderGetDataTask, which fetches through
 * httpGetData and appends the parsed orders to OrderAdapter. Rows post messages to the handler;
 * the confirm action fills userMap, sets mCheck and runs OrderDelTask, which posts through
 * httpDelData and removes the row on success. userMap is shared by both request builders, so each
 * fills it right before its task starts.
 */
package com.zaldelio.jujuxiasj.order;

import android.app.AlertDialog;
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

public class YjjFragment extends Fragment {
	/**
	 * Root view kept across onCreateView calls so the list, adapter and loaded rows survive view
	 * recreation.
	 */
	private View v;
	private PullToRefreshListView lv;
	private OrderAdapter orderAdapter;
	private TextView tvMl;
	private List<Order> orders;
	/**
	 * One-based page number sent as "page"; pull-down resets it to 1 and pull-up increments it
	 * before fetching.
	 */
	private int page = 1;

	boolean hasMoreData = true;
	private OrderGetDataTask orderGetDataTask;

	private Map<String, String> userMap;
	private OrderDelTask orderDelTask;
	/**
	 * Selects the endpoint in httpDelData and the branch in OrderDelTask.onPostExecute; the
	 * confirm dialog sets it to 2 before executing the task.
	 */
	private int mCheck;

	private String mAllCount = "0";
	private String mSearchPage = "1";
	private int PageSize = 10;
	/**
	 * When true, the next fetch result replaces the list instead of appending. The first load
	 * leaves it false, which is harmless because the adapter starts empty.
	 */
	private boolean isClear;

	/**
	 * Handles row actions posted by OrderAdapter. Every message must carry an Order under
	 * "order": what 0 offers a call to its phone, 1 asks to confirm and post state "2", and 2
	 * opens its details.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			final Order mOrder = (Order) msg.getData()
					.getSerializable("order");
			switch (msg.what) {
			case 0:
				final AlertDialog dialog1 = new AlertDialog.Builder(
						getActivity()).show();
				Window w = dialog1.getWindow();
				w.setContentView(R.layout.layout_dialog);

				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog1.getWindow()
						.getAttributes();
				// Stretches the dialog to the full display width; the same layout is reused by the
				// confirm dialog below.
				lp.width = display.getWidth();
				lp.gravity = Gravity.CENTER;
				dialog1.getWindow().setAttributes(lp);

				TextView tvTitle = (TextView) dialog1
						.findViewById(R.id.tv_dialog_title);
				Button btQd = (Button) dialog1.findViewById(R.id.bt_dialog_qd);
				Button btQx = (Button) dialog1.findViewById(R.id.bt_dialog_qx);
				tvTitle.setText(mOrder.getUser_phone());
				btQd.setText("呼叫");
				btQx.setText("取消");
				btQx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog1.dismiss();
					}
				});
				btQd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ACTION_CALL dials immediately, without the dialer confirmation that
						// ACTION_DIAL would show.
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"
								+ mOrder.getUser_phone()));
						startActivity(intent);
						dialog1.dismiss();
					}
				});
				break;
			case 1:
				final AlertDialog dialog = new AlertDialog.Builder(
						getActivity()).show();
				Window w1 = dialog.getWindow();
				w1.setContentView(R.layout.layout_dialog);

				WindowManager windowManager1 = getActivity()
						.getWindowManager();
				Display display1 = windowManager1.getDefaultDisplay();
				WindowManager.LayoutParams lp1 = dialog.getWindow()
						.getAttributes();
				lp1.width = display1.getWidth();
				lp1.gravity = Gravity.CENTER;
				dialog.getWindow().setAttributes(lp1);

				TextView tvTitle1 = (TextView) dialog
						.findViewById(R.id.tv_dialog_title);
				Button btQd1 = (Button) dialog.findViewById(R.id.bt_dialog_qd);
				Button btQx1 = (Button) dialog.findViewById(R.id.bt_dialog_qx);
				btQx1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				btQd1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Must be set before execute, because httpDelData and onPostExecute both
						// read mCheck to choose what to do.
						mCheck = 2;
						userMap = null;
						// Replaces whatever the last fetch left in userMap, so the POST carries
						// only order, storeid and state.
						userMap = new HashMap<String, String>();
						userMap.put("order", mOrder.getChild_id());
						userMap.put("storeid", CommonUtil.getSid(getActivity()));
						userMap.put("state", "2");
						orderDelTask = new OrderDelTask(getActivity(), false,
								mOrder);
						orderDelTask.execute();
						dialog.dismiss();
					}
				});
				break;
			case 2:
				Intent intent = new Intent(getActivity(), OrderXqActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", mOrder);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation, listener wiring and the first fetch run only on the first call; later calls
		// return the cached view with its rows.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_order_state, null);
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_order_state);
			tvMl = (TextView) v.findViewById(R.id.tv_order_meile);
			lv.getRefreshableView().setCacheColorHint(0);
			lv.getRefreshableView().setScrollbarFadingEnabled(true);
			lv.getRefreshableView().setVerticalScrollBarEnabled(false);
			lv.setOnRefreshListener(rlis);
			orderAdapter = new OrderAdapter(getActivity(), null, handler);
			lv.setAdapter(orderAdapter);

			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}
		// A View can have only one parent, so the cached view is detached from its old container
		// before being returned for reattachment.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}

		return v;
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Restores both pull directions and marks the result to replace the list, starting
			// again at page 1.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;
			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Without a network, only the refresh animation is ended and page is left unchanged.
			if (CommonUtil.getNetState(getActivity())) {
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
				// For example, after page 1 has loaded, a pull-up sends page=2 and the result is
				// appended below the existing rows.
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
	 * Runs on the background thread from OrderGetDataTask.doInBackground and returns the raw
	 * response text, which onPostExecute parses.
	 */
	private String httpGetData() {

		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity()) + "");
		userMap.put("state", "4");
		userMap.put("page", page + "");
		userMap.put("size", "60");
		userMap.put("isstore", "false");
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.shopapp.example/api/childorder/nstore");
		String httpJsonData = mGetJsonData.mHttpGetData();
		return httpJsonData;
	}

	/**
	 * Returns null when mCheck is neither 1 nor 2, which OrderDelTask treats as no result.
	 */
	private String httpDelData() {
		String httpJsonData = null;
		if (mCheck == 2) {
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.shopapp.example/api/store/orderstate");
			httpJsonData = mGetJsonData.mHttpPostData();
		} else if (mCheck == 1) {
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.shopapp.example/api/store/refusechild");
			httpJsonData = mGetJsonData.mHttpPostData();
		}
		return httpJsonData;
	}

	private class OrderGetDataTask extends LoadViewTask {

		public OrderGetDataTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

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
			// Drops the field reference so a finished task is not kept alive.
			orderGetDataTask = null;
			String mStringData = (String) result;

			if (mStringData != null) {
				try {
					JSONObject jsonObject = new JSONObject(mStringData);
					// The total count is read only when code is "0000"; a JSON error here is
					// printed, and order parsing below still runs on the same text.
					if("0000".equals(jsonObject.getString("code"))){
						String mDataString = jsonObject.getString("data");
						if (mDataString != null) {
							JSONObject mjJsonObject = new JSONObject(mDataString);
							mAllCount = mjJsonObject.getString("count");
							System.out.println("王明         "
									+ mAllCount);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				System.out.println("wang ming " + mStringData);
				orders = new ArrayList<Order>();
				// JsonUtil parses the orders from the whole response string, not from the data
				// object read above.
				orders = JsonUtil.parseOrder(mStringData);
				// For example, after a pull-down the old rows are cleared first; after a pull-up
				// the new page is added after them.
				if(isClear){
					orderAdapter.clear();
				}
				orderAdapter.addAll(orders);
				// The empty-state text is hidden once any orders arrive; this class never shows it
				// again.
				if (!orders.isEmpty()) {
					tvMl.setVisibility(View.GONE);
				}
			}
			// Runs even when the result is null, so the pull indicator always stops.
			lv.onRefreshComplete();
		}

	}

	private class OrderDelTask extends LoadViewTask {
		/**
		 * The row to remove from the adapter when the server reports success; it is null if the
		 * two-argument constructor is used.
		 */
		private Order mOrder = null;

		public OrderDelTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		public OrderDelTask(Context context, boolean isShowDialog, Order mOrder) {
			super(context, isShowDialog);
			this.mOrder = mOrder;
		}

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
			// Ends any refresh indicator before the result is examined, whatever the outcome.
			lv.onRefreshComplete();

			String httpResultString = (String) result;

			if (httpResultString != null) {
				System.out.println("王明     dddddddddddddddddddddddddddd");
				JSONObject mResultJsonObject;
				try {
					mResultJsonObject = new JSONObject(httpResultString);
					if (mCheck == 2) {// 发货
						// Success requires the "data" value to be exactly the string "True"; any
						// other value, including a boolean, shows the failure toast.
						if ("True".equals(mResultJsonObject.get("data"))) {
							// Removal happens only after at least one fetch has assigned orders;
							// the row is removed from the adapter, not from that list.
							if (orders != null) {
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(getActivity(), "确认发货失败",
									Toast.LENGTH_SHORT).show();
						}
					} else if (mCheck == 1) {
						if ("True".equals(mResultJsonObject.get("data"))) {
							if (orders != null) {
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(getActivity(), "拒单失败失败",
									Toast.LENGTH_SHORT).show();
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
		// The adapter exists only if onCreateView ran, hence the null check before releasing it.
		if (orderAdapter != null) {
			orderAdapter.destroy();
		}
	}

}
