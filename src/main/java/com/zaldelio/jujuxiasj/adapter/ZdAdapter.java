/*
 * Renders each Bill as a list row of add time, type description, money and balance, recycling rows
 * through a ViewHolder stored in the view tag. The adapter holds the caller's list, or a new
 * ArrayList when given null. addAll and clear work on that same list, so a screen can append pages
 * or reset it. Only addAll notifies the view.
 */
package com.zaldelio.jujuxiasj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.entity.Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单的适配器
 */
public class ZdAdapter extends BaseAdapter
{
    
    private LayoutInflater lif;
    // 本地数据源
    private List<Bill> bills;
    
    public ZdAdapter(Context context, List<Bill> bills)
    {
        super();
        
        // With this substitution, getCount's null check never triggers and addAll never meets a
        // null field.
        if (bills == null)
        {
            this.bills = new ArrayList<Bill>();
        }
        else
        {
            this.bills = bills;
        }
        
        lif = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        
        return bills != null ? bills.size() : 0;
        
    }
    
    @Override
    public Bill getItem(int arg0)
    {
        
        return bills.get(arg0);
        
    }
    
    @Override
    public long getItemId(int arg0)
    {
        
        return arg0;
        
    }
    
    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        
        ViewHolder vh;
        
        if (convertView == null)
        {
            
            vh = new ViewHolder();
            convertView = lif.inflate(R.layout.layout_zhangdan_lv_item, null);
            
            vh.tvType = (TextView) convertView.findViewById(R.id.tv_zhangdan_lv_order_state);
            vh.tvMoney = (TextView) convertView.findViewById(R.id.tv_zhangdan_lv_price);
            vh.tvBalance = (TextView) convertView.findViewById(R.id.tv_zhangdan_lv_yue);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_zhangdan_lv_time);
            
            // The holder rides on the row view, so later getView calls for a recycled row read the
            // four TextViews from the tag instead of searching again.
            convertView.setTag(vh);
            
        }
        else
        {
            vh = (ViewHolder) convertView.getTag();
            
        }
        
        // The position comes from the ListView and must lie in 0 to getCount()-1; the values are
        // shown as returned, with no formatting.
        Bill b = getItem(pos);
        
        vh.tvTime.setText(b.getAddTime());
        vh.tvType.setText(b.getTypeDesc());
        vh.tvMoney.setText(b.getMoney());
        vh.tvBalance.setText(b.getBalance());
        
        return convertView;
        
    }
    
    class ViewHolder
    {
        
        TextView tvTime;
        TextView tvType;
        TextView tvMoney;
        TextView tvBalance;
        
    }
    
    public void addAll(List<Bill> data)
    {
        if (data != null)
        {
            
            // Bills are appended after the existing ones; e.g. 15 held plus 15 new gives a
            // getCount of 30 after the refresh.
            this.bills.addAll(data);
            notifyDataSetChanged();
            
        }
    }
    
    public void clear(){
        
        if(bills != null){
            // Clearing does not notify the view; the old rows stay on screen until the next addAll
            // refreshes it.
            bills.clear();
        }
        
    }
    
}
