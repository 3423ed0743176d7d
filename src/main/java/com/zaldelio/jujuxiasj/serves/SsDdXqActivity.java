/*
 * Shows one delivery order's details and lets the store accept, finish or refuse it. onCreate runs
 * init to bind the views, then jieshou to copy the intent's kdxx fields into strings, then fuzhi
 * to write those strings out and pick buttons for the state. fuzhi must come last because it reads
 * what jieshou sets. gojiedan and gojudan confirm in a dialog, build userMap, set mIsGetYanZheng
 * and call ExeLoadTask. The task then posts userMap to the endpoint that flag selects, and its
 * result step shows a toast and closes the screen on success.
 */
package com.zaldelio.jujuxiasj.serves;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SsDdXqActivity extends BaseActivity {
	private TextView tv_ddh, tv_zhuangtai, tv_jidizhi, tv_name_phone,
			tv_shoudizhi, tv_shouname, tv_wupinmingcheng, tv_beizhu, tv_time,
			tv_money, tv_shimoney, tv_Top_jiaqian, tv_Top_juli,
			tv_Top_zhongliang;
	private String order, zhuangtai, jidizhi, jiname, jiphone, shoudizhi,
			shouname, shouphone, wuname, beizhu, time, money, zhifumoney, juli,
			zhongliang;
	private Button btn_judan, btn_jiedan;
	private kdxx kdxx;
	/**
	 * Marks which request is pending: "1" for the set call (accept or finish) and "2" for refuse.
	 * httpJson and onPostExecute both read it, to pick the endpoint and to pick how the reply is
	 * handled.
	 */
	private String mIsGetYanZheng;
	/**
	 * The state sent with the set call. It stays "2" (accept) unless fuzhi finds the order in
	 * 取件配送中, which changes it to "3" (finish delivery).
	 */
	private String ztsz="2";
	/**
	 * Holds the running task and is cleared in onPostExecute once the reply arrives.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	private Map<String, String> userMap = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_dd_xq);

		init();
		jieshou();
		fuzhi();
	}

	private void init() {
		tv_ddh = (TextView) findViewById(R.id.tv_ddh);
		tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
		tv_jidizhi = (TextView) findViewById(R.id.tv_jidizhi);
		tv_name_phone = (TextView) findViewById(R.id.tv_name_phone);
		tv_shoudizhi = (TextView) findViewById(R.id.tv_shoudizhi);
		tv_shouname = (TextView) findViewById(R.id.tv_shouname);
		tv_wupinmingcheng = (TextView)findViewById(R.id.tv_wupinmingcheng);
		tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_shimoney = (TextView) findViewById(R.id.tv_shimoney);
		btn_jiedan = (Button) findViewById(R.id.btn_jiedan);
		btn_judan = (Button) findViewById(R.id.btn_judan);
		tv_Top_jiaqian = (TextView) findViewById(R.id.tv_Top_jiaqian);
		tv_Top_juli = (TextView) findViewById(R.id.tv_Top_juli);
		tv_Top_zhongliang = (TextView) findViewById(R.id.tv_Top_zhongliang);
	}

	private void fuzhi() {
		// Only an order with a non-empty number is shown. With an empty number, every view keeps
		// its layout text and the buttons keep their layout state.
		if (!order.equals("")) {
			tv_ddh.setText(order);
			tv_zhuangtai.setText(zhuangtai);
			tv_jidizhi.setText(jidizhi);
			tv_name_phone.setText(jiname + "," + jiphone);
			tv_shoudizhi.setText(shoudizhi);
			tv_shouname.setText(shouname + "," + shouphone);
			tv_wupinmingcheng.setText(wuname);
			tv_beizhu.setText(beizhu);
			tv_time.setText(time);
			tv_money.setText(money);
			tv_shimoney.setText(zhifumoney + "元");
			tv_Top_jiaqian.setText(money + "元");
			tv_Top_juli.setText(juli + "公里");
			tv_Top_zhongliang.setText(zhongliang + "公斤");
			// Buttons depend on the state. 取件配送中 keeps only the jiedan button, relabelled for
			// finishing. 已支付 shows both accept and refuse. Any other state hides both buttons.
			if(zhuangtai.equals("取件配送中")){
				btn_jiedan.setText("完成配送");
				ztsz="3";
				btn_judan.setVisibility(View.GONE);
			}else if(zhuangtai.equals("已支付")){
				btn_judan.setVisibility(View.VISIBLE);
				btn_jiedan.setText("接单");
				btn_judan.setText("拒单");
			}else{
				btn_judan.setVisibility(View.GONE);
				btn_jiedan.setVisibility(View.GONE);
			}
		}
	}

	private void jieshou() {
		// Reads the order that the list adapter's row click puts under "kdxx".
		kdxx = (kdxx) getIntent().getSerializableExtra("kdxx");
		// Fields are copied only when the object's toString text is non-empty; otherwise the
		// strings stay null.
		if (kdxx.toString().length() > 0) {
			order = kdxx.getOrder();
			zhuangtai = kdxx.getState();
			jidizhi = kdxx.getJjaddress();
			jiname = kdxx.getJjuser();
			jiphone = kdxx.getJjphone();
			shoudizhi = kdxx.getSjaddress();
			shouname = kdxx.getSjuser();
			shouphone = kdxx.getSjphone();
			wuname = kdxx.getJjname();
			beizhu = kdxx.getRemark();
			time = kdxx.getQjtime();
			money = kdxx.getPrice();
			zhifumoney = kdxx.getPaymoney();
			juli = kdxx.getDistance();
			zhongliang = kdxx.getweight();
		}
	}

	//接单
	public void gojiedan(View v) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		if(ztsz.equals("2")){
			builder.setMessage("您确定要接单吗？");
		}else if(ztsz.equals("3")){
			builder.setMessage("您确定完成此次配送吗？");
		}
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Selects the set request. userMap is replaced, so no orderno key left by a refuse
				// request remains. The map carries storeid, order and state=ztsz.
				mIsGetYanZheng = "1";
				userMap = null;
				userMap = new HashMap<String, String>();
				userMap.put("storeid", CommonUtil.getSid(SsDdXqActivity.this));
				userMap.put("order", order);
				userMap.put("state", ztsz);
				System.out.println(userMap.toString());
				ExeLoadTask();
			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
		
	}
	//拒单
	public void gojudan(View v){
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("您确定要拒单吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mIsGetYanZheng = "2";
				userMap = null;
				userMap = new HashMap<String, String>();
				userMap.put("storeid", CommonUtil.getSid(SsDdXqActivity.this));
				userMap.put("orderno", order);
				ExeLoadTask();
			}

		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	//根据mIsGetYanZheng不同状态，调用不同接口
	private void ExeLoadTask() {
		// A new task object is built for every request, and the field keeps it until onPostExecute
		// clears it.
		messageCheckLoadTask = new MessageCheckLoadTask(SsDdXqActivity.this,true);
		messageCheckLoadTask.execute();
	}
	/**
	 * Runs from doInBackground. It POSTs userMap to the set endpoint when mIsGetYanZheng is "1"
	 * and to the refuse endpoint when it is "2", then returns the raw reply.
	 */
	private String httpJson() {
		HttpGetJsonData mGetJsonData = null;
		if ("1".equals(mIsGetYanZheng)) {
			mGetJsonData = new HttpGetJsonData(SsDdXqActivity.this,userMap,"https://open.courier-shop.example/api/sendflash/set");
		} else if ("2".equals(mIsGetYanZheng)) {
			mGetJsonData=new HttpGetJsonData(SsDdXqActivity.this,userMap,"https://open.courier-shop.example/api/sendflash/refusesingle");
		}
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("test   返回内容  " + httpResultString);
		return httpResultString;
	}
	private class MessageCheckLoadTask extends LoadViewTask {
		public MessageCheckLoadTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return httpJson();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			// A null reply produces no toast and leaves the screen open.
			if (null != httpResultString) {
				try {
					JSONObject mResultJsonObject = new JSONObject(httpResultString);
					String mDataString = null;
					// For set replies, success means data equals exactly "True". Then the toast
					// follows ztsz, with "2" for accepted and anything else for finished, and the
					// screen closes. Any other value shows a failure toast and keeps the screen
					// open for another try.
					if ("1".equals(mIsGetYanZheng)) {
						mDataString = mResultJsonObject.getString("data");
							if ("True".equals(mResultJsonObject.getString("data"))&& mDataString != null&& !"".equals(mDataString)) {
								if(ztsz.equals("2")){
									Toast.makeText(SsDdXqActivity.this, "成功接单，请根据预约时间上门取件", Toast.LENGTH_LONG).show();
								}else{
									Toast.makeText(SsDdXqActivity.this, "成功完成此次配送", Toast.LENGTH_LONG).show();
								}
								finish();
							}else {
								if(ztsz.equals("2")){
									Toast.makeText(SsDdXqActivity.this, "接单失败，请重新接单", Toast.LENGTH_LONG).show();
								}else{
									Toast.makeText(SsDdXqActivity.this, "失败", Toast.LENGTH_LONG).show();
								}
							}

					} else if ("2".equals(mIsGetYanZheng)) {
						// The refuse reply uses the same exact "True" test, and success closes the
						// screen.
						mDataString = mResultJsonObject.getString("data");
						if ("True".equals(mResultJsonObject.getString("data"))&& mDataString != null&& !"".equals(mDataString)) {
							Toast.makeText(SsDdXqActivity.this, "据单成功", Toast.LENGTH_LONG).show();
							finish();
						}else {
							Toast.makeText(SsDdXqActivity.this, "据单失败，请重新据单", Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					// A malformed reply, or one with no data key, only prints the stack trace and
					// shows no toast.
					e.printStackTrace();
				}
			}
		}
	}
}
