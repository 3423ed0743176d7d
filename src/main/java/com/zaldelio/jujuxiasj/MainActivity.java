package com.zaldelio.jujuxiasj;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.activity.LoginActivity;
import com.zaldelio.jujuxiasj.chat.ChatFragment;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.BaseApp;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.income.IncomeFragment;
import com.zaldelio.jujuxiasj.me.MeFragment;
import com.zaldelio.jujuxiasj.order.OrderFragment;
import com.zaldelio.jujuxiasj.serves.ServesFragment;
import com.zaldelio.jujuxiasj.zdgx.Client;
import com.zaldelio.jujuxiasj.zdgx.UpdateService;
import com.igexin.sdk.PushManager;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;
import com.yzxIM.listener.IConversationListener;
import com.yzxIM.listener.MessageListener;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements ChatFragment.refreshUnReadMessageListener,MessageListener,IConversationListener {
	private static final int NOTIFY_VOICE_VIBRATOR = 406;
	private static final String TAG = "MainActivity";
	public static String URL;
	private static FragmentTabHost tabHost;
	private final int DBCLICKTIME = 2000;
	private long lastBackPressTime = 0;
	private static TextView tv_cart_count;
	private IMManager imManager;
	private Client Client = new Client();
	private String Content;
	private int Version = 0;
	private LoginTask loginTask = null;
	private Map<String, String> userMap;

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!TextUtils.isEmpty(CommonUtil.getPwd(MainActivity.this)) && !TextUtils.isEmpty(CommonUtil.getPhone(MainActivity.this))) {			
			launch();
		}else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		
		setContentView(R.layout.activity_main);
		
		bieming();

		tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		// 云之信
		imManager = IMManager.getInstance(getApplicationContext());
		imManager.setSendMsgListener(this);
		imManager.setConversationListener(this);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.cancel(1);
		
		//本地版本更新信息
		getlocalVersion();

		// 网络版本更新信息,异步访问网络
		String urlData = "https://open.shop-service.example/api/android/nstore";

		new AsyncTask<String, Void, Client>() {

			@Override
			protected Client doInBackground(String... params) {

				if (CommonUtil.getNetState(MainActivity.this)) {
					String jsonStr = HttpUtil.getJsonStrFromNet(params[0]);
					Log.i("jsonstr", "---" + jsonStr);

					if (jsonStr != null) {
						// 解析数据
						Client = JsonUtil.client(jsonStr);
					} else {
						Client = null;
					}
				}
				return Client;
			}

			@Override
			protected void onPostExecute(Client result) {
				
				//检查版本更新
				if (result != null) {
					Version = result.getVersion();
					Content = result.getContent();
					URL = result.getURL();
					if (!isFinishing()) updateVersion();
				}
			}

		}.execute(urlData);

		// 初始化个推
		PushManager.getInstance().initialize(this.getApplicationContext());

		tabHost.setup(this, getSupportFragmentManager(), R.id.real_fragment);

		tabHost.addTab(tabHost.newTabSpec("order").setIndicator(getTabView("订单", R.drawable.selector_table_list)), OrderFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("chat").setIndicator(getTabView("聊天", R.drawable.selector_table_chat)), ChatFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("income").setIndicator(getTabView("收入", R.drawable.selector_table_income)), IncomeFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("serves").setIndicator(getTabView("服务", R.drawable.selector_table_serves)), ServesFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator(getTabView("我", R.drawable.selector_table_me)), MeFragment.class, null);

		tabHost.setCurrentTabByTag("order");

		if ("chat".equals(getIntent().getStringExtra("tag"))) {
			tabHost.setCurrentTabByTag("chat");
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("zzzxxxccc");

		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
	}

	/**
	 * TAB 按钮图片文字调整
	 */
	private View getTabView(String tab, int resId) {
		View v = getLayoutInflater().inflate(R.layout.layout_table_bar, null);
		ImageView img = (ImageView) v.findViewById(R.id.im_tabhost_bar);
		TextView tv = (TextView) v.findViewById(R.id.tv_tabhost_bar);
		TextView tvcount = (TextView) v.findViewById(R.id.tv_cart_count);

		if (tab.equals("聊天")) {
			tv_cart_count = tvcount;
		}

		if (tab.equals("聊天")) {
			int unreadcount = IMManager.getInstance(this).getUnreadCountAll();
			if (unreadcount > 0) {
				tvcount.setVisibility(View.VISIBLE);
			} else {
				tvcount.setVisibility(View.GONE);
			}
		} else {
			tvcount.setVisibility(View.GONE);
		}
		img.setImageResource(resId);
		tv.setText(tab);
		return v;
	}

	/**
	 * 切换到指定标签页
	 */
	
	public static void setcurrTab(String tab) {
		tabHost.setCurrentTabByTag(tab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UCSManager.disconnect();
		if (imManager != null) {
			unregisterReceiver(mRefreshBroadcastReceiver);
		}
	}

	@Override
	public void onBackPressed() {
		if (System.currentTimeMillis() - lastBackPressTime > DBCLICKTIME) {// 判断点击事件是否是双击事件
			Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			BaseApp.getInstance().exit();
		}
	}

	@Override
	public void onRefreshUnReadMessage() {
		checkUnReadMsg();
	}

	private void bieming() {
		// 绑定手机别名号
		if (!CommonUtil.getPhone(this).equals("") && CommonUtil.getPhone(this).length() > 0) {
			PushManager.getInstance().bindAlias(this, CommonUtil.getPhone(this));
			System.out.println("绑定别名:" + CommonUtil.getPhone(this));
		}
	}

	public void checkUnReadMsg() {
		int unreadcount = IMManager.getInstance(this).getUnreadCountAll();
		if (unreadcount != 0) {
			if (unreadcount > 99) {
				tv_cart_count.setText("99+");
				tv_cart_count.setVisibility(View.VISIBLE);
			} else {
				tv_cart_count.setText(String.valueOf(unreadcount));
				tv_cart_count.setVisibility(View.VISIBLE);
				System.out.println("1234111222");
			}
		} else {
			tv_cart_count.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		imManager = IMManager.getInstance(getApplicationContext());
		checkUnReadMsg();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			case NOTIFY_VOICE_VIBRATOR:
				checkUnReadMsg();
				Intent intent = new Intent();
				intent.setAction("action.refreshFriend");
				sendBroadcast(intent);

				@SuppressWarnings("deprecation")
				// 只是通知有新消息
				NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.logo, "这是通知文本", System.currentTimeMillis());

				Intent chatIntent = new Intent(MainActivity.this, MainActivity.class);
				chatIntent.putExtra("tag", "chat");
				PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, chatIntent, PendingIntent.FLAG_CANCEL_CURRENT);
				notification = new Notification.Builder(MainActivity.this).setSmallIcon(R.drawable.logo).setTicker("这是通知文本").setContentTitle("居居侠周边商家").setContentText("新消息").setContentIntent(pendingIntent).build();
				notification.defaults = Notification.DEFAULT_ALL;
				notification.vibrate = new long[] { 0, 2000 };
				// 设置收到通知时LED灯的行为，这里设置为绿灯闪烁
				notification.ledARGB = Color.GREEN;
				notification.ledOnMS = 1000;
				notification.ledOffMS = 1000;
				notification.flags = Notification.FLAG_SHOW_LIGHTS;
				manager.notify(1, notification);
				return;
				
			case 20:
				checkUnReadMsg();
				break;
			
			}

		}
	};

	@Override
	public void onDownloadAttachedProgress(String arg0, String arg1, int arg2, int arg3) {

	}

	@Override
	public void onReceiveMessage(List msg) {
		Log.i(TAG, "onReceiveMessage msg size : " + msg.size());
		
		if (handler.hasMessages(NOTIFY_VOICE_VIBRATOR)) {
			handler.removeMessages(NOTIFY_VOICE_VIBRATOR);
		}
		android.os.Message obtainMessage = handler.obtainMessage();
		obtainMessage.obj = msg.get(msg.size() - 1);
		obtainMessage.what = NOTIFY_VOICE_VIBRATOR;
		handler.sendMessage(obtainMessage);
	}

	@Override
	public void onSendMsgRespone(ChatMessage arg0) {
		
	}

	@Override
	public void onCreateConversation(ConversationInfo arg0) {
		Message message = handler.obtainMessage();
		message.what = 3;
		message.obj = arg0;
		handler.sendMessage(message);
	}

	@Override
	public void onDeleteConversation(ConversationInfo arg0) {
		
	}

	@Override
	public void onUpdateConversation(ConversationInfo arg0) {
		Intent intent = new Intent();
		intent.setAction("action.refreshFriend");
		sendBroadcast(intent);

		Message msg = new Message();
		msg.what = 20;
		handler.sendMessage(msg);
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("zzzxxxccc")) {
				checkUnReadMsg();
			}
		}
	};

	/*
	 * 如果是当前页面在消息界面则返回true.
	 */
	public static boolean isMessageActivity(Context context) {

		String resumeClassName = "";

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);

		ActivityManager.RunningTaskInfo cinfo = runningTasks.get(0);

		ComponentName component = cinfo.topActivity;

		resumeClassName = component.getClassName();

		System.out.println("当前获取焦点的Activity class name ：" + resumeClassName);

		if (!TextUtils.isEmpty(resumeClassName) && resumeClassName.equals("com.zaldelio.dianxesj.chat.XiaoxiActivity")) {
			return true;
		} else {
			return false;
		}

	}
	
	private void launch() {
		loginTask = new LoginTask(this, true);
		loginTask.execute();
	}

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
			return httpData();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			loginTask = null;
			String mString = (String) result;
			if (mString != null) {
				try {
					JSONObject jsonObject = new JSONObject(mString);

					if ("0000".equals(jsonObject.getString("code"))) {

						String mJsonData = jsonObject.getString("data");
						JSONObject mJson = new JSONObject(mJsonData);
						int Id = mJson.getInt("Id");
						int StoreId = mJson.getInt("StoreId");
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
						String State = mJson.getString("State");
						String AddTime = mJson.getString("AddTime");
						String Pic = mJson.getString("Pic");
						String Rate = mJson.getString("Rate");
						String contact = mJson.getString("Contact");
						String RunFee = mJson.getString("RunFee");
						String Dispatching = mJson.getString("Dispatching");// 配送方式
						String StartingPrice = mJson.getString("StartingPrice");
						String PickingMoney = mJson.getString("PickingMoney");
						CommonUtil.setFjsjxinxi(MainActivity.this, Id, StoreId, Sname, STime, Etime, Address, Phone, Pwd, BankName, BankInfo, BankCard, Notice,
								State, AddTime, Pic, Rate, contact, RunFee, StartingPrice, PickingMoney);
						CommonUtil.setPhone(MainActivity.this, mJson.getString("Phone"));
						CommonUtil.SetPsfs(MainActivity.this, Integer.parseInt(Dispatching));
						
						if ("3".equals(mJson.getString("State"))) {// 3为禁用
							Toast.makeText(MainActivity.this, "您已被限制营业,请联系客服", Toast.LENGTH_SHORT).show();
							CommonUtil.setPwd(MainActivity.this, "");
							Intent intent = new Intent(MainActivity.this, LoginActivity.class);
							MainActivity.this.startActivity(intent);
							MainActivity.this.finish();
						}else {
							
							final String token = mJson.getString("LoginToken");
							
							CommonUtil.setLoginToken(MainActivity.this, mJson.getString("LoginToken"));
							new Thread(new Runnable() {

								@Override
								public void run() {
									UCSManager.connect(token, new ILoginListener() {

										@Override
										public void onLogin(UcsReason reason) {
											if(reason.getReason()==300107){
												System.out.println("12315465498t4guiw9eh8484984849");
											}
										}
										
									});
								}
							}){}.start();

						}
					} else if ("0002".equals(jsonObject.getString("code"))) {

						Toast.makeText(MainActivity.this, "您已被限制营业,请联系客服", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MainActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
						CommonUtil.setPwd(MainActivity.this, "");
						Intent intent = new Intent(MainActivity.this, LoginActivity.class);
						MainActivity.this.startActivity(intent);
						MainActivity.this.finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	private String httpData() {

		userMap = new HashMap<String, String>();
		userMap.put("phone", CommonUtil.getPhone(MainActivity.this));
		userMap.put("pwd", CommonUtil.getPwd(MainActivity.this));

		HttpGetJsonData mGetJsonData = new HttpGetJsonData(MainActivity.this, userMap, "https://open.shop-service.example/api/nearbystore/login");
		return mGetJsonData.mHttpPostData();
	}
	
	public int getlocalVersion() {
		int localversion = 0;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);

			localversion = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return localversion;

	}
	
	public void updateVersion() {
		if (Version > getlocalVersion()) {

			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle("检查到新版本");
			builder.setMessage(Content);

			builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					MainActivity.this.startService(new Intent(MainActivity.this, UpdateService.class));

				}
			});
			builder.setPositiveButton("暂不更新", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.create().show();

		}
	}
	
}
