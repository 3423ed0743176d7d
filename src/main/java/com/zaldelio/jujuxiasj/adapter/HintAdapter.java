/*
 * Shows Hint messages as rows with their content and date, and recycles rows through a ViewHolder
 * stored as the view's tag. Tapping a row's container sends the handler a Message with what set to
 * CLICK_BG (0), arg1 set to the row position, and the Hint in the data Bundle under "Hint". The
 * list passed in is kept by reference. addAll appends the items and redraws the view, while clear
 * only empties the list.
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
import com.zaldelio.jujuxiasj.order.Hint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HintAdapter extends BaseAdapter {

    public static final int CLICK_BG = 0;

    private List<Hint> hints;
    private LayoutInflater lif;
    private Handler handler;

    public HintAdapter(Context context, List<Hint> hints, Handler handler) {
        // Null becomes an empty list so addAll and clear always have a list.
        if (hints == null) {
            this.hints = new ArrayList<Hint>();
        } else {
            this.hints = hints;
        }

        this.handler = handler;

        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return hints != null ? hints.size() : 0;
    }

    @Override
    public Hint getItem(int position) {
        return hints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and searched for its views once per new row; recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lif.inflate(R.layout.layout_xiaoxi_lv_item, null);

            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_xiaoxi_title);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_xiaoxi_time);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_xiaoxi_lv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Hint hint = getItem(position);
        holder.tvContent.setText(hint.getContent());
        holder.tvDate.setText(hint.getDate());

        // A fresh listener on each bind keeps the tap tied to this row's current position.
        holder.ll.setOnClickListener(new OnItemClickListener(CLICK_BG, position));

        return convertView;
    }


    /**
     * The list is emptied with no notifyDataSetChanged, so the view updates only on the next
     * refresh, such as the one a later addAll triggers.
     */
    public void clear() {
        if (hints != null) {
            hints.clear();
        }
    }

    public void addAll(List<Hint> hints) {
        // A null argument is skipped with no refresh.
        if (hints != null) {
            this.hints.addAll(hints);
            notifyDataSetChanged();
        }
    }

    /***
     * 条目点击，通过handler发送所点的消息
     */
    class OnItemClickListener implements View.OnClickListener {

        private int clickIndex;
        private int position;

        public OnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.what = clickIndex;
            msg.arg1 = position;

            Bundle bundle = new Bundle();
            // The Hint is looked up at tap time; the cast throws if Hint is not Serializable.
            bundle.putSerializable("Hint", (Serializable) hints.get(position));
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    class ViewHolder {
        LinearLayout ll;
        TextView tvContent, tvDate;
    }
}
