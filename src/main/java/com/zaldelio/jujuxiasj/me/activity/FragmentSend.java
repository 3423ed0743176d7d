/*
 * Loads the current store's cash coupons with state "1" from the coupon list endpoint, 20 per
 * page, and shows them in a pull-to-refresh list. The view, adapter and first request are set up
 * only on the first onCreateView. Each load, whether first, pull-down or pull-up, starts a
 * CouponGetTask: its doInBackground calls httpCouponGet, and its onPostExecute updates the total
 * count, fills the adapter and ends the refresh animation. CouponSendTask posts userMap to the
 * send endpoint; on a "0000" code with data "True" it closes the hosting activity.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.CashCouponAdapter;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.JsonUtil;
import com.zaldelio.jujuxiasj.common.LoadViewTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已发放
 *
 */
public class FragmentSend extends Fragment {
    private View v;
    private PullToRefreshListView lv;
    /**
     * Page to request next, starting at 1; pull-down resets it and pull-up increments it.
     */
    private int page = 1;
    /**
     * Total item count as the server's text, kept as "0" until a response carries a count; pull-up
     * turns it into a page count.
     */
    private String mAllCount = "0";
    private int pageSize = 20;
    private Map<String, String> userMap;
    private CashCouponAdapter cashCouponAdapter;
    private CouponSendTask couponSendTask;
    private CouponGetTask couponGetTask;
    private List<CashCoupon> cashCoupons;
    private String phone = null;
    /**
     * Tells onPostExecute whether to empty the adapter before appending; false at first, so the
     * first page is simply added.
     */
    private boolean isClear;
    /**
     * When false, httpCouponGet skips the request and returns null.
     */
    boolean hasMoreData = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the list, adapter and first
        // request are set up only once.
        if (v == null){
            v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon_state, null);
            lv = (PullToRefreshListView) v.findViewById(R.id.lv_coupon_give_state);
            lv.getRefreshableView().setCacheColorHint(0);
            lv.getRefreshableView().setVerticalScrollBarEnabled(false);
            lv.getRefreshableView().setVerticalFadingEdgeEnabled(true);

            cashCouponAdapter = new CashCouponAdapter( getActivity(), null,handler );
            lv.setAdapter(cashCouponAdapter);
            phone = getActivity().getIntent().getStringExtra("phone");
            System.out.println("李华   " + phone);

            couponGetTask = new FragmentSend.CouponGetTask(getActivity(), true);
            couponGetTask.execute();
            lv.setOnRefreshListener(listener);
        }
        // A cached view may still sit in its old parent, and Android refuses to add a view that
        // already has one, so it is detached first.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
        return v;
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CashCoupon cashCoupon = (CashCoupon) msg.getData().getSerializable(
                    "CashCoupon");
            switch (msg.what){

            }
        }
    };
    /**
     * 下拉和上拉监听回调方法
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Turns pull-up back on in case an earlier last-page pull-up limited the list to
            // pull-down only.
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            page = 1;
            isClear = true;
            hasMoreData = true;
            couponGetTask = new FragmentSend.CouponGetTask(getActivity(), true);
            couponGetTask.execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            // The page count is the ceiling of count / 20; with count "45" that is ceil(2.25) = 3,
            // so pull-ups load pages 2 and 3, and a pull-up on page 3 stops here. With count "0"
            // the page count is 0, so page 1 already stops.
            if (page >= (int) Math.ceil(Float.valueOf(mAllCount) / pageSize)) {
                hasMoreData = false;
                lv.onRefreshComplete();
                // Stops further pull-ups until a pull-down sets BOTH again.
                lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                hasMoreData = true;
                lv.setMode(PullToRefreshBase.Mode.BOTH);
                page++;
                // Keeps the rows already shown, so the new page is appended under them.
                isClear = false;
                couponGetTask = new FragmentSend.CouponGetTask(getActivity(), true);
                couponGetTask.execute();
            }
        }
    };
    /**
     *  优惠券发送
     */
    private String httpSendCoupon() {
        // Posts whatever userMap holds, which is the map the most recent httpCouponGet built.
        HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(), userMap,
                "https://open.shop.example/api/cashcoupon/send");
        String mStringData = httpGetJsonData.mHttpPostData();
        System.out.println("李华 " + mStringData);
        return mStringData;
    }

    /**
     * 优惠券发送提交
     */
    private class CouponSendTask extends LoadViewTask{
        public CouponSendTask(Context context, boolean isShowDialog) {
            super(context, isShowDialog);
        }
        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return httpSendCoupon();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            couponSendTask = null;
            String mStringData = (String) o;
            System.out.println("lihua " + mStringData);
            if (mStringData != null) {
                try {
                    JSONObject httpJsonData = new JSONObject(mStringData);
                    // The send counts as done only when code is "0000" and data is the text
                    // "True"; any other reply shows the failure toast.
                    if ("0000".equals(httpJsonData.getString("code"))) {
                        if ("True".equals(httpJsonData.getString("data"))) {
                            Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), "发送优惠券失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "发送优惠券失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     *  优惠券请求方法
     */
    private String httpCouponGet() {
        String mStringData = null;
        if (hasMoreData) {
            // A fresh map is built for each request, so it always carries the current page and
            // size.
            userMap = null;
            userMap = new HashMap<String, String>();
            userMap.put("storeid", CommonUtil.getSid(getActivity()));
            // The state value "1" is the only difference from the request in FragmentUsed.
            userMap.put("state", "1");
            userMap.put("page", String.valueOf(page));
            userMap.put("size", String.valueOf(pageSize));
            HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(), userMap,
                    "https://open.shop.example/api/cashcoupon/get");
            mStringData = httpGetJsonData.mHttpGetData();
            System.out.println("李华" + mStringData);

        }
        return mStringData;
    }
    /**
     * 优惠券列表请求
     */
    private class CouponGetTask extends LoadViewTask{
        public CouponGetTask(Context context, boolean isShowDialog) {
            super(context, isShowDialog);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return httpCouponGet();
        }
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Clearing the field lets a later refresh assign a new task without keeping this one
            // referenced.
            couponGetTask = null;
            String mStringData = (String) o;
            System.out.println("李华  " + mStringData);
            if (mStringData != null) {
                try {
                    JSONObject httpJsonData = new JSONObject(mStringData);
                    // mAllCount changes only when the code is "0000" and data is not an empty
                    // object; otherwise the previous count stays and keeps pull-up paging.
                    if ("0000".equals(httpJsonData.getString("code"))
                            && !"{}".equals(httpJsonData.getString("data"))) {
                        String mHttpResult = httpJsonData.getString("data");
                        JSONObject jObject = new JSONObject(mHttpResult);
                        mAllCount = jObject.getString("count");
                        System.out.println("李华" + mAllCount);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cashCoupons = new ArrayList<CashCoupon>();
                // The coupon rows are parsed from the whole reply text, separate from the count
                // parsing above, so a JSONException there does not stop them.
                cashCoupons = JsonUtil.parseCashCoupon(mStringData);
                // After a pull-down isClear is true, so the new first page replaces the old list
                // instead of being added after it.
                if (isClear) {
                    cashCouponAdapter.clear();
                }
                cashCouponAdapter.addAll(cashCoupons);
            }
            // A pull-up whose request failed gives its page back, so the next pull-up asks for it again.
            if (mStringData == null && page > 1) {
                page--;
            }
            // Runs on every outcome, including a null reply, so the pull indicator never stays
            // spinning.
            lv.onRefreshComplete();
        }
    }
}
