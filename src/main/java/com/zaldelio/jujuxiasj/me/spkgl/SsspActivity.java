/*
 * Shows a paged, pull-to-refresh list of a store's goods, filtered by a category spinner filled
 * from the network and a state spinner filled from a string array. Every filter change, pull
 * gesture or return from the detail screen first adjusts the shared page, state, type and isClear
 * fields, then starts an OrderGetDataTask. That task builds its request from those fields on a
 * background thread. Its post step either replaces or appends the adapter's rows. Row clicks come
 * back from the adapter as Handler messages.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.SpxqActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsspActivity extends BaseActivity {
	private ImageView iv_sssp_fanhui,iv_sssp_gd;
	private Spinner sp_sssp_fl,sp_sssp_zt;
	private List<Category_fl> Category_fl;
	private List<Commodity_fjsj> commodityList;
	private PullToRefreshListView lv_sssp;
	private Map<String,String> userMap;
	private Ssspadapter adapter;
	private SpinnerAdapter SpinnerAdapter;
	private TextView tv_fjsj_meile;
	/**
	 * page is 1-based; state is the state spinner index plus one; type is the selected category id
	 * and stays 0 until a category is chosen. httpGetData reads all three only when a task
	 * actually runs.
	 */
	private int page = 1,state =1,type = 0;
	private OrderGetDataTask orderGetDataTask = null;
	/**
	 * mAllCount is the total reported by the last response, and PageSize is the number of items
	 * requested per page; together they set the page count in onPullUpToRefresh.
	 */
	private int mAllCount = 0,PageSize = 60;
	boolean hasMoreData = true;
	int position;// 点击项所处的位置
	/**
	 * After every response, onPostExecute sets this back to true, so only the pull-up request that
	 * set it to false appends rows.
	 */
	private boolean isClear = true;  // 判断是否选中其他spinner变化与上拉下拉改变
	/**
	 * Both directions reuse OrderGetDataTask: pull-down restarts at page 1 and replaces the list,
	 * while pull-up moves to the next page and appends.
	 */
	private PullToRefreshBase.OnRefreshListener2 rlis = new OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			
			hasMoreData = true;//重置它
				lv_sssp.setMode(Mode.BOTH);
				page = 1;
				isClear = true;
				orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
				orderGetDataTask.execute();
			
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			
			// The Float conversion avoids integer division: mAllCount 130 with PageSize 60 gives
			// ceil(2.17) = 3 pages, so the pull-up after page 3 stops here; mAllCount 0 gives 0
			// pages and stops at once.
			int mTotalPage = (int) Math.ceil(Float.valueOf(mAllCount)
					/ PageSize);
			if (page >= mTotalPage) {
				hasMoreData = false;
				lv_sssp.onRefreshComplete();
				// Limiting the list to pull-from-start leaves only refresh from the top available
				// until a reset puts the mode back to BOTH.
				lv_sssp.setMode(Mode.PULL_FROM_START);
				Toast.makeText(SsspActivity.this, "没有更多数据了",
						Toast.LENGTH_SHORT).show();
			} else {
				hasMoreData = true;//重置它
				lv_sssp.setMode(Mode.BOTH);
				// The page number rises before the request; if the response is null, onPostExecute
				// lowers it again so the same page is asked for next time.
				page++;
				isClear = false;
				System.out.println("chchchchchchchchchc");
				orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
				orderGetDataTask.execute();
			}
		}
	};//上拉下拉定义
	/**
	 * Receives row messages from Ssspadapter. what 0 is a row click whose bundle becomes the
	 * extras for SpxqActivity, opened with request code 0, which onActivityResult checks. what 1
	 * only redraws the list.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				position = msg.arg1;
				Intent intent = new Intent(SsspActivity.this, SpxqActivity.class);
				intent.putExtras(msg.getData());
				startActivityForResult(intent, 0);
				System.out.println("	position = msg.arg1;" + position);
				break;
			case 1:
				position = msg.arg1;
				System.out.println("	position = msg.arg1;" + position);
				if (adapter != null)
					adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sssp);
		tv_fjsj_meile = (TextView) findViewById(R.id.tv_fjsj_meile);
		iv_sssp_fanhui = (ImageView) findViewById(R.id.iv_sssp_fanhui);
		iv_sssp_gd = (ImageView) findViewById(R.id.iv_sssp_gd);
		sp_sssp_fl = (Spinner) findViewById(R.id.sp_sssp_fl);
		lv_sssp = (PullToRefreshListView) findViewById(R.id.lv_sssp);
		sp_sssp_zt = (Spinner) findViewById(R.id.sp_sssp_zt);
		//联网获取spinner
		 AsyncTask<String, Void, List<Category_fl>> task = new AsyncTask<String, Void, List<Category_fl>>() {  
			 //在这里处理网络请求返回的json字符串 ，解析成对象并且返回  
			 @Override  
			  protected List<Category_fl> doInBackground(String... arg0) {  
			   // If the fetch returns null, the method returns whatever Category_fl already held,
			   // which may still be null on the first failure.
			   String jsonStr = HttpUtil.getJsonStrFromNet(arg0[0]);  
			   if(jsonStr!=null){  
				   Category_fl = JsonUtil.Category_fl_List(jsonStr);
			   }  
			   return Category_fl;  
			  }  
			 // 拿到AsyncTask返回的对象，设置spinner的适配器    
			 @Override  
			  protected void onPostExecute(final List<Category_fl> result) {  
					// 初始化视图
				 SpinnerAdapter = new SpinnerAdapter(SsspActivity.this,result);
					// The spinner can report a selection after a new adapter is set; the id check
					// in onItemSelected keeps that from reloading when the category equals type.
					sp_sssp_fl.setAdapter(SpinnerAdapter);
					// 在该视图中做spinner的绑定
					sp_sssp_fl
							.setOnItemSelectedListener(new OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									// Comparing by id instead of position lets a refreshed
									// category list keep the current filter without another
									// request.
									if (result.get(arg2).getId() == type) {
										return;// 分类没变，不重新加载
									}
									isClear = true;
									page = 1;
									type = result.get(arg2).getId();
									hasMoreData = true;//重置它
									lv_sssp.setMode(Mode.BOTH);
									orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
									orderGetDataTask.execute();
									// Jumps back to the top because the old rows are about to be
									// replaced by page 1 of the new filter.
									lv_sssp.getRefreshableView()
											.setSelection(0);
									lv_sssp.onRefreshComplete();
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
					// 换了适配器后保留用户已选的分类
					for (int i = 0; result != null && i < result.size(); i++) {
						// The new adapter starts at position 0, so the entry whose id equals type
						// is looked up and reselected.
						if (result.get(i).getId() == type) {
							sp_sssp_fl.setSelection(i);
						}
					}
				}
		   }; 
		   //开启AsyncTask进行访问网络任务 参数是服务端地址  
		   task.execute("https://open.store-service.example/api/nearbystore/getcategory?nstoreid="+CommonUtil.getZB_Id(this));  
		// Each label's index plus one becomes the state parameter, so the first entry matches the
		// initial state of 1.
		mItems = getResources().getStringArray(R.array.languages);
		ArrayAdapter<String> adap = new ArrayAdapter<String>(SsspActivity.this, R.layout.spinner_item, mItems);
		sp_sssp_zt.setAdapter(adap);
		// 在该视图中做spinner的绑定
				sp_sssp_zt
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								isClear = true;
								// Position 0 gives state 1 and position 2 gives state 3; the list
								// restarts at page 1 and is replaced.
								state = arg2+1;
								page = 1;
								hasMoreData = true;//重置它
								lv_sssp.setMode(Mode.BOTH);
								orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
								orderGetDataTask.execute();
								lv_sssp.getRefreshableView()
										.setSelection(0);
								lv_sssp.onRefreshComplete();
							}
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});
		lv_sssp.getRefreshableView().setCacheColorHint(0);//防止滚动时底部出现灰色
		lv_sssp.getRefreshableView().setScrollbarFadingEnabled(true);// 设置滑动时滚动条能褪去
		lv_sssp.setOnRefreshListener(rlis);
		// Passing null makes the adapter create its own empty list, so clear and addAll can run
		// before any data arrives.
		adapter = new Ssspadapter(SsspActivity.this, null, mHandle);
		lv_sssp.setAdapter(adapter);
		// First load uses page 1, state 1 and type 0, before any category has been chosen.
		orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
		orderGetDataTask.execute();
		iv_sssp_fanhui.setOnClickListener(new btnOnClickListener());
		iv_sssp_gd.setOnClickListener(new btnOnClickListener());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Lets the adapter drop the image cache it filled while binding rows.
	    if(adapter!=null)
	    {
		    adapter.onDestroy();
	    }
	   
	}
	/**
	 * Runs on the task's background thread and reads the fields at that moment, so any field
	 * change made before the task runs is included in the request.
	 */
	private String httpGetData() {
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(SsspActivity.this)+"");
		userMap.put("state", state+"");
		userMap.put("ncid", type+"");
		userMap.put("page", page+"");
		userMap.put("size", PageSize+"");
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(SsspActivity.this,
				userMap,
				"https://open.store-service.example/api/nearbystore/getgoods");
		String httpJsonData = mGetJsonData.mHttpGetData();
		return httpJsonData;
	}
	private String []mItems;
	
	/**
	 * 异步加载list的数据
	 */

	@SuppressWarnings("unchecked")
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
			// The JSON string, or null on failure, is passed to onPostExecute as result.
			return httpGetData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Clears the field so no finished task stays referenced.
			orderGetDataTask = null;
			lv_sssp.onRefreshComplete();
			String mStringData = (String) result;
			System.out.println("tester " + mStringData);
			if (mStringData != null) {
				Commodity_fjsj_data listDatas = new Commodity_fjsj_data();
				System.out.println(mAllCount + "mAllCount");
				// mAllCount is overwritten by every response, including appended pages, so the
				// next pull-up uses the latest total.
				listDatas = JsonUtil.Commodity_fjsj_data(mStringData);
				mAllCount = listDatas.getCount();
				commodityList = new ArrayList<Commodity_fjsj>();
				commodityList = listDatas.getCommodity_fjsjlist();
				// The empty notice depends only on this response, not on rows already in the list.
				if (commodityList == null || commodityList.isEmpty()) {
					tv_fjsj_meile.setVisibility(View.VISIBLE);
				} else {
					tv_fjsj_meile.setVisibility(View.GONE);
				}
				if(isClear){
					adapter.clear();// 清除数据
				}
					
				isClear  = true;//是否清除
				adapter.addAll(commodityList);
				adapter.notifyDataSetChanged();
				lv_sssp.onRefreshComplete();
			} else if (page > 1) {
				page--;// 这一页没加载到，下次上拉再取
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 comes only from the row click in mHandle; the list is reloaded from page 1
		// whatever result the detail screen returns.
		if (requestCode == 0) {
					page = 1;// 从第一页重新加载
					lv_sssp.setMode(Mode.BOTH);
					orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
    				orderGetDataTask.execute();
		}
	}
	/**
	 * Back icon closes the screen; the other icon opens DialogActivity without waiting for a
	 * result.
	 */
	class btnOnClickListener implements View.OnClickListener {
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.iv_sssp_fanhui:
				finish();
				break;
			case R.id.iv_sssp_gd:
				Intent intent = new Intent(SsspActivity.this,DialogActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		 // onResume also runs right after onCreate, so the category list is requested on launch
		 // and again each time the screen returns to the foreground.
		 AsyncTask<String, Void, List<Category_fl>> task = new AsyncTask<String, Void, List<Category_fl>>() {  
			 //在这里处理网络请求返回的json字符串 ，解析成对象并且返回  
			 @Override  
			  protected List<Category_fl> doInBackground(String... arg0) {  
			   String jsonStr = HttpUtil.getJsonStrFromNet(arg0[0]);  
			   if(jsonStr!=null){  
				   Category_fl = JsonUtil.Category_fl_List(jsonStr);
			   }  
			   return Category_fl;  
			  }  
			 // 拿到AsyncTask返回的对象，设置spinner的适配器    
			 @Override  
			  protected void onPostExecute(final List<Category_fl> result) {  
					// 初始化视图
				 SpinnerAdapter = new SpinnerAdapter(SsspActivity.this,result);
					sp_sssp_fl.setAdapter(SpinnerAdapter);
					// 在该视图中做spinner的绑定
					sp_sssp_fl
							.setOnItemSelectedListener(new OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									if (result.get(arg2).getId() == type) {
										return;// 分类没变，不重新加载
									}
									isClear = true;
									page = 1;
									type = result.get(arg2).getId();
									hasMoreData = true;//重置它
									lv_sssp.setMode(Mode.BOTH);
									orderGetDataTask = new OrderGetDataTask(SsspActivity.this, false);
									orderGetDataTask.execute();
									lv_sssp.getRefreshableView()
											.setSelection(0);
									lv_sssp.onRefreshComplete();
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
					// 换了适配器后保留用户已选的分类
					for (int i = 0; result != null && i < result.size(); i++) {
						// As in onCreate, this restores the chosen category by id after the
						// adapter is replaced.
						if (result.get(i).getId() == type) {
							sp_sssp_fl.setSelection(i);
						}
					}
				}
		   };
		   //开启AsyncTask进行访问网络任务 参数是服务端地址  
		   task.execute("https://open.store-service.example/api/nearbystore/getcategory?nstoreid="+CommonUtil.getZB_Id(this));
	}
}
