/*
 * Backs the bill list with an in-memory list of bill rows, drawing four text fields per row and
 * coloring the amount by row type. If no list is given it owns a new empty one. addAll appends and
 * notifies, while clear only empties and leaves notification to the caller, which BuzhuActivity
 * does right after.
 */
package com.zaldelio.jujuxiasj.income;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;

import java.util.ArrayList;
import java.util.List;

public class GsbzAdapter extends BaseAdapter {
	private List<bill> listbill;
	private Context context;
	private Handler handler;

	public GsbzAdapter(List<bill> listbill, Handler mHandle, Context context) {
		if (listbill == null) {
			this.listbill = new ArrayList<bill>();
		} else {
			this.listbill = listbill;
		}
		this.context = context;
		handler = mHandle;
	}

	@Override
	public int getCount() {
		return listbill != null ? listbill.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return listbill.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and caches the four TextViews only for a new view; recycled views reuse the
		// holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gsbz_item, null);
			holder.tv_orderno = (TextView) convertView.findViewById(R.id.tv_orderno);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_bzmoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (listbill != null && listbill.size() > position) {
			bill bill = listbill.get(position);
			// A row is filled only when the bill exists, has an order number and has a date that
			// is not the empty string.
			if (bill != null && bill.toString().length() > 0 && bill.getOrderno() != null && !"".equals(bill.getDate())) {
				holder.tv_orderno.setText(bill.getOrderno());
				holder.tv_type.setText(bill.getType());
				holder.tv_date.setText(bill.getDate());
				holder.tv_money.setText(bill.getMoney());
				// The first two type labels color the amount red (#fd4948), the next two green
				// (#33cc00); any other type gets no color call.
				if (bill.getType().equals("优惠补助")||bill.getType().equals("提现失败")) {
					holder.tv_money.setTextColor(Color.parseColor("#fd4948"));
				} else if (bill.getType().equals("扣除补助")||bill.getType().equals("余额提现")) {
					holder.tv_money.setTextColor(Color.parseColor("#33cc00"));
				}
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_orderno;
		TextView tv_type;
		TextView tv_date;
		TextView tv_money;
	}

	/**
	 * A null argument is ignored.
	 */
	public void addAll(List<bill> bills) {
		if (bills != null) {
			this.listbill.addAll(bills);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		if (listbill != null) {
			listbill.clear();
		}
	}

}
