/*
 * List adapter for housekeeping cleaning orders, backed by a list of BaoJieOrderData. getView
 * fills a recycled row through a ViewHolder and gives the whole row plus three text buttons their
 * own OnItemClickListener. Each listener posts a Message to the handler, with what set to one of
 * the CLICK_ constants and the row's order under "baojie". AddAll appends and refreshes the list,
 * while clear only empties it, so callers must call notifyDataSetChanged afterwards.
 */
package com.zaldelio.jujuxiasj.serves;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: JzbjOrderAdapter
 * @Description:家政保洁订单列表适配器
 * 
 */
public class JzbjOrderAdapter extends BaseAdapter {

	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 订单列表数据
	 */
	private List<BaoJieOrderData> baoJieOrderDatas;
	/**
	 * 主线程信息列表
	 */
	private Handler handler;
	/**
	 * 布局填充器
	 */
	private LayoutInflater lif;
	/**
	 * Used as Message.what by the row and its three buttons. The receiver tells taps apart by
	 * these values, so they must stay distinct.
	 */
	public final static int CLICK_LL = 0;
	public final static int CLICK_QX = 1;
	public final static int CLICK_LX = 2;
	public final static int CLICK_QD = 3;
	

	/**
	 * @param context
	 *            上下文对象
	 * @param mListData
	 *            订单列表数据集合
	 * @param mHandler
	 *            主线程列表
	 */
	public JzbjOrderAdapter(Context context, List<BaoJieOrderData> mListData,
			Handler mHandler) {
		// A null list is replaced by an empty one so AddAll and clear can work on it. A list that
		// is passed in is kept as the same object, so AddAll and clear change the caller's list
		// too.
		if (mListData == null) {
			baoJieOrderDatas = new ArrayList<BaoJieOrderData>();
		} else {
			baoJieOrderDatas = mListData;
		}
		this.context = context;
		this.handler = mHandler;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return baoJieOrderDatas != null ? baoJieOrderDatas.size() : 0;
	}

	@Override
	public BaoJieOrderData getItem(int position) {
		return baoJieOrderDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when rows are added or removed.
		return position;
	}

	class OnItemClickListener implements View.OnClickListener {
		private int position;
		private int clickIndex;

		public OnItemClickListener(int position, int clickIndex) {
			this.position = position;
			this.clickIndex = clickIndex;
		}

		@Override
		public void onClick(View arg0) {
			Message message = new Message();
			message.what = clickIndex;
			Bundle bundle = new Bundle();
			// The order is looked up by position when the tap happens, not when the row was bound.
			bundle.putSerializable("baojie", baoJieOrderDatas.get(position));
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		final ViewHolder holder;
		// Only new rows are inflated and their views looked up. A recycled row reuses the holder
		// stored in its tag.
		if (v == null) {
			holder = new ViewHolder();
			v = lif.inflate(R.layout.layout_jzbj_lv_item, null);
			holder.ll = (LinearLayout) v.findViewById(R.id.ll_jzbj_lv);
			holder.tvName = (TextView) v.findViewById(R.id.tv_jzbj_lv_name);
			holder.tvOrderno = (TextView) v.findViewById(R.id.tv_jzbj_lv_orderno);
			holder.tvPhone = (TextView) v.findViewById(R.id.tv_jzbj_lv_phone);
			holder.tvAddress = (TextView) v.findViewById(R.id.tv_jzbj_lv_adress);
			holder.TvYuYueTime = (TextView) v.findViewById(R.id.tv_jzbj_lv_yuyue_time);
			holder.tvWcTime = (TextView) v.findViewById(R.id.tv_jzbj_lv_wancheng_time);
			holder.tvclear = (TextView) v.findViewById(R.id.tv_jzbj_lv_clear);
			holder.tvLx = (TextView) v.findViewById(R.id.tv_jzbj_lv_lx);
			holder.tvQd = (TextView) v.findViewById(R.id.tv_jzbj_lv_qd);
			holder.tvleixing = (TextView) v.findViewById(R.id.tv_leixing);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		final BaoJieOrderData baoJieOrderData = getItem(position);
		holder.tvName.setText(baoJieOrderData.getUname());
		holder.tvOrderno.setText(baoJieOrderData.getOrder());
		holder.tvPhone.setText(baoJieOrderData.getPhone());
		holder.tvAddress.setText(baoJieOrderData.getAddress());
		holder.TvYuYueTime.setText(baoJieOrderData.getSmtime());
		holder.tvWcTime.setText(baoJieOrderData.getWctime());
		holder.tvleixing.setText(baoJieOrderData.getType());
		
		// Listeners are replaced on every bind, so a recycled row reports its current position and
		// not the one it showed before.
		holder.ll.setOnClickListener(new OnItemClickListener(position,
				CLICK_LL));
		holder.tvclear.setOnClickListener(new OnItemClickListener(position,
				CLICK_QX));
		holder.tvLx.setOnClickListener(new OnItemClickListener(position,
				CLICK_LX));
		holder.tvQd.setOnClickListener(new OnItemClickListener(position,
				CLICK_QD));
		// Both branches set every button's visibility, so a recycled row never keeps the previous
		// order's buttons. Only orders in the state "待处理" (pending) show the three action buttons;
		// the tvLx button is visible for every state.
		if ("待处理".equals(baoJieOrderData.getState())) {
			holder.tvQd.setVisibility(View.VISIBLE);
			holder.tvLx.setVisibility(View.VISIBLE);
			holder.tvclear.setVisibility(View.VISIBLE);
		} else {
			holder.tvQd.setVisibility(View.GONE);
			holder.tvLx.setVisibility(View.VISIBLE);
			holder.tvclear.setVisibility(View.GONE);
		}
		return v;

	}

	class ViewHolder {
		LinearLayout ll;
		TextView tvName;
		TextView tvOrderno;
		TextView tvPhone;
		TextView tvAddress;
		TextView TvYuYueTime;
		TextView tvWcTime;
		TextView tvclear;
		TextView tvLx;
		TextView tvQd;
		TextView tvleixing;
	}

	public void AddAll(List<BaoJieOrderData> listData) {
		if (listData != null) {
			baoJieOrderDatas.addAll(listData);
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not call notifyDataSetChanged.
	 */
	public void clear() {
		if (baoJieOrderDatas != null) {
			baoJieOrderDatas.clear();
		}
	}
}
