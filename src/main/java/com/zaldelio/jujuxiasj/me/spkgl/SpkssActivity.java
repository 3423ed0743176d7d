/*
 * Drives a store's goods search screen: a grid is filled from the searchgoods endpoint, first with
 * an empty keyword and then with whatever keyword the user submits from the keyboard action. Each
 * load puts the request parameters in userMap and starts an OrderGetDataTask, whose background
 * step calls httpGetData with that map and whose result is parsed into commodities and handed to
 * the adapter. Grid items report taps to mHandle, which records the tapped index in position and
 * opens TjspaddActivity. When that screen returns result code 123, onActivityResult writes the
 * returned values into commodities at that index and redraws the grid.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.Commodity;
import com.zaldelio.jujuxiasj.me.Commodity_data;
import com.zaldelio.jujuxiasj.me.MarkGvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpkssActivity extends BaseActivity {
	private ImageView iv_spkss;

	private PullToRefreshGridView gv;
	private MarkGvAdapter markGvAdapter;
	private OrderGetDataTask orderGetDataTask = null;
	private Map<String, String> userMap;
	/**
	 * Read and reset to true in onPostExecute; nothing in this class sets it false, so every load
	 * clears the grid before adding its results.
	 */
	private boolean isClear = true;
	private EditText et_spkss;
	/**
	 * Replaced on every load; onActivityResult indexes it with position, so a load must have
	 * finished before a result comes back.
	 */
	private List<Commodity> commodities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spkss);
		iv_spkss = (ImageView) findViewById(R.id.iv_spkss);
		et_spkss = (EditText) findViewById(R.id.et_spkss);
		gv = (PullToRefreshGridView) findViewById(R.id.gv_spkss);
		iv_spkss.setOnClickListener(new MyOnClickListener());
		et_spkss.setFocusable(true);
		et_spkss.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				// Runs for any editor action; the keyboard is hidden first, and a search starts
				// only when the text is not empty, otherwise a toast asks for a name.
				String keyword = et_spkss.getText().toString();
				System.out.println(et_spkss.getText().toString()
						+ "editTxet.getText().toString();");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_spkss.getWindowToken(), 0);

				if (keyword.length() > 0) {
					// A new map replaces the previous parameters, and a new empty adapter is set
					// so old results disappear before the new ones arrive.
					userMap = null;
					userMap = new HashMap<String, String>();
					userMap.put("keyword", "" + keyword);
					userMap.put("storeid", ""+CommonUtil.getSid(SpkssActivity.this));
					markGvAdapter = new MarkGvAdapter(null,
							SpkssActivity.this,mHandle);
					gv.setAdapter(markGvAdapter);
					orderGetDataTask = new OrderGetDataTask(SpkssActivity.this,
							false);
					orderGetDataTask.execute();
				} else {
					Toast.makeText(SpkssActivity.this, "请输入要搜索的商品名称",
							Toast.LENGTH_LONG).show();
				}
				// Returning true consumes the editor action.
				return true;
			}
		});

		/** 设置GridView拉动到顶端或到底端时,是否有拉动的缓存背景 */
		gv.getRefreshableView().setCacheColorHint(0);
		gv.getRefreshableView().setScrollbarFadingEnabled(true);
		// 添加适配器
		markGvAdapter = new MarkGvAdapter(null, this,mHandle);
		gv.setAdapter(markGvAdapter);
		// This load runs once when the screen opens, with the store id and an empty keyword.
		userMap = new HashMap<String, String>();
		userMap.put("keyword", "");
		userMap.put("storeid", ""+CommonUtil.getSid(this));
		orderGetDataTask = new OrderGetDataTask(this, false);
		orderGetDataTask.execute();
	}

	/**
	 * Runs on the task's background thread and reads userMap at that moment, so the map has to be
	 * filled before execute() is called; returns the raw response text.
	 */
	private String httpGetData() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.store-backend.example/api/stock/searchgoods");
		String httpJsonData = mGetJsonData.mHttpGetData();
		return httpJsonData;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("aaaa", "onActivityResultrequestCode" + requestCode + "\n resultCode="
				+ resultCode);
		// Only result code 123 carries changed values. Example: tapping the fourth item sends arg1
		// 3, mHandle stores position 3, and the price, old_price, stock and exists extras are
		// written into commodities.get(3).
		if (resultCode == 123) {
			Bundle bundle = data.getExtras();	
			String shoujia = bundle.getString("price");
			String old_price = bundle.getString("old_price");
			String stock = bundle.getString("stock");
			String exists =  bundle.getString("exists");
			commodities.get(position).setOld_price(old_price);
			commodities.get(position).setPrice(shoujia);
			commodities.get(position).setStock(stock);
			commodities.get(position).setExists(exists);
			markGvAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Set only from msg.arg1 in mHandle, just before TjspaddActivity is started.
	 */
	int position;
	private Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// what 1 (already stocked) and what 2 both open TjspaddActivity. Both pass on the
			// message's bundle and use request code 0.
			switch (msg.what) {
			case 1:
				position = msg.arg1;
				Intent intent = new Intent(SpkssActivity.this,
						TjspaddActivity.class);
				intent.putExtras(msg.getData());
				startActivityForResult(intent, 0);
				break;
			case 2:
				position = msg.arg1;
				Intent intent2 = new Intent(SpkssActivity.this,
						TjspaddActivity.class);
				intent2.putExtras(msg.getData());
				startActivityForResult(intent2, 0);
			default:
				break;
			}
		}

	};


	/**
	 * Only the back image iv_spkss is handled; it closes the screen.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.iv_spkss:
				finish();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Passes isShowDialog false, so loads here run without the loading dialog flag.
	 */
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
			// Clearing the field drops the reference to the finished task.
			orderGetDataTask = null;
			String mStringData = (String) result;
			System.out.println("chensheng " + mStringData);
			Commodity_data commodity_data = new Commodity_data();
			// The parsed object replaces the one created just above, and commodities is then taken
			// from it.
			commodity_data = JsonUtil.parseShopGrid(mStringData);
			
			commodities = new ArrayList<Commodity>();
			commodities = commodity_data.getCommodityList();
			if (isClear) {
				markGvAdapter.clear();
			}
			isClear = true;
			markGvAdapter.addAll(commodities);
			markGvAdapter.notifyDataSetChanged();
			// Ends the pull indicator of the PullToRefreshGridView.
			gv.onRefreshComplete();
		}

	}

}
