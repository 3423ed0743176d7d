/*
 * Shows a pull-to-refresh list of the current store's pending orders (state 0), loaded one page at
 * a time, and lets the user cancel an order, mark it complete or phone its contact. The adapter
 * reports row button taps to the handler as messages that carry the order. For cancel or complete,
 * the handler confirms with a dialog, sets mCheck and fills the shared userMap, then starts a
 * dispose task whose background call reads both fields to pick the endpoint. The pull direction
 * sets isClear, which decides whether the next loaded page replaces the list or is appended to it.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

/**
 * 待处理订单
 */

public class DaiChuliFragment extends Fragment {

	/**
	 * Cached root view. It is inflated once and returned again on later onCreateView calls.
	 */
	private View v;
	private PullToRefreshListView lv;
	private JzbjOrderAdapter jzbjOrderAdapter;
	private BaoJieOrderTask baoJieOrderTask;
	private BaoJieOrderDisPoseTask baoJieOrderDisPoseTask;
	/**
	 * Every order loaded so far. After a successful cancel or complete, the new adapter is built
	 * from a copy of this list.
	 */
	private List<BaoJieOrderData> allBaoJieOrderDatas;
	private List<BaoJieOrderData> baoJieOrderDatas;
	/**
	 * Sent to the server as text and parsed as a float when the page count is computed.
	 */
	private String PageSize = "30";
	/**
	 * Total order count reported by the server. Before the first response it gives ceil(1/30) = 1
	 * page.
	 */
	private String mAllCount = "1";
	private boolean hasMoreData = true;
	/**
	 * When true, the next successful load replaces the list instead of appending to it.
	 */
	private boolean isClear;
	/**
	 * 1 means complete and 2 means cancel. It is read by httpDisposeBaoJieOrder on the background
	 * thread and again in onPostExecute to choose the toast.
	 */
	private int mCheck;
	/**
	 * Request parameters shared by the list load and the dispose request. Each request sends
	 * whichever map is current when its background call runs.
	 */
	private Map<String, String> userMap;
	/**
	 * One-based page number sent with each list request.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call builds the view and starts the initial load with a progress dialog.
		if (v == null) {
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_jzbj_state, null);
			lv = (PullToRefreshListView) v.findViewById(R.id.lv_jzbj_state);
			lv.setOnRefreshListener(rLis);
			allBaoJieOrderDatas = new ArrayList<BaoJieOrderData>();
			// The adapter starts with no data. It gets the handler so that its row buttons can
			// post messages here.
			jzbjOrderAdapter = new JzbjOrderAdapter(getActivity(), null,
					handler);
			lv.setAdapter(jzbjOrderAdapter);
			baoJieOrderTask = new BaoJieOrderTask(getActivity(), true);
			baoJieOrderTask.execute();
		}
		// The cached view may still be attached to an earlier container. Adding a view that
		// already has a parent throws IllegalStateException.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}

	/**
	 * Called from doInBackground, so it runs off the UI thread. Returns the raw response text for
	 * the current page.
	 */
	private String httpBaoJie() {// state=0：待处理订单
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("storeid", CommonUtil.getSid(getActivity()));
		userMap.put("order", "");
		userMap.put("state", "0");
		userMap.put("page", page+"");
		userMap.put("size", PageSize);
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, "https://open.store-service.example/api/jzbj/liststore");
		String mStringData = httpGetJsonData.mHttpGetData();
		System.out.println("王明 "+mStringData);
		System.out.println("王明 "+mStringData);
		return mStringData;

	}

	/**
	 * Loads one page in the background. onPostExecute runs on the UI thread and merges the result
	 * into the list.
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
			baoJieOrderTask = null;
			String mStringData = (String) result;
			if (mStringData != null) {
				try {
					JSONObject jsonResultData = new JSONObject(mStringData);
					// A page is applied only when the code is "0000" and the data is not "{}".
					// Otherwise the list is left unchanged.
					if ("0000".equals(jsonResultData.getString("code"))
							&& !"{}".equals(jsonResultData.getString("data"))) {
						JSONObject object = new JSONObject(jsonResultData.getString("data"));
						mAllCount = object.getString("count");
						// The whole response string is handed to the parser, not just the data
						// object.
						baoJieOrderDatas = JsonUtil
								.parseBaoJieOrder(mStringData);
						// Old rows are dropped only here, after a successful response. A failed
						// pull-down therefore keeps the current list.
						if (isClear) {
							jzbjOrderAdapter.clear();
							allBaoJieOrderDatas.clear();
						}
						allBaoJieOrderDatas.addAll(baoJieOrderDatas);
						jzbjOrderAdapter.AddAll(baoJieOrderDatas);
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The refresh indicator is stopped in every case, including a null response or a parse
			// error.
			lv.onRefreshComplete();
		}
	}

	private OnRefreshListener2<ListView> rLis = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Restoring BOTH re-enables pull-up after the last page had limited the mode to
			// PULL_FROM_START.
			lv.setMode(Mode.BOTH);
			page = 1;
			hasMoreData = true;
			isClear = true;
			baoJieOrderTask = new BaoJieOrderTask(getActivity(), false);
			baoJieOrderTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page count is ceil(count / size). For example, count 65 with size 30 gives
			// ceil(2.17) = 3, so once page is 3 the list stops offering pull-up. Float.valueOf
			// throws NumberFormatException if count is not numeric.
			if (page >= (int) Math.ceil(Float.valueOf(mAllCount)
					/ Float.valueOf(PageSize))) {
				hasMoreData = false;
				lv.onRefreshComplete();
				lv.setMode(Mode.PULL_FROM_START);
				Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT)
						.show();
			} else {
				hasMoreData = true;
				lv.setMode(Mode.BOTH);
			}
			// This runs after either branch, so the page number advances and a fetch starts in
			// both cases.
			page++;
			isClear = false;
			baoJieOrderTask = new BaoJieOrderTask(getActivity(), false);
			baoJieOrderTask.execute();

		}
	};

	/**
	 * Sends complete or cancel for one order. On success it removes that order locally and
	 * rebuilds the adapter.
	 */
	private class BaoJieOrderDisPoseTask extends LoadViewTask {
		/**
		 * The order to remove on success. The two-argument constructor leaves it null.
		 */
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
		protected Object doInBackground(Object... arg0) {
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
						// The server reports success as the string "True" in data. Any other value
						// shows the failure toast.
						if ("True".equals(jsonResultData.getString("data"))) {
							// Removal matches by BaoJieOrderData.equals.
							allBaoJieOrderDatas.remove(baoJieOrderData) ;
							// The adapter gets its own copy, so it and allBaoJieOrderDatas do not
							// share one list instance.
							jzbjOrderAdapter = new JzbjOrderAdapter(
									getActivity(), new ArrayList<BaoJieOrderData>(allBaoJieOrderDatas), handler);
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
						// Any code other than "0000" shows the network toast.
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
	 * Chooses the endpoint from mCheck and sends the current userMap. Any other mCheck value makes
	 * no request and returns null, so onPostExecute does nothing.
	 */
	private String httpDisposeBaoJieOrder() {
		String mStringData = null;
		if (mCheck == 1) {// 已完成
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.store-service.example/api/jzbj/completed");
			mStringData = httpGetJsonData.mHttpGetData();
		} else if (mCheck == 2) {// 已取消
			HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(),
					userMap, "https://open.store-service.example/api/jzbj/refuse");
			mStringData = httpGetJsonData.mHttpGetData();
		}
		System.out.println("王明 "+mStringData);
		return mStringData;
	}

	/**
	 * Receives the adapter's row actions. Each message carries the order as a Serializable under
	 * the key "baojie".
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The order is read once before the switch, so every case works on the same order.
			final BaoJieOrderData baoJieOrderData = (BaoJieOrderData) msg
					.getData().getSerializable("baojie");
			switch (msg.what) {
			case JzbjOrderAdapter.CLICK_QX:
				{
					CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("您确定取消订单吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// mCheck and userMap must be set before execute(), because the
									// background call reads them.
									mCheck = 2;
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid", CommonUtil
											.getSid(getActivity()));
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
				}
				break;
			case JzbjOrderAdapter.CLICK_LX:// 拨打电话
				{
					// The dialog is shown before its content view is replaced. Its width is then
					// set to the full display width.
					final AlertDialog dialog = new AlertDialog.Builder(
							getActivity()).show();
					dialog.getWindow().setContentView(R.layout.layout_dialog);
					WindowManager wm = getActivity().getWindowManager();
					Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
					android.view.WindowManager.LayoutParams lp = dialog
							.getWindow().getAttributes();
					lp.width = d.getWidth(); // 设置宽度
					lp.gravity = Gravity.CENTER;
					dialog.getWindow().setAttributes(lp);
					TextView tvTitle = (TextView) dialog
							.findViewById(R.id.tv_dialog_title);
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
							// ACTION_CALL places the call directly and needs the CALL_PHONE
							// permission.
							Intent intent = new Intent(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:"
									+ baoJieOrderData.getPhone()));
							startActivity(intent);
							dialog.dismiss();
						}
					});
				}
				break;
			case JzbjOrderAdapter.CLICK_QD:// 已完成
				{
					CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("您确定订单已完成吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									mCheck = 1;
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid", CommonUtil
											.getSid(getActivity()));
									userMap.put("order",
											baoJieOrderData.getOrder());
									// Only the completion request sends paymoney, fixed at "0".
									// The cancel request sends just storeid and order.
									userMap.put("paymoney", "0");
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
				}
				break;
			}
		}
	};

}
