package com.zaldelio.jujuxiasj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Job13ScratchTest extends AppTest {
	static void shot(View v, String name) throws Exception {
		ShadowLooper.idleMainLooper();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/shots13/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}

	@Test
	public void shots() throws Exception {
		MainActivity main = login();
		((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("serves");
		waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("serves") != null && main.getSupportFragmentManager().findFragmentByTag("serves").getView() != null);
		shot(main.getWindow().getDecorView(), "hub");
		View f = main.getSupportFragmentManager().findFragmentByTag("serves").getView();
		int[] ids = { R.id.ll_service_kuaidi, R.id.rl_sskd_dd, R.id.rl_service_baojie, R.id.rl_service_fjsj };
		Class<?>[] types = { com.zaldelio.jujuxiasj.serves.KuaiDiActivity.class, com.zaldelio.jujuxiasj.serves.SskdfwActivity.class, com.zaldelio.jujuxiasj.serves.JiaZhengBaoJieActivity.class, com.zaldelio.jujuxiasj.serves.fjsj.FjsjActivity.class };
		for (int i = 0; i < 4; i++) {
			f.findViewById(ids[i]).performClick();
			@SuppressWarnings("unchecked")
			Activity a = follow((Class<Activity>) types[i]);
			for (int k = 0; k < 100; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
			shot(a.getWindow().getDecorView(), "screen" + i);
			if (i == 0) {
				a.findViewById(R.id.im_service_kuai_tianjia).performClick();
				for (int k = 0; k < 50; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
				shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "kuaidi-add");
				ShadowDialog.getLatestDialog().dismiss();
			}
			if (i == 1) {
				((android.widget.ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.lv_kddd)).getRefreshableView()).getChildAt(1).performClick();
			}
			if (i == 3) {
				a.findViewById(R.id.rl_fjsj_tj).performClick();
				Activity t = follow(com.zaldelio.jujuxiasj.serves.fjsj.TjfjsjActivity.class);
				shot(t.getWindow().getDecorView(), "tjfjsj");
				t.findViewById(R.id.rl_fjsj_time).performClick();
				shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "hours");
			}
		}
	}
}
