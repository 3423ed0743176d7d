/*
 * Shows an action menu for one store item, opened with its id, price and hot, recommended and
 * special flags in the intent extras. From it the user can toggle hot or recommended, set or
 * cancel a special price, take the item off sale or delete it. Each button checks the network and
 * asks for confirmation in a CustomDialog. On confirm it stores an endpoint choice in xuanze and
 * the request fields in userMap, then starts MessageCheckLoadTask. The task posts userMap to the
 * URL httpJson picks; on a "True" reply it writes the changed values into the launching intent's
 * extras, sets RESULT_OK and finishes.
 */
package com.zaldelio.jujuxiasj.me;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogTJActivity extends Activity {
    private Button dialog_tj_szrd;
    private Button bt_dialog_tj_tuijian;
    private Button bt_dialog_tj_scsp;
    private Button bt_dialog_tj_xj;
    private Button dialog_tj_sztj;
    /**
     * Item id from the "spid" extra; it is sent as "goodsid" in every request.
     */
    private int spid;
    private String shoujia;
    private int redian; //1  热点
    private int tuijian;   //1 推荐
    private int tejia;
    /**
     * Returned to the caller as "fanhui". The off-sale and delete handlers set it to 1 and the hot
     * and recommend handlers set it to 0. The cancel-special and set-special handlers leave it as
     * it was, so it is 0 unless an earlier action in this activity changed it.
     */
    private int fanhui=0;    
    private MessageCheckLoadTask messageCheckLoadTask = null;
    /**
     * Rebuilt from scratch on every confirm, so keys from an earlier action such as "state" never
     * reach the next request; onPostExecute also reads it after the reply.
     */
    private Map<String, String> userMap = null;
    private int xuanze; //1 状态 2 特价 3 推荐 4 热点
    private EditText et_szte_je;
    private EditText et_szte_sl;
    /**
     * Special price as typed in the set-special dialog; on success it is returned as "shoujia" in
     * place of the original price.
     */
    private String jiage;
    private String xianzhi;   
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_tj);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The three flags are read once here. The toggle handlers send 1 minus the current value,
        // so they expect 0 or 1.
        spid = bundle.getInt("spid");
        shoujia = bundle.getString("shoujia");
        // The special flag is read from the "tj" key, while onPostExecute writes it back under
        // "tejia".
        tejia=bundle.getInt("tj");
        tuijian=bundle.getInt("tuijian");
        redian=bundle.getInt("redian");
