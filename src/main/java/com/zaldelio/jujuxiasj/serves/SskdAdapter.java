/*
 * Shows a list of kdxx orders as rows and routes the taps on them. getView inflates or reuses a
 * row, fills it from the order at that position and picks the status text and buttons from the
 * order's state string. Button taps go through OnItemChildClickListener, which posts a Message to
 * the given Handler. Tapping the row body opens SsDdXqActivity with the order under "kdxx". addAll
 * appends orders and refreshes the list, while clear empties it without refreshing.
 */
package com.zaldelio.jujuxiasj.serves;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的表单 我的表单的界面展示
 */
public class SskdAdapter extends BaseAdapter {
	
	/**
	 * Message.what codes sent to the handler, which uses them to tell accept, finish and refuse
	 * taps apart.
	 */
	public static final int JIE_DAN = 2;
	public static final int WAN_CHENG = 3;
	public static final int JU_DAN = 4;
	private Context context;
	private ViewHolder holder;
	private List<kdxx> kdxxLists;
	private Handler handler;
	private boolean iszhifu=true;
	
	
	/**
	 * A null list is replaced by an empty one, so addAll and clear always have a list to work on.
	 * A non-null list is kept as the same object, so the caller's later changes to it appear here.
	 */
	public SskdAdapter(Context context,Handler mHandler, List<kdxx> kdxxLists) {
		if (kdxxLists == null) {
			this.kdxxLists = new ArrayList<kdxx>();
		} else {
			this.kdxxLists = kdxxLists;
		}
		this.context = context;
		this.handler = mHandler;
	}
	
	
	
	@Override
	public int getCount() {
		return kdxxLists != null ? kdxxLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return kdxxLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// An empty order number forces a newly inflated row with a new holder, even when a view
		// could be reused. Other rows reuse convertView and the holder tagged on it.
		if (convertView == null || kdxxLists.get(position).getOrder().equals("")) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_sskd, null);
			
