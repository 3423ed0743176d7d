/*
 * Builds a store account screen that shows the avatar, store name and opening hours, and sends
 * taps on its rows to other screens. One listener class dispatches clicks by view id; most rows
 * just start an activity, while the avatar row starts one for a result so onActivityResult can
 * reload the picture. The opening-hours row opens a bottom dialog with two wheel pickers that
 * write the stime and etime fields. Confirming copies those fields and the store id into userMap,
 * then runs a background task that posts userMap and updates the hours label when the reply's data
 * is "True". The logout row asks for confirmation, unbinds the push alias, clears the stored
 * password and opens the login screen.
 */
package com.zaldelio.jujuxiasj.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.activity.LoginActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.activity.DaiFaZhangYongHuActivity;
import com.zaldelio.jujuxiasj.me.activity.FabuguizeActivity;
import com.zaldelio.jujuxiasj.me.activity.FaburenwuActivity;
import com.zaldelio.jujuxiasj.me.activity.GuanyuwomenActivity;
import com.zaldelio.jujuxiasj.me.activity.ShangpinjianyiActivity;
import com.zaldelio.jujuxiasj.me.activity.WodetouxiangActivity;
import com.zaldelio.jujuxiasj.me.activity.YhqdhmActivity;
import com.zaldelio.jujuxiasj.me.activity.YijianfankuiActivity;
import com.zaldelio.jujuxiasj.me.activity.YingxiaogongjuActivity;
import com.zaldelio.jujuxiasj.me.activity.YonghugonggaoActivity;
import com.zaldelio.jujuxiasj.me.activity.YoufeishezhiActivity;
import com.zaldelio.jujuxiasj.me.spkgl.SsspActivity;
import com.zaldelio.jujuxiasj.view.huadongview.LoopView;
import com.zaldelio.jujuxiasj.view.huadongview.OnItemSelectedListener;
import com.zaldelio.jujuxiasj.views.CustomDialog;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends Fragment {

	private ImageView iv_me_touxiang;
	private TextView tv_me_dianming;
	private RelativeLayout rl_me_shangpinku, rl_me_wodetouxiang,
			rl_me_yingxiaogongju, rl_me_shangpinjianyi, rl_me_yonghufenxi,
			rl_me_yonghugonggao, rl_me_youfeishezhi,rl_me_faburenwu,
			rl_me_yingyeshijian, rl_me_yijianfankui, rl_me_guanyuwomen,
			rl_me_youhuiquan, rl_me_guize;
	private Button btn_me_tuichudenglu;
	private TextView tv_me_time;
	private View v;
	/**
	 * Pending start and end hours while the dialog is open; each is reset when the dialog opens
	 * and overwritten by the pickers, then read both when building the request and when updating
	 * the label afterwards.
	 */
	private String stime = "08:00";
	private String etime = "22:00";
	/**
	 * Holds the running update task; onPostExecute sets it back to null.
	 */
	private MessageCheckLoadTask messageCheckLoadTask = null;
	/**
	 * Request parameters for the hours update; it is filled on confirm before the task starts, and
	 * httpJson reads it on the background thread.
	 */
	private Map<String, String> userMap = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once and kept in v, so later calls reuse the same
		// widgets and listeners.
		if (v == null) {
			v = inflater.inflate(R.layout.mefragment, null);

			iv_me_touxiang = (ImageView) v.findViewById(R.id.iv_me_touxiang);
			tv_me_dianming = (TextView) v.findViewById(R.id.tv_me_dianming);
			tv_me_time=(TextView)v.findViewById(R.id.tv_me_tiem);
			BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
			// The first avatar comes from getZB_Pic; after returning from the avatar screen,
			// onActivityResult loads getPhoto instead.
			bitmapUtils.display(iv_me_touxiang,
					CommonUtil.getZB_Pic(getActivity()));
			System.out
					.println("CommonUtil.getZB_Pic(getActivity())"
							+ CommonUtil.getZB_Pic(getActivity()));
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
			rl_me_shangpinku = (RelativeLayout) v
					.findViewById(R.id.rl_me_shangpinku);
			rl_me_wodetouxiang = (RelativeLayout) v
					.findViewById(R.id.rl_me_wodetouxiang);
			rl_me_yingxiaogongju = (RelativeLayout) v
					.findViewById(R.id.rl_me_yingxiaogongju);
			rl_me_shangpinjianyi = (RelativeLayout) v
					.findViewById(R.id.rl_me_shangpinjianyi);
			rl_me_yonghufenxi = (RelativeLayout) v
					.findViewById(R.id.rl_me_yonghufenxi);
			rl_me_faburenwu= (RelativeLayout) v
					.findViewById(R.id.rl_me_faburenwu);
			rl_me_yonghugonggao = (RelativeLayout) v
					.findViewById(R.id.rl_me_yonghugonggao);
			rl_me_youfeishezhi = (RelativeLayout) v
					.findViewById(R.id.rl_me_youfeishezhi);
			rl_me_yingyeshijian = (RelativeLayout) v
					.findViewById(R.id.rl_me_yingyeshijian);
			rl_me_yijianfankui = (RelativeLayout) v
					.findViewById(R.id.rl_me_yijianfankui);
			rl_me_guanyuwomen = (RelativeLayout) v
					.findViewById(R.id.rl_me_guanyuwomen);
			rl_me_youhuiquan = (RelativeLayout) v
					.findViewById(R.id.rl_me_youhuiquan);
			rl_me_guize = (RelativeLayout) v.findViewById(R.id.rl_me_guize);
			btn_me_tuichudenglu = (Button) v
					.findViewById(R.id.btn_me_tuichudenglu);
			// Shows the saved hours as "start-end", e.g. "08:00-22:00"; after a successful update
			// the label is rewritten from stime and etime.
			tv_me_time.setText(CommonUtil.getZB_STime(getActivity())+"-"+CommonUtil.getZB_Etime(getActivity()));
			// Each row gets its own listener instance, but they all run the same switch on the
			// clicked view's id.
			rl_me_shangpinku.setOnClickListener(new btnOnClickListener());
			rl_me_wodetouxiang.setOnClickListener(new btnOnClickListener());
			rl_me_yingxiaogongju.setOnClickListener(new btnOnClickListener());
			rl_me_shangpinjianyi.setOnClickListener(new btnOnClickListener());
			rl_me_yonghufenxi.setOnClickListener(new btnOnClickListener());
			rl_me_faburenwu.setOnClickListener(new btnOnClickListener());
			rl_me_yonghugonggao.setOnClickListener(new btnOnClickListener());
			rl_me_youfeishezhi.setOnClickListener(new btnOnClickListener());
			rl_me_yingyeshijian.setOnClickListener(new btnOnClickListener());
			rl_me_yijianfankui.setOnClickListener(new btnOnClickListener());
			rl_me_guanyuwomen.setOnClickListener(new btnOnClickListener());
			rl_me_youhuiquan.setOnClickListener(new btnOnClickListener());
			rl_me_guize.setOnClickListener(new btnOnClickListener());
			btn_me_tuichudenglu.setOnClickListener(new btnOnClickListener());
			tv_me_dianming.setText(CommonUtil.getZB_Sname(getActivity()));
		}

		// A cached view may still be attached to the container from an earlier call; detaching it
		// lets the caller add it again.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}

		return v;
	}

	/**
	 * Maps each clickable id to its action; an id that is not listed falls to default and does
	 * nothing.
	 */
	class btnOnClickListener implements View.OnClickListener {

		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.rl_me_shangpinku:// 商品库
				Intent intent = new Intent(getActivity(), SsspActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_me_wodetouxiang:// 我的头像
				Intent wodetouxiangintent = new Intent(getActivity(),
						WodetouxiangActivity.class);
				// Request code 0 is the one onActivityResult checks before reloading the avatar.
				startActivityForResult(wodetouxiangintent, 0);
				break;
			case R.id.rl_me_yingxiaogongju:// 营销工具
				Intent gongjuintent = new Intent(getActivity(),
						YingxiaogongjuActivity.class);
				startActivity(gongjuintent);
				break;
			case R.id.rl_me_shangpinjianyi:// 商品建议
				Intent shangpinjianyiintent = new Intent(getActivity(),
						ShangpinjianyiActivity.class);
				startActivity(shangpinjianyiintent);
				break;
			case R.id.rl_me_yonghufenxi:// 用户分析
				Intent yonghufenxiintent = new Intent(getActivity(),
						DaiFaZhangYongHuActivity.class);
				startActivity(yonghufenxiintent);
				break;
			case R.id.rl_me_faburenwu://发布任务
				Intent faburenwuintent = new Intent(getActivity(),
						FaburenwuActivity.class);
				startActivity(faburenwuintent);
				break;
			case R.id.rl_me_yonghugonggao://用户公告
				Intent yonghugonggaointent = new Intent(getActivity(),
						YonghugonggaoActivity.class);
				startActivity(yonghugonggaointent);
				break;
			case R.id.rl_me_youfeishezhi:// 邮费设置
				Intent youfeiintent = new Intent(getActivity(),
						YoufeishezhiActivity.class);
				startActivity(youfeiintent);
				break;
			case R.id.rl_me_yingyeshijian:// 营业时间
                // Resetting here keeps the fields in step with the pickers' start positions, so
                // confirming without scrolling still sends 08:00 and 22:00.
                stime="08:00";
                etime="22:00";
                // The dialog is shown first and its window content replaced afterwards, so the
                // findViewById calls below search dialog_yysj_item.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).show();
				Window w = dialog.getWindow();
				w.setContentView(R.layout.dialog_yysj_item);
				//根据屏幕宽度为Dialog设置宽度
				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				// Stretches the dialog to the full display width and pins it to the bottom edge.
				lp.width = display.getWidth();
				lp.gravity = Gravity.BOTTOM;
				dialog.getWindow().setAttributes(lp);
                TextView tvQx=(TextView)dialog.findViewById(R.id.tv_dialog_songhuo_qx);
				TextView tvQd=(TextView)dialog.findViewById(R.id.tv_dialog_songhuo_qd);
				RelativeLayout rl_dialog_kai=(RelativeLayout)dialog.findViewById(R.id.rl_dialog_kai);
				RelativeLayout rl_dialog_guan=(RelativeLayout)dialog.findViewById(R.id.rl_dialog_guan);
				RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
				// End-time choices: 24 entries starting at index 0 = "01:00", through "09:00" with
				// a leading zero, "10:00" to "23:00", and for i = 24 the last entry is "23:59"
				// rather than "24:00".
				final ArrayList<String> data = new ArrayList<String>();
				for (int i = 1;i<=24;i++){
					if (i<10){
						data.add("0"+i+":00");
					}else if(i!=24){
						data.add(i+":00");
					}else{
						data.add((i-1)+":59");
					}
				}
				// Start-time choices have the same 24 entries, except that the last one is
				// "00:00".
				final ArrayList<String> data1 = new ArrayList<String>();
				for (int i = 1;i<=24;i++){
					if (i<10){
						data1.add("0"+i+":00");
					}else if(i!=24){
						data1.add(i+":00");
					}else{
						data1.add("00:00");
					}
				}
				final LoopView loopView = new LoopView(getActivity());
				final LoopView loopView1 = new LoopView(getActivity());
				// The left picker (rl_dialog_kai) sets the start time from data1; the right one
				// (rl_dialog_guan) sets the end time from data.
				loopView.setItems(data1);
				loopView1.setItems(data);
				// Index 7 in data1 is "08:00" and index 21 in data is "22:00", matching the
				// defaults set above.
				loopView.setInitPosition(7);
				loopView1.setInitPosition(21);
				loopView.setTextSize(22);
				loopView1.setTextSize(22);
				rl_dialog_kai.addView(loopView, layoutParams1);
				rl_dialog_guan.addView(loopView1, layoutParams2);
				loopView.setListener(new OnItemSelectedListener() {
					public void onItemSelected(int index) {
						Log.d("debug", "Item "+index);
						// The index is used against the same list the picker shows, so the stored
						// string always matches what is displayed.
						stime=data1.get(index);
					}
				});
				loopView1.setListener(new OnItemSelectedListener() {
					public void onItemSelected(int index) {
						Log.d("debug", "Item "+index);
						etime=data.get(index);
					}
				});
				// On confirm the map is rebuilt from scratch, so only the store id and the current
				// stime and etime are sent.
				tvQd.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						dialog.dismiss();
						userMap = null;
						userMap = new HashMap<>();
						userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity())+"");
						userMap.put("stime", stime);
						userMap.put("etime", etime);
						// This runs after userMap is filled because the background thread reads
						// userMap when it builds the request.
						ExeLoadTask();
					}
				});
				tvQx.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				break;
			case R.id.rl_me_yijianfankui:// 意见反馈
				Intent fankuiintent = new Intent(getActivity(),
						YijianfankuiActivity.class);
				startActivity(fankuiintent);
				break;
			case R.id.rl_me_guanyuwomen:// 关于我们
				Intent guanyuwomenintent = new Intent(getActivity(),
						GuanyuwomenActivity.class);
				startActivity(guanyuwomenintent);
				break;
			case R.id.rl_me_youhuiquan:// 优惠券兑换码
				Intent youhuiquanintent = new Intent(getActivity(),
						YhqdhmActivity.class);
				startActivity(youhuiquanintent);
				break;
			case R.id.rl_me_guize:// 发布规则
				Intent guizeintent = new Intent(getActivity(),
						FabuguizeActivity.class);
				startActivity(guizeintent);
				break;
			case R.id.btn_me_tuichudenglu:// 退出登录
				CustomDialog.Builder builder = new CustomDialog.Builder(
						getActivity());
				builder.setMessage("您确定要退出登录吗？");
				builder.setTitle("提示");

				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The alias is unbound before the password is cleared and the
								// login screen is started.
								Delbieming();
								Intent intent = new Intent(getActivity(),
										LoginActivity.class);
								// Stores an empty password.
								CommonUtil.setPwd(getActivity(), "");
								startActivity(intent);
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * The second argument is passed to LoadViewTask as isShowDialog, here true, while the request
	 * runs.
	 */
	private void ExeLoadTask() {
		messageCheckLoadTask = new MessageCheckLoadTask(getActivity(), true);
		messageCheckLoadTask.execute();
	}

	/**
	 * Runs httpJson off the UI thread, then on the UI thread shows a success or failure toast
	 * based on the reply.
	 */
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
			// The superclass call runs first, then the field is cleared so a new task can be made.
			super.onPostExecute(result);
			messageCheckLoadTask = null;
			String httpResultString = (String) result;
			System.out.println("修改营业时间:" + httpResultString);
			// A null result produces no toast and leaves the label unchanged; a reply that cannot
			// be parsed only prints a stack trace.
			if (httpResultString != null) {
				try {
					JSONObject mJsonObject = new JSONObject(httpResultString);
					String mDataString = mJsonObject.getString("data");
					System.out.println("mDataString"+mDataString);
					// Success is only the exact string "True" in the "data" field; any other
					// value, such as "true" or "False", shows the failure toast.
					if (mDataString.equals("True")) {
						Toast.makeText(getActivity(), "成功", Toast.LENGTH_LONG)
								.show();
						// The label uses the stime and etime fields as they are when the reply
						// arrives.
						tv_me_time.setText(stime+"-"+etime);
					} else {
						Toast.makeText(getActivity(), "失败", Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
		}

	}

	/**
	 * Posts userMap to the hours endpoint through HttpGetJsonData and returns the raw response
	 * string, which onPostExecute parses.
	 */
	private String httpJson() {
		String mUrl = "https://open.shopapp.example/api/nearbystore/modifyopeninghours";
		HttpGetJsonData mGetJsonData = new HttpGetJsonData(getActivity(),
				userMap, mUrl);
		String httpResultString = mGetJsonData.mHttpPostData();
		System.out.println("修改营业时间:" + httpResultString);
		return httpResultString;

	}

	/**
	 * Unbinds the push alias registered under the stored phone number, only when that number is
	 * not empty.
	 */
	private void Delbieming() {

		if (!CommonUtil.getPhone(getActivity()).equals("")
				&& CommonUtil.getPhone(getActivity()).length() > 0) {
			PushManager.getInstance().unBindAlias(getActivity(),
					CommonUtil.getPhone(getActivity()), false);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, the avatar screen, triggers a reload, and it does so whatever the
		// resultCode is.
		if (requestCode == 0)
		{

			BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
			// 加载网络图片
			bitmapUtils.display(iv_me_touxiang, CommonUtil.getPhoto(getActivity()));

			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		}
	}
}
