/*
 * Shows a pull-to-refresh list of a store's orders fetched with state 1, and lets the user open an
 * order, confirm its shipment or refuse it. Loading runs in OrderGetDataTask, which calls
 * httpGetData off the UI thread and then replaces or appends rows according to isClear.
 * OrderAdapter posts row actions to handler. The handler's dialogs fill the shared userMap and set
 * mCheck, then start OrderDelTask. Its httpDelData picks the endpoint from mCheck, and on success
 * its result removes the order. So userMap and mCheck must be set before OrderDelTask starts, and
 * page and isClear before each list load.
 */
package com.zaldelio.jujuxiasj.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

/**
 * 待发货
 */
public class DfhFragment extends Fragment implements MessageListener{

	/**
	 * When true, the next load replaces the adapter's rows instead of appending to them; pull-down
	 * sets it and pull-up clears it.
	 */
	private boolean isClear;
	private PullToRefreshListView lv;
	private List<Order> orders;
	private OrderAdapter orderAdapter;
	private OrderGetDataTask orderGetDataTask;
	/**
	 * 1-based page number sent with the list request; pull-down resets it to 1 and pull-up
	 * increments it.
	 */
	private int page = 1;
	boolean hasMoreData = true;
	private View v;
	private String mAllCount = "0";//全部订单
	private String mSearchPage = "1";
	private int PageSize=10;
	private OrderDelTask orderDelTask;//订单请求
	private IMManager imManager; //imsdk management
	private String phone = null;
	/**
	 * Selects the pending action: 2 means confirm shipment and 1 means refuse. Both httpDelData
	 * and OrderDelTask.onPostExecute branch on it, so it is set before the task starts.
	 */
	private int mCheck;
	private TextView tvMl;
	/**
	 * Request parameters shared by the list load and the ship and refuse requests. Each request
	 * builds a fresh map just before its task runs, and the background method reads whatever map
	 * is current at that moment.
	 */
	private Map<String, String> userMap;//订单状态修改
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// The inflated view is cached in v, so when the fragment's view is recreated the same list
		// is returned without reloading; the first load starts only here.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_order_state, null);
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_order_state);
			tvMl = (TextView) v.findViewById(R.id.tv_order_meile);
			// A cache color hint of 0 makes the list's scroll cache transparent.
			lv.getRefreshableView().setCacheColorHint(0);
			lv.getRefreshableView().setScrollbarFadingEnabled(true);
			lv.getRefreshableView().setVerticalScrollBarEnabled(false);
			lv.setOnRefreshListener(rlis);
			// The adapter starts without data and receives the handler, so row actions can post
			// messages back to this fragment.
			orderAdapter = new OrderAdapter(getActivity(), null, handler);
			lv.setAdapter(orderAdapter);
			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}
		// A cached view may still be attached to the container from the previous pass. A view can
		// have only one parent, so it is detached before being returned.
		ViewGroup p = (ViewGroup) v.getParent();
		if (p != null) {
			p.removeView(v);
		}
        imManager = IMManager.getInstance(getActivity());  
        
		
		return v;
	}

	private OnRefreshListener2<ListView> rlis = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts from page 1 with isClear set, so the result replaces the current
			// rows.
			lv.setMode(Mode.BOTH);
			page = 1;
			isClear = true;
			hasMoreData = true;
			orderGetDataTask = new OrderGetDataTask(getActivity(), false);
			orderGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Without a network connection no request is made, and the refresh indicator is closed
			// at once so the list does not stay in the loading state.
			if (CommonUtil.getNetState(getActivity())) {
				lv.setMode(Mode.BOTH);
				hasMoreData = true;
				page++;
				isClear = false;
				orderGetDataTask = new OrderGetDataTask(getActivity(), false);
				orderGetDataTask.execute();
			} else {
				lv.onRefreshComplete();
			}
		}
	};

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
			// Clearing the reference marks that no load is running.
			orderGetDataTask = null;
			String mStringData = (String) result;
			System.out.println("xiaoming   得到的json"+mStringData);
			if (mStringData != null) {
				try {
					JSONObject jsonObject = new JSONObject(mStringData);
					// The code "0000" is treated as success; only then is the total order count
					// read from the nested data object.
					String code = jsonObject.getString("code");
					if ("0000".equals(code)) {
						String mDataString = jsonObject.getString("data");
						if (mDataString != null) {
							JSONObject mjJsonObject = new JSONObject(mDataString);
							mAllCount = mjJsonObject.getString("count");
							System.out.println("xiaoming         "+ mAllCount);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				System.out.println("xiaoming " + mStringData);
				System.out.println("xiaoming " + mStringData);
				System.out.println("xiaoming " + mStringData);
				System.out.println("xiaoming " + mStringData);
				orders = new ArrayList<Order>();

				// Orders are parsed from the whole response separately from the code check above,
				// so rows are still added even when the count could not be read.
				orders = JsonUtil.parseOrder(mStringData);
				// With isClear (pull-down) the previous rows are dropped first; otherwise the new
				// page is appended below them.
				if (isClear) {
					orderAdapter.clear();
				}			
				orderAdapter.addAll(orders);
				// The placeholder text view is hidden once a load returns at least one order.
				if(!orders.isEmpty()){
					tvMl.setVisibility(View.GONE);
				}

			}
			// Called for every outcome, including a null response, so the pull indicator always
			// stops.
			lv.onRefreshComplete();
		}
	}

	/**
	 * Runs on the task's background thread and returns the raw response text. It asks for state-1
	 * orders of the store id from CommonUtil, 60 per page, for the current page value.
	 */
	private String httpGetData() {
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity())+ "");
		userMap.put("state", "1");
		userMap.put("page", page + "");
		userMap.put("size", "60");
		userMap.put("isstore", "false");
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.market.example/api/childorder/nstore");
		String httpJsonData = mGetJsonData.mHttpGetData();
		System.out.println("xiaoming  获取订单的json" + httpJsonData);
		return httpJsonData;
	}

	/**
	 * Sends the ship or refuse request for one order and, on success, removes that order from the
	 * list.
	 */
	private class OrderDelTask extends LoadViewTask {
		private Order mOrder = null;
		public OrderDelTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}
		
		public OrderDelTask(Context context, boolean isShowDialog, Order mOrder) {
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
			JSONObject mResultJsonObject;
			if (httpResultString != null) {
				System.out.println("xiaoming     dddddddddddddddddddddddddddd");
				try {
					mResultJsonObject = new JSONObject(httpResultString);
					if(mCheck == 2){
						// get returns the raw JSON value, so success needs a string equal to
						// "True". A JSON boolean would not match and would lead to the failure
						// toast.
						if ("True".equals(mResultJsonObject.get("data"))) {
							if(orders != null){
								// Removes the order that was given to this task's constructor.
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
							if (!TextUtils.isEmpty(CommonUtil.getPhone(getActivity()))) {
								phone.equals(null);
							}
						}else {
							Toast.makeText(getActivity(), "确认发货失败", Toast.LENGTH_SHORT).show();
						}	
					}else if(mCheck == 1){
						// Refusal uses the same success test and removes the order the same way;
						// on failure it only shows a toast.
						if ("True".equals(mResultJsonObject.get("data"))) {
							if(orders != null){
								orderAdapter.remove(mOrder);
								orderAdapter.notifyDataSetChanged();
							}
						}else {
							Toast.makeText(getActivity(), "拒单失败失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}
	// handle message from UI
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// Every message is expected to carry the order under the key "order". Its phone
				// number is stored in the phone field before any case runs.
				final Order mOrder = (Order) msg.getData().getSerializable("order");
				phone = mOrder.getNphone();
				System.out.println("phone====="+phone);
				switch (msg.what) {
				// what 2 opens the order detail screen, passing the order in the intent extras.
				case 2:
					Intent intent = new Intent(getActivity(),
							OrderXqActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("order", mOrder);
					intent.putExtras(bundle);
					startActivity(intent);

					break;
				// what 1 asks for shipment confirmation in a dialog stretched to the display
				// width.
				case 1:// 发货
					AlertDialog dialog = new AlertDialog.Builder(getActivity())
							.show();
					final Window w = dialog.getWindow();
					// The layout is set on the window after show, and the title and buttons below
					// are looked up in that layout.
					w.setContentView(R.layout.layout_dialog);

					WindowManager windowManager = getActivity().getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					WindowManager.LayoutParams lp = dialog.getWindow()
							.getAttributes();
					lp.width = display.getWidth(); // 设置宽度
					lp.gravity = Gravity.CENTER;
					dialog.getWindow().setAttributes(lp);

					TextView view = (TextView) dialog
							.findViewById(R.id.tv_dialog_title);

					Button btQd = (Button) dialog.findViewById(R.id.bt_dialog_qd);

					Button btQx = (Button) dialog.findViewById(R.id.bt_dialog_qx);
					btQx.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							dialog.dismiss();
						}
					});

					btQd.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Confirming sets mCheck to 2 and builds the state-change parameters
							// (child order number, state 2) before starting the task, because
							// httpDelData reads both.
							mCheck = 2;
							userMap = null;
							userMap=new HashMap<String, String>();
							userMap.put("childno", mOrder.getChild_no());
							userMap.put("isstore", "false");
							userMap.put("state", "2");							
							orderDelTask = new OrderDelTask(getActivity(), false, mOrder);
							orderDelTask.execute(); 
							
							dialog.dismiss();
						}
					});

					break;
				// what 0 asks for a refusal reason in an input dialog.
				case 0:// 拒绝
					Dialog mDialog = new AlertDialog.Builder(getActivity()).setView(
							LayoutInflater.from(getActivity()).inflate(
									R.layout.layout_dialog_content, null)).show();
					
					// The dialog content is set to the reason layout, and the text field and
					// buttons below are looked up in it.
					mDialog.setContentView(R.layout.layout_dialog_content);
					mDialog.show();
					
					final EditText edContent = (EditText) mDialog.findViewById(R.id.ed_dialog_content);
					
					Button btQd1 = (Button) mDialog.findViewById(R.id.bt_dialog_content_qd);
					
					Button btQx1 = (Button) mDialog.findViewById(R.id.bt_dialog_content_qx);
					btQx1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							mDialog.dismiss();
						}
					});
					btQd1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Refusing sets mCheck to 1 and sends the child order number, the
							// typed reason and the store id.
							mCheck = 1;
							userMap = null;
							userMap=new HashMap<String, String>();						
							userMap.put("childno", mOrder.getChild_no());
							userMap.put("isStore", "false");
							userMap.put("reason", edContent.getText().toString());
							userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity())+ "");
							System.out.println("jjdingdan===="+userMap +"");
							orderDelTask = new OrderDelTask(getActivity(), false, mOrder);
							orderDelTask.execute(); 	
							
							mDialog.dismiss();
						}
					});
					break;
	                 
				default:
					break;
				}
			};

		};

		/**
		 * 网络请求发货和拒单
		 */ 
		private String httpDelData() {
			String httpJsonData = null;
			HttpGetJsonData mGetJsonData ;
			// mCheck 2 posts to the state-change endpoint and 1 posts to the refusal endpoint. Any
			// other value sends nothing and returns null, which OrderDelTask skips.
			if (mCheck == 2) {
					mGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.market.example/api/childorder/nstate");
					httpJsonData = mGetJsonData.mHttpPostData();
			} else if (mCheck == 1) {
				mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.market.example/api/store/refusechild");
				httpJsonData = mGetJsonData.mHttpPostData();
			}
			System.out.println("xiaoming   拒单和发货的json" + httpJsonData);
			return httpJsonData;
		}

		/**
		 * The IM listener callbacks have empty bodies, so IM events do not change this screen.
		 */
		@Override
		public void onSendMsgRespone(ChatMessage msg) {
			
		}

		@Override
		public void onReceiveMessage(List messages) {
			
		}

		@Override
		public void onDownloadAttachedProgress(String msgId, String path,
				int progress, int state) {
			
		}				

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter exists only after onCreateView has run, hence the null check.
		if (orderAdapter != null) {
			orderAdapter.destroy();
		}
	}
	
}
