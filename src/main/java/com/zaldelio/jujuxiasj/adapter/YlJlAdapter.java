/*
 * Shows each OrderProfit as a list row with date, order_profit, total_money and old_money, reusing
 * recycled rows through a ViewHolder kept in the view tag. The backing list is the caller's list,
 * or a new ArrayList when that is null. addAll appends to it and refreshes the view, while clear
 * empties it without a refresh, so callers can page results in or reset them.
 */
package com.zaldelio.jujuxiasj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.entity.OrderProfit;

import java.util.ArrayList;
import java.util.List;

/**
 * 盈利列表的适配器
 */
public class YlJlAdapter extends BaseAdapter
{
    
    private LayoutInflater lif;
    // 本地数据源
    private List<OrderProfit> orderProfits;

    public YlJlAdapter(Context context, List<OrderProfit> orderProfits)
    {
        super();
        
        // Null becomes an empty list so addAll and clear can always act on the field.
        if(orderProfits == null){
            this.orderProfits = new ArrayList<OrderProfit>();
        }else {
            this.orderProfits = orderProfits;
        }
        
        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        
        // After the constructor the field is never null, so this returns the list size, 0 for an
        // empty list.
        return orderProfits != null ? orderProfits.size() : 0;
        
    }

    @Override
    public OrderProfit getItem(int arg0)
    {
        
        return orderProfits.get(arg0);
        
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
            convertView = lif.inflate(R.layout.layout_yingli_jilu_lv_item, null);
            
            vh.tvSy = (TextView) convertView.findViewById(R.id.tv_yingli_ji_lv_shouyi);
            vh.tvJj = (TextView) convertView.findViewById(R.id.tv_yingli_ji_lv_jinjia);
            vh.tvLr = (TextView) convertView.findViewById(R.id.tv_yingli_ji_lv_lirun);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_yingli_ji_lv_time);
            
            convertView.setTag(vh);
            
        }
        else
        {
            vh = (ViewHolder) convertView.getTag();
            
        }
        
        // Each getter's result goes straight into a TextView, and the holder fields do not follow
        // the getter names: tvSy gets total_money, tvJj gets old_money and tvLr gets order_profit.
        OrderProfit orderProfit = getItem(pos);
        
        vh.tvTime.setText(orderProfit.getDate());
        vh.tvLr.setText(orderProfit.getOrder_profit());
        vh.tvSy.setText(orderProfit.getTotal_money());
        vh.tvJj.setText(orderProfit.getOld_money());
        
        return convertView;
        
    }

    class ViewHolder
    {
        
        TextView tvTime;
        TextView tvLr;
        TextView tvJj;
        TextView tvSy;
        
    }
    
    public void addAll(List<OrderProfit> p)
    {
        
        if (p != null)
        {
            
            orderProfits.addAll(p);
            // Refreshing happens only when something was added; null leaves both the list and the
            // view untouched.
            notifyDataSetChanged();
            
        }
        
    }
    
    public void clear(){
        
        if(orderProfits != null){
            // Clears without notifying the view, so a clear followed by addAll yields a single
            // refresh showing only the new rows.
            orderProfits.clear();
        }
        
    }
    
    
}
