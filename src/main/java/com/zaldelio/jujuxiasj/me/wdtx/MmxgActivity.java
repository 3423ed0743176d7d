/*
 * Lets the user request a verification code and change the password. The send-code button posts
 * the phone from CommonUtil, and a "0000" code in the reply starts a 60-second TimeCount that
 * disables the button and counts down on its label. The save button checks the password fields
 * locally, asks for confirmation in a dialog, then posts nstoreid, oldPwd and pwd; a "True" data
 * field closes the screen. Both requests share MessageCheckLoadTask and httpJson, and the
 * mIsGetYanZheng field ("1" or "2") set just before each run tells them which endpoint to post to
 * and how to read the reply.
 */
package com.zaldelio.jujuxiasj.me.wdtx;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
 * 功能描述:密码修改
 */

public class MmxgActivity extends BaseActivity {
    /**
     * Static, so the reference is held by the class rather than the instance and is replaced each
     * time onCreate runs.
     */
    public static TextView tv_mmxg_phone;
    private EditText ed_mmxg_ysmm;
    private EditText ed_mmxg_xmm;
    private EditText ed_mmxg_cfmm;
    private EditText ed_mmxg_yzm;
    private Button btn_mmxg_bc;
    private ImageView iv_mmxg_fanhui;
    private TextView tv_mmxg_fanhui;
    private TimeCount time;
    private Button btn_xgmm;
    /**
     * Mode flag: "1" for the code request, "2" for the password change; null until the first
     * request is started.
     */
    private String  mIsGetYanZheng = null;
    private MessageCheckLoadTask messageCheckLoadTask=null;
    /**
     * Request parameters, replaced with a new map for each request before the task starts.
     */
    private Map<String,String> userMap = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmxg);
        iv_mmxg_fanhui=(ImageView)findViewById(R.id.iv_mmxg_fanhui);
        tv_mmxg_fanhui=(TextView)findViewById(R.id.tv_mmxg_fanhui);
        tv_mmxg_phone=(TextView)findViewById(R.id.tv_mmxg_phone);
        btn_mmxg_bc=(Button)findViewById(R.id.btn_mmxg_bc);
        btn_xgmm=(Button)findViewById(R.id.btn_xgmm);

        ed_mmxg_ysmm=(EditText)findViewById(R.id.ed_mmxg_ysmm);
        ed_mmxg_xmm=(EditText)findViewById(R.id.ed_mmxg_xmm);
        ed_mmxg_cfmm=(EditText)findViewById(R.id.ed_mmxg_cfmm);
        ed_mmxg_yzm=(EditText)findViewById(R.id.ed_mmxg_yzm);

        //设置发送验证码按钮的初始背景
        time = new TimeCount(60000, 1000);
        btn_xgmm.setBackgroundResource(R.drawable.bg_white);
        btn_mmxg_bc.setOnClickListener(new MmxgActivity.btnOnClickListener());

        tv_mmxg_fanhui.setOnClickListener(new btnOnClickListener());
        iv_mmxg_fanhui.setOnClickListener(new btnOnClickListener());
        btn_xgmm.setOnClickListener(new btnOnClickListener());
    }

    private  void startTimeCount(){
        time.start();
    }


    private  void ExeLoadTask(){
        messageCheckLoadTask = new MessageCheckLoadTask(MmxgActivity.this,true);
        messageCheckLoadTask.execute();
    }


    /**
     * Picks the endpoint from mIsGetYanZheng: "1" posts to the send-code endpoint, "2" to the
     * password-change endpoint. userMap must already hold that request's parameters. The raw reply
     * is also printed to standard output before it is returned to doInBackground.
     */
    private String  httpJson(){
        HttpGetJsonData  mGetJsonData=null;
        if("1".equals(mIsGetYanZheng)){

            mGetJsonData = new HttpGetJsonData(MmxgActivity.this,userMap,"https://api.shop-backend.example/api/user/sendcode");

        }else if("2".equals(mIsGetYanZheng)){

            mGetJsonData = new HttpGetJsonData(MmxgActivity.this,userMap,"https://api.shop-backend.example/api/nearbystore/modifypwd");

        }
        String  httpResultString = mGetJsonData.mHttpPostData();

        System.out.println("test   返回内容  "+httpResultString);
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
            String httpResultString = (String) result;
            if (httpResultString != null) {
                try {
                    JSONObject  mResultJsonObject = new JSONObject(httpResultString);
                    // The reply is read according to the current mIsGetYanZheng, so the mode set
                    // before ExeLoadTask must still hold when the reply arrives.
                    if("1".equals(mIsGetYanZheng)){

                        // Only the code "0000" starts the countdown; any other code leaves the
                        // button clickable and shows nothing.
                        if("0000".equals(mResultJsonObject.getString("code"))){

                            startTimeCount();
                        }

                    }else if("2".equals(mIsGetYanZheng)){

                        String  mDataString = mResultJsonObject.getString("data");
                        // Only the exact string "True" counts as success, which shows a toast and
                        // finishes the activity; any other value shows the failure toast and keeps
                        // the screen open.
                        if("True".equals(mResultJsonObject.getString("data"))){
                            if(mDataString!=null&&!"".equals(mDataString)){
                                Toast.makeText(MmxgActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                                MmxgActivity.this.finish();
                            }else{
                                Toast.makeText(MmxgActivity.this, "修改失败，请检查密码是否输入正确", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(MmxgActivity.this, "修改失败，请检查密码是否输入正确", Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once the 60 seconds have passed: makes the button clickable again and changes its
         * label to ask for another code.
         */
        @Override
        public void onFinish() {
            btn_xgmm.setText("重新验证");
            btn_xgmm.setBackgroundResource(R.drawable.bg_white);
            btn_xgmm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_xgmm.setClickable(false);
            btn_xgmm.setBackgroundResource(R.color.white_dark);
            btn_xgmm.setBackgroundResource(R.drawable.bg_white);
            btn_xgmm.setTextColor(getResources().getColor(R.color.dark_half_green));
            btn_xgmm.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    /**
     * One listener serves all four clickable views: the back views finish, btn_xgmm starts a code
     * request, and btn_mmxg_bc validates the input before asking for confirmation.
     */
    class btnOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.tv_mmxg_fanhui:
                case R.id.iv_mmxg_fanhui:
                    MmxgActivity.this.finish();
                    break;
                case R.id.btn_xgmm:
                    // Mode and parameters go into fields before ExeLoadTask, because httpJson and
                    // onPostExecute read them from there on later threads and callbacks.
                    mIsGetYanZheng = "1";
                    userMap = new HashMap<String, String>();
                    userMap.put("phone", CommonUtil.getPhone(MmxgActivity.this));
                    ExeLoadTask();
                    break;
                case R.id.btn_mmxg_bc:
                    // Checks run in order: old password present, both new fields non-empty, new
                    // and repeat equal, new differs from old, then lengths within 6 to 12
                    // inclusive. E.g. a 5-character new password typed twice, with a different old
                    // one, reaches the "6到12位" toast.
                    if(ed_mmxg_ysmm.getText().toString().length()<=0){
                        Toast.makeText(MmxgActivity.this, "请输入原密码", Toast.LENGTH_SHORT).show();
                    }
                    else if(ed_mmxg_xmm.getText().toString().length()>0&&ed_mmxg_cfmm.getText().toString().length()>0){
                        if(ed_mmxg_xmm.getText().toString().equals(ed_mmxg_cfmm.getText().toString())){
                            if(ed_mmxg_ysmm.getText().toString().equals(ed_mmxg_xmm.getText().toString())){
                                Toast.makeText(MmxgActivity.this, "原密码与新密码一致", Toast.LENGTH_SHORT).show();
                            }
                            else if(ed_mmxg_xmm.getText().toString().length()<=12
                                    &&ed_mmxg_xmm.getText().toString().length()>=6
                                    &&ed_mmxg_cfmm.getText().toString().length()<=12
                                    &&ed_mmxg_cfmm.getText().toString().length()>=6){

                                CustomDialog.Builder builder = new CustomDialog.Builder(MmxgActivity.this);
                                builder.setMessage("您确定要修改密码？");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Parameters are read from the edit fields when the user
                                        // confirms. The new password sent is the xmm text, which
                                        // equals cfmm after the checks above.
                                        mIsGetYanZheng = "2";

                                        userMap = null;
                                        userMap = new HashMap<String, String>();
                                        userMap.put("nstoreid",CommonUtil.getZB_Id(MmxgActivity.this)+"");
                                        userMap.put("oldPwd",ed_mmxg_ysmm.getText().toString());
                                        userMap.put("pwd",ed_mmxg_xmm.getText().toString());

                                        ExeLoadTask();
                                    }
                                });

                                // Cancelling only closes the dialog: nothing is sent and
                                // mIsGetYanZheng keeps its earlier value.
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                builder.create().show();


                            }
                            else{
                                Toast.makeText(MmxgActivity.this, "请设置6到12位的密码", Toast.LENGTH_LONG).show();
                            }
                        }
                        else{
                            Toast.makeText(MmxgActivity.this, "两次新密码输入的不一致", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else{
                        Toast.makeText(MmxgActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    }


}
