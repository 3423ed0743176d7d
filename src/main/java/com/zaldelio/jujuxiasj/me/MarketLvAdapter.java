/*
 * Feeds Category names to the category column, using list_me_shangpinku_left rows and marking the
 * row at the static selectIndex with a white background and green text while the other rows get
 * gray with dark text.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.List;

/**
 * The category column of the stock library. The row at selectIndex is highlighted; callers set it
 * and call notifyDataSetChanged.
 */
public class MarketLvAdapter extends BaseAdapter {
	/**
	 * Static and shared by all instances; its default 0 highlights the first row until it is set.
	 */
	public static int selectIndex;
	private Context context;
	private List<Category> categories;

	public MarketLvAdapter(Context context, List<Category> categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem indexes the list directly, so callers must stay
		// below getCount.
		return categories != null ? categories.size() : 0;
	}

	@Override
	public Category getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the category id; use getItem(position).getId() for that.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_me_shangpinku_left, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_me_shangpinke_lv_item);
		tv.setText(getItem(position).getName());
		// Both branches set background and text colour, since a recycled view may still carry the
		// other state.
		if (position == selectIndex) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
			tv.setTextColor(context.getResources().getColor(R.color.theme_green));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
			tv.setTextColor(context.getResources().getColor(R.color.text_dark));
		}
		return convertView;
	}
}
