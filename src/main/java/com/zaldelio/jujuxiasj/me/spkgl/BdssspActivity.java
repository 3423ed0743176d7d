/*
 * Search screen for goods in the current store. Submitting a keyword from the edit box builds the
 * request parameters (the store id from CommonUtil.getSid and the name), installs a new
 * SppxAdapter, and starts OrderGetDataTask. That task fetches JSON in the background through
 * httpGetData, then on the UI thread parses it with JsonUtil.parseHotGoods into commodityList and
 * fills the adapter. A row sends a message to mHandle, which records the position and opens
 * SpxqActivity for a result. onActivityResult then writes the returned price, old price and stock
 * into commodityList at that position. userMap, adapter, commodityList and position are shared
 * across these steps, so a search has to finish loading before a row's result can be applied.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.me.SpxqActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BdssspActivity extends BaseActivity {
    private ImageView iv_bdsssp_fanhui;

    private PullToRefreshListView lv_bdsssp;//listView
    private EditText et_bdsssp; //搜索编辑框
    private List<StoreCommodity> commodityList; //定义最近热品实体类集合对象
    private SppxAdapter adapter;
    private OrderGetDataTask orderGetDataTask = null; //异步调用接口对象
    private Map<String, String> userMap;	//数据map，用于传入接口的参数数据
    /**
     * Index of the row named in the last handler message. onActivityResult uses it to pick which
     * item to update.
     */
    int position;

    private int page = 1;
    /**
     * Set back to true after each load, so at most one load can skip clearing the adapter.
     */
    private boolean isClear = true; //加载完成后是否先清空适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdsssp);
        iv_bdsssp_fanhui = (ImageView) findViewById(R.id.iv_bdsssp_fanhui);
        et_bdsssp = (EditText) findViewById(R.id.et_bdsssp);
        lv_bdsssp = (PullToRefreshListView) findViewById(R.id.lv_bdsssp);

        //fanhui（）绑定事件
        iv_bdsssp_fanhui.setOnClickListener(new MyOnClickListener());

        et_bdsssp.setFocusable(true);
        // Runs on any editor action from the keyboard. It reads the keyword and hides the keyboard
        // before checking whether the keyword is empty.
        et_bdsssp.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int arg1, KeyEvent arg2) {

                String keyword = et_bdsssp.getText().toString();
                System.out.println(et_bdsssp.getText().toString()
                        + "editTxet.getText().toString();");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(et_bdsssp
                        .getWindowToken(), 0);
                // An empty keyword shows a prompt and sends no request. The text is not trimmed,
                // so a keyword of only spaces is still searched.
                if(keyword.length()> 0){
                    userMap = null;
                    // A new map is built for each search, so httpGetData always sends the latest
                    // keyword.
                    userMap = new HashMap<String, String>();
                    userMap.put("storeid", CommonUtil.getSid(BdssspActivity.this));
                    userMap.put("name", keyword+"");
                    // mHandle is passed so that the adapter's rows can send their messages to this
                    // screen.
                    adapter = new SppxAdapter(BdssspActivity.this, null,mHandle);
                    lv_bdsssp.setAdapter(adapter);
                    orderGetDataTask = new OrderGetDataTask(
                            BdssspActivity.this, false);
                    // The field keeps a reference to the running task until onPostExecute clears
                    // it.
                    orderGetDataTask.execute();
                }
                else{
                    Toast.makeText(BdssspActivity.this, "请输入要搜索的商品名称", Toast.LENGTH_LONG).show();
                }

                return true;
            }
        });

    }
    /*************************处理列表条目发来的消息*******************************/
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The Bundle from the row is passed on as the extras of the detail screen.
                    // Request code 0 brings its answer back to onActivityResult.
                    position = msg.arg1;
                    Intent intent = new Intent(BdssspActivity.this,SpxqActivity.class);
                    intent.putExtras(msg.getData());
                    startActivityForResult(intent, 0);
                    break;
                case 1:
                    // 修改商品
                    position = msg.arg1;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    /*************************************绑定接口**************************************/
    private String httpGetData() {
        HttpGetJsonData mGetJsonData = new HttpGetJsonData(this, userMap,
                "https://api.shop.example/api/store/goodsname");
        String mStringData = mGetJsonData.mHttpGetData();
        return mStringData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("aaaa", "onActivityResultrequestCode" + requestCode+"\n resultCode="+ resultCode);
        // Only result code 123 changes anything. Any other code, such as returning without one,
        // leaves the list as it was. For 123 the intent must carry extras.
        switch (resultCode)
        {
            case 123:
                Bundle bundle = data.getExtras();
                String shoujia = bundle.getString("price");
                String old_price= bundle.getString("old_price");
                String stock = bundle.getString("stock");

                // Indexes commodityList with the row position, which assumes the adapter's rows
                // are in the same order as the list last parsed in onPostExecute.
                commodityList.get(position).setOld_price(old_price);
                commodityList.get(position).setPrice(shoujia);
                commodityList.get(position).setStock(stock);

                adapter.notifyDataSetChanged();
                break;

        }
    }


    /**************************************异步加载*************************************/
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
            // Runs off the UI thread and reads userMap as it stands at that moment.
            return httpGetData();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            orderGetDataTask = null;
            String mStringData = (String) result;
            System.out.println("tester " + mStringData);
            /*******************调用JSON解析类*****************************/
            commodityList = JsonUtil.parseHotGoods(mStringData);
            /*****************清空adapter*****************************/
            if (isClear) {
                adapter.clear();
            }
            isClear = true;
            adapter.addAll(commodityList);
            /********************刷新列表********************************/
            adapter.notifyDataSetChanged();
            // 停止加载
            lv_bdsssp.onRefreshComplete();
        }
    }
    /*********************自定义实现单击事件类**************************************************/
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The back button is the only view given this listener. It hides the keyboard first,
            // so the keyboard does not stay open after the screen closes.
            switch (v.getId()) {

                case R.id.iv_bdsssp_fanhui://返回
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_bdsssp.getWindowToken(), 0);
                    finish();
                    break;
            }
        }
    }

}
