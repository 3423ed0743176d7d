/*
 * Binds a list of Commodity items to grid cells, keeping each cell's views in a ViewHolder stored
 * as its tag and loading pictures through the shared Xutils bitmap loader. Each bound cell gets a
 * click listener that puts the item and its position into a Message and sends it to the handler
 * given at construction. The Message's what is 1 when the item's exists flag is "True" and 2
 * otherwise.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.ArrayList;
import java.util.List;

public class MarkGvAdapter extends BaseAdapter {
	private List<Commodity> commoditylist;
	private Context context;
	private Handler mHandle = null;

	public MarkGvAdapter(List<Commodity> commoditylist, Context context,
			Handler handle) {
		// A null list is replaced by an empty one, so getCount and addAll never see null.
		if (commoditylist == null)
			this.commoditylist = new ArrayList<Commodity>();
		else
			this.commoditylist = commoditylist;
		this.context = context;
		mHandle = handle;
	}

	@Override
	public int getCount() {
		return commoditylist.size();
	}

	@Override
	public Object getItem(int position) {
		return commoditylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_me_shangpinke, null);
			mViewHolder.tvgoods_name = (TextView) convertView
					.findViewById(R.id.tv_name_market_gv_item);
			mViewHolder.tvspec = (TextView) convertView
					.findViewById(R.id.tv_format_market_gv_item);
			mViewHolder.ivpic = (ImageView) convertView
					.findViewById(R.id.im_market1_gv_item);
			mViewHolder.ivcunzai = (ImageView) convertView
					.findViewById(R.id.iv_spk_xq);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		Commodity commodity = null;
		// A position past the end of the list returns the cell without binding it.
		if (commoditylist != null && commoditylist.size() > position) {
			commodity = commoditylist.get(position);
		}
		if (commodity == null)
			return convertView;
		// Items with a null or empty name are skipped, so a recycled cell keeps its previous
		// item's text, image and click listener.
		if (commodity.toString().length() > 0
				&& commodity.getGoods_name() != null
				&& !"".equals(commodity.getGoods_name())) {
			mViewHolder.tvgoods_name.setText(commodity.getGoods_name());
			mViewHolder.tvspec.setText(commodity.getSpec());
			// The picture URL is kept as the image view's tag, so a recycled cell showing the same
			// picture is not reloaded.
			if (!commodity.getPic().equals(mViewHolder.ivpic.getTag())) {
				mViewHolder.ivpic.setTag(commodity.getPic());
				BitmapDisplayConfig mConfig = new BitmapDisplayConfig();
				mConfig.setLoadFailedDrawable(context.getResources()
						.getDrawable(R.drawable.jiazai));
				mConfig.setLoadingDrawable(context.getResources().getDrawable(
						R.drawable.jiazai));
				BitmapSize size = new BitmapSize(128, 128);
				mConfig.setBitmapMaxSize(size);
				
				Xutils.bmpUtils.display(mViewHolder.ivpic,
						commodity.getPic(), mConfig);
			}
			String cunzai = commodity.getExists();
			convertView.setOnClickListener(new MOnClickListener(commodity,
					position));
			// Only "False" hides the marker. Any other value shows it, although the click listener
			// sends what 2 for anything but "True".
			if (cunzai.equals("False")) {

				mViewHolder.ivcunzai.setVisibility(View.GONE);
			} else {
				mViewHolder.ivcunzai.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Appends and refreshes the grid; a null list is ignored.
	 */
	public void addAll(List<Commodity> Commodity) {
		if (Commodity != null) {
			commoditylist.addAll(Commodity);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Does not call notifyDataSetChanged, so the grid updates only on a later refresh such as
	 * addAll.
	 */
	public void clear() {
		if (commoditylist != null) {
			commoditylist.clear();
		}
	}

	public void onDestroy() {
		// Clears the shared Xutils bitmap cache, which affects every user of that loader.
		Xutils.bmpUtils.clearCache();
	}

	class ViewHolder {
		TextView tvgoods_name, tvspec;
		ImageView ivcunzai;
		LinearLayout ll_spkadd;
		ImageView ivpic;

	}

	class MOnClickListener implements View.OnClickListener {
		private Commodity commodity = null;
		private int position = 0;

		public MOnClickListener(Commodity commodity, int position) {
			this.commodity = commodity;
			this.position = position;
		}

		public void onClick(View v) {
			Message msg = new Message();
			if (commodity.getExists().equals("True")) {
				msg.what = 1;
			} else {
				msg.what = 2;
			}
			Bundle bundle = new Bundle();
			// The position is sent both in the bundle under "aaa" and as arg1.
			bundle.putInt("aaa", position);
			bundle.putSerializable("result", commodity);

			msg.setData(bundle);
			msg.arg1 = position;

			mHandle.sendMessage(msg);
		}
	}
}
