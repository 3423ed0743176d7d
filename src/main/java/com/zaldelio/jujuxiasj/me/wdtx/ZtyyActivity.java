/*
 * Lets the user pick between two store states with a toggle ("2" when checked, "1" when not, shown
 * by the pause and resume toasts) and submit the choice after a confirmation dialog. Toggle clicks
 * only set the type field and show a toast. The submit button opens the dialog, whose confirm
 * action builds userMap with nstoreid and state and starts a LoadViewTask that posts it in the
 * background. On a "True" data reply the chosen type is saved with CommonUtil.setSstate, so the
 * next onCreate shows the toggle in the same position.
 */
package com.zaldelio.jujuxiasj.me.wdtx;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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

/**
 * 功能描述:店铺暂停营业
 */

public class ZtyyActivity extends BaseActivity {
    private ToggleButton btn_ztyy_off;
    private Button btn_ztyy;
    private ImageView iv_ztyy_fanhui;
    private TextView tv_ztyy_fanhui;
    /**
     * State code "1" or "2". It starts as the value stored in CommonUtil, is overwritten on each
     * toggle click, and is both submitted and saved.
     */
    private String type;
    private MessageCheckLoadTask messageCheckLoadTask=null;
    private Map<String,String> userMap = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztyy);
        btn_ztyy_off=(ToggleButton)findViewById(R.id.btn_ztyy_off);
        btn_ztyy=(Button)findViewById(R.id.btn_ztyy);

        iv_ztyy_fanhui=(ImageView)findViewById(R.id.iv_ztyy_fanhui);
        tv_ztyy_fanhui=(TextView)findViewById(R.id.tv_ztyy_fanhui);

        type=CommonUtil.getSstate(ZtyyActivity.this);
        // A stored "1" shows the toggle unchecked and any other non-null value shows it checked;
        // with null, type stays null and the toggle keeps its layout default.
        if(type !=null){
            if(type .equals("1")){
                btn_ztyy_off.setChecked(false);
            }else{
                btn_ztyy_off.setChecked(true);
            }
        }
        tv_ztyy_fanhui.setOnClickListener(new MyOnClickListener());
        iv_ztyy_fanhui.setOnClickListener(new MyOnClickListener());
        btn_ztyy_off.setOnClickListener(new MyOnClickListener());
        btn_ztyy.setOnClickListener(new MyOnClickListener());
    }

    private  void ExeLoadTask(){
        messageCheckLoadTask = new MessageCheckLoadTask(ZtyyActivity.this,true);
        messageCheckLoadTask.execute();
    }

    /**
     * Called from doInBackground off the UI thread; posts userMap and prints the raw reply to
     * standard output before returning it.
     */
    private String  httpJson(){
        HttpGetJsonData  mGetJsonData;
        mGetJsonData = new HttpGetJsonData(ZtyyActivity.this,userMap,"https://api.shop-backend.example/api/nearbystore/setstate");
        String  httpResultString = mGetJsonData.mHttpPostData();
        System.out.println("营业状态   返回内容  "+httpResultString);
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
        protected Object doInBackground(Object... arg0) {
            return httpJson();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Drops the finished task's reference; ExeLoadTask does not check it before starting
            // another.
            messageCheckLoadTask = null;
            String httpResultString  =(String) result;
            if(httpResultString !=null){
                try {
                    JSONObject  mJsonObject = new JSONObject(httpResultString);
                    // Only the exact string "True" counts as success, and the state is saved only
                    // then. After a failure, storage keeps the old value while the toggle stays in
                    // its new position.
                    if("True".equals((mJsonObject.getString("data")))){
                        CommonUtil.setSstate(ZtyyActivity.this,type);
                        Toast.makeText(ZtyyActivity.this,"提交成功",Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(ZtyyActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON or has no "data" key ends here and is only printed,
                    // so no toast appears.
                    e.printStackTrace();
                }
            }



        }
    }

    class  MyOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch(view.getId()){
                // The toggle alone sends nothing; the change reaches the server only through the
                // submit button and its dialog.
                case R.id.btn_ztyy_off:
                    if(btn_ztyy_off .isChecked()){
                        type ="2";
                        Toast.makeText(ZtyyActivity.this, "暂停营业", Toast.LENGTH_SHORT).show();
                    }else{
                        type ="1";
                        Toast.makeText(ZtyyActivity.this, "恢复营业", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_ztyy:
                    CustomDialog.Builder builder = new CustomDialog.Builder(ZtyyActivity.this);
                    // The message follows type as it is when the dialog opens: "1" asks about
                    // resuming, and any other value asks about pausing.
                    if(type.equals("1")){
                        builder.setMessage("您确定要恢复营业吗？");
                    }else {
                        builder.setMessage("您确定要暂停营业吗？");
                    }

                    builder.setTitle("提示");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The parameters are built at confirmation time from the current type.
                            // Cancelling sends nothing and leaves type as the toggle set it.
                            userMap = null;
                            userMap = new HashMap<String, String>();
                            userMap.put("nstoreid",CommonUtil.getZB_Id(ZtyyActivity.this)+"");
                            userMap.put("state",type);
                            ExeLoadTask();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                case R.id.iv_ztyy_fanhui:
                case R.id.tv_ztyy_fanhui:
                     ZtyyActivity. this .finish();
                     break;
            }
        }
    }
}
