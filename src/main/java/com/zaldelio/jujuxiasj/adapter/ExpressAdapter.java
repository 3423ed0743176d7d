/*
 * Lists ExpressData records as rows showing the phone, order number, pickup date and delivery
 * date, plus two tappable text buttons. Each tap on the contact text or the confirm-delivery text
 * sends the handler a Message with what set to CLICK_LX or CLICK_SD, arg1 set to the row position,
 * and the record in the data Bundle under "ExpressData". The confirm button appears only for
 * records whose delivery date is empty, so delivered records cannot be confirmed again from the
 * list. Rows are recycled through a tagged ViewHolder. addAll appends the records and refreshes
 * the view, and clear empties the list without a refresh.
 */
package com.zaldelio.jujuxiasj.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.entity.ExpressData;

import java.util.ArrayList;
import java.util.List;

public class ExpressAdapter extends BaseAdapter {


    /*******电话*********/
    public static final int CLICK_LX = 0;
    /********确认送达************/
    public static final int CLICK_SD = 1;

    /**
     * Held by reference: it is the caller's list, or a new empty list when null is passed.
     */
    private List<ExpressData> expressDatas;
    private LayoutInflater lif;
    private Handler handler;
    private Context context;

    public ExpressAdapter(Context context, List<ExpressData> expressDatas, Handler handler) {
        if (expressDatas == null) {
            this.expressDatas = new ArrayList<ExpressData>();
        } else {
            this.expressDatas = expressDatas;
        }

        lif = LayoutInflater.from(context);
        this.handler = handler;
        this.context = context;
    }

    /***
     * 条目内按钮点击，通过handler发送所点的数据
     */
    private class OnItemChildClickListener implements View.OnClickListener {

        private int clickIndex;
        private int position;

        public OnItemChildClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (clickIndex) {
                case CLICK_LX:

                    break;
                case CLICK_SD:

                    break;

                default:
                    break;
            }
            // Every tap reaches this point whatever clickIndex is, so the handler alone decides
            // what each button does.
            Message msg = new Message();
            msg.what = clickIndex;
            msg.arg1 = position;

            Bundle bundle = new Bundle();
            // No cast here, so this only compiles if ExpressData is itself Serializable.
            bundle.putSerializable("ExpressData", expressDatas.get(position));
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public int getCount() {
        return expressDatas != null ? expressDatas.size() : 0;
    }

    @Override
    public ExpressData getItem(int position) {
        return expressDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its views; a recycled one gives back its
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lif.inflate(R.layout.layout_service_kuaidi_lv_item, null);

            holder.tvLx = (TextView) convertView.findViewById(R.id.tv_service_kuaidi_lv_lianxi);
            holder.tvLphone = (TextView) convertView.findViewById(R.id.tv_service_kuaidi_lv_phone);
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_service_kuaidi_lv_order);
            holder.tvSd = (TextView) convertView.findViewById(R.id.tv_service_kuaidi_lv_queren);
            holder.tvSdate = (TextView) convertView.findViewById(R.id.tv_service_kuaidi_lv_shouhuo_date);
            holder.tvSdDate = (TextView) convertView.findViewById(R.id.tv_service_kuaidi_lv_songda_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExpressData expressData = getItem(position);

        // Appending "" turns the phone value into a String for setText whatever its type; a null
        // object shows as "null".
        holder.tvLphone.setText(expressData.getUphone() + "");
        holder.tvOrder.setText(expressData.getEorder());

        holder.tvSdate.setText(expressData.getSsh_date());
        // Visibility is set in both branches because recycled rows keep the last row's state. For
        // example, an empty or null delivery date shows the confirm button, and a value such as
        // "2020-01-01" hides it.
        if (TextUtils.isEmpty(expressData.getSsd_date())) {
            holder.tvSd.setVisibility(View.VISIBLE);
        } else {
            holder.tvSd.setVisibility(View.GONE);
        }
        holder.tvSdDate.setText(expressData.getSsd_date());
        // Both listeners are rebuilt on each bind so recycled rows report their current position.
        holder.tvLx.setOnClickListener(new OnItemChildClickListener(CLICK_LX, position));
        holder.tvSd.setOnClickListener(new OnItemChildClickListener(CLICK_SD, position));


        return convertView;
    }

    /**
     * 增加集合
     *
     * @param expressDatas 要追加的数据
     */
    public void addAll(List<ExpressData> expressDatas) {
        // A null argument is ignored; otherwise the records are appended and the view is redrawn.
        if (expressDatas != null) {
            this.expressDatas.addAll(expressDatas);
            notifyDataSetChanged();
        }
    }


    /**
     * The list is emptied without notifyDataSetChanged.
     */
    public void clear() {
        if (expressDatas != null) {
            expressDatas.clear();
        }
    }

    class ViewHolder {
        TextView tvLphone, tvOrder, tvSd, tvSdate, tvSdDate;
        /**
         * Contact text; tapping it sends CLICK_LX.
         */
        TextView tvLx;// 联系
    }
}
