/*
 * Renders Order rows with the pickup and delivery details, a price, a horizontal GridView of the
 * order's detail items, and two action buttons whose labels depend on the order state. Each bind
 * builds a new GridViewAdapter for the row, sizes the GridView to exactly one row of fixed-width
 * columns, and keeps the newest adapter in ga so that destroy can release it. Taps on the left
 * button, the right button or the whole row send the handler a Message with what set to
 * CLICK_LX_ITEM, CLICK_PEISONG_ITEM or CLICK_LLT, arg1 set to the position, and the Order under
 * the key "order". addAll refreshes the view; clear and remove change the list without a refresh.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.entity.Order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * what value for the left button, whose label is either refuse order or contact buyer.
     */
    public static final int CLICK_LX_ITEM = 0;

    /**
     * what value for the right button, which is labelled shipped or delivered.
     */
    public static final int CLICK_PEISONG_ITEM = 1;

    /**
     * what value for a tap anywhere on the row's container.
     */
    public static final int CLICK_LLT = 2;

    private List<Order> orders;
    private LayoutInflater lif;
    private Handler handler;
    private Context context;

    public OrderAdapter(Context context, List<Order> orders, Handler handler) {
        // A null list is replaced by an empty one so addAll, clear and remove have a list to work
        // on.
        if (orders == null) {
            this.orders = new ArrayList<Order>();
        } else {
            this.orders = orders;
        }
        lif = LayoutInflater.from(context);
        this.handler = handler;

        this.context = context;
    }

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
                case CLICK_LX_ITEM:

                    break;
                case CLICK_PEISONG_ITEM:

                    break;
                case CLICK_LLT:
                    System.out.println("voice  ");
                    break;
                default:
                    break;
            }
            // Every click path ends here, so the event code and position always reach the handler
            // along with the order.
            Message msg = new Message();
            msg.what = clickIndex;
            msg.arg1 = position;

            Bundle bundle = new Bundle();
            // The order is fetched at tap time with the bound position; the cast throws if Order
            // is not Serializable.
            bundle.putSerializable("order", (Serializable) orders.get(position));
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public int getCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Order getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaced on each getView call, so it only ever holds the adapter of the row bound most
     * recently.
     */
    private GridViewAdapter ga;

    // 每列的宽度
    private int cWidth = 148;
    // GridView的内部边间距
    private int hSpacing = 10;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only new rows are inflated and searched for their views; recycled rows give back
            // their holder from the tag.
            holder = new ViewHolder();
            convertView = lif.inflate(R.layout.layout_order_state_lv_item, null);

            holder.tvSh = (TextView) convertView.findViewById(R.id.tv_order_lv_songhuo_sudu);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_order_lv_songhuo_address);
            holder.tv_order_psfs = (TextView) convertView.findViewById(R.id.tv_order_psfs);
            holder.tvClean = (TextView) convertView.findViewById(R.id.tv_order_lv_item_lianxi);
            holder.tvQd = (TextView) convertView.findViewById(R.id.tv_order_lv_item_songda);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_order_lv_item_shiji_price);
            holder.rl = (LinearLayout) convertView.findViewById(R.id.order_all_llt);
            holder.gv = (GridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Order order = getItem(position);
        System.out.println("order" + order.toString());
        holder.tvSh.setText("送达时间: " + order.getPicking_type());
        holder.tvAddress.setText("配送地址: " + order.getAddress());
        holder.tv_order_psfs.setText("配送方式: " + order.getDispatching());
        ga = new GridViewAdapter(context, order.getDetails());
        int ii = ga.getCount();
        // Width is one column plus spacing for each detail item, in pixels. For example, 3 items
        // give 3 × (148 + 10) = 474, and no items give a width of 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ii * (cWidth + hSpacing), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.gv.setLayoutParams(params);
        holder.gv.setColumnWidth(cWidth);
        holder.gv.setHorizontalSpacing(hSpacing); // 间距
        // With no stretching and the column count equal to the item count, all the detail items
        // sit in a single horizontal row at 148 pixels each.
        holder.gv.setStretchMode(GridView.NO_STRETCH);
        holder.gv.setNumColumns(ii);
        holder.gv.setAdapter(ga);
        // The cstate codes are compared as strings. "1" shows refuse order and shipped; "2" shows
        // contact buyer and delivered; "3", "4" and "7" show contact buyer and hide the right
        // button. Any other value, null included, leaves both buttons as they are.
        if ("1".equals(order.getCstate())) {
            holder.tvClean.setText("拒绝订单");
            holder.tvQd.setVisibility(View.VISIBLE);
            holder.tvQd.setText("我已发货");
            holder.tvQd.setBackgroundResource(R.drawable.shape_order_bt_bg3);
        } else if ("2".equals(order.getCstate())) {
            holder.tvClean.setText("联系买家");
            holder.tvQd.setVisibility(View.VISIBLE);
            holder.tvQd.setText("我已送达");
            holder.tvQd.setBackgroundResource(R.drawable.shape_order_bt_bg3);
        } else if ("7".equals(order.getCstate())) {
            holder.tvClean.setText("联系买家");
            holder.tvQd.setVisibility(View.GONE);
        } else if ("3".equals(order.getCstate())) {
            holder.tvClean.setText("联系买家");
            holder.tvQd.setVisibility(View.GONE);
        } else if ("4".equals(order.getCstate())) {
            holder.tvClean.setVisibility(View.VISIBLE);
            holder.tvClean.setText("联系买家");
            holder.tvQd.setVisibility(View.GONE);
        }
        // The listeners are rebuilt on each bind so that recycled rows report their current
        // position.
        holder.tvClean.setOnClickListener(new OnItemChildClickListener(CLICK_LX_ITEM, position));
        holder.tvQd.setOnClickListener(new OnItemChildClickListener(CLICK_PEISONG_ITEM, position));
        holder.rl.setOnClickListener(new OnItemChildClickListener(CLICK_LLT, position));
        holder.tvPrice.setText(order.getRmoney());

        return convertView;
    }

    /**
     * 增加集合
     *
     * @param orders 要追加的订单
     */
    public void addAll(List<Order> orders) {
        // A null argument is ignored; otherwise the orders are appended and the view is redrawn.
        if (orders != null) {
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is emptied without notifyDataSetChanged.
     */
    public void clear() {
        if (orders != null) {
            orders.clear();
        }
    }

    /**
     * 移除订单
     *
     * @param order 要移除的订单
     */
    public void remove(Order order) {
        // Removes the first element that equals the order according to Order.equals, and does not
        // refresh the view.
        orders.remove(order);
    }
    /**
     * 释放最近创建的GridViewAdapter
     */
    public void destroy() {
        if (ga != null) {
            ga.destroy();
        }
    }

    class ViewHolder {
        TextView tvSh, tvAddress, tvClean;
        TextView tvQd;
        TextView tvPrice;
        TextView tv_order_psfs;
        LinearLayout rl;
        GridView gv;
    }
}
