/*
 * Shows each Txrecording as a list row of apply date, money and state description, reusing
 * recycled rows through a ViewHolder kept in each row's tag. The adapter reads the list passed in,
 * or a fresh ArrayList when that is null. addAll and clear change that same list, so a screen can
 * append pages of records or reset them.
 */
package com.zaldelio.jujuxiasj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.entity.Txrecording;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录的适配器
 */
public class TxJlAdapter extends BaseAdapter
{

    private LayoutInflater lif;
    // 本地数据源
    private List<Txrecording> txrecordings;

    public TxJlAdapter(Context context, List<Txrecording> txrecordings)
    {
        super();

        // Substituting an empty list means addAll and clear never meet a null; a non-null list is
        // shared with the caller, not copied.
        if (txrecordings == null)
        {
            this.txrecordings = new ArrayList<Txrecording>();
        }
        else
        {
            this.txrecordings = txrecordings;
        }

        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {

        return txrecordings != null ? txrecordings.size() : 0;

    }

    @Override
    public Txrecording getItem(int arg0)
    {

        return txrecordings.get(arg0);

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
            convertView = lif.inflate(R.layout.layout_tixian_jilu_lv_item, null);

            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_tixian_lv_time);
            vh.tvPrice = (TextView) convertView.findViewById(R.id.tv_tixian_lv_price);
            vh.tvState = (TextView) convertView.findViewById(R.id.tv_tixian_lv_state);

            convertView.setTag(vh);

        }
        else
        {
            vh = (ViewHolder) convertView.getTag();

        }

        Txrecording t = getItem(pos);

        vh.tvTime.setText(t.getApplyDate());
        vh.tvPrice.setText(t.getMoney());
        // Concatenating with an empty string turns any return value into text, so a null shows as
        // the word null.
        vh.tvState.setText("" + t.getJJStateDESC());
        return convertView;

    }

    class ViewHolder
    {

        TextView tvTime;
        TextView tvPrice;
        TextView tvState;
        
    }
   
    /**
     * Null input is ignored; otherwise rows are appended after the existing ones and the view is
     * refreshed, e.g. 10 rows plus a page of 10 gives 20.
     */
    public void addAll(List<Txrecording> p)
    {
        if (p != null)
        {

            txrecordings.addAll(p);
            notifyDataSetChanged();

        }
    }

    public void clear()
    {
        // There is no notifyDataSetChanged here, so the list view keeps its old rows until a later
        // addAll refreshes it.
        if (txrecordings != null)
        {
            txrecordings.clear();
        }
    }
}
