/*
 * Browses the store's goods by category in a paged pull-to-refresh grid. onCreate fetches the
 * category tree in the background, shows the top categories in the left list and the first
 * category's subcategories in the horizontal strip, and then loads page 1 of cid. Tapping either
 * list changes cid and reloads from page 1. Pulling down reloads page 1, and pulling up appends
 * the next page until mAllCount is reached. Grid taps open the stocking screen, and the edits it
 * reports back are written into commodities at the tapped position.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.spkgl.SpkssActivity;
import com.zaldelio.jujuxiasj.me.spkgl.TjspaddActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangpinkuAddActivity extends BaseActivity {
	private TextView tv_shuangpinadd_fanhui;
	private ImageView iv_shuangpinadd_fanhui;
	private ImageView iv_spkadd_sousuo;
	/**
	 * Goods backing the grid for the current category; GridTask appends each page to it, and
	 * onActivityResult edits it in place.
	 */
	private List<Commodity> commodities = new ArrayList<Commodity>();
	private ListView lv;
	private HorizontalListView hlv;
	private List<Category>	categories;
	// 下拉刷新父容器
	private PullToRefreshGridView gv;
	private List<Category> Category;
	private MarketLvAdapter marketLvAdapter;
	private MarketHlvAdapter marketHlvAdapter;
	private MarkGvAdapter markGvAdapter;
	private boolean GridViewClear = true;
	private GridTask mGridTask = null;
	/**
	 * Current page of cid; pull-up raises it, taps and pull-down reset it to 1, and GridTask steps
	 * it back when a later page fails.
	 */
	private int page = 1;
	/**
	 * Used only to turn mAllCount into a page count when pulling up.
	 */
	private int PageSize = 60;
	boolean hasMoreData = true;
	/**
	 * Index of the selected top category, used to find the subcategory tapped in the strip.
	 */
	private int hvid = 0;
	/**
	 * Category whose goods the grid shows; it starts at 115 and is replaced by the id of whichever
	 * category is tapped.
	 */
	private int cid = 115;
	/**
	 * Total item count for cid, taken from the latest GridTask reply.
	 */
	private int mAllCount;
	/**
	 * When true, GridTask's onPostExecute empties the adapter before adding. It returns to true
	 * after every result, so only a pull-up, which sets it false, appends.
	 */
	private boolean isClear = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpinku_add);
		// The selection indexes are static fields on the adapters, so they are reset here for a
		// fresh screen.
		MarketHlvAdapter.selectIndexhv=0;
		MarketLvAdapter.selectIndex=0;
		tv_shuangpinadd_fanhui = (TextView) findViewById(R.id.tv_shuangpinadd_fanhui);
		iv_shuangpinadd_fanhui = (ImageView) findViewById(R.id.iv_shuangpinadd_fanhui);
		iv_spkadd_sousuo = (ImageView) findViewById(R.id.iv_spkadd_sousuo);
		lv = (ListView) findViewById(R.id.lv_me);
		hlv = (HorizontalListView) findViewById(R.id.hlv_me);
		gv = (PullToRefreshGridView) findViewById(R.id.gv_me);
		tv_shuangpinadd_fanhui.setOnClickListener(new btnOnClickListener());
		iv_shuangpinadd_fanhui.setOnClickListener(new btnOnClickListener());
		iv_spkadd_sousuo.setOnClickListener(new btnOnClickListener());
		new AsyncTask<String, Void, List<Category>>() {
			@Override
			protected List<Category> doInBackground(String... arg0) {
				String jsonStr = HttpUtil.getJsonStrFromNet(arg0[0]);
				categories = JsonUtil.CategoryList(jsonStr);
				return categories;
			}
			
			@Override
			protected void onPostExecute(List<Category> result) {
				// With no categories the list adapters stay unset; result.get(0) is reached only
				// when at least one category exists.
				if (!result.isEmpty()) {
					Category = result;
					marketLvAdapter = new MarketLvAdapter( ShangpinkuAddActivity.this,result);
					lv.setAdapter(marketLvAdapter);
					marketHlvAdapter = new MarketHlvAdapter( ShangpinkuAddActivity.this,result.get(0).getSubCategories());
					hlv.setAdapter(marketHlvAdapter);
				}

				// The left list and the strip share one listener class, which tells them apart by
				// view id.
				lv.setOnItemClickListener(new btnOnItemClickListener(result));
				hlv.setOnItemClickListener(new btnOnItemClickListener(result));
				gv.getRefreshableView().setCacheColorHint(0);
				gv.getRefreshableView().setScrollbarFadingEnabled(true);
				gv.setOnRefreshListener(rlis);
				// The grid starts empty. mHandle receives its taps: what 1 (already stocked) and
				// what 2 both open stocking, with arg1 holding the grid position.
				markGvAdapter = new MarkGvAdapter(null, ShangpinkuAddActivity.this, mHandle);
				gv.setAdapter(markGvAdapter);
				isClear = true;
				hasMoreData = true;
				gv.setMode(PullToRefreshBase.Mode.BOTH);
				ExeGridTask(CommonUtil.getSid(ShangpinkuAddActivity.this), cid, 1);
			}
		}.execute("https://open.shopstock.example/api/stock/category?storeid=" + CommonUtil.getSid(ShangpinkuAddActivity.this));

	}

	/**
	 * 执行下拉任务
	 */
	private void ExeGridTask(String mStoreID, int mCid, int mPage) {
		// The old task reference is only dropped, not cancelled; a fresh task is needed because
		// each AsyncTask runs once.
		if (mGridTask != null) {
			mGridTask = null;
		}
		mGridTask = new GridTask(this, false, mStoreID, mCid, mPage);
		mGridTask.execute();
	}

	/**
	 * Both message kinds start the stocking screen with the message's bundle, using request codes
	 * 0 and 1.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 商品信息
				Intent intent = new Intent(ShangpinkuAddActivity.this, TjspaddActivity.class);
				intent.putExtras(msg.getData());
				startActivityForResult(intent, 0);
				// position records which grid item was tapped so onActivityResult can update that
				// commodity.
				position = msg.arg1;
				System.out.println("	position = msg.arg1;" + position);
				break;

			case 2:// 铺货
				Intent intent2 = new Intent(ShangpinkuAddActivity.this, TjspaddActivity.class);
				intent2.putExtras(msg.getData());
				startActivityForResult(intent2, 1);
				position = msg.arg1;
				System.out.println("	position = msg.arg1;" + position);
				break;

			default:
				break;
			}
		}
	};

	class btnOnItemClickListener implements AdapterView.OnItemClickListener {
		private List<Category> result;
		int lvid = 1;

		public btnOnItemClickListener(List<Category> result) {
			this.result = result;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			switch (arg0.getId()) {
			case R.id.lv_me:
				// A top-category tap saves its index in hvid, shows that category's subcategories
				// with the first one selected, and reloads page 1 of the top category's id.
				page  = 1;
				hvid = arg2;
				MarketHlvAdapter.selectIndexhv=0;
				MarketLvAdapter.selectIndex=arg2;
				marketLvAdapter.notifyDataSetChanged();
				marketHlvAdapter = new MarketHlvAdapter(ShangpinkuAddActivity.this,result.get(arg2).getSubCategories());
				hlv.setAdapter(marketHlvAdapter);
				if (result != null && result.size() > 0) {
					
					lvid = result.get(arg2).getId();
					cid = lvid;
					isClear = true;
					// Scrolling to the top and re-enabling both pull directions undoes any earlier
					// end-of-data state.
					gv.getRefreshableView().setSelection(0);
					hasMoreData = true;
					gv.setMode(PullToRefreshBase.Mode.BOTH);
					ExeGridTask(CommonUtil.getSid(ShangpinkuAddActivity.this), cid, page);
				}

				break;
			case R.id.hlv_me:
				page  = 1;
				MarketHlvAdapter.selectIndexhv=arg2;
				marketHlvAdapter.notifyDataSetChanged();
				if (result != null && result.size() > 0) {
					// The subcategory is found under the top category remembered in hvid: strip
					// item 2 under top category 3 is result.get(3).getSubCategories().get(2).
					SubCategory m = result.get(hvid).getSubCategories().get(arg2);
					int id = m.getId();
					cid = id;
				if (commodities != null) {
						commodities.clear();
					}
					isClear = true;
					gv.getRefreshableView().setSelection(0);
					hasMoreData = true;
					gv.setMode(PullToRefreshBase.Mode.BOTH);
					ExeGridTask(CommonUtil.getSid(ShangpinkuAddActivity.this), cid, page);
				}
				break;
			default:
				break;
			}
		}
	}

	private PullToRefreshBase.OnRefreshListener2 rlis = new PullToRefreshBase.OnRefreshListener2<GridView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			// Pulling down always restarts at page 1 and re-enables pull-up, since the data may
			// have changed.
			hasMoreData = true;
			gv.setMode(PullToRefreshBase.Mode.BOTH);
			page = 1;
			isClear = true;
			ExeGridTask(CommonUtil.getSid(ShangpinkuAddActivity.this), cid, page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			// mAllCount is the item count. For example, 130 items with PageSize 60 gives
			// ceil(130/60.0) = 3 pages. Float division lets ceil round up.
			int mTotalPage = (int) Math.ceil(Float.valueOf(mAllCount) / PageSize);
			// When page has reached the total, pull-up is switched off by leaving only
			// PULL_FROM_START. With mAllCount 0 the total is ceil(0/60.0) = 0, so page 1 already
			// counts as the last page.
			if (page >= mTotalPage) {
				hasMoreData = false;
				gv.onRefreshComplete();
				gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				Toast.makeText(ShangpinkuAddActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			} else {
				hasMoreData = true;
				gv.setMode(PullToRefreshBase.Mode.BOTH);
				page = page + 1;
				// isClear false makes onPostExecute append this page instead of replacing the
				// grid.
				isClear = false;
				ExeGridTask(CommonUtil.getSid(ShangpinkuAddActivity.this), cid, page);
			}
		}
	};

	private class GridTask extends LoadViewTask {
		private String mStID = "0";
		private int mCID = 0;
		private int mPage = 0;

		public GridTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		public GridTask(Context context, boolean isShowDialog, String mStoreID, int mCid, int mPage) {
			super(context, isShowDialog);
			this.mStID = mStoreID;
			this.mCID = mCid;
			this.mPage = mPage;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Parameters come from the values captured in the constructor, so a later change to
			// cid or page does not affect a task already running.
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("storeid", "" + mStID);
			userMap.put("cid", "" + mCID);
			userMap.put("page", "" + mPage);
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(ShangpinkuAddActivity.this, userMap,
					"https://open.shopstock.example/api/stock/categorygoods");
			// Unlike the barcode lookup, this request uses mHttpGetData.
			String jsonStr = mGetJsonData.mHttpGetData();
			List<Commodity> list = null;
			if (jsonStr != null) {
				Commodity_data mData = new Commodity_data();
				mData = JsonUtil.parseShopGrid(jsonStr);
				// mAllCount is refreshed from every response and read by onPullUpToRefresh.
				mAllCount = mData.getCount();
				list = mData.getCommodityList();
				// commodities is cleared before page 1 and holds every page shown, in grid order.
				if (mPage == 1 && commodities != null) {
					commodities.clear();
				}
				GridViewClear = true;
				if (list != null) {
					commodities.addAll(list);
				}
			}
			// Only this page's goods are returned; null when the request gave nothing.
			return list;
		}

		@Override
		protected void onPostExecute(Object mObject) {
			super.onPostExecute(mObject);
			@SuppressWarnings("unchecked")
			List<Commodity> result = (List<Commodity>) mObject;
			// When a later page fails, page steps back: a failure on page 3 leaves page at 2, so
			// the next pull-up asks for page 3 again.
			if (result == null && mPage > 1) {
				page = mPage - 1;// 这一页没加载到，下次上拉再取
			}
			if (isClear) {
				markGvAdapter.clear();
			}
			// isClear is reset here so that only the pull-up which set it false appends.
			isClear = true;
			markGvAdapter.addAll(result);
			markGvAdapter.notifyDataSetChanged();
			gv.onRefreshComplete();

		}
	}

	class btnOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.iv_shuangpinadd_fanhui:
			case R.id.tv_shuangpinadd_fanhui:
				finish();
				break;

			case R.id.iv_spkadd_sousuo:
				Intent intent = new Intent(ShangpinkuAddActivity.this, SpkssActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Grid index of the last item tapped, set in mHandle and read in onActivityResult.
	 */
	int position;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("aaaa", "onActivityResultrequestCode" + requestCode + "\n resultCode=" + resultCode);

		// This switches on resultCode, not requestCode. The stocking screen reports edits with 123
		// for request 0 and request 1.
		switch (resultCode) {
		case 123:
			Bundle bundle = data.getExtras();
			String shoujia = bundle.getString("price");
			String old_price = bundle.getString("old_price");
			String stock = bundle.getString("stock");
			String exists = bundle.getString("exists");
			// position is a grid index used here as an index into commodities, which GridTask
			// fills page by page in grid order.
			commodities.get(position).setOld_price(old_price);
			commodities.get(position).setPrice(shoujia);
			commodities.get(position).setStock(stock);
			commodities.get(position).setExists(exists);
			
			// Redraws the grid so the updated price, stock and exists values appear without
			// reloading.
			markGvAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The grid adapter is made only after the categories load, so it can still be null when
		// the screen closes.
		if (markGvAdapter != null) {
			markGvAdapter.onDestroy();
		}
	}
}
