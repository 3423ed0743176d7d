/*
 * Shows a full-width window anchored to the bottom of the screen for picking a commodity category.
 * It fetches the store's categories in the background and, once they arrive, shows their type
 * names in a non-looping LoopView centred in rl_dialog_dalei. Scrolling stores the selected index
 * in dalei. Confirm returns the selected category under "dalei" with result code 123, and cancel
 * just finishes.
 */
package com.zaldelio.jujuxiasj.me;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpUtil;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.me.fjsj.category;
import com.zaldelio.jujuxiasj.view.huadongview.LoopView;
import com.zaldelio.jujuxiasj.view.huadongview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ZdyAddDialogActivity extends Activity {



	private TextView tv_dialog_songhuo_qx,tv_dialog_songhuo_qd;
	private RelativeLayout rl_dialog_dalei;
	private RelativeLayout.LayoutParams layoutParams1;
	/**
	 * Index into categories; it starts at 0 to match setInitPosition(0), so confirming without
	 * scrolling returns the first category.
	 */
	private int dalei=0;
	//是否位于顶端或底部
	private boolean isTop = false;
	private List<String>dl;
	private List<category> categories;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置没有标题
		setContentView(R.layout.activity_zdy_add_dialog);
		
		Window mWindow = getWindow();
		// Bottom gravity and full width make the window sit along the bottom edge.
		mWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(layoutParams);
		
		// init must run before data because the fetch's onPostExecute adds the wheel to
		// rl_dialog_dalei with layoutParams1.
		init();
		data();
		OnClickListener();
	}
	private void data(){
		dl=new ArrayList<String>();
		new AsyncTask<String, Void, List<category>>() {
			@Override
			protected List<category> doInBackground(String... params) {
				String jsonStr = HttpUtil.getJsonStrFromNet(params[0]);
				// A failed fetch leaves categories null, so no wheel is built and confirm shows a
				// toast instead.
				if(jsonStr!=null){
				System.out.println("jsonStr====aaa" + jsonStr);
				categories = JsonUtil.listcategory(jsonStr);
				}else{
					categories=	null;
				}
				return categories;
			}

			@Override
			protected void onPostExecute(List<category> result) {
		
				if (result != null && !result.isEmpty()) {
					categories = result;
					for(int i=0;i<result.size();i++){
						dl.add(result.get(i).getCtype());	
					}
					
					// The wheel is created only once data has arrived, so before that the
					// container stays empty.
					final LoopView loopView=new LoopView(ZdyAddDialogActivity.this);
					loopView.setNotLoop();
					loopView.setItems(dl);
					loopView.setInitPosition(0);
					loopView.setTextSize(20	);
					rl_dialog_dalei.addView(loopView,layoutParams1);
					loopView.setListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(int index) {
							Log.d("debug", "Item "+index);
							dalei=index;
						}
					});
				}
			}

		}.execute("https://open.shop.example/api/nearbystore/getcategory?nstoreid="+CommonUtil.getZB_Id(this));
	}
	/**
	 * 初始化
	 */
	private void init(){
		tv_dialog_songhuo_qx = (TextView) findViewById(R.id.tv_dialog_songhuo_qx);
		tv_dialog_songhuo_qd = (TextView) findViewById(R.id.tv_dialog_songhuo_qd);
		rl_dialog_dalei=  (RelativeLayout)findViewById(R.id.rl_dialog_dalei);
		layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
	}
	/**
	 * 点击事件
	 */
	private  void OnClickListener(){
		tv_dialog_songhuo_qx.setOnClickListener(new myOnClickListener());
		tv_dialog_songhuo_qd.setOnClickListener(new myOnClickListener());
	}
	
	class myOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_dialog_songhuo_qx:
				finish();
				break;
			case R.id.tv_dialog_songhuo_qd:
				// Covers a fetch that failed, returned nothing or has not finished yet.
				if(categories!=null && !categories.isEmpty()){
				// The launching intent is reused to carry the result back.
				Intent intent = ZdyAddDialogActivity.this.getIntent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("dalei", categories.get(dalei));		
				intent.putExtras(bundle);	
				// SpxqActivity accepts the category only when the result code is 123.
				ZdyAddDialogActivity.this.setResult(123, intent);				
				finish();
				}else{
					Toast.makeText(ZdyAddDialogActivity.this, "请选择商品分类，若无分类，请手动添加", Toast.LENGTH_LONG).show();
				}
				
					break;
			}
		}
		
	}

}
