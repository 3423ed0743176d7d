/*
 * Shows a pull-to-refresh list of child orders requested from the server with state "3", loading
 * more pages on pull-up and acting on a row through Messages sent to the handler given to
 * OrderAdapter. onCreateView builds the view once and starts the first OrderGetDataTask. Pull-down
 * resets page and sets isClear so the next result replaces the list, while pull-up advances page
 * and appends. Message case 1 fills the shared userMap and mCheck before running OrderDelTask,
 * whose request and result handling both branch on mCheck, so these fields must be set before the
 * task starts.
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

public class YwcFragment extends Fragment
{
	/**
	 * Root view is kept across onCreateView calls, so the list and its loaded rows survive view
	 * recreation without a new fetch.
	 */
	private View v;
	private PullToRefreshListView lv;
	private OrderGetDataTask orderGetDataTask;
	/**
	 * Holds the last parsed page; OrderDelTask only touches the adapter when this is non-null,
	 * that is, after at least one load has finished.
	 */
	private List<Order> orders;
	private int page = 1;
	private OrderAdapter orderAdapter;
	private boolean isClear;// 是否清除集合
	/**
	 * Request parameters shared by both tasks and rebuilt before each request; httpDelData posts
	 * whatever map was built just before it ran.
	 */
	private Map<String, String> userMap;
	private OrderDelTask orderDelTask;
	private TextView tvMl;
	/**
	 * 是否还有更多数据
	 */
	boolean hasMoreData = true;
	/**
	 * Total count read from the response's "data" object; stays "0" until a response passes the
	 * code check.
	 */
	private String mAllCount = "0";
	private String mSearchPage = "1";

	private int PageSize = 10;
	/**
	 * Picks the endpoint in httpDelData and the result branch in OrderDelTask: 2 means ship, 1
	 * means refuse, and any other value makes httpDelData return null.
	 */
	private int mCheck;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Only the first call inflates and fetches; later calls return the cached view.
		if (v == null)
		{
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
		// A view can have only one parent, so the cached view is detached first; adding it while
		// still attached would throw IllegalStateException.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null)
		{
			parent.removeView(v);
		}
		return v;
	}

	private PullToRefreshListView.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>()
	{
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView)
		{
			// Mode is set back to BOTH so pull-up loading works again after a refresh.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;

			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}

		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView)
		{
			// Without a network, page is not advanced and the indicator is just stopped, so a
			// later pull-up asks for the same page again.
			boolean b = CommonUtil.getNetState(getActivity());
			if (b)
			{
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
				// Page is raised before the request, e.g. from 2 to 3, and the result is appended
				// because isClear is false.
				page++;
				isClear = false;
				orderGetDataTask = new OrderGetDataTask(getActivity(), false);
				orderGetDataTask.execute();
			} else
			{
				lv.onRefreshComplete();
			}
		}
	};

	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Read before the switch because every case uses the order stored under the bundle key
			// "order".
			final Order mOrder = (Order) msg.getData().getSerializable("order");
			switch (msg.what) {
			case 0:// 拨打电话

				// The dialog is shown first and its window content is then replaced with the
				// shared dialog layout, so findViewById below searches that layout.
				AlertDialog dialog;
				dialog = (new AlertDialog.Builder(getActivity()))
						.show();
				Window w = dialog.getWindow();
				w.setContentView(R.layout.layout_dialog);

				WindowManager windowManager = getActivity()
						.getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog
						.getWindow().getAttributes();
				@SuppressWarnings("deprecation")
				int width = display.getWidth();
				// Stretches the dialog to the full display width, centred.
				lp.width = width; // 宽度
				lp.gravity = Gravity.CENTER;
				dialog.getWindow().setAttributes(lp);

				TextView tvTitle = (TextView) dialog
						.findViewById(R.id.tv_dialog_title);
				Button btQd = (Button) dialog
						.findViewById(R.id.bt_dialog_qd);
				Button btQx = (Button) dialog
						.findViewById(R.id.bt_dialog_qx);
				tvTitle.setText(mOrder.getUser_phone());
				btQd.setText("呼叫");
				btQx.setText("取消");

				btQx.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						dialog.dismiss();
					}
				});
				btQd.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						// ACTION_CALL dials at once instead of opening the dialer, which needs the
						// CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"
								+ mOrder.getUser_phone()));
						startActivity(intent);
						dialog.dismiss();
					}
				});
				break;
			case 1:// 确认发货

				AlertDialog dialogQx;
				dialogQx = (new AlertDialog.Builder(getActivity()))
						.show();
				Window wqx = dialogQx.getWindow();
				wqx.setContentView(R.layout.layout_dialog);

				WindowManager windowManagerQx = getActivity()
						.getWindowManager();
				Display displayQx = windowManagerQx
						.getDefaultDisplay();
				WindowManager.LayoutParams lpQx = dialogQx
						.getWindow().getAttributes();
				@SuppressWarnings("deprecation")
				int wqxInt = displayQx.getWidth();
				lpQx.width = wqxInt; // 宽度
				lpQx.gravity = Gravity.CENTER;
				dialogQx.getWindow().setAttributes(lpQx);

				TextView tvTitleQx = (TextView) dialogQx
						.findViewById(R.id.tv_dialog_title);
				Button btQdQx = (Button) dialogQx

						.findViewById(R.id.bt_dialog_qd);
				Button btQxQx = (Button) dialogQx

						.findViewById(R.id.bt_dialog_qx);
				btQxQx.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						dialogQx.dismiss();
					}
				});
				btQdQx.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						// Set before the task starts so httpDelData and onPostExecute take the
						// ship branch.
						mCheck = 2;// state==2 商家发货
						userMap = null;
						userMap = new HashMap<String, String>();
						userMap.put("order", mOrder.getChild_id());
						userMap.put("storeid", CommonUtil.getSid(getActivity()));
						userMap.put("state", "2");
						orderDelTask = new OrderDelTask(getActivity(),
								false, mOrder);
						orderDelTask.execute();
						dialogQx.dismiss();
					}
				});
				break;
			case 2:// 查看子订单详细
				// Opens the detail screen with the order passed under the same "order" key.
				Intent intent = new Intent(getActivity(), OrderXqActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", mOrder);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	private class OrderGetDataTask extends LoadViewTask
	{

		public OrderGetDataTask(Context context, boolean isShowDialog)
		{
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			return httpGetData();
		}

		@Override
		protected void onPostExecute(Object result)
		{
			super.onPostExecute(result);
			// Clears the finished task reference; onRefreshComplete below runs whether or not a
			// result came back.
			orderGetDataTask = null;
			String mStringData = (String) result;
			if (mStringData != null)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(mStringData);
					// The count is only updated when the code equals "0000" and "data" is present;
					// a JSONException is just logged, and the list parsing below still runs.
					if ("0000".equals(jsonObject.getString("code")))
					{
						String mDataString = jsonObject.getString("data");
						if (mDataString != null)
						{
							JSONObject mjJsonObject = new JSONObject(
									mDataString);
							mAllCount = mjJsonObject.getString("count");
							System.out.println("李明         " + mAllCount);
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				System.out.println("li ming " + mStringData);
				System.out.println("li ming " + mStringData);
				System.out.println("li ming " + mStringData);
				System.out.println("li ming " + mStringData);
				orders = new ArrayList<Order>();
				// The ArrayList made on the line above is replaced at once by the parsed list.
				orders = JsonUtil.parseOrder(mStringData);
				// After a pull-down, the adapter is emptied so page 1 replaces the old rows;
				// otherwise the new page is appended.
				if (isClear)
				{
					orderAdapter.clear();
				}
				orderAdapter.addAll(orders);
				// The empty-state text is hidden once any non-empty page arrives; this code never
				// shows it again.
				if (!orders.isEmpty())
				{
					tvMl.setVisibility(View.GONE);
				}

			}
			lv.onRefreshComplete();
		}

	}

	/**
	 * Runs on the background thread through doInBackground; sends the current page number as text,
	 * e.g. page 2 gives "page"="2", with a fixed size of "60".
	 */
	private String httpGetData()
	{
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity()) + "");
		userMap.put("state", "3");
		userMap.put("page", page + "");
		userMap.put("size", "60");
		userMap.put("isstore", "false");
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.shop.example/api/childorder/nstore");
		String httpJsonData = mGetJsonData.mHttpGetData();
		return httpJsonData;
	}

	private class OrderDelTask extends LoadViewTask
	{

		/**
		 * Row to drop from the adapter when the server reports success.
		 */
		private Order mOrder = null;

		public OrderDelTask(Context context, boolean isShowDialog)
		{
			super(context, isShowDialog);
		}

		public OrderDelTask(Context context, boolean isShowDialog, Order mOrder)
		{
			super(context, isShowDialog);
			this.mOrder = mOrder;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			return httpDelData();
		}

		@Override
		protected void onPostExecute(Object result)
		{
			super.onPostExecute(result);
			orderDelTask = null;
			// Stops any refresh indicator before the result is checked, even when the result is
			// null.
			lv.onRefreshComplete();
			String httpResultString = (String) result;
			System.out.println("李明     " + "得到的json" + httpResultString);
			if (httpResultString != null)
			{
				System.out.println("李明     " + "dddddddddddddddddddddddddddd");
				try
				{
					JSONObject mResultJsonObject = new JSONObject(
							httpResultString);
					if (mCheck == 2)
					{
						// Success only when "data" is exactly the string "True"; any other value,
						// including a JSON boolean, shows the failure toast and keeps the row.
						if ("True".equals(mResultJsonObject.get("data")))
						{
							if (orders != null)
							{
								// Removing the row locally avoids a reload; the orders check skips
								// this before the first load has finished.
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						} else
						{
							Toast.makeText(getActivity(), "确认发货失败",
									Toast.LENGTH_SHORT).show();
						}
					} else if (mCheck == 1)
					{
						if ("True".equals(mResultJsonObject.get("data")))
						{
							if (orders != null)
							{
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						} else
						{
							Toast.makeText(getActivity(), "拒单失败失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Runs on the background thread; posts userMap to the endpoint chosen by mCheck and returns
	 * null when mCheck matches neither branch.
	 */
	private String httpDelData()
	{
		String httpJsonData = null;
		if (mCheck == 2)
		{
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.shop.example/api/store/orderstate");
			httpJsonData = mGetJsonData.mHttpPostData();
		} else if (mCheck == 1)
		{
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.shop.example/api/store/refusechild");
			httpJsonData = mGetJsonData.mHttpPostData();
		}
		return httpJsonData;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The adapter exists only once onCreateView has run, so the check avoids a
		// NullPointerException when the view was never built.
		if (orderAdapter != null)
		{
			orderAdapter.destroy();
		}
	}
}
