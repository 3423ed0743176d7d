/*
 * Lists, adds, renames and deletes a nearby store's categories through one task class whose
 * behaviour is picked by the shared leixing field: 1 fetches the list, 2 renames, 3 deletes and 4
 * adds. Click handlers and dialogs set leixing, plus position and name where needed, and then
 * start OrderGetDataTask. Its background step, httpGetData, reads those fields to build the
 * request. Its result step reads leixing again, then either refills the adapter or reports success
 * and reloads. The adapter reports a row action back through mHandle with the row index, which
 * opens a bottom sheet offering rename, delete or cancel.
 */
package com.zaldelio.jujuxiasj.me.fjsj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjfjsjflActivity extends BaseActivity {
	private ImageView iv_tjspfl;
	private TextView tv_spfl_meile;
	private PullToRefreshListView lv_spfl;
	private TjflAdapter adapter;
	/**
	 * The list parsed from the last fetch. Rename and delete use it with position to find the
	 * category id, so it must be loaded before either runs.
	 */
	private List<category> categoryList;
	private Map<String, String> userMap;
	private Button btn_qutianjia;
	private int mAllCount = 0;
	private int PageSize = 60;
	boolean hasMoreData = true;
	/**
	 * Set to true at every assignment, so each fetch replaces the adapter's contents rather than
	 * appending to them.
	 */
	private boolean isClear = true;
	/**
	 * Index of the row chosen through mHandle, read later by httpGetData for rename and delete.
	 */
	int position;
	private int state = 0;
	private int type = 0;
	private OrderGetDataTask orderGetDataTask = null;
	private int page = 1; // 页数
	private int leixing=1;//根据类型泛型网络请求url
	/**
	 * Store id from CommonUtil.getZB_Id, sent as nstoreid on every request.
	 */
	private int id;
	/**
	 * Category text from the latest add or rename dialog, sent as ctype.
	 */
	private String name=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tjfjsjfl);
		btn_qutianjia=(Button) findViewById(R.id.btn_qutianjia);
		tv_spfl_meile=(TextView) findViewById(R.id.tv_spfl_meile);
		id=CommonUtil.getZB_Id(this);
		leixing=1;
		iv_tjspfl=(ImageView) findViewById(R.id.iv_tjspfl);
		lv_spfl=(PullToRefreshListView) findViewById(R.id.lv_spfl);
		lv_spfl.getRefreshableView().setCacheColorHint(0);
		lv_spfl.getRefreshableView().setScrollbarFadingEnabled(true);
		lv_spfl.setOnRefreshListener(rlis);
		// The adapter starts with no data and is given mHandle, the handler that opens the row
		// action sheet.
		adapter=new TjflAdapter(this, null,mHandle);
		lv_spfl.setAdapter(adapter);
		orderGetDataTask = new OrderGetDataTask(this, false);
		// The first load runs in fetch mode, because leixing was set to 1 above.
		orderGetDataTask.execute();
		iv_tjspfl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder= new CustomDialog.Builder(TjfjsjflActivity.this);
				final View layout=LayoutInflater.from(TjfjsjflActivity.this).inflate(R.layout.item_xgmc_dialog, null);
				builder= new CustomDialog.Builder(TjfjsjflActivity.this);
				builder.setContentView(layout);
				builder.setTitle("添加分类名称");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Marks the next task as an add; httpGetData reads this together with
						// name.
						leixing=4;
						EditText et_xgmc_fl=(EditText) layout.findViewById(R.id.et_xgmc_fl);
						name=et_xgmc_fl.getText().toString();
						if (et_xgmc_fl.getText().toString().length()<=0){
							Toast.makeText(TjfjsjflActivity.this,"不能为空", Toast.LENGTH_LONG).show();
						}else{
							dialog.dismiss();
							orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
							orderGetDataTask.execute();
						}
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}
	/**
	 * 下拉刷新，上提加载监听
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			hasMoreData = true;
			lv_spfl.setMode(PullToRefreshBase.Mode.BOTH);
			// page is reset here, but httpGetData never sends it, so both pull directions reload
			// the whole list.
			page = 1;
			leixing = 1;
			isClear = true;
			orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
			orderGetDataTask.execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			hasMoreData = true;
			lv_spfl.setMode(PullToRefreshBase.Mode.BOTH);
			isClear = true;
			// Pulling up also refetches the full list, since no page value reaches the request.
			leixing = 1;
			System.out.println("chchchchchchchchchc");
			orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
			orderGetDataTask.execute();
		}
	};
	
	/**
	 * Runs on the background thread and returns the raw response text. It returns null when
	 * leixing is not 1 to 4, or for a rename when no list has been loaded. Each branch rebuilds
	 * userMap from scratch, so keys from an earlier request are not carried into the next one.
	 */
	private String httpGetData() {
		String httpJsonData=null;
		if (leixing==2){
			if (categoryList!=null){
				userMap=null;
				userMap=new HashMap<String, String>();
				// Turns id into its decimal text, so 42 becomes "42"; this matches
				// String.valueOf(id).
				userMap.put("nstoreid",new StringBuilder(String.valueOf(id)).toString());
				// position indexes the list from the last fetch, so the id sent is that row's
				// category id.
				userMap.put("id",new StringBuilder(String.valueOf(categoryList.get(position).getId())).toString());
				userMap.put("ctype",name);
				HttpGetJsonData mGetJsonData = new HttpGetJsonData(
						TjfjsjflActivity.this, userMap,
						"https://api.shop.example/api/nearbystore/modifycategory");
				httpJsonData = mGetJsonData.mHttpGetData();
			}
		}else if (leixing==1){
			userMap=null;
			userMap=new HashMap<String, String>();
			userMap.put("nstoreid",new StringBuilder(String.valueOf(id)).toString());
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(
					TjfjsjflActivity.this, userMap,
					"https://api.shop.example/api/nearbystore/getcategory");
			httpJsonData = mGetJsonData.mHttpGetData();
		}else if (leixing==3){
			userMap=null;
			userMap=new HashMap<String, String>();
			userMap.put("nstoreid",new StringBuilder(String.valueOf(id)).toString());
			// Deletes by the id of the row at position in the last fetched list.
			userMap.put("id",new StringBuilder(String.valueOf(categoryList.get(position).getId())).toString());
			System.out.println("id====="+categoryList.get(position).getId());
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(
					TjfjsjflActivity.this, userMap,
					"https://api.shop.example/api/nearbystore/delcategory");
			httpJsonData = mGetJsonData.mHttpGetData();
			
		}else if (leixing==4){
			userMap=null;
			userMap=new HashMap<String, String>();
			userMap.put("nstoreid",new StringBuilder(String.valueOf(id)).toString());
			userMap.put("ctype",name);
			HttpGetJsonData mGetJsonData = new HttpGetJsonData(
					TjfjsjflActivity.this, userMap,
					"https://api.shop.example/api/nearbystore/addcategory");
			httpJsonData = mGetJsonData.mHttpGetData();
		}
		return httpJsonData;
	}
	private class OrderGetDataTask extends LoadViewTask {

		public OrderGetDataTask(Context context, boolean showDialog) {
			super(context, showDialog);
		}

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
			// Clears the task reference and ends the pull-to-refresh first, so both happen even
			// when the result is null or bad JSON.
			orderGetDataTask = null;
			lv_spfl.onRefreshComplete();
			String mStringData = (String) result;
			if (mStringData != null) {
				try {
					// Parsed up front in every mode, so a response that is not JSON goes straight
					// to the catch whatever the mode.
					JSONObject mResultJsonObject = new JSONObject(mStringData);
					System.out.println("chensheng "+mStringData);
					// Branches on leixing as it is now, not as it was when the request started. A
					// dialog that changes leixing during a request changes how this reply is
					// handled.
					if (leixing==1){
						categoryList=JsonUtil.listcategory(mStringData);
						// An empty list shows the empty-state button and text; a non-empty one
						// hides them.
						if (categoryList.isEmpty()){
							btn_qutianjia.setVisibility(View.VISIBLE);
							tv_spfl_meile.setVisibility(View.VISIBLE);
						}else{
							btn_qutianjia.setVisibility(View.GONE);
							tv_spfl_meile.setVisibility(View.GONE);
							
						}
						if (isClear) {
							adapter.clear();
						}
						isClear = true;
						adapter.addAll(categoryList);
						adapter.notifyDataSetChanged();
						lv_spfl.onRefreshComplete();
					}else{
						String mDataString=mResultJsonObject.getString("data");
						// Success needs "data" to be exactly "True". leixing then goes back to 1,
						// and a fresh fetch shows the change in the list.
						if ("True".equals(mResultJsonObject.getString("data")) &&  mDataString != null && !"".equals(mDataString)){
					    Toast.makeText(TjfjsjflActivity.this , "成功", Toast.LENGTH_LONG).show();
					    leixing = 1;
						orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
						orderGetDataTask.execute();
					}else{
					    Toast.makeText(TjfjsjflActivity.this , "失败 "+mResultJsonObject.getString("data"), Toast.LENGTH_LONG).show();
					    }
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
		}
	}
	/**
	 * Handles messages sent from the adapter; for what 0, arg1 carries the tapped row index.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Goes back to fetch mode until the user picks an action from the sheet.
					leixing=1;
					position=msg.arg1;
					// The dialog is shown first, then its window's content is replaced with the
					// item_xgfl layout.
					final AlertDialog alertDialog = new AlertDialog.Builder (TjfjsjflActivity.this).show ();
					alertDialog.getWindow().setContentView(R.layout.item_xgfl);
					WindowManager windowManager = getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
					// Full display width with bottom gravity makes the sheet span the screen along
					// its bottom edge.
					params.width=display.getWidth();
					params.gravity= Gravity.BOTTOM;
					alertDialog.getWindow().setAttributes(params);
					Button btxgname=(Button) alertDialog.findViewById(R.id.bt_dialog_xgname);
					Button btsc=(Button) alertDialog.findViewById(R.id.bt_dialog_shanchu);
					Button btQx=(Button) alertDialog.findViewById(R.id.bt_dialog_quxiao);
					btxgname.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Sets rename mode before the name dialog opens. httpGetData then
							// sends the chosen row's id with the new name.
							leixing=2;
							CustomDialog.Builder builder= new CustomDialog.Builder(TjfjsjflActivity.this);
							final View layout=LayoutInflater.from(TjfjsjflActivity.this).inflate(R.layout.item_xgmc_dialog, null);
							builder= new CustomDialog.Builder(TjfjsjflActivity.this);
							builder.setContentView(layout);
							builder.setTitle("修改名称");
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									EditText et_xgmc_fl=(EditText) layout.findViewById(R.id.et_xgmc_fl);
									name=et_xgmc_fl.getText().toString();
									if (et_xgmc_fl.getText().toString().length()<=0){
										Toast.makeText(TjfjsjflActivity.this,"不能为空", Toast.LENGTH_LONG).show();
									}else{
								 dialog.dismiss();
								 orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
								 orderGetDataTask.execute();
								 // Closes the action sheet only after a non-empty name has started
								 // the rename.
								 alertDialog.dismiss();
									}
								}
							});
							builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
					});
					btsc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Delete runs at once, with no confirmation, using the position stored
							// when the sheet opened.
							leixing=3;
							orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
							orderGetDataTask.execute();
							alertDialog.dismiss();
						}
					});
					btQx.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							// Cancelling goes back to fetch mode.
							leixing=1;
						}
					});
					break;

			default:
				break;
			}
		};
	};
	
	/**
	 * Opens the same add-category dialog as the iv_tjspfl click handler. It is public and takes a
	 * View, the form of a click callback.
	 */
	public void qutianjiafl(View v){
		CustomDialog.Builder builder= new CustomDialog.Builder(TjfjsjflActivity.this);
		final View layout=LayoutInflater.from(TjfjsjflActivity.this).inflate(R.layout.item_xgmc_dialog, null);
		builder= new CustomDialog.Builder(TjfjsjflActivity.this);
		builder.setContentView(layout);
		builder.setTitle("添加分类名称");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				leixing=4;
				EditText et_xgmc_fl=(EditText) layout.findViewById(R.id.et_xgmc_fl);
				name=et_xgmc_fl.getText().toString();
				if (et_xgmc_fl.getText().toString().length()<=0){
					Toast.makeText(TjfjsjflActivity.this,"不能为空", Toast.LENGTH_LONG).show();
				}else{
					dialog.dismiss();
					orderGetDataTask = new OrderGetDataTask(TjfjsjflActivity.this, false);
					orderGetDataTask.execute();
				}
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
