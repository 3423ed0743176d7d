/*
 * Shows a store's income figures and handles balance withdrawals. Each time the view is created it
 * stamps the refresh time, fetches the account balance through getBalance and fetches the today
 * and all figures through IncomeGetDataTask; onResume fetches the figures again. The balance is
 * kept in zh_ye and gates the withdrawal button. The button then opens a dialog whose amount goes
 * to tx_je for IncomeTiXianTask to post, and a successful post refreshes both the balance and the
 * figures. The other rows share one click listener that opens detail screens.
 */
package com.zaldelio.jujuxiasj.income;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.income.activity.TiXianGzActivity;
import com.zaldelio.jujuxiasj.income.activity.TxJlActivity;
import com.zaldelio.jujuxiasj.income.activity.YlJlActivity;
import com.zaldelio.jujuxiasj.income.activity.ZdActivity;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class IncomeFragment extends Fragment{
	/**
	 * Last balance text received; stays null until a response carries a data field, and the
	 * withdrawal button refuses to continue while it is null.
	 */
	private String zh_ye=null;
	/**
	 * Amount typed into the withdrawal dialog; written on the UI thread just before
	 * IncomeTiXianTask starts and read by httpTiXianData on the background thread.
	 */
	private String tx_je;
	/**
	 * Root view cached across onCreateView calls, so the layout is inflated and its listeners
	 * wired only once per fragment instance.
	 */
	private View v;
	private ScrollView ScrollView1;
	private TextView tvJr_dz,tvJr_order_num,tvJr_ye,tvBz_xs,tvZh_z_shouru,tvZh_ye,tvSq,tvGx;
	private RelativeLayout rlSg_jl,rlTx_gz,rlTx_jl,rlYl_jl,rlZd;
	private LinearLayout liPm;
	private TextView tvPm,tvZd,tvJb;
	private Button btTx;
	private IncomeGetDataTask incomeGetDataTask;
	private IncomeTiXianTask incomeTiXianTask;
	private RelativeLayout rl_iconme_buzhu_jilu;
	/**
	 * Request parameters; each http method replaces this map with a fresh one before building its
	 * request.
	 */
	private Map<String, String> userMap;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// First call only: inflate, look up the views and attach the shared listener; later calls
		// reuse the cached view and its listeners.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_icome, null);
			tvJr_dz = (TextView) v.findViewById(R.id.tv_icome_jinri_daozhang);
			tvJr_order_num = (TextView) v.findViewById(R.id.tv_icome_jinri_order);
			tvJr_ye = (TextView) v.findViewById(R.id.tv_icome_jinri_yingye);
			tvBz_xs = (TextView) v.findViewById(R.id.tv_iconme_benzhou_yingye);
			tvSq = (TextView) v.findViewById(R.id.tv_iconme_city);
			tvGx = (TextView) v.findViewById(R.id.tv_iconme_zuihou_gengxin);
			tvZh_z_shouru = (TextView) v.findViewById(R.id.tv_iconme_zong);
			tvZh_ye = (TextView) v.findViewById(R.id.tv_iconme_yue);
			rlSg_jl = (RelativeLayout) v.findViewById(R.id.rl_iconme_shuiguo_jilu);
			rlTx_gz = (RelativeLayout) v.findViewById(R.id.rl_iconme_tixian_guize);
			rlTx_jl = (RelativeLayout) v.findViewById(R.id.rl_iconme_tixian_jilu);
			rlYl_jl = (RelativeLayout) v.findViewById(R.id.rl_iconme_yingli_jilu);
			liPm = (LinearLayout) v.findViewById(R.id.li_iconme_paiming);
			tvZd = (TextView) v.findViewById(R.id.tv_icome_zhangdan);
			btTx = (Button) v.findViewById(R.id.bt_icome_tixian);
			rlZd = (RelativeLayout) v.findViewById(R.id.rl_icome_zhangdan);
			rl_iconme_buzhu_jilu = (RelativeLayout) v.findViewById(R.id.rl_iconme_buzhu_jilu);
			
			rl_iconme_buzhu_jilu.setOnClickListener(clickLis);
			rlSg_jl.setOnClickListener(clickLis);
			rlTx_gz.setOnClickListener(clickLis);
			rlTx_jl.setOnClickListener(clickLis);
			rlYl_jl.setOnClickListener(clickLis);
			liPm.setOnClickListener(clickLis);
			btTx.setOnClickListener(clickLis);
			rlZd.setOnClickListener(clickLis);
		}
		// The cached view may still be attached to the previous container, and a View can have
		// only one parent, so it is detached before being returned for re-adding.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		// Produces text such as "2020-01-05  14:03:09" with two spaces between date and time.
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd  HH:mm:ss");
		 Date curDate = new Date(System.currentTimeMillis());
		 String strData = sdf.format(curDate);
		tvGx.setText("(最后更新时间" + strData + ")");
		// onResume normally follows onCreateView, so on first display the figures request is
		// started twice.
		getBalance();
        incomeGetDataTask = new IncomeGetDataTask(getActivity(), false);
        incomeGetDataTask.execute();
        return v;
	}

	/**
	 * Fetches the balance off the UI thread, with the store id in the query string, and writes it
	 * to both the label and zh_ye.
	 */
	private void getBalance() {
	new AsyncTask<String, Void, String>() {
		@Override
		protected String doInBackground(String... urls) {
			String s=null;
		    String jsonStr = HttpUtil.getJsonStrFromNet(urls[0]);
		    System.out.println("得到zhanghuyue"+jsonStr);
			// A null network result, a body that is not JSON or a missing data field all leave s
			// null.
			if (jsonStr!=null) {
				JSONObject mjson;
				try {
					mjson = new JSONObject(jsonStr);
					s = mjson.getString("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		   return s;
		 }
		 
		 @Override
		 protected void onPostExecute(String result) {
			 // On failure the label shows the literal text "null" but zh_ye keeps any earlier
			 // value, so a previously loaded balance still lets the withdrawal button proceed.
			 if(result!=null){
				 tvZh_ye.setText(result);
				 zh_ye = result;
			 }else{
				 tvZh_ye.setText("null");
			 }
		 }
		
       }.execute("https://open.storeservice.example/api/nearbystore/balance?nstoreid=" + CommonUtil.getZB_Id(getActivity()));
	}
    @Override
    public void onResume() {
    	super.onResume();
    	incomeGetDataTask = new IncomeGetDataTask(getActivity(), false);
        incomeGetDataTask.execute();
    }
    /**
     * Loads the today and all figures without a progress dialog.
     */
    private class IncomeGetDataTask extends LoadViewTask{
        public IncomeGetDataTask(Context context, boolean isShowDialog) {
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
            // Clears the reference so a finished task is not held; onResume and a successful
            // withdrawal each create a new task.
            incomeGetDataTask = null;
            String mResultData = (String) result;
            if (mResultData != null) {
                try {
                    JSONObject jsonObject = new JSONObject(mResultData);
					// Only code "0000" updates the labels; the data value is read as a string and
					// parsed a second time as its own JSON object.
					if ("0000".equals(jsonObject.getString("code"))) {
						JSONObject mJsonObject = new JSONObject(jsonObject.getString("data"));
						tvJr_dz.setText(mJsonObject.getString("today"));
						tvBz_xs.setText(mJsonObject.getString("all"));
					}
					
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Posts a withdrawal for tx_je with the progress dialog flag set.
     */
    private class IncomeTiXianTask extends LoadViewTask{
        public IncomeTiXianTask(Context context, boolean isShowDialog) {
            super(context, isShowDialog);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return httpTiXianData();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            String mString = (String) result;
            System.out.println("devuser    得到的json "+mString);
            System.out.println("devuser   "+mString);
            System.out.println("devuser   "+mString);
            System.out.println("devuser   "+mString);
            // A null response is reported as a failed withdrawal without trying to parse it.
            if (mString == null) {
				Toast.makeText(getActivity(), "提现失败", Toast.LENGTH_SHORT).show();
				return;
            }
			JSONObject mJsonObject;
			try {
				mJsonObject = new JSONObject(mString);
				// On success both requests are started again so the figures and the balance
				// reflect the withdrawal.
				if ("0000".equals(mJsonObject.getString("code"))) {
					Toast.makeText(getActivity(), "提现成功", Toast.LENGTH_SHORT).show();
	                System.out.println("devuser   "+mJsonObject.getString("data"));
					incomeGetDataTask = new IncomeGetDataTask(getActivity(), false);
	                incomeGetDataTask.execute();
					getBalance();
				}else {
					Toast.makeText(getActivity(), "提现失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

    }
    
    /**
     * Runs on the background thread; sends nstoreid and isstore=false through HttpGetJsonData's
     * GET call.
     */
    private String httpGetData() {
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity())+"");
		userMap.put("isstore", "false");
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(), userMap, "https://open.storeservice.example/api/nearbystore/yye");
		String mString = httpGetJsonData.mHttpGetData();
		return mString;
	}
    /**
     * Runs on the background thread and reads tx_je as set by the dialog's confirm button; sends
     * it with nstoreid through HttpGetJsonData's POST call.
     */
    private String httpTiXianData() {
		userMap = null;
		userMap = new HashMap<String, String>();
		userMap.put("nstoreid", CommonUtil.getZB_Id(getActivity())+"");
		userMap.put("money", tx_je);
		System.out.println("devuser"+zh_ye);
		HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(), userMap, "https://open.storeservice.example/api/nearbystore/balancetx");
		String mString = httpGetJsonData.mHttpPostData();
		System.out.println("devuser "+mString);
		return mString;
	}
	/**
	 * One listener for every clickable row and the withdrawal button, chosen by view id.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_icome_zhangdan: {
				Intent intent = new Intent(getActivity(),ZdActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.rl_iconme_buzhu_jilu: {
				Intent intent = new Intent(getActivity(),BuzhuActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.rl_iconme_yingli_jilu: {
				Intent intent = new Intent(getActivity(),YlJlActivity.class);
				startActivity(intent);
				break;
			}
			// This row opens nothing and only shows a toast.
			case R.id.rl_iconme_shuiguo_jilu:
				Toast.makeText(getActivity(), "暂未开通", Toast.LENGTH_LONG).show();
				
				break;
			case R.id.rl_iconme_tixian_jilu: {
				Intent intent = new Intent(getActivity(),TxJlActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.rl_iconme_tixian_guize: {
				Intent intent = new Intent(getActivity(),TiXianGzActivity.class);
				startActivity(intent);
				break;
			}
			// Withdrawal needs a loaded balance whose whole part is at least 100 before the amount
			// dialog is shown.
			case R.id.bt_icome_tixian:
			     System.out.println("zh_ye==="+zh_ye);
			     if(zh_ye==null){
			    	 Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
			    	 break;
			    }
				 // Takes the text before the first dot: "156.30" gives "156" and passes the check,
				 // while "99.99" gives "99" and is rejected.
				 String tx_first = zh_ye.split("\\.")[0];
				 if(Integer.parseInt(tx_first)<100){
					Toast.makeText(getActivity(), "账户余额不足100元", Toast.LENGTH_SHORT).show();
				}else{
				CustomDialog.Builder builder = new CustomDialog.Builder(
						getActivity());
				final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_income_tixian, null);
				final EditText  edJe = (EditText) view.findViewById(R.id.ed_income_jine);
				builder.setContentView(view);
				builder.setTitle("请输入提现金额");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The amount is read after the dialog is dismissed; the EditText
								// reference stays valid because it was captured from the inflated
								// view.
								tx_je = edJe.getText().toString();
								boolean inRange;
								try {
									// Strictly less than the balance: with a balance of "150.00",
									// an input of "150" is rejected and "120.5" is accepted.
									inRange = Float.valueOf(tx_je)<Float.valueOf(zh_ye);
								} catch (NumberFormatException e) {
									// empty or non-numeric amount entered
									inRange = false;
								}
								if( inRange ){
									// The task reads tx_je when it runs, so the field must already
									// hold the entered amount at this point.
									incomeTiXianTask = new IncomeTiXianTask(getActivity(), true);
	        	    		 	incomeTiXianTask.execute();
								}else{
									Toast.makeText(getActivity(), "超出了您的金额范围", Toast.LENGTH_SHORT).show();
								}
							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				// The negative button only dismisses the dialog, and no request is sent.
				builder.create().show();
				}
				break;
				default:break;
			}
		
		}
		
	};
	

}
