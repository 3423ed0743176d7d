/*
 * Binds an order's detail list to a grid of item pictures, one cell per detail, each loaded
 * through the static Xutils bitmap loader. Cells are inflated once and then reused through
 * convertView. destroy clears that loader's cache, which is shared across the app, not kept per
 * adapter.
 */
package com.zaldelio.jujuxiasj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.zaldelio.jujuxiasj.entity.Detail;

import java.util.List;

/***
 * 订单卡片上的商品图片条
 */
public class GridViewAdapter extends BaseAdapter {

	private LayoutInflater lif;
	private List<Detail> details;

	public GridViewAdapter(Context context, List<Detail> details) {
		super();
		this.details = details;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An order without details gives an empty strip.
		return details != null ? details.size() : 0;
	}

	@Override
	public Detail getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the item layout's own layout params
			// and leaves the view for the grid to attach.
			convertView = lif.inflate(R.layout.layout_order_gridview_item, parent, false);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
		Xutils.bmpUtils.display(iv, getItem(position).getGoods_pic());
		return convertView;
	}

	/**
	 * 释放缓存
	 */
	public void destroy() {
		Xutils.bmpUtils.clearCache();
	}
}
