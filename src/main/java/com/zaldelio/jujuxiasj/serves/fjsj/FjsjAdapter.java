/*
 * Binds modify items to list rows, showing each store's name, start-end hours, notice and a
 * picture loaded through Xutils.bmpUtils. Rows are reused through a ViewHolder kept in the view's
 * tag. A tap on a row's layout opens FJsjxqActivity with that item passed as a Serializable extra.
 * The items change only through addAll, which notifies the list, and clear, which does not.
 */
package com.zaldelio.jujuxiasj.serves.fjsj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.Xutils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.ArrayList;
import java.util.List;

public class FjsjAdapter extends BaseAdapter {
	private List<modify> modifyLists;
	private Handler handler;
	private Context context;
	private ViewHolder holder;

	public FjsjAdapter(Context context, Handler handler, List<modify> modifyList) {
		super();

		// A null list is replaced by a new empty one, so modifyLists is never null after
		// construction.
		if (modifyList == null) {
			this.modifyLists = new ArrayList<modify>();
		} else
			this.modifyLists = modifyList;

		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return modifyLists != null ? modifyLists.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return modifyLists.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position serves as the id.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse; otherwise the holder
		// saved in its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_zbsj, null);
			holder.iv_zbsj = (ImageView) convertView.findViewById(R.id.iv_zbsj);
			holder.tv_zbsj_name = (TextView) convertView.findViewById(R.id.tv_zbsj_name);
			holder.tv_zbsj_time = (TextView) convertView.findViewById(R.id.tv_zbsj_time);
			holder.tv_zbsj_gonggao = (TextView) convertView.findViewById(R.id.tv_zbsj_gonggao);
			holder.rl_home_zbsj = (RelativeLayout) convertView.findViewById(R.id.rl_home_zbsj);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This guard skips binding a position that is past the end of the list.
		if (modifyLists != null && modifyLists.size() > position) {

			modify item = modifyLists.get(position);
			holder.tv_zbsj_name.setText(item.getSName());
			holder.tv_zbsj_time.setText(item.getSTime() + "-" + item.getETime());
			holder.tv_zbsj_gonggao.setText(item.getNotice());
			// The ImageView tag stores the picture URL last asked for. A recycled row that already
			// shows the same URL is not reloaded, while a different URL starts a new load.
			if (!item.getPic().equals(this.holder.iv_zbsj.getTag())) {
				this.holder.iv_zbsj.setTag(item.getPic());

				BitmapDisplayConfig mConfig = new BitmapDisplayConfig();
				mConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.logo));
				mConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.jiazai));
				// Decoded pictures are limited to 128 by 128 pixels.
				BitmapSize size = new BitmapSize(128, 128);
				mConfig.setBitmapMaxSize(size);
				Xutils.bmpUtils.display(holder.iv_zbsj, item.getPic(), mConfig);

			}
		}
		// The listener is set again on every bind so it captures this call's position, which lets
		// a recycled row open the correct item.
		holder.rl_home_zbsj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(context, FJsjxqActivity.class);
				Bundle bundle = new Bundle();
				// Must use the same key that FJsjxqActivity reads.
				bundle.putSerializable("modifyLists", modifyLists.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});

		return convertView;
	}

	public void addAll(List<modify> modify) {
		if (modify != null) {

			modifyLists.addAll(modify);
			// Notifies right away; a null argument leaves the list as it was.
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not notify the list. FjsjActivity calls addAll right after it, and addAll does notify.
	 */
	public void clear() {
		if (modifyLists != null) {
			modifyLists.clear();
		}
	}

	class ViewHolder {
		// 图片
		ImageView iv_zbsj;
		// 名字
		TextView tv_zbsj_name;
		// 时间
		TextView tv_zbsj_time;
		// 公告内容
		TextView tv_zbsj_gonggao;
		RelativeLayout rl_home_zbsj;

	}
}
