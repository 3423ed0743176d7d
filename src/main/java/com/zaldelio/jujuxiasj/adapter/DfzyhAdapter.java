/*
 * Shows DfzyhData entries as rows with the name and address, reusing recycled rows through a
 * tagged ViewHolder. Tapping a row's container posts a Message to the handler supplied at
 * construction, with what set to CLICK_BEIJING (0), arg1 set to the row position, and the tapped
 * item in the data Bundle under "DfzyhData". The list passed in is kept by reference. addAll
 * appends the items and refreshes the view, while clear only empties the list.
 */
package com.zaldelio.jujuxiasj.adapter;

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
import com.zaldelio.jujuxiasj.entity.DfzyhData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DfzyhAdapter extends BaseAdapter {


    /**
     * Message.what value for a row tap; it is 0, so the receiver must not treat an empty what as
     * meaning something else.
     */
    public static final int CLICK_BEIJING = 0;


    private List<DfzyhData> dfzyhDatas;
    private LayoutInflater lif;
    private Handler handler;
    private Context context;

    public DfzyhAdapter(Context context, List<DfzyhData> dfzyhDatas, Handler handler) {
        // A null list becomes an empty one, so the adapter can always add to and clear its list.
        if (dfzyhDatas == null) {
            this.dfzyhDatas = new ArrayList<DfzyhData>();
        } else {
            this.dfzyhDatas = dfzyhDatas;
        }

        this.handler = handler;
        this.lif = LayoutInflater.from(context);
        this.context = context;
    }

    /***
     * 条目点击，通过handler发送所点的数据
     */
    private class OnItemClickListener implements View.OnClickListener {

        private int clickIndex;
        private int position;

        public OnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            // Both the event code and the position travel with the message, so the receiver can
            // act on the index or on the item in the Bundle.
            msg.what = clickIndex;
            msg.arg1 = position;

            Bundle bundle = new Bundle();
            // The item is read at tap time using the position bound last; the cast throws if
            // DfzyhData is not Serializable.
            bundle.putSerializable("DfzyhData", (Serializable) dfzyhDatas.get(position));
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public int getCount() {
        return dfzyhDatas != null ? dfzyhDatas.size() : 0;
    }

    @Override
    public DfzyhData getItem(int position) {
        return dfzyhDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and cache child views only for a new row; recycled rows carry their holder in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lif.inflate(R.layout.layout_dfzyh_state_lv_item, null);

            holder.tvName = (TextView) convertView.findViewById(R.id.tv_dfzyh_lv_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_dfzyh_lv_address);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_dfzyh_lv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DfzyhData dfzyhData = getItem(position);

        holder.tvName.setText(dfzyhData.getUname());
        holder.tvAddress.setText(dfzyhData.getUaddress());
        // The listener is rebuilt on every bind so a recycled row sends its current position.
        holder.ll.setOnClickListener(new OnItemClickListener(CLICK_BEIJING, position));

        return convertView;
    }

    /**
     * 增加集合
     *
     * @param dfzyhDatas 要追加的数据
     */
    public void addAll(List<DfzyhData> dfzyhDatas) {
        // A null argument is skipped with no refresh.
        if (dfzyhDatas != null) {
            this.dfzyhDatas.addAll(dfzyhDatas);
            notifyDataSetChanged();
        }
    }


    /**
     * The list is emptied without notifyDataSetChanged, so the view changes only on the next
     * refresh.
     */
    public void clear() {
        if (dfzyhDatas != null) {
            dfzyhDatas.clear();
        }
    }


    class ViewHolder {
        LinearLayout ll;
        TextView tvName, tvAddress;
    }
}
