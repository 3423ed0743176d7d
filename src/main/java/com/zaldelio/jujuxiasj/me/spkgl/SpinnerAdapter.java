/*
 * Backs a spinner with Category_fl rows, inflating spinner_item and showing each category's name
 * in it.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.List;

/**
 * The category spinner of the goods screen: one row per category name. A null list gives no rows.
 */
public class SpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<Category_fl> categories;

	public SpinnerAdapter(Context context, List<Category_fl> categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories != null ? categories.size() : 0;
	}

	@Override
	public Category_fl getItem(int position) {
		// Indexes the list directly, so callers must pass a position below getCount.
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the category id; read getItem(position).getId() for that.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused and only its text is set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.spinner_tv)).setText(getItem(position).getName());
		return convertView;
	}
}
