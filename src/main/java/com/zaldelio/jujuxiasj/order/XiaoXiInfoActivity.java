/*
 * Shows one notice: it reads the Hint passed under the extra key "Hint", puts its content and date
 * into two text views, and finishes when the close image is tapped.
 */
package com.zaldelio.jujuxiasj.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

/**
 * 系统通知详情: the text and date of the notice passed as the extra "Hint".
 */
public class XiaoXiInfoActivity extends BaseActivity {
	private TextView tv_xiaoxi_content;
	private TextView tv_xiaoxi_time;
	private ImageView im_xiaoxi_close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonggao);
		tv_xiaoxi_content = (TextView) findViewById(R.id.tv_xiaoxi_content);
		tv_xiaoxi_time = (TextView) findViewById(R.id.tv_xiaoxi_time);
		im_xiaoxi_close = (ImageView) findViewById(R.id.im_xiaoxi_close);
		// The starter must put a Hint under exactly this key, because the next line reads from it
		// at once.
		Hint hint = (Hint) getIntent().getSerializableExtra("Hint");
		tv_xiaoxi_content.setText(hint.getContent());
		tv_xiaoxi_time.setText(hint.getDate());
		im_xiaoxi_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to the previous screen with no result set.
				finish();
			}
		});
	}
}
