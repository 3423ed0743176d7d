/*
 * Feeds SubCategory names to the subcategory strip, inflating one row per item and colouring its
 * text by whether its position equals the static selectIndexhv.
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
 * The subcategory strip of the stock library. The item at selectIndexhv is highlighted; callers
 * set it and call notifyDataSetChanged.
 */
public class MarketHlvAdapter extends BaseAdapter {
	/**
	 * Static, so every instance shares one selected position, and the value lasts across adapters
	 * until it is set again.
	 */
	public static int selectIndexhv;
	private Context context;
	private List<SubCategory> categories;

	public MarketHlvAdapter(Context context, List<SubCategory> categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return categories != null ? categories.size() : 0;
	}

	@Override
	public SubCategory getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position; HorizontalListView passes it on to the item-click listener.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_me_shangpinku_top, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_hlv_item);
		tv.setText(getItem(position).getName());
		// Text and colour are set on every call, so a reused view never keeps an earlier item's
		// highlight.
		tv.setTextColor(context.getResources().getColor(
				position == selectIndexhv ? R.color.theme_green : R.color.text_dark));
		return convertView;
	}
}
