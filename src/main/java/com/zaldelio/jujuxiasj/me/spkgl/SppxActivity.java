/*
 * Lists a store's goods by category so single goods can be set to top. The left list is loaded
 * from the category endpoint; picking a category stores its id in type and reloads page 1 of the
 * right pull-to-refresh list from typegoods. Paging uses page, PageSize and mAllCount, the total
 * from the last response: pulling up appends the next page with isClear false, while pulling down,
 * picking a category or a 159 message from SppxAdapter reloads from page 1. Every load goes
 * through OrderGetDataTask, whose background step builds its parameters from these fields in
 * httpGetData.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.Category;
import com.zaldelio.jujuxiasj.me.MarketLvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SppxActivity extends BaseActivity {
	private ImageView iv_sppx_fanhui;
	private TextView tv_sppx_fanhui;
	private PullToRefreshListView lv_sppx_spxq;
	private ListView lv_sppx_fl;
	private MarketLvAdapter marketLvAdapter;

	private Map<String, String> userMap;// 上传参数的map
	private boolean isClear = true;
	private OrderGetDataTask orderGetDataTask = null;
	private SppxAdapter sppxAdapter;
	/**
	 * Stays 0 in this class and is sent as the state parameter.
	 */
	private int state = 0;
	/**
	 * Starts at 1, so the first load in onCreate requests type 1 before any category is picked;
	 * afterwards it holds the id of the picked category.
	 */
	private int type = 1;
	private int page = 1;
	/**
	 * Total goods count from the latest response, used to work out the last page.
	 */
	private int mAllCount = 0;
	/**
	 * Items requested per page; also used to compute the page count.
	 */
	private int PageSize = 60;
	boolean hasMoreData = true;
	private List<Category> categories;
	private List<StoreCommodity> commodityList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sppx);
		iv_sppx_fanhui = (ImageView) findViewById(R.id.iv_sppx_fanhui);
		tv_sppx_fanhui = (TextView) findViewById(R.id.tv_sppx_fanhui);
		lv_sppx_fl = (ListView) findViewById(R.id.lv_sppx_fl);
		lv_sppx_spxq = (PullToRefreshListView) findViewById(R.id.lv_sppx_spxq);
		iv_sppx_fanhui.setOnClickListener(new MyOnClickListener());
		tv_sppx_fanhui.setOnClickListener(new MyOnClickListener());

		// 分类分列表
		// 设置默认选择第一个
		marketLvAdapter.selectIndex = 0;
		// Category list request; the adapter and the item click listener are created in
		// onPostExecute, so category taps only work once this load is done.
		new AsyncTask<String, Void, List<Category>>() {

			@Override
			protected List<Category> doInBackground(String... arg0) {
				// 从网络获取json
				String jsonStr = HttpUtil.getJsonStrFromNet(arg0[0]);
				// 解析json将json转为集合，进行ListView适配器
				categories = JsonUtil.CategoryList(jsonStr);
				return categories;
			}

			@Override
			protected void onPostExecute(final List<Category> result) {
				marketLvAdapter = new MarketLvAdapter(SppxActivity.this, result);
				lv_sppx_fl.setAdapter(marketLvAdapter);
				// 设置item 触发事件
				lv_sppx_fl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// 刷新适配器
						page = 1;
						marketLvAdapter.selectIndex = arg2;
						marketLvAdapter.notifyDataSetChanged();
						type = result.get(arg2).getId();
						hasMoreData = true;
						lv_sppx_spxq.setMode(PullToRefreshBase.Mode.BOTH);
						orderGetDataTask = new OrderGetDataTask(
								SppxActivity.this, false);
						orderGetDataTask.execute();
						// Scrolls the goods list back to its first row.
						lv_sppx_spxq.getRefreshableView().setSelection(0);
					}
				});
			}
		}
				.execute("https://open.store-backend.example/api/store/category?storeid="
						+ CommonUtil.getSid(this)); // 声明网址

		/** 设置listview拉动到顶端或到底端时,是否有拉动的缓存背景 */
		lv_sppx_spxq.getRefreshableView().setCacheColorHint(0);
		lv_sppx_spxq.getRefreshableView().setScrollbarFadingEnabled(true);
		lv_sppx_spxq.setOnRefreshListener(rlis);

		// Starts with no items; mHandle is passed so the adapter can post 159 after a set-top
		// request.
		sppxAdapter = new SppxAdapter(SppxActivity.this, null, mHandle);
		lv_sppx_spxq.setAdapter(sppxAdapter);
		// 第一个列表
		orderGetDataTask = new OrderGetDataTask(this, false);
		orderGetDataTask.execute();

	}
	
	private Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 159 is sent by SppxAdapter after a goods item was set to top. The list is reloaded
			// from page 1 of the current type and scrolled back to the top.
			case 159:
				page = 1;
				hasMoreData = true;
				lv_sppx_spxq.setMode(PullToRefreshBase.Mode.BOTH);
				orderGetDataTask = new OrderGetDataTask(
						SppxActivity.this, false);
				orderGetDataTask.execute();
				lv_sppx_spxq.getRefreshableView().setSelection(0);
			default:
				break;
			}
		}
	};
	/**
	 * pulltorefresh的事件监听
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down reloads page 1 and replaces the list, re-enabling pull-up in case it was
			// turned off.
			hasMoreData = true;
			lv_sppx_spxq.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			orderGetDataTask = new OrderGetDataTask(SppxActivity.this, false);
			orderGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Last page is ceil(mAllCount / PageSize). Example: mAllCount 130 gives 130/60 = 2.17,
			// ceil 3, so pull-up stops at page 3; with mAllCount 0 the ceiling is 0 and page 1
			// already counts as the last. PULL_FROM_START then blocks pulling up until a reload
			// sets Mode.BOTH.
			if (page >= (int) (Math.ceil(Float.valueOf(mAllCount) / PageSize))) {
				hasMoreData = false;
				lv_sppx_spxq.onRefreshComplete();
				lv_sppx_spxq.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				Toast.makeText(SppxActivity.this, "没有更多数据了",
						Toast.LENGTH_SHORT).show();
			} else {
				hasMoreData = true;
				lv_sppx_spxq.setMode(PullToRefreshBase.Mode.BOTH);
				page = page + 1;
				// False makes onPostExecute append the new page instead of clearing; onPostExecute
				// sets it back to true.
				isClear = false;
				System.out.println("chchchchchchchchchc");
				orderGetDataTask = new OrderGetDataTask(SppxActivity.this,
						false);
				orderGetDataTask.execute();
			}
		}
	};

	/**
	 * Builds a new parameter map from the current state, type, page and PageSize each time, so
	 * those fields must be set before execute() is called.
	 */
	private String httpGetData() {
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("storeid", CommonUtil.getSid(this));
		userMap.put("state", String.valueOf(state));
		userMap.put("type", String.valueOf(type));
		userMap.put("page", String.valueOf(page));
		userMap.put("size", String.valueOf(PageSize));
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.store-backend.example/api/store/typegoods");
		String httpJsonData = mGetJsonData.mHttpGetData();
		return httpJsonData;
	}

	/**
	 * The back image and the back text both close the screen.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.iv_sppx_fanhui:
				finish();
				break;
			case R.id.tv_sppx_fanhui:
				finish();
				break;
			default:
				break;
			}
		}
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
			orderGetDataTask = null;
			String mStringData = (String) result;
			System.out.println("chensheng " + mStringData);
			StoreCommodity_data commodity_data = new StoreCommodity_data();
			commodity_data = JsonUtil.Commodity(mStringData);
			// Updated on every response so the pull-up check uses the latest total.
			mAllCount = commodity_data.getCount();
			commodityList = new ArrayList<StoreCommodity>();
			commodityList = commodity_data.getCommodityList();
			// Cleared only for page-1 loads; pull-up loads keep existing rows and add the next
			// page below them.
			if (isClear) {
				sppxAdapter.clear();
			}
			isClear = true;
			sppxAdapter.addAll(commodityList);
			sppxAdapter.notifyDataSetChanged();
			lv_sppx_spxq.onRefreshComplete();
		}

	}
}
