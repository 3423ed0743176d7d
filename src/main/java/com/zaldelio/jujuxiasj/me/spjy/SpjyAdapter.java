/*
 * Shows a list of Spjy items as rows holding the content and the date. Each row's child views are
 * looked up once, stored in a ViewHolder kept in the view's tag, and reused when the row is
 * recycled.
 */
package com.zaldelio.jujuxiasj.me.spjy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.List;

public class SpjyAdapter extends BaseAdapter{
	private List<Spjy> spjyList;	//建议实体类集合对象
	private Context context;//上下文

	/**
	 * The list is stored as given and may be null. In that case getCount returns 0, so the list
	 * never asks for a row.
	 */
	public SpjyAdapter(Context context, List<Spjy> spjyList) {
		super();
		this.context = context;
		this.spjyList = spjyList;
	}
	@Override
	public int getCount() {
		return spjyList != null ? spjyList.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		// Indexes the list directly, so it depends on the list being non-null whenever getCount is
		// above 0.
		return spjyList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_me_spjy_list, null);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_my_jianyi_content); //初始化内容控件
			holder.tvDate = (TextView) convertView
					.findViewById(R.id.tv_my_jianyi_time); //初始化时间控件

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Spjy spjy=spjyList.get(position);
		// If the item is null or its toString is empty, a recycled row keeps the texts it showed
		// before.
		if (spjy != null && spjy.toString().length() > 0) {
			//设置建议内容
			holder.tvContent.setText(spjy.getContent());
			//设置日期
			holder.tvDate.setText(spjy.getDate());

		}

		return convertView;
	}
	// 建议条目对应的类
	class ViewHolder {
		TextView tvContent;	//建议内容
		TextView tvDate;	//建议时间
	}
}
