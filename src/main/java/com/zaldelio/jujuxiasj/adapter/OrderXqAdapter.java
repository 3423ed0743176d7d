/*
 * Binds each order-detail entry to a list row showing its goods picture, spec, name, quantity and
 * price. getView inflates a row only when no recycled view is passed in, keeps the row's child
 * views in a ViewHolder stored as the view's tag, and fills them from getItem. Pictures are loaded
 * through the static Xutils.bmpUtils, and destroy clears that utility's cache.
 */
package com.zaldelio.jujuxiasj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.zaldelio.jujuxiasj.entity.Detail;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.List;

/***
 * 订单详情页的适配器
 */
public class OrderXqAdapter extends BaseAdapter{

	
	private LayoutInflater lif;
	//本地数据源
	private List<Detail> details;
	/**
	 * Reassigned on every getView call, so it only ever holds the config of the row bound last.
	 */
	private BitmapDisplayConfig mConfig;

	public OrderXqAdapter(Context context, List<Detail> details) {
		
		super();
		// The list is kept by reference, so changes the caller makes show after
		// notifyDataSetChanged; null is allowed and gives zero rows in getCount.
		this.details = details;
		lif = LayoutInflater.from(context);
		
	}
	
	@Override
	public int getCount() {
		
		return details != null ? details.size() : 0;
	
	}

	@Override
	public Detail getItem(int arg0) {
		
		return details.get(arg0);
	
	}

	@Override
	public long getItemId(int arg0) {
		
		return arg0;
	
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		ViewHolder vh;
		
		if(convertView == null){
			
			vh = new ViewHolder();
			convertView = lif.inflate(R.layout.layout_order_xq_lv_item, null);
			vh.img = (ImageView)convertView.findViewById(R.id.im_lv_order_xq_item_photo);
			vh.tvGuige = (TextView)convertView.findViewById(R.id.tv_lv_order_item_format);
			vh.tvName = (TextView)convertView.findViewById(R.id.tv_lv_order_item_goos_name);
			vh.tvNum = (TextView)convertView.findViewById(R.id.tv_lv_order_xq_num);
			vh.tvPrice = (TextView)convertView.findViewById(R.id.tv_lv_order_xq_price);
			// The tag carries the holder, so a recycled row reuses these lookups instead of
			// searching its views again.
			convertView.setTag(vh);
		
		}else {
			
			vh = (ViewHolder)convertView.getTag();
		
		}
		
		Detail d = getItem(pos);
		
		mConfig = new BitmapDisplayConfig();
		// The same placeholder shows while the picture loads and when loading fails, and the
		// bitmap is limited to 100 by 100.
		mConfig.setLoadFailedDrawable(convertView.getResources().getDrawable(R.drawable.jiazai));
		mConfig.setLoadingDrawable(convertView.getResources().getDrawable(R.drawable.jiazai));
		BitmapSize bitmapSize = new BitmapSize(100,100);
		mConfig.setBitmapMaxSize(bitmapSize);
		
		Xutils.bmpUtils.display(vh.img,d.getGoods_pic(),mConfig);
		vh.tvGuige.setText(d.getGoods_spec());
		vh.tvName.setText(d.getGoods_name());
		// Values are concatenated as they are, so a quantity of 2 and a price of 9.9 display as ×2
		// and ￥9.9.
		vh.tvNum.setText("×"+d.getNum());
		vh.tvPrice.setText("￥"+d.getPrice());
		
		return convertView;
	
	}
	
	class ViewHolder{
		
		ImageView img;
		TextView tvName;
		TextView tvGuige;
		TextView tvPrice;
		TextView tvNum;
	
	}

	/**
	 * 释放缓存
	 */
	public void destroy() {
		
		Xutils.bmpUtils.clearCache();
	
	}
	
}
