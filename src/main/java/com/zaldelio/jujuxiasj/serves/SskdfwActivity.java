/*
 * Hosts four fragments in a swipeable pager, with a row of labels that tracks the current page.
 * onCreate fills the fragment list before building the adapter. It then wires each child of the
 * label row to move the pager to that child's index, and listens for page changes to recolor the
 * labels. currentPosition is the shared state: the click listener reads it to skip re-selecting
 * the page already shown, and changeNavigation updates it after each selection.
 */
package com.zaldelio.jujuxiasj.serves;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SskdfwActivity extends BaseActivity {
	ViewPager vpMain;
	LinearLayout llNavigations;
	SSKDFragmentPagerAdapter adapter;
	List<Fragment> mainFragments = new ArrayList<Fragment>();
	int currentPosition = 0;
	FragmentManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sskdfw);
		manager = getSupportFragmentManager();
		llNavigations = (LinearLayout) findViewById(R.id.llNavigations);
		// The fragment list must be filled before the adapter is created, because the adapter is
		// built from this same list.
		initFragments();
		setListener(llNavigations);
		vpMain = (ViewPager) findViewById(R.id.vpMain);
		adapter = new SSKDFragmentPagerAdapter(manager, mainFragments);
		vpMain.setAdapter(adapter);
		vpMain.setOnPageChangeListener(new CustomOnPageChangeListener());
	}

	private void initFragments() {
		mainFragments.add(new Fragment_djd());
		mainFragments.add(new Fragment_qjps());
		mainFragments.add(new Fragment_ywc());
		mainFragments.add(new Fragment_yjd());
	}

	public void setListener(LinearLayout ll) {
		for (int i = 0; i < ll.getChildCount(); i++) {
			View view = ll.getChildAt(i);
			// The tag stores the child index, and onClick reads it back as the target page. Child
			// order in the label row must therefore match fragment order.
			view.setTag(i);
			view.setOnClickListener(new CustomClickListener(i));
		}
	}

	class CustomClickListener implements View.OnClickListener {
		private int position;

		public CustomClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Clicking the label of the page already shown does nothing.
			if (position != currentPosition) {
				vpMain.setCurrentItem((Integer) v.getTag());
			}
		}
	}

	class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			changeNavigation(position);
			Log.i("abc", "onPageSelected:" + position);
		}
	}

	/**
	 * Colors the newly selected label red, resets the previous one to black, then records the new
	 * index. The reset reads the old currentPosition, so the assignment must come last. Each child
	 * index up to the page count must be a TextView, or the cast fails.
	 */
	public void changeNavigation(int nowPosition) {
		TextView tvNow = (TextView) llNavigations.getChildAt(nowPosition);
		tvNow.setTextColor(Color.parseColor("#fd4948"));
		((TextView) llNavigations.getChildAt(currentPosition))
				.setTextColor(Color.BLACK);
		currentPosition = nowPosition;
	}
}
