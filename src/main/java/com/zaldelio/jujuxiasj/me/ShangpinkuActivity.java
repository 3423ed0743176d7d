/*
 * Looks up a scanned barcode among the store's goods and sends the user to the matching screen.
 * Tapping the scan icon starts the capture screen for a result. When it returns OK,
 * onActivityResult fills userMap with the store id and the scanned text, and ExeLoadTask runs
 * MessageCheckLoadTask, whose background step calls httpJson with that map. onPostExecute parses
 * the reply into commodities. An empty list shows a dialog that leads to the manual add screen;
 * otherwise the first match opens the stocking screen. userMap must be filled before the task
 * runs, because httpJson reads it from the field.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.spkgl.TjspaddActivity;
import com.zaldelio.jujuxiasj.smewm.MipcaActivityCapture;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangpinkuActivity extends BaseActivity {

	private ImageView iv_shangpinku_fanhui;

	private TextView tv_shangpinku_fanhui;

	private ImageView iv_me_saoma;

	private ImageView iv_me_shangpinku;

	private ImageView iv_me_tianjia;

	/**
	 * Set when a lookup starts and cleared back to null in onPostExecute.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;

	/**
	 * Request parameters read by httpJson, rebuilt on each successful scan with the keys storeid
	 * and barcode.
	 */
	private Map<String, String> userMap = null;
	/**
	 * Request code for the capture screen; onActivityResult acts only on this code, and only when
	 * the result is RESULT_OK.
	 */
	private static final int SCANNING_REQUEST_CODE = 1;

	private List<Commodity> commodities = new ArrayList<Commodity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpinku);

		iv_shangpinku_fanhui = (ImageView) findViewById(R.id.iv_shangpinku_fanhui);
		tv_shangpinku_fanhui = (TextView) findViewById(R.id.tv_shangpinku_fanhui);
		iv_me_saoma = (ImageView) findViewById(R.id.iv_me_saoma);
		iv_me_shangpinku = (ImageView) findViewById(R.id.iv_me_shangpinku);
		iv_me_tianjia = (ImageView) findViewById(R.id.iv_me_tianjia);
		iv_shangpinku_fanhui.setOnClickListener(new btnOnClickListener());
		tv_shangpinku_fanhui.setOnClickListener(new btnOnClickListener());
		iv_me_shangpinku.setOnClickListener(new btnOnClickListener());
		iv_me_tianjia.setOnClickListener(new btnOnClickListener());
		iv_me_saoma.setOnClickListener(new btnOnClickListener());
	}

	/**
	 * One listener class serves all five icons and tells them apart by view id; the back image and
	 * the back text both close the screen.
	 */
	class btnOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.iv_shangpinku_fanhui:
			case R.id.tv_shangpinku_fanhui:
				finish();
				break;

			case R.id.iv_me_saoma:
				Intent intent2 = new Intent(ShangpinkuActivity.this, MipcaActivityCapture.class);
				// CLEAR_TOP makes Android close any screens stacked above an existing capture
				// screen in the task instead of opening a second copy.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent2, SCANNING_REQUEST_CODE);
				break;

			case R.id.iv_me_shangpinku:
				Intent intent = new Intent(ShangpinkuActivity.this, ShangpinkuAddActivity.class);
				startActivity(intent);
				break;

			case R.id.iv_me_tianjia:
				Intent intent3 = new Intent(ShangpinkuActivity.this, ZdyaddspActivity.class);
				startActivity(intent3);

				break;

			default:
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNING_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				userMap = null;
				userMap = new HashMap<String, String>();
				userMap.put("storeid", CommonUtil.getSid(this));
				// The capture screen returns the decoded barcode text in its extras under the key
				// "result".
				userMap.put("barcode", bundle.getString("result"));
				ExeLoadTask();
			}
			break;
		}
	}

	/**
	 * 初始化数据
	 */

	private void ExeLoadTask() {
		// A new task is made for each lookup, because an AsyncTask instance can be executed only
		// once.
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}

	private class MessageCheckLoadTask extends LoadViewTask {

		public MessageCheckLoadTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpJson();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			messageCheckLoadTask = null;
			// result is the string httpJson returned; when it is null, nothing is parsed and no
			// screen or dialog appears.
			String httpResultString = (String) result;
			System.out.println("httpResultString222" + httpResultString);

			if (httpResultString != null) {
				Commodity_data mData = new Commodity_data();
				// The freshly built Commodity_data is replaced by the parser's return value, and
				// only its commodity list is used here.
				mData = JsonUtil.parseShopGrid(httpResultString);
				commodities = mData.getCommodityList();
				// An empty list means no goods matched the barcode; the dialog's only button opens
				// the manual add screen and then dismisses itself.
				if (commodities.isEmpty()) {
						 CustomDialog.Builder builder = new CustomDialog.Builder(
							 ShangpinkuActivity.this);
							 builder.setMessage("抱歉，没有找到该条形码的商品信息，请手动添加该商品");
							 builder.setTitle("提示");
							 builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
								 @Override
								 public void onClick(DialogInterface dialog, int which) {
									 Intent intent = new Intent(ShangpinkuActivity.this, ZdyaddspActivity.class);
									 startActivity(intent);
									 dialog.dismiss();
								 }
							 });
							 builder.create().show();
				} else {
					// Only the first match is used. Either way the stocking screen opens, which
					// takes the Commodity as a Serializable under "result".
					if (commodities.get(0).getExists().equals("True")) {// 如果已铺货到该门店则跳转到商品详情
						Intent intent2 = new Intent(ShangpinkuActivity.this, TjspaddActivity.class);
						intent2.putExtra("result", commodities.get(0));
						startActivity(intent2);
					} else {
						Intent intent3 = new Intent(ShangpinkuActivity.this, TjspaddActivity.class);
						intent3.putExtra("result", commodities.get(0));
						startActivity(intent3);
						
					}
				}
			}
		}
	}

	/**
	 * Runs on the background thread: it posts userMap through HttpGetJsonData.mHttpPostData and
	 * hands the raw response string back to doInBackground.
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
				"https://open.shopstock.example/api/stock/searchbarcode");
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("httpResultString11" + httpResultString);
		return httpResultString;
	}
}
