/*
 * Shows a pull-to-refresh, paged list of the store's orders fetched over HTTP, and lets the user
 * accept, complete or refuse an order through a confirmation dialog. onCreateView sets up the
 * views and starts ExeLoadTask, which builds the list request and runs an OrderGetDataTask. The
 * adapter posts row actions to handler, whose dialog buttons set mIsGetYanZheng, dan and userMap
 * and then call ExeLoadTask1. Each task copies those fields when it is created, sends them through
 * httpPostData, and in onPostExecute either fills the adapter or shows a toast and reloads from
 * page one. Because the task takes its copy at construction, the fields must be set before the
 * task is created.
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

/** 
*	1、此界面主要功能是显示快递信息，联网获取
*	2、对快递信息进行接单，配送完成，或者拒单等操作
* 1、首先获取联网获取快递单信息
* 2、填充ListView中
*/
 public class Fragment_djd extends Fragment {

        private View layout;
        private TextView tv_zwdd;//显示暂无订单
        private PullToRefreshListView lv_kddd;

        /**用于快递信息的临时保存                       **/
        private List<kdxx> kdxxList = new ArrayList<kdxx>();
    
        /**
         * Pull-down resets this to 1 and pull-up adds 1; a list reply that is null or fails to
         * parse after a pull-up steps it back.
         */
        private int page = 1; // 当前的页数  初始值为1 即为第一页

    	private int mAllCount = 0; // 获得的记录总数
    	/**
    	 * Sent as the "size" parameter of every list request.
    	 */
    	private int PageSize = 60; // 每页的大小
    	boolean hasMoreData = true; // 是否还有更多数据的标志
    	/**
    	 * When true, the next list reply replaces the adapter contents; pull-up sets it false so
    	 * that reply is appended instead.
    	 */
    	private boolean isClear = true; // 是否清空标志，在刷新的时候会有用到

    	/**任务类的实例化     **/
    	private OrderGetDataTask orderGetDataTask=null;
    	
    	private SskdAdapter adapter;
    	
    	
    	/**
    	 * Selects both the endpoint in httpPostData and the branch in onPostExecute that handles
    	 * the reply.
    	 */
    	private int mIsGetYanZheng = 1;//1.订单获取 2.订单确认 3.拒单
    	
    	/**
    	 * Sent as "state" in accept and complete requests, and chooses which success toast is
    	 * shown.
    	 */
    	private int dan=2;// 2.接单 3 配送完成
    	
    	/**
    	 * Replaced with a new map before each request rather than changed in place, so a task that
    	 * already holds the old map keeps its own parameters.
    	 */
    	private Map<String, String> userMap;//params
    	
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	layout = inflater.inflate(R.layout.fragment_djd, null);
        	init();//初始化控件及添加监听
        	// The first load uses page 1 with isClear true, so it replaces whatever the adapter
        	// held.
        	ExeLoadTask();//执行异步任务  获取端
            return layout;
        }
        
        
        /**
    	 * 控件的创建及设置
    	 */
    	private void init() {
    		tv_zwdd=(TextView)layout.findViewById(R.id.tv_zwdd);
    		lv_kddd=(PullToRefreshListView) layout.findViewById(R.id.lv_kddd);
    		// A cache colour hint of 0 is transparent, so list rows draw over the layout
    		// background.
    		lv_kddd.getRefreshableView().setCacheColorHint(0);
    		lv_kddd.getRefreshableView().setScrollbarFadingEnabled(true);
    		lv_kddd.setOnRefreshListener(rlis);
    		// The adapter is given the handler so a row action can send a JIE_DAN, WAN_CHENG or
    		// JU_DAN message carrying its order.
    		adapter = new SskdAdapter(getActivity(), handler,null);
    		lv_kddd.setAdapter(adapter);
    	}

    	/**
    	 * 下拉刷新的监听事件
    	 */
    	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

    		@Override
    		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    			hasMoreData = true;
    			// BOTH turns pull-up loading back on together with pull-down.
    			lv_kddd.setMode(PullToRefreshBase.Mode.BOTH);
    			mIsGetYanZheng = 1;//获取数据
    			page = 1; // 将页数改为第一页
    			isClear = true; // 清空标志,刷新时先清空，后加入
    			ExeLoadTask();
    		}

    		@Override
    		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    			// Example: after page 1 is shown, pull-up asks for page 2, and its rows are
    			// appended; if that reply is null or unparsable, onPostExecute sets page back to 1
    			// so the next pull-up asks for page 2 again.
    			page++; // 将页数加一,加载更多时的逻辑才能正确
    			isClear = false; // 加载更多的不需要清空原先的数据
				mIsGetYanZheng = 1;//获取数据
				System.out.println("chchchchchchchchchc");
    			ExeLoadTask();
    		}

    	};

    	/**
    	 * 执行异步任务
    	 */
    	private void ExeLoadTask() {
    		// Any action request left in the fields is overwritten, so this always sends a list
    		// request for the current page.
    		mIsGetYanZheng = 1;//订单列表获取
    		userMap=null;
    		userMap = new HashMap<String, String>();
    		userMap.put("storeid", CommonUtil.getSid(getActivity())+"");
    		userMap.put("order", "");
    		userMap.put("state", "1");
    		userMap.put("page", page+"");
    		userMap.put("size", PageSize+"");
    		// A new task is made for every request; the field only refers to the latest one and is
    		// cleared when a task finishes.
    		orderGetDataTask = new OrderGetDataTask(getActivity(), false);
        	orderGetDataTask.execute();
    	}
    	
    	/**
    	 * 订单状态修改，请求网络
    	 */
    	private void ExeLoadTask1() {
    		// Sends whatever mIsGetYanZheng, dan and userMap hold now, so callers set all three
    		// before calling this.
    		orderGetDataTask = new OrderGetDataTask(getActivity(), false);
        	orderGetDataTask.execute();
    	}

    	

    	/**
    	 * doInBackground returns the raw reply string from httpPostData, and onPostExecute
    	 * receives it as result.
    	 */
    	private class OrderGetDataTask extends LoadViewTask {
    		// Each task keeps the request kind, parameters and action it was started with.
    		private final int mIsGetYanZheng = Fragment_djd.this.mIsGetYanZheng, dan = Fragment_djd.this.dan;
    		private final Map<String, String> userMap = Fragment_djd.this.userMap;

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
    			orderGetDataTask = null;
    			// Once the fragment is detached, getActivity is null and the views, toasts and
    			// reload below cannot be used.
    			if (getActivity() == null) return;
    			// The refresh indicator is ended for every reply, including a null one.
    			lv_kddd.onRefreshComplete();
    			String mStringData = (String) result;
    			if (mStringData != null) {
    				try {
    					JSONObject mResultJsonObject = new JSONObject(mStringData);
    					System.out.println("zhangwei "+mStringData);
    					// The task's own mIsGetYanZheng chose the URL and chooses how the reply is
    					// handled.
    					if (mIsGetYanZheng == 1) {
    					     // The list is parsed from the raw string, not from the JSONObject
    					     // built above.
    					     List<kdxx> list=JsonUtil.KdxxList(mStringData);
    						 // The empty-orders label is updated only when the list is replaced,
    						 // so an empty appended page leaves it as it was.
    						 if (isClear) { // 第一页或者下拉刷新的时候要情况原来的记录，然后再添加到adapter中
    							 	adapter.clear();
	    						 if (!list.isEmpty()) { //说明有数据
	    							//6.显示暂无订单与否
	    	    		    		tv_zwdd.setVisibility(View.GONE);
	    	    				}else {//没有数据
	    	    					//6.显示暂无订单与否
	    	    		    		tv_zwdd.setVisibility(View.VISIBLE);
	    	    				}
    						 }
    						 // Resetting here also keeps the page decrement at the end of this
    						 // method from running after a list reply has been handled.
    						 isClear = true;
    						 adapter.addAll(list);
    						 adapter.notifyDataSetChanged();
    						 lv_kddd.onRefreshComplete();
						}else if (mIsGetYanZheng == 2) {// 接单或完成配送的结果
							String mDataString = mResultJsonObject.getString("data");
		        			// Success needs "data" to be exactly "True"; if the key is missing,
		        			// getString throws JSONException, which the catch below handles.
		        			if ("True".equals(mResultJsonObject.getString("data"))&&(mDataString != null) && !"".equals(mDataString)) {
		        				// This is the task's own copy of dan, so the toast matches the
		        				// request even if another dialog changed the field meanwhile.
		        				if (dan==2) {//成功接单
	        						Toast.makeText(getActivity(), "成功接单，请根据预约时间上门取件", Toast.LENGTH_LONG).show();
								}else {//成功配送
	        						Toast.makeText(getActivity(), "成功完成此次配送", Toast.LENGTH_LONG).show();
								}
		        				// The reload starts again at the first page and clears the list first.
		        				page = 1;
		        				ExeLoadTask();
		        			}else {//失败
		        				Toast.makeText(getActivity(), "失败", Toast.LENGTH_LONG).show();
							}
						}else if (mIsGetYanZheng == 3) {// 拒单的结果
							String mDataString = mResultJsonObject.getString("data");
		        			if ("True".equals(mResultJsonObject.getString("data"))&&(mDataString != null) && !"".equals(mDataString)) {
	        					//成功据单
        						Toast.makeText(getActivity(), "据单成功", Toast.LENGTH_LONG).show();
        						page = 1;
        						ExeLoadTask();
		        			}else {//据单失败
	        					Toast.makeText(getActivity(), "据单失败，请重新据单", Toast.LENGTH_LONG).show();
							}
						}
    				} catch (JSONException e) {
    					// A reply that fails to parse is only printed; no toast is shown.
    					e.printStackTrace();
    				}
    			}
    			// A page that did not arrive is asked for again by the next pull-up.
    			if (mIsGetYanZheng == 1 && !isClear) { page--; isClear = true; }
    		}
    	}

    	
    	
    	/**
    	 * 联网获取数据  http请求
    	 */
    	private String httpPostData(int mIsGetYanZheng, Map<String, String> userMap) {
    		HttpGetJsonData mGetJsonData=null;
    		// All three kinds send the same userMap through mHttpPostData and differ only in the
    		// endpoint.
    		if (mIsGetYanZheng == 1) {//获取订单
    			mGetJsonData = new HttpGetJsonData(
    	    					getActivity(), userMap,
    	    					"https://open.delivery.example/api/sendflash/liststore");// 得到一个HttpGetJsonData
    		}else if (mIsGetYanZheng == 2) {//订单确认
    			mGetJsonData = new HttpGetJsonData(
    	    					getActivity(), userMap,
    	    					"https://open.delivery.example/api/sendflash/set");// 得到一个HttpGetJsonData
    		}else if (mIsGetYanZheng == 3) {//拒单
    			mGetJsonData = new HttpGetJsonData(
    	    					getActivity(), userMap,
    	    					"https://open.delivery.example/api/sendflash/refusesingle");// 得到一个HttpGetJsonData
    		}
    		// The reply is handed to onPostExecute as it is; onPostExecute skips parsing when it
    		// is null.
    		String httpJsonData = mGetJsonData.mHttpPostData();
    		System.out.println("张     得到的json"+httpJsonData);
    	return httpJsonData;
    	}
    	
    	//处理接单，据单，和配送完成
    	private Handler handler=new Handler(){
    		@Override
    		public void handleMessage(android.os.Message msg) {
    			// Each adapter message carries its order under "order" in the data bundle; bean is
    			// final so the dialog callbacks can use it.
    			final kdxx bean = (kdxx) msg.getData()
    					.getSerializable("order");// 取到传过来的订单。
    			
    			switch (msg.what) {
    			case SskdAdapter.JIE_DAN:// 可接单
    				// Pressing the positive button sets up an accept request with state 2; the
    				// negative button only closes the dialog.
    				CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
    					   builder.setMessage("您确定要接单吗？");
    					   builder.setTitle("提示");
    					   builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,int which) {
    									dialog.dismiss();
    									dan =2;
    									mIsGetYanZheng = 2;//确认订单
                						userMap=null;
                						userMap = new HashMap<String, String>();
                						userMap.put("storeid", CommonUtil.getSid(getActivity()));
                						userMap.put("order", bean.getOrder());
                						userMap.put("state", dan+"");
                						System.out.println(userMap.toString());
    									// userMap is filled before this call because the new task
    									// copies the field when it is created.
    									ExeLoadTask1();
    								}
    						});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								});
				builder.create().show();//显示对话框
    			break;
    			case SskdAdapter.WAN_CHENG:// 配送完成
    				CustomDialog.Builder builder1 = new CustomDialog.Builder(getActivity());
 					   builder1.setMessage("您确定要完成此次配送吗？");
 					   builder1.setTitle("提示");
 					   builder1.setPositiveButton("确定",new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog,int which) {
 										dialog.dismiss();
 										// Completion uses the same kind 2 request as accepting,
 										// and only dan differs, so the state sent is 3 and the
 										// completion toast is chosen.
 										dan =3;
 										mIsGetYanZheng = 2;//确认订单
 										userMap=null;
 										userMap = new HashMap<String, String>();
 										userMap.put("storeid", CommonUtil.getSid(getActivity()));
 										userMap.put("order", bean.getOrder());
 										userMap.put("state", dan+"");
 										System.out.println(userMap.toString());
 										ExeLoadTask1();
 									}
 							});
 							builder1.setNegativeButton("取消",
 									new DialogInterface.OnClickListener() {
 										public void onClick(DialogInterface dialog,int which) {
 											dialog.dismiss();
 										}
 									});
 				builder1.create().show();//显示对话框
 			    break;
    			case SskdAdapter.JU_DAN:// 拒单
    			 CustomDialog.Builder builder2 = new CustomDialog.Builder(getActivity());
				   builder2.setMessage("您确定要拒单吗？");
				   builder2.setTitle("提示");
				   builder2.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
													dialog.dismiss();
													// The refuse request uses kind 3, so httpPostData
													// picks the refuse endpoint and onPostExecute uses
													// the refuse branch.
													mIsGetYanZheng = 3;//拒单
													userMap=null;
													userMap = new HashMap<String, String>();
													userMap.put("storeid", CommonUtil.getSid(getActivity()));
													// Unlike accept and complete, this request sends the
													// order under "orderno" and sends no "state".
													userMap.put("orderno",bean.getOrder());
													System.out.println(userMap.toString());
													ExeLoadTask1();
												}
										});
								builder2.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {
												dialog.dismiss();
											}
										});
					builder2.create().show();//显示对话框
    				
    			break;
    			default:
    				break;
    			}
    		};
    	};
  }
