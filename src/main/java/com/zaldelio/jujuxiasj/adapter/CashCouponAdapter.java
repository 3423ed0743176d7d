/*
 * Backs a list of CashCoupon rows: each row is inflated once, its views are cached in a ViewHolder
 * kept as the view's tag, and it is then refilled with labelled coupon fields on every bind.
 * Tapping a row's container sends the handler given at construction a message with what set to
 * CLICK_BG and the tapped coupon in its data Bundle under the key "CashCoupon". The list passed in
 * is held by reference, so addAll and clear also change the caller's list. addAll refreshes the
 * view by itself, but clear does not, so the list stays stale until something calls
 * notifyDataSetChanged.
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
import com.zaldelio.jujuxiasj.me.activity.CashCoupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼券适配器
 */
public class CashCouponAdapter extends BaseAdapter {


    /**
     * Value placed in Message.what for a row tap; the handler's owner compares against it to tell
     * this event apart.
     */
    public static final int CLICK_BG = 1;


    private List<CashCoupon> cashCoupons;
    private LayoutInflater lif;
    private Handler handler;

    public CashCouponAdapter(Context context, List<CashCoupon> cashCoupons, Handler handler) {
        // A null list is swapped for an empty one, so later get, addAll and clear calls have a
        // list to work on.
        if (cashCoupons == null) {
            this.cashCoupons = new ArrayList<CashCoupon>();
        } else {
            this.cashCoupons = cashCoupons;
        }

        lif = LayoutInflater.from(context);

        this.handler = handler;
    }

    /***
     * 条目点击，通过handler发送所点的礼券
     */
    private class OnItemClickListener implements View.OnClickListener {

        int clickIndex = 0;
        /**
         * Index into cashCoupons, captured when the row was bound; onClick reads the coupon at
         * this index when the tap happens.
         */
        int position = 0;

        public OnItemClickListener(int clickIndex, int position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message message = new Message();

            Bundle bundle = new Bundle();
            // The cast lets Bundle.putSerializable accept the coupon, and it throws
            // ClassCastException at runtime if CashCoupon is not Serializable.
            bundle.putSerializable("CashCoupon", (Serializable) cashCoupons.get(position));
            message.setData(bundle);

            message.what = CLICK_BG;
            handler.sendMessage(message);
        }
    }

    @Override
    public int getCount() {
        return cashCoupons != null ? cashCoupons.size() : 0;
    }

    @Override
    public CashCoupon getItem(int position) {
        return cashCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled view: inflate the layout and look up its children once; otherwise reuse the
        // holder saved in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the layout_* attributes on the layout's root are ignored, and
            // the ListView supplies the row's size.
            convertView = lif.inflate(R.layout.layout_coupon_give_item, null);

            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_coupon_give);
            holder.tvNo = (TextView) convertView.findViewById(R.id.tv_coupon_give_no);
            holder.tvCmoney = (TextView) convertView.findViewById(R.id.tv_coupon_give_cmoney);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_coupon_give_money);
            holder.tvuPhone = (TextView) convertView.findViewById(R.id.tv_coupon_give_phone);
            holder.tvAddTime = (TextView) convertView.findViewById(R.id.tv_coupon_give_addtime);
            holder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_coupon_give_sendtime);
            holder.tvCashTime = (TextView) convertView.findViewById(R.id.tv_coupon_give_cashtime);


            // Storing the holder is what lets the else branch find the views when this row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CashCoupon cashCoupon = getItem(position);

        // A null object returned by any getter shows as the text "null" after the label, because
        // of string concatenation.
        holder.tvNo.setText("兑换码 :" + cashCoupon.getNo());
        holder.tvCmoney.setText("优惠金额 :" + cashCoupon.getCmoney());
        holder.tvMoney.setText("限制金额 :" + cashCoupon.getMoney());
        holder.tvuPhone.setText("发放人手机号 :" + cashCoupon.getUphone());
        holder.tvAddTime.setText("生成时间 :" + cashCoupon.getAddtime());
        holder.tvSendTime.setText("发出时间 :" + cashCoupon.getSendtime());
        holder.tvCashTime.setText("兑换时间 :" + cashCoupon.getCashtime());

        // A new listener is set on each bind, so a recycled row reports its current position and
        // not the one it was first built for.
        holder.ll.setOnClickListener(new OnItemClickListener(CLICK_BG, position));

        return convertView;
    }

    /**
     * 增加集合
     *
     * @param cashCoupons 要追加的礼券
     */
    public void addAll(List<CashCoupon> cashCoupons) {
        // A null argument is ignored and no refresh happens; otherwise the items are appended to
        // the end and the list view is told to redraw.
        if (cashCoupons != null) {
            this.cashCoupons.addAll(cashCoupons);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is emptied without notifyDataSetChanged.
     */
    public void clear() {
        if (cashCoupons != null) {
            cashCoupons.clear();
        }
    }


    /**
     * Holds the row's child views so binding skips findViewById on recycled rows.
     */
    class ViewHolder {
        LinearLayout ll;
        TextView tvNo, tvCmoney, tvMoney, tvuPhone, tvAddTime, tvSendTime, tvCashTime;
    }
}
