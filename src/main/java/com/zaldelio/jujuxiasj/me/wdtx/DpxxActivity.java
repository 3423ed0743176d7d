/*
 * Shows three values read from CommonUtil (getZB_Contact, getPhone, getZB_Address) in three text
 * views when the screen is created, and closes the screen when either back view is tapped.
 */
package com.zaldelio.jujuxiasj.me.wdtx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;

public class DpxxActivity extends BaseActivity {
    ImageView iv_dpxx_fanhui;
    TextView tv_dpxx_fanhui;
    TextView tv_dpxx_dzxm;
    TextView tv_dpxx_dzdh;
    TextView tv_dpxx_dpdz;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpxx);
        iv_dpxx_fanhui=(ImageView)findViewById(R.id.iv_dpxx_fanhui);
        tv_dpxx_fanhui=(TextView)findViewById(R.id.tv_dpxx_fanhui);

        tv_dpxx_dzxm=(TextView)findViewById(R.id.tv_dpxx_dzxm);
        tv_dpxx_dzdh=(TextView)findViewById(R.id.tv_dpxx_dzdh);
        tv_dpxx_dpdz=(TextView)findViewById(R.id.tv_dpxx_dpdz);

        // Values are read only here, so anything stored later while this screen stays open is not
        // shown until the activity is created again.
        tv_dpxx_dzxm.setText(CommonUtil.getZB_Contact(DpxxActivity.this));
        tv_dpxx_dzdh.setText(CommonUtil.getPhone(DpxxActivity.this));
        tv_dpxx_dpdz.setText(CommonUtil.getZB_Address(DpxxActivity.this));
        // Both back views get their own instance of the same listener class; it holds no state, so
        // separate instances behave identically.
        tv_dpxx_fanhui.setOnClickListener(new DpxxActivity.MyOnClickListener());
        iv_dpxx_fanhui.setOnClickListener(new DpxxActivity.MyOnClickListener());
    }

    class  MyOnClickListener implements  View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Any other id falls through the switch and nothing happens.
            switch(view.getId()){
                case R.id.tv_dpxx_fanhui:
                case R.id.iv_dpxx_fanhui:
                    DpxxActivity.this.finish();
                    break;
            }
        }
    }
}
