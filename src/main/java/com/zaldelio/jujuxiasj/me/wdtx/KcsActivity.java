/*
 * Lets the user flip a toggle that sends an islock flag (1 when checked, 0 when not) with the
 * store id to the server, and keeps a "True"/"False" string copy of the toggle through CommonUtil.
 * onCreate restores the toggle from CommonUtil.getKcs. Each toggle click sets kcs and islock, then
 * ExeLoadTask stores kcs, builds userMap and starts a LoadViewTask whose background step posts
 * userMap and whose result step reads the JSON "data" field to show a dialog or a failure toast.
 * kcs, islock and userMap are shared fields that the click handler must set before the task
 * starts.
 */
package com.zaldelio.jujuxiasj.me.wdtx;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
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
 * 功能描述:库存锁
 */

public class KcsActivity extends BaseActivity {
    private ToggleButton btn_kcs_off;
    private ImageView iv_kcs_fanhui;
    private TextView tv_kcs_fanhui;
    /**
     * String form of the toggle, "True" or "False"; written on each click and saved through
     * CommonUtil.setKcs.
     */
    private String kcs;
    private MessageCheckLoadTask messageCheckLoadTask=null;
    private Map<String,String> userMap = null;
    /**
     * 1 when the toggle is checked, 0 otherwise; sent as the request parameter and read again to
     * pick the success message.
     */
    private  int  islock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcs);
        btn_kcs_off = (ToggleButton)findViewById(R.id.btn_kcs_off);
        iv_kcs_fanhui = (ImageView)findViewById(R.id.iv_kcs_fanhui);
        tv_kcs_fanhui = (TextView)findViewById(R.id.tv_kcs_fanhui);

        kcs =CommonUtil .getKcs(this);
        // With nothing stored (null) the toggle keeps its layout default; any stored value other
        // than "False" shows it checked.
        if(kcs !=null){
            if(kcs .equals("False")){
                btn_kcs_off.setChecked(false);
            }else{
                btn_kcs_off.setChecked(true);
            }
        }

        tv_kcs_fanhui.setOnClickListener(new KcsActivity.MyOnClickListener());
        iv_kcs_fanhui.setOnClickListener(new KcsActivity.MyOnClickListener());
        btn_kcs_off.setOnClickListener(new KcsActivity.MyOnClickListener());
    }

    /**
     * The local copy is saved before the request is sent, so it follows the toggle whatever the
     * server answers. userMap is rebuilt on every call so it holds only the current nstoreid and
     * islock; e.g. checking the toggle posts islock "1".
     */
    private  void ExeLoadTask(){
        CommonUtil.setKcs(KcsActivity.this,kcs);
        userMap = null;
        userMap = new HashMap<String, String>();
        userMap.put("nstoreid",CommonUtil.getZB_Id(KcsActivity.this)+"");
        userMap.put("islock",islock+"");

        messageCheckLoadTask = new MessageCheckLoadTask(KcsActivity.this,true);
        messageCheckLoadTask.execute();
    }

    /**
     * Runs on the background thread through doInBackground; posts userMap and returns whatever
     * mHttpPostData yields, and a null result is skipped in onPostExecute.
     */
    private String  httpJson(){
        HttpGetJsonData  mGetJsonData;
        mGetJsonData = new HttpGetJsonData(KcsActivity.this,userMap,"https://api.shop-backend.example/api/nearbystore/islockstock");
        return mGetJsonData.mHttpPostData();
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
                    // Only the exact string "True" in "data" counts as success. A reply that is
                    // not JSON or has no "data" key throws JSONException, which is only printed,
                    // so no message appears.
                    if("True".equals((mJsonObject.getString("data")))){
                        CustomDialog.Builder builder = new CustomDialog.Builder(KcsActivity.this);
                        // islock is read when the reply arrives, not when it was sent, so a second
                        // click before the reply changes which message is shown.
                        if(islock == 1) {
                            builder.setMessage("修改成功，库存将不再变化");
                        }else if(islock == 0){
                            builder.setMessage("修改成功，库存将会变化");
                        }
                        builder.setTitle("提示");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }else{
                        Toast.makeText(KcsActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



        }
    }

    class  MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.btn_kcs_off:
                    // isChecked already holds the new state here, because a ToggleButton flips its
                    // checked state before calling the click listener.
                    if(btn_kcs_off .isChecked()){
                        kcs = "True";
                        islock =1;
                        ExeLoadTask();

                    }else{
                        kcs = "False";
                        islock =0;
                        ExeLoadTask();
                    }
                    break;
                case R.id.iv_kcs_fanhui:
                case R.id.tv_kcs_fanhui:
                    KcsActivity.this .finish();
                    break;
            }
        }
    }
}
