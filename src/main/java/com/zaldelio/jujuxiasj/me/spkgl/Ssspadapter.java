/*
 * Holds an appendable list of goods for SsspActivity: the activity calls clear and addAll to
 * replace or append pages, and getView binds each row's text, image and out-of-stock marker. A row
 * click wraps the item and its position in a Message with what 0 and sends it to the activity's
 * Handler. onDestroy empties the shared bitmap cache.
 */
package com.zaldelio.jujuxiasj.me.spkgl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.ArrayList;
import java.util.List;

public class Ssspadapter extends BaseAdapter {

	private Context context;
	private List<Commodity_fjsj> CommodityList;
	private Handler mHandle = null;
	private BitmapDisplayConfig mConfig;
	/**
	 * A null list is replaced by a new empty ArrayList, so the list field is never null after
	 * construction.
	 */
	public Ssspadapter(Context context, List<Commodity_fjsj> CommodityList,
			Handler h) {
		if (CommodityList == null)
			this.CommodityList = new ArrayList<Commodity_fjsj>();
		else
			this.CommodityList = CommodityList;
		this.context = context;
		this.mHandle = h;
	}

	@Override
	public int getCount() {
		return CommodityList != null ? CommodityList.size() : 0;
	}

	@Override
	public Commodity_fjsj getItem(int arg0) {
		return CommodityList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are just positions, so they change when the list is cleared and refilled.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row and kept in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_sssp_item, null);
			holder.tv_sssp_name = (TextView) convertView
					.findViewById(R.id.tv_sssp_name);
			holder.tv_sssp_guige = (TextView) convertView
					.findViewById(R.id.tv_sssp_guige);
			holder.tv_sssp_shoujia = (TextView) convertView
					.findViewById(R.id.tv_sssp_shoujia);
			holder.tv_sssp_jinjia = (TextView) convertView
					.findViewById(R.id.tv_sssp_jinjia);
			holder.tv_sssp_xiaoliang = (TextView) convertView
					.findViewById(R.id.tv_sssp_xiaoliang);
			holder.tv_sssp_kucun = (TextView) convertView
					.findViewById(R.id.tv_sssp_kucun);
			holder.iv_sssp_pic = (ImageView) convertView
					.findViewById(R.id.iv_sssp_pic);
			holder.iv_sssp_sx = (ImageView) convertView
					.findViewById(R.id.iv_sssp_sx);
			// The marker is hidden by default and shown later only for zero stock.
			holder.iv_sssp_sx.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Commodity_fjsj data = getItem(position);
		// Rows without a name are not bound at all, so a recycled view keeps the previous item's
		// text, image and click listener.
		if (null != data && data.toString().length() > 0
				&& data.getGName() != null) {
			holder.tv_sssp_name.setText(data.getGName());
			holder.tv_sssp_guige.setText(data.getGSpec());
			holder.tv_sssp_shoujia.setText("￥"+data.getGPrice());
			holder.tv_sssp_jinjia.setText("￥"+data.getGBuyIn());
			holder.tv_sssp_kucun.setText(data.getGStock());
			// The image view's tag holds the last URL it displayed; when a recycled row already
			// shows the same URL, the load is skipped.
			if(!data.getGPic().equals(holder.iv_sssp_pic.getTag())){
				holder.iv_sssp_pic.setTag(data.getGPic());
				mConfig = new BitmapDisplayConfig();
				mConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.jiazai));
				mConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.jiazai));
				// Decoded bitmaps are limited to 100 by 100 pixels.
				BitmapSize size = new BitmapSize(100, 100);
				mConfig.setBitmapMaxSize(size);
				Xutils.bmpUtils.display(holder.iv_sssp_pic, data.getGPic(),mConfig);
			}
			// The stock text must parse as an integer; a value of 0 shows the marker, and any
			// other value hides it again on a reused row.
			int kucun = Integer.parseInt(data.getGStock()) ;
			if(kucun == 0){
		    	holder.iv_sssp_sx.setVisibility(View.VISIBLE);
			}else{
				holder.iv_sssp_sx.setVisibility(View.GONE);
			}
			// A new listener is set on every bind, so a recycled view always reports the item and
			// position it currently shows.
			convertView
			.setOnClickListener(new MOnClickListener(data, position));
		}
		return convertView;
	}
	
	class MOnClickListener implements View.OnClickListener {
		private Commodity_fjsj commodity1 = null;
		private int position = 0;

		public MOnClickListener(Commodity_fjsj data, int position) {
			this.commodity1 = data;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// SsspActivity reads arg1 as the position and passes the whole bundle, holding "djid"
			// and "commodity1", to SpxqActivity as intent extras.
			Message msg = new Message();
			msg.what = 0;
			Bundle bundle = new Bundle();
			bundle.putInt("djid", position);
			bundle.putSerializable("commodity1", commodity1);
			msg.setData(bundle);
			msg.arg1 = position;
			mHandle.sendMessage(msg);
		}
	};
	class ViewHolder {
		TextView tv_sssp_name,tv_sssp_guige,tv_sssp_shoujia,tv_sssp_jinjia,tv_sssp_xiaoliang,tv_sssp_kucun;
		ImageView iv_sssp_pic,iv_sssp_sx;
	}
	
	/**
	 * 添加List集合
	 * 
	 * @param commoditylist
	 */
	public void addAll(List<Commodity_fjsj> commoditylist) {
		// Appends without dropping old rows and ignores a null list, so a response with no goods
		// leaves the current rows as they are.
		if (commoditylist != null) {
			this.CommodityList.addAll(commoditylist);
			// 刷新列表
			notifyDataSetChanged();
		}

	}
	/**
	 * 清空List集合
	 * 
	 */
	public void clear() {
		// Does not notify the list; the activity follows it with addAll and notifyDataSetChanged.
		if (CommodityList != null) {
			this.CommodityList.clear();
		}
	}
	public void onDestroy() {
		// The bitmap utility is static on Xutils, so this clears a cache that other screens using
		// it may share.
		Xutils.bmpUtils.clearCache();
	}
}
