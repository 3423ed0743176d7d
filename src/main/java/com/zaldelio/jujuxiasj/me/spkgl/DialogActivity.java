/*
 * Popup menu screen without a title bar and with four buttons. Three of them open another screen
 * (category management, adding a custom item, sorting) and then close this one. The fourth only
 * closes it.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.me.ZdyaddspActivity;
import com.zaldelio.jujuxiasj.me.fjsj.TjfjsjflActivity;

public class DialogActivity extends Activity {

    Button bt_sssp_tjsp;

    Button bt_sssp_paixu;

    Button bt_sssp_qx;

    Button bt_sssp_FL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features requested before the content view is set, so this
        // call has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);
        bt_sssp_tjsp = (Button) findViewById(R.id.bt_sssp_tjsp);
        bt_sssp_paixu = (Button) findViewById(R.id.bt_sssp_paixu);
        bt_sssp_qx = (Button) findViewById(R.id.bt_sssp_qx);
        bt_sssp_FL = (Button) findViewById(R.id.bt_sssp_FL);

        bt_sssp_FL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogActivity.this, TjfjsjflActivity.class);
                startActivity(intent);
                // finish after startActivity takes the menu off the back stack, so pressing back
                // on the new screen does not bring it up again.
                finish();
            }
        });


        bt_sssp_qx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the menu without opening anything.
                finish();

            }

        });
        bt_sssp_tjsp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogActivity.this, ZdyaddspActivity.class);
                startActivity(intent);
                finish();
            }
        });
        bt_sssp_paixu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogActivity.this, SppxActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
