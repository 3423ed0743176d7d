/*
 * Lists orders with state 2 for the current store in a pull-to-refresh list, and lets the user
 * call a customer, confirm delivery or open an order's detail page. OrderGetDataTask fetches one
 * page through httpGetData on a background thread, then on the UI thread appends to or replaces
 * the adapter's rows depending on isClear. Row actions arrive as Handler messages on the handler
 * passed to OrderAdapter. Confirming delivery fills userMap and mCheck and then runs OrderDelTask,
 * whose httpDelData posts that map and whose result removes the row. userMap, page, mCheck and
 * isClear are fields shared by the UI code and these tasks, so each must be set before its task
 * starts.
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
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.listener.MessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PszFragment extends Fragment implements MessageListener{
	private View v;
	private PullToRefreshListView lv;
	private OrderAdapter orderAdapter;
	private List<Order> orders;
	private OrderGetDataTask orderGetDataTask;
	private Map<String, String> userMap;
	/**
	 * 1-based page number sent to the server; it is reset to 1 on pull-down and incremented on
	 * pull-up, so two pull-ups from a fresh list request page 3.
	 */
	private int page = 1;
	boolean hasMoreData = true;
	private String mAllCount="0";
	private String mSearchPage="1";
	private int PageSize=10;
	private TextView tvMl;
	/**
	 * When true, the next load replaces the adapter's rows instead of appending to them; it starts
	 * false, so the first load appends to the empty adapter.
	 */
	private boolean isClear;
	/**
	 * Chooses the endpoint in httpDelData and the result branch in OrderDelTask; the
	 * confirm-delivery button sets it to 2.
	 */
	private int mCheck;
	private OrderDelTask orderDelTask;
	private String phone= null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across onCreateView calls, so the loaded rows survive tab switches and
		// the first load runs once per fragment instance.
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
		// A reused view may still be attached to its old container, and adding a view that already
		// has a parent throws IllegalStateException, so it is detached first.
		ViewGroup mViewGroup =(ViewGroup) v.getParent();
		if(mViewGroup!=null){
			mViewGroup.removeView(v);
		}
		imManager = IMManager.getInstance(getActivity());
		return v;
	}
	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts from page 1; old rows are cleared only when the new result
			// arrives, so the list stays filled while loading.
			lv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;
			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Without a network the pull-up only stops the indicator and page is not advanced, so
			// the same page is requested on the next try.
			if (CommonUtil.getNetState(getActivity())) {//有网络
				hasMoreData = true;
				lv.setMode(PullToRefreshBase.Mode.BOTH);
				page = page+1;
				isClear = false;
				orderGetDataTask = new OrderGetDataTask(getActivity(), false);
				orderGetDataTask.execute();
			} else {
				lv.onRefreshComplete();
			}
		}
	};

	/**
	 * Runs on the background thread and replaces userMap with the query for the current page, so
	 * OrderDelTask needs its map refilled before it starts; each request asks for 60 orders.
	 */
	private String httpGetData() {
		String httpJsonData;
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid",
				new StringBuilder(String.valueOf(CommonUtil.getZB_Id(getActivity()))).toString());
		userMap.put("state", "2");
		userMap.put("page", new StringBuilder(String.valueOf(page)).toString());
		userMap.put("size", "60");
		userMap.put("isstore", "false");
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.shop.example/api/childorder/nstore");
		httpJsonData = mGetJsonData.mHttpGetData();
		return httpJsonData;
	}
	// mCheck 2 changes the order state, mCheck 1 refuses the order
	private String httpDelData() {
		String httpJsonData = null;
		if(mCheck ==2){
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.shop.example/api/childorder/nstate");
			httpJsonData = mGetJsonData.mHttpPostData();
		}else if (mCheck == 1) {
			HttpGetJsonData mGetJsonData2 = new HttpGetJsonData(getActivity(),
					userMap, "https://open.shop.example/api/store/refusechild");
			httpJsonData = mGetJsonData2.mHttpPostData();
		}
		return httpJsonData;
	}
	
	private class OrderGetDataTask extends LoadViewTask {

		public OrderGetDataTask(Context context, boolean isShowDialog) {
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
			// The finished task is dropped; every later load builds a new task, because an
			// AsyncTask can execute only once.
			orderGetDataTask = null;
			String mStringData = (String) result;
			if (mStringData!=null) {
					try {
						JSONObject jsonObject = new JSONObject(mStringData);
						// count is read only when code equals "0000", while the order list below
						// is parsed from the same response whatever the code.
						if ("0000".equals(jsonObject.getString("code"))) {
							String mDataString = jsonObject.getString("data");
							if(mDataString!=null){
								JSONObject mjJsonObject = new JSONObject(mDataString);
								mAllCount=mjJsonObject.getString("count");
								System.out.println("林涛         "+ mAllCount);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					System.out.println("lin tao "+ mStringData);
					System.out.println("lin tao "+ mStringData);
					System.out.println("lin tao "+ mStringData);
					System.out.println("lin tao "+ mStringData);
			    
				orders = new ArrayList<Order>();
				orders = JsonUtil.parseOrder(mStringData);
				// Clearing after the new data has arrived keeps the old rows visible until the
				// refresh completes.
				if(isClear){
					orderAdapter.clear();
				}
				orderAdapter.addAll(orders);
				// The empty-list hint is only hidden here, once a page brings at least one order.
				if (!orders.isEmpty()) {
					tvMl.setVisibility(View.GONE);
				}
				
			}
			// Called even when the result is null, so the pull indicator stops after a failed
			// request too.
			lv.onRefreshComplete();
			
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// orderAdapter is null if onCreateView never ran for this instance.
		if(orderAdapter!=null){
			orderAdapter.destroy();
		}
	}
	@Override
	public void onReceiveMessage(List arg0) {
		
	}
	@Override
	public void onSendMsgRespone(ChatMessage arg0) {
		
	}
	@Override
	public void onDownloadAttachedProgress(String arg0, String arg1, int arg2,
			int arg3) {
		
	}
	private Handler handler = new Handler() {

		// Every message must carry an Order under the key "order", since it is read before the
		// switch on msg.what.
		public void handleMessage(android.os.Message msg) {
			final Order mOrder= (Order) msg.getData().getSerializable("order");
			 phone = mOrder.getNphone();
			Intent intent;
			Bundle bundle;
			switch (msg.what) {
			// what 0 shows a dialog titled with the customer's phone; its confirm button dials
			// that number directly with ACTION_CALL.
			case 0:
				final AlertDialog dialog1 = new AlertDialog.Builder(
						getActivity()).show();
				Window w1 = dialog1.getWindow();
				w1.setContentView(R.layout.layout_dialog);
				WindowManager windowManager1 = getActivity().getWindowManager();
				Display display1 = windowManager1.getDefaultDisplay();
				// The dialog is stretched to the full display width and centered.
				WindowManager.LayoutParams lp1 = dialog1.getWindow().getAttributes();
				lp1.width = display1.getWidth();
				lp1.gravity = Gravity.CENTER;
				dialog1.getWindow().setAttributes(lp1);
				TextView tvTitle1 = (TextView) dialog1.findViewById(R.id.tv_dialog_title);
				Button btQd1 = (Button) dialog1.findViewById(R.id.bt_dialog_qd);
				Button btQx1 = (Button) dialog1.findViewById(R.id.bt_dialog_qx);
				tvTitle1.setText(mOrder.getUser_phone());
				btQd1.setText("呼叫");
				btQx1.setText("取消");
				btQx1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog1.dismiss();
					}
				});
				btQd1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent("android.intent.action.CALL");
						intent.setData(Uri.parse("tel:" + mOrder.getUser_phone()));
						startActivity(intent);
						dialog1.dismiss();
					}
				});
				break;
			// what 1 asks for delivery confirmation; confirming posts state 7 for the order's
			// child number through OrderDelTask.
			case 1:
				final AlertDialog dialog = new AlertDialog.Builder(
						getActivity()).show();
				Window w = dialog.getWindow();
				w.setContentView(R.layout.layout_dialog);
				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = display.getWidth();
				lp.gravity = Gravity.CENTER;
				dialog.getWindow().setAttributes(lp);
				TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
				tvTitle.setText("确认送达");
				Button btQd = (Button) dialog.findViewById(R.id.bt_dialog_qd);
				Button btQx = (Button) dialog.findViewById(R.id.bt_dialog_qx);
				btQx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				btQd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// mCheck and userMap must be set before execute, because httpDelData reads
						// both on the background thread.
						mCheck = 2;
						userMap = null;
						userMap = new HashMap<String, String>();
						userMap.put("childno", mOrder.getChild_no());
						userMap.put("isstore", "false");
						userMap.put("state", "7");
						orderDelTask = new OrderDelTask(getActivity(),
								false,mOrder);
						orderDelTask.execute();
						dialog.dismiss();
					}
				});
				break;
			// what 2 opens OrderXqActivity with the Order passed as a serializable extra.
			case 2:
				intent = new Intent(getActivity(), OrderXqActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("order", mOrder);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
		};
	};
	private IMManager imManager;

	private class OrderDelTask extends LoadViewTask {

		/**
		 * The order to remove from the adapter when the server reports success; it stays null when
		 * the two-argument constructor is used.
		 */
		private Order mOrder=null;
		public OrderDelTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}
		public OrderDelTask(Context context, boolean isShowDialog,Order order) {
			super(context, isShowDialog);
			this.mOrder=order;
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
			if(httpResultString!=null){
				System.out.println("林涛     dddddddddddddddddddddddddddd");
				System.out.println("林涛     dddddddddddddddddddddddddddd");
				System.out.println("林涛     dddddddddddddddddddddddddddd");
				System.out.println("林涛     dddddddddddddddddddddddddddd");
				try {
					JSONObject mResultJsonObject = new JSONObject(httpResultString);
					if(mCheck == 2){
						// Success means only the string "True" in the data field; get returns the
						// JSON value as it is, so a boolean true would take the failure branch and
						// show the toast.
						if("True".equals(mResultJsonObject.get("data"))){
							// orders is non-null once a list load has finished; the row is removed
							// from the adapter, not from orders.
							if(orders!=null){
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						}else{
							Toast.makeText(getActivity(), "确认发货失败", Toast.LENGTH_SHORT).show();
						}
					}else if(mCheck == 1){
						if("True".equals(mResultJsonObject.get("data"))){
							if(orders!=null){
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
	
}