			holder.tv_dingdanhao = (TextView) convertView.findViewById(R.id.tv_dingdanhao);
			holder.tv_zhuangtai = (TextView) convertView.findViewById(R.id.tv_zhuangtai);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_jidizhi = (TextView) convertView.findViewById(R.id.tv_jidizhi);
			holder.tv_shoudizhi = (TextView)convertView.findViewById(R.id.tv_shoudizhi);
			holder.tv_xiadanshijian = (TextView) convertView.findViewById(R.id.tv_xiadanshijian);
			holder.ll_ddxq = (RelativeLayout) convertView.findViewById(R.id.ll_ddxq);  
			holder.tv_jiedan = (TextView) convertView.findViewById(R.id.tv_jiedan);
			holder.tv_judan = (TextView) convertView.findViewById(R.id.tv_judan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Guards against a position past the end of the list, for example one reached after clear
		// without a refresh.
		if (kdxxLists != null && kdxxLists.size() > position) {

			kdxx kdxx1 = kdxxLists.get(position);
			// Rows with an empty order number are not filled; they always get a new view, so they
			// show no other order's content.
			if(!kdxx1.getOrder().equals("")){
				holder.tv_dingdanhao.setText(kdxx1.getOrder());
				// 未支付 shows no action buttons.
				if (kdxx1.getState().equals("未支付")) {
					iszhifu=true;
					holder.tv_zhuangtai.setText("去支付");
					holder.tv_zhuangtai.setTextColor(Color.parseColor("#ff3300"));
					holder.tv_xiadanshijian.setText(kdxx1.getOrdertime());
					holder.tv_jiedan.setVisibility(View.GONE);
					holder.tv_judan.setVisibility(View.GONE);
				} else if (kdxx1.getState().equals("已支付")) {
					iszhifu=false;
					holder.tv_zhuangtai.setText("已支付");
					holder.tv_zhuangtai.setTextColor(Color.parseColor("#ff3300"));
					holder.tv_xiadanshijian.setText(kdxx1.getPaytime());
					holder.tv_jiedan.setText("接单");
					holder.tv_jiedan.setVisibility(View.VISIBLE);
					holder.tv_judan.setVisibility(View.VISIBLE);	
					// Listeners are set again on every bind because a reused view would otherwise
					// keep the listener, and thus the position, of the order it showed before.
					holder.tv_jiedan.setOnClickListener(new OnItemChildClickListener(JIE_DAN,position));
				} else if (kdxx1.getState().equals("取件配送中")) {
					iszhifu=false;
					holder.tv_zhuangtai.setText("取件配送中");
					holder.tv_zhuangtai.setTextColor(Color.parseColor("#ff3300"));
					holder.tv_xiadanshijian.setText(kdxx1.getPaytime());
					holder.tv_jiedan.setVisibility(View.VISIBLE);
					holder.tv_jiedan.setText("我已完成");
					holder.tv_judan.setVisibility(View.GONE);	
					holder.tv_jiedan.setOnClickListener(new OnItemChildClickListener(WAN_CHENG,position));
				}else if (kdxx1.getState().equals("已签收")) {
					iszhifu=false;
					holder.tv_zhuangtai.setText("已完成");
					holder.tv_zhuangtai.setTextColor(Color.parseColor("#ff3300"));
					holder.tv_xiadanshijian.setText(kdxx1.getPaytime());
					holder.tv_judan.setVisibility(View.GONE);	
					holder.tv_jiedan.setVisibility(View.GONE);
				}else if(kdxx1.getState().equals("据单退款")){
					iszhifu=false;
					holder.tv_zhuangtai.setText("已结束");
					holder.tv_zhuangtai.setTextColor(Color.parseColor("#ff3300"));
					holder.tv_xiadanshijian.setText(kdxx1.getPaytime());
					holder.tv_judan.setVisibility(View.GONE);
					holder.tv_jiedan.setVisibility(View.GONE);
				}
				holder.tv_money.setText(kdxx1.getPrice());
				holder.tv_jidizhi.setText(kdxx1.getJjaddress());
				holder.tv_shoudizhi.setText(kdxx1.getSjaddress());
				// The refuse listener is set on every filled row, including rows where tv_judan is
				// hidden.
				holder.tv_judan.setOnClickListener(new OnItemChildClickListener(JU_DAN,position));
				holder.ll_ddxq.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent(context, SsDdXqActivity.class);
						Bundle bundle = new Bundle();
						// The order is read from the list at click time, using the position
						// captured when the row was bound.
						bundle.putSerializable("kdxx", kdxxLists.get(position));
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Appends to the held list and refreshes the view; a null argument changes nothing.
	 */
	public void addAll(List<kdxx> kdxxLists) {
		if (kdxxLists != null) {
			this.kdxxLists.addAll(kdxxLists);
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not call notifyDataSetChanged, so the screen updates only on a later addAll or another
	 * notify.
	 */
	public void clear() {
		if (kdxxLists != null)
			kdxxLists.clear();
	}

	class ViewHolder {
		TextView tv_dingdanhao,tv_zhuangtai,tv_money,tv_jidizhi,tv_shoudizhi,
		tv_xiadanshijian,tv_jiedan,tv_judan;
		RelativeLayout ll_ddxq;
	}

	/**
	 * 内部类 点击出发事件
	 */
	private class OnItemChildClickListener implements View.OnClickListener {
		
		private int clickIndex = 0;
		private int position = 0;

		public OnItemChildClickListener(int clickIndex,int position) {
			this.clickIndex = clickIndex;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// For example, tapping accept on row 3 sends what=2 (JIE_DAN), arg1=3 and that row's
			// kdxx under "order".
			Message msg = new Message();
			msg.what = clickIndex;
			msg.arg1 = position;
			Bundle data = new Bundle();
			data.putSerializable("order", kdxxLists.get(position));
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
}
