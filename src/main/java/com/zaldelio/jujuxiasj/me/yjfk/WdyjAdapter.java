/*
 * Backs a ListView with a list of Suggest items, showing each item's content and date in one row
 * layout. Rows are inflated once and then reused: a ViewHolder kept in the row's tag holds the two
 * TextViews, so recycled rows skip the view lookups.
 */
package com.zaldelio.jujuxiasj.me.yjfk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.List;

public class WdyjAdapter extends BaseAdapter {
	private Context context;
	private List<Suggest> suggests;

	public WdyjAdapter(Context context, List<Suggest> suggests) {
		super();
		this.context = context;
		this.suggests = suggests;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be created before any data exists.
		return suggests != null ? suggests.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return suggests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no row is available to recycle, so a new row is inflated and
		// its holder is stored as the tag for later reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_me_jianyi_list, null);
			viewHolder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_my_jianyi_content);
			viewHolder.tvDate = (TextView) convertView
					.findViewById(R.id.tv_my_jianyi_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Suggest suggest = suggests.get(position);
		if (suggest != null && suggest.toString().length() > 0) {
			viewHolder.tvContent.setText(suggest.getContent());
			viewHolder.tvDate.setText(suggest.getDate());
		}
		return convertView;

	}

	class ViewHolder {
		TextView tvContent;
		TextView tvDate;
	}
}