System.out.println("tuijian"+tuijian);
        dialog_tj_szrd=(Button) findViewById(R.id.dialog_tj_szrd);
    	bt_dialog_tj_tuijian=(Button) findViewById(R.id.bt_dialog_tj_tuijian);
    	bt_dialog_tj_scsp=(Button) findViewById(R.id.bt_dialog_tj_scsp);
    	bt_dialog_tj_xj=(Button) findViewById(R.id.bt_dialog_tj_xj);
    	dialog_tj_sztj=(Button) findViewById(R.id.dialog_tj_sztj);
    	  if(redian==1)
    	     {
    		  dialog_tj_szrd.setText("取消热点");
    	     }
    	     else
    	     {
    	    	 dialog_tj_szrd.setText("设置热点");
    	     } 
    	  
    	  if(tuijian==1)
    	     {
    		  bt_dialog_tj_tuijian.setText("取消推荐");
    	     }
    	     else
    	     {
    		  bt_dialog_tj_tuijian.setText("设置推荐"); 
    	     }
    	  
    	  // A tejia of 0 is treated as a special price being active, so the button offers to
    	  // cancel it; any other value offers to set one.
    	  if(tejia==0)
  	     {
  		  dialog_tj_sztj.setText("取消特价");
  	     }
  	     else
  	     {
  		  dialog_tj_sztj.setText("设置特价"); 
  	     }
    	  
    	// Each button gets its own listener instance, but all of them dispatch on the clicked
    	// view's id.
    	dialog_tj_szrd.setOnClickListener(new MyOnClickListener());
        bt_dialog_tj_xj.setOnClickListener(new MyOnClickListener());
        bt_dialog_tj_scsp.setOnClickListener( new MyOnClickListener());   	
        dialog_tj_sztj.setOnClickListener( new MyOnClickListener());
        bt_dialog_tj_tuijian.setOnClickListener( new MyOnClickListener());
    }
 
    private void ExeLoadTask() 
	{
		// A new task is created for each request, and onPostExecute clears the field again.
		messageCheckLoadTask = new MessageCheckLoadTask(this, true);
		messageCheckLoadTask.execute();
	}
	/**
	 * Called from the task's doInBackground. It maps xuanze to an endpoint (1 state, 2 special
	 * price, 3 recommend, 4 hot), posts userMap to it and returns the raw reply string. xuanze
	 * must be 1 to 4 when this runs, and every confirm handler sets it before ExeLoadTask.
	 */
	private String httpJson() 
	{
		HttpGetJsonData mGetJsonData = null;
		if(xuanze==1)
		{
			System.out.println(xuanze+"1xuanze");
			mGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.shop-api.example/api/goods/setstate");
		}
		if(xuanze==2)
		{
			System.out.println(xuanze+"2xuanze");
			mGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.shop-api.example/api/goods/setoffer");
		}
		if(xuanze==3)
		{
			System.out.println(xuanze+"4xuanze");
			mGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.shop-api.example/api/goods/setpropose");
		}
		if(xuanze==4)
		{       System.out.println(xuanze+"3xuanze");
			mGetJsonData = new HttpGetJsonData(this, userMap,
					"https://open.shop-api.example/api/goods/sethot");
		}
		return mGetJsonData.mHttpPostData();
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
			// Cleared as soon as the reply arrives, whatever its outcome.
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			System.out.println("devuser   得到的json"+httpResultString);
			System.out.println("httpResultString222" + httpResultString);
			// A null reply shows no toast and leaves the activity open.
			if (httpResultString != null) {
				try {
					JSONObject jsonObject = new JSONObject(httpResultString);
					String mDataString = jsonObject.getString("data");
					System.out.println("mDataString"+mDataString);
					// Only the exact string "True" counts as success; any other value shows the
					// failure toast and keeps the activity open.
					if(mDataString.equals("True"))
					{
					Toast.makeText(DialogTJActivity.this, "成功",
							Toast.LENGTH_LONG).show();
					// Reuses the launching intent's extras, so values no action touched, such as
					// spid, go back unchanged.
					Intent intent= getIntent();  
					Bundle bundle=intent.getExtras(); 					
					bundle.putString("shoujia", xuanze==2 ? jiage : shoujia);
					// Only the action that was sent is flipped. For example, with redian 0 and
					// xuanze 4 the caller gets redian 1, while the recommend flag is passed back
					// as it arrived.
					bundle.putInt("redian", xuanze==4 ? 1-redian : redian);
					bundle.putInt("tuijian", xuanze==3 ? 1-tuijian : tuijian);
					// A set-special request returns 0, the value this activity reads as an active
					// special. The cancel request (state "5") returns 1. Other requests return the
					// incoming tejia; for the hot and recommend requests userMap has no "state",
					// so the lookup gives null and fails the match.
					bundle.putInt("tejia", xuanze==2 ? 0 : "5".equals(userMap.get("state")) ? 1 : tejia);
					bundle.putInt("fanhui", fanhui);
					intent.putExtras(bundle);
					DialogTJActivity.this.setResult(RESULT_OK, intent);           
					DialogTJActivity.this.finish();
					}
					else
					{
						Toast.makeText(DialogTJActivity.this, "失败",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException ex) {
					// A reply with no "data" key lands here: it is only logged, no toast is shown
					// and the activity stays open.
					ex.printStackTrace();
				}
			}
		}

	}

	class MyOnClickListener implements View.OnClickListener {
		public void onClick(View view) {
			switch (view.getId()) 
			{
			case R.id.dialog_tj_szrd:
			{
				// Without a network no dialog is shown, only a toast; the other four actions use
				// the same check.
				if (CommonUtil.getNetState(DialogTJActivity.this)) {
					CustomDialog.Builder builder = new CustomDialog.Builder(DialogTJActivity.this);
					builder.setTitle("提示");
					// The confirm handler sends the flipped flag as "hot"; it is returned flipped on success.
					if(redian==0)
					{
						builder.setMessage("您确定要将商品设置为热门商品吗？");
					}
					else
					{
						builder.setMessage("您确定要将商品取消热门商品吗？");
					}
					
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
									fanhui=0;
									xuanze=4;
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid",
											CommonUtil.getSid(DialogTJActivity.this));
									userMap.put("goodsid", spid + "");
									// Sends the flipped flag, e.g. redian 1 sends hot "0".
									userMap.put("hot", (1-redian) + "");									
									ExeLoadTask();
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
					builder.create().show();
				} else {
					Toast.makeText(DialogTJActivity.this, "请检查网络设置", Toast.LENGTH_LONG)
							.show();
				}
				
			}
				break;
			case R.id.bt_dialog_tj_xj:
			{
				if (CommonUtil.getNetState(DialogTJActivity.this)) {
					CustomDialog.Builder builder = new CustomDialog.Builder(DialogTJActivity.this);
					builder.setMessage("您确定要将商品下架吗");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
									// Off-sale and delete both use the state endpoint and differ
									// only in the state code, "2" here and "4" for delete.
									fanhui=1;
									xuanze=1;
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid",
											CommonUtil.getSid(DialogTJActivity.this));
									userMap.put("goodsid", spid + "");
									userMap.put("state", "2");								
									
									ExeLoadTask();
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
					builder.create().show();
				} else {
					Toast.makeText(DialogTJActivity.this, "请检查网络设置", Toast.LENGTH_LONG)
							.show();
				}
				
			}
				break;
			case R.id.bt_dialog_tj_scsp:
			{
				if (CommonUtil.getNetState(DialogTJActivity.this)) {
					CustomDialog.Builder builder = new CustomDialog.Builder(DialogTJActivity.this);
					builder.setMessage("您确定要将商品删除吗");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
									fanhui=1;
									xuanze=1;
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid",
											CommonUtil.getSid(DialogTJActivity.this));
									userMap.put("goodsid", spid + "");
									userMap.put("state", "4");								
									
									ExeLoadTask();
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
					builder.create().show();
				} else {
					Toast.makeText(DialogTJActivity.this, "请检查网络设置", Toast.LENGTH_LONG)
							.show();
				}
				
			}
				break;
			case R.id.dialog_tj_sztj:
			{ 
				
				if (CommonUtil.getNetState(DialogTJActivity.this)) {
					// Cancelling the special needs only confirmation; setting one (the else
					// branch) needs a price and a limit entered in a custom layout.
					if(tejia==0)
					{
					CustomDialog.Builder builder = new CustomDialog.Builder(DialogTJActivity.this);
					builder.setMessage("您确定要取消特价吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
									xuanze=1;
									userMap = null;
									userMap = new HashMap<String, String>();
									userMap.put("storeid",
											CommonUtil.getSid(DialogTJActivity.this));
									userMap.put("goodsid", spid + "");
									// State "5" is the value onPostExecute checks to return tejia
									// as 1.
									userMap.put("state", "5");								
									
									ExeLoadTask();
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
					builder.create().show();
				}
					else
					{
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(
							DialogTJActivity.this);
					final View v = LayoutInflater.from(DialogTJActivity.this).inflate(
							R.layout.sztjsp_dialog, null);
					customBuilder.setContentView(v);
					customBuilder.setTitle("设置特价");
					customBuilder.setPositiveButton("确定",
							
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The fields are looked up in the inflated dialog view when
									// confirm is pressed, so they hold what the user typed.
									et_szte_je=(EditText) v.findViewById(R.id.et_szte_je);
									et_szte_sl=(EditText) v.findViewById(R.id.et_szte_sl);
									jiage=et_szte_je.getText().toString();
									xianzhi=et_szte_sl.getText().toString();
									System.out.println(jiage+"   "+xianzhi+"xianzhi+jiage");
									// Both fields must be non-empty, and no other check is made on
									// them. The dialog is dismissed only on success, so after the
									// "cannot be empty" toast it stays open for correction.
									if (jiage.length()>0&& xianzhi.length()>0) {
										dialog.dismiss();
										xuanze=2;
										userMap = null;
										userMap = new HashMap<String, String>();
										userMap.put("storeid",
												CommonUtil.getSid(DialogTJActivity.this));
										userMap.put("goodsid", spid + "");
										// Price and limit are sent as the raw strings typed.
										userMap.put("price", jiage);
										userMap.put("limit_num", xianzhi);
										ExeLoadTask();
									} else {
										Toast.makeText(DialogTJActivity.this,
												"不能为空", Toast.LENGTH_LONG).show();
									}
								}
							});
					
					customBuilder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					customBuilder.create().show();
					}
				} else {
					Toast.makeText(DialogTJActivity.this, "请检查网络设置", Toast.LENGTH_LONG)
							.show();
				}
				
			}
				break;
				case R.id.bt_dialog_tj_tuijian:
				{
					if (CommonUtil.getNetState(DialogTJActivity.this)) {
						
						CustomDialog.Builder builder = new CustomDialog.Builder(DialogTJActivity.this);
						
						builder.setTitle("提示");
						// Same pattern as the hot toggle: the flipped value is sent as "propose".
						if(tuijian==0)
						{
							builder.setMessage("您确定要将商品设置为推荐吗？");
						}
						else
						{
							builder.setMessage("您确定要将商品取消推荐吗？");
						}
						
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();		
										fanhui=0;
										xuanze=3;
										userMap = null;
										userMap = new HashMap<String, String>();
										userMap.put("storeid",
												CommonUtil.getSid(DialogTJActivity.this));
										userMap.put("goodsid", spid + "");
										userMap.put("propose", (1-tuijian) + "");										
										
										ExeLoadTask();
									}
								});
						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
						builder.create().show();
					} else {
						Toast.makeText(DialogTJActivity.this, "请检查网络设置", Toast.LENGTH_LONG)
								.show();
					}
					
				}
					break;
				
				default:
					break;
			}
		}

		
	}
	
	
}
