/*
 * Signs a store user in and offers a hotline call for a forgotten password. The login button
 * checks both fields, fills userMap and starts a LoginTask. Its background step posts the map
 * through HttpGetJsonData, and its result handler parses the JSON reply. On code "0000" it stores
 * the returned store profile, phone, password and token through CommonUtil, binds a push alias,
 * and, unless State is "3", opens MainActivity and connects UCSManager. The field mCheck is shared
 * by the click handler, httpData and onPostExecute; the latter two act only while it holds "1".
 */
package com.zaldelio.jujuxiasj.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.MainActivity;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.BaseApp;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.igexin.sdk.PushManager;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields written on the UI thread by the click handler are read by LoginTask, both in its
 * background step and in its result handler.
 */
public class LoginActivity extends BaseActivity {
	private EditText edAccount, edPwd;
	private Button btQd;
	private TextView tvWj;// 忘记密码
	/**
	 * Only put and read after both fields pass the empty checks; httpData reads it on the task's
	 * background thread.
	 */
	private Map<String, String> userMap;
	/**
	 * Read again when the reply arrives, so its value at that moment decides whether onPostExecute
	 * handles the reply at all.
	 */
	private String mCheck = null; // 判断信息是有登录或找回密码
	/**
	 * Cleared in onPostExecute once the reply has been received.
	 */
	private LoginTask loginTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		tvWj = (TextView) findViewById(R.id.tv_login_wangji);
		btQd = (Button) findViewById(R.id.bt_login);
		edAccount = (EditText) findViewById(R.id.ed_login_yhz);
		edPwd = (EditText) findViewById(R.id.ed_login_mima);
		tvWj.setOnClickListener(clickLis);
		btQd.setOnClickListener(clickLis);
		// Prefilled from the phone and password that onPostExecute stores after a successful
		// login.
		edAccount.setText(CommonUtil.getPhone(LoginActivity.this));
		edPwd.setText(CommonUtil.getPwd(LoginActivity.this));

	}

	// 登录监听
	private OnClickListener clickLis = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_login:
				mCheck = "1";
				// A fresh map per click, so values from an earlier attempt never carry over.
				userMap = null;
				userMap = new HashMap<String, String>();
				// The account is checked before the password, so a click with both fields empty
				// shows only the account toast.
				if (TextUtils.isEmpty(edAccount.getText().toString())) {
					Toast.makeText(LoginActivity.this, "请输入帐号",
							Toast.LENGTH_SHORT).show();

				} else {
					if (TextUtils.isEmpty(edPwd.getText().toString())) {
						Toast.makeText(LoginActivity.this, "请输入密码",
								Toast.LENGTH_SHORT).show();
					} else {
						userMap.put("phone", edAccount.getText().toString());
						userMap.put("pwd", edPwd.getText().toString());
						// Passes true as isShowDialog to LoadViewTask.
						loginTask = new LoginTask(LoginActivity.this, true);
						loginTask.execute();
					}

				}
				break;
			case R.id.tv_login_wangji://忘记密码
				mCheck = "2";
				// The dialog is shown before its window content is replaced, and its views are
				// looked up only after setContentView, so findViewById searches layout_dialog.
				final AlertDialog dialog = new AlertDialog.Builder(
						LoginActivity.this).show();
				dialog.getWindow().setContentView(R.layout.layout_dialog);
				WindowManager m = getWindowManager();
				Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
				android.view.WindowManager.LayoutParams p = dialog.getWindow()
						.getAttributes(); // 获取对话框当前的参数值
				// Stretches the dialog to the full display width; gravity keeps it centred
				// vertically.
				p.width = d.getWidth(); // 宽度设置为屏幕宽度
				p.gravity = Gravity.CENTER;

				dialog.getWindow().setAttributes(p); // 设置生效
				TextView tvTitle = (TextView) dialog
						.findViewById(R.id.tv_dialog_title);
				// This local button shadows the login button field within this case only.
				Button btQd = (Button) dialog.findViewById(R.id.bt_dialog_qd);
				Button btQx = (Button) dialog.findViewById(R.id.bt_dialog_qx);
				tvTitle.setText("400-000-0000");
				btQd.setText("呼叫");
				btQx.setText("取消");
				btQx.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// 取消
						dialog.dismiss();
					}
				});
				btQd.setOnClickListener(new OnClickListener() {

					
					@Override
					public void onClick(View view) {
						// 确定
						Intent	intent=new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:4000000000"));
						startActivity(intent);
						dialog.dismiss();

					}
				});

				break;

			default:
				break;
			}
		}
	};
	
	// 获取信息
		private String httpData() {
			HttpGetJsonData mGetJsonData = null;
			// Only the login case builds a request; mHttpPostData posts userMap to the login URL.
			if ("1".equals(mCheck)) {
				// 登录
				mGetJsonData = new HttpGetJsonData(LoginActivity.this, userMap,
						"https://open.shop-api.example/api/nearbystore/login");
			} 
			return mGetJsonData.mHttpPostData();
		}
		

		
		// 登录绑定别名
		private void bieming() {
			// Binds only when a phone is stored; it runs after onPostExecute calls setPhone, so it
			// uses the phone from the latest reply.
			if (!(CommonUtil.getPhone(LoginActivity.this).equals(""))
					&& CommonUtil.getPhone(LoginActivity.this).length() > 0) {
				PushManager.getInstance().bindAlias(LoginActivity.this,
						CommonUtil.getPhone(LoginActivity.this));
				System.out.println("绑定别名:"
						+ CommonUtil.getPhone(LoginActivity.this));
			}
		}
		@Override
		public void onBackPressed() {
			// Backing out of login also exits the whole app through BaseApp and drops the
			// UCSManager connection.
			super.onBackPressed();
			BaseApp.getInstance().exit();
			UCSManager.disconnect();
			finish();
		}
	/**
	 * Runs the login request off the UI thread and applies the reply on it.
	 */
	private class LoginTask extends LoadViewTask {

		public LoginTask(Context context, boolean isShowDialog) {
			super(context, isShowDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			// Returns the raw reply string that onPostExecute receives as result.
			return httpData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			loginTask = null;
			String mString = (String) result;
			// A null reply ends handling silently, with no toast.
			if (mString != null) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(mString);
					if ("1".equals(mCheck)) {
						// Three outcomes: "0000" is success, "0002" shows the restricted message,
						// and any other code shows the failure toast.
						if ("0000".equals(jsonObject.getString("code"))) {
							// Any missing key below throws JSONException, which is caught at the
							// end and stops handling with no toast.
							CommonUtil.setPwd(LoginActivity.this, edPwd
									.getText().toString());
							String mJsonData = jsonObject.getString("data");
							JSONObject mJson = new JSONObject(mJsonData);
							int Id =  mJson.getInt("Id");
							int StoreId =  mJson.getInt("StoreId");
							String Sname = mJson.getString("SName");
							String STime = mJson.getString("STime");
							String Etime = mJson.getString("ETime");
							String Address = mJson.getString("Address");
							String Phone = mJson.getString("Phone");
							String Pwd = mJson.getString("Pwd");
							String BankName = mJson.getString("BankName");
							String BankInfo = mJson.getString("BankInfo");
							String BankCard = mJson.getString("BankCard");
							String Notice = mJson.getString("Notice");
							String State =  mJson.getString("State");
							String AddTime = mJson.getString("AddTime");
							String Pic = mJson.getString("Pic");
							String Rate = mJson.getString("Rate");
							String contact = mJson.getString("Contact");
							String Dispatching = mJson.getString("Dispatching");
							String RunFee = mJson.getString("RunFee");
							String StartingPrice = mJson.getString("StartingPrice");
							String PickingMoney = mJson.getString("PickingMoney");
							CommonUtil.setFjsjxinxi(LoginActivity.this, Id, StoreId, Sname, STime, Etime, Address, Phone, Pwd, BankName, BankInfo, BankCard, Notice, State, AddTime, Pic, Rate, contact, RunFee, StartingPrice, PickingMoney);
						
							CommonUtil.setPhone(LoginActivity.this,
									mJson.getString("Phone"));
				              CommonUtil.SetPsfs(LoginActivity.this, Integer.parseInt(Dispatching));
							// Called after setPhone so the alias uses the phone just returned.
							bieming();
							// A successful reply with State "3" gets the same restricted message
							// as code "0002" and does not open MainActivity.
							if ("3".equals(mJson.getString("State"))) {
								Toast.makeText(LoginActivity.this, "您已被限制营业,请联系客服", Toast.LENGTH_SHORT).show();
							} else {
								Intent intent = new Intent(LoginActivity.this,
										MainActivity.class);
								// CLEAR_TOP brings back an existing MainActivity instead of
								// stacking a new one above it.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 跳回主页面
								startActivity(intent);
								Toast.makeText(LoginActivity.this, "登录成功",
										Toast.LENGTH_SHORT).show();
								 final String token = mJson.getString("LoginToken");
								 CommonUtil.setLoginToken(LoginActivity.this, mJson.getString("LoginToken"));
								// connect runs on a new thread; token is final so the anonymous
								// Runnable can capture it.
								new Thread(new Runnable(){
								    public void run(){
								    	UCSManager.connect(token,
												new ILoginListener() {

													@Override
													public void onLogin(
															UcsReason reason) {
														// Only reason 300107 is acted on, and only by
														// printing a line.
														if (reason.getReason() == 300107) {
															System.out
																	.println("12315465498t4guiw9eh8484984849");

														}
													}
												});
								    }
								  }).start();
					
								System.out.println("tester   登陆成功 ");
							}
						} else if ("0002".equals(jsonObject.getString("code"))) {
							Toast.makeText(LoginActivity.this, "您已被限制营业,请联系客服", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(LoginActivity.this, "登录失败请检查帐号密码",
									Toast.LENGTH_SHORT).show();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

	}
}
