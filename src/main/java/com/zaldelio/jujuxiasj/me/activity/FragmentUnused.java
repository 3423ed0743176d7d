/*
 * Lists cash coupons page by page in a pull-to-refresh list and, when one is tapped, asks for
 * confirmation and sends it to the phone number carried in the host activity's intent.
 * CouponGetTask runs httpCouponGet in the background, then on the UI thread reads the total count
 * into mAllCount and fills the adapter, replacing its rows when isClear is set and appending
 * otherwise. The pull listener steers paging through page, isClear and hasMoreData before each
 * fetch. The adapter reports taps to handler, which builds userMap for CouponSendTask; the send
 * request reads that shared field, so it must be filled before the task starts.
 */
package com.zaldelio.jujuxiasj.me.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.zaldelio.jujuxiasj.views.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUnused extends Fragment {
    private View v;
    private PullToRefreshListView lv;
    private CashCouponAdapter cashCouponAdapter;

    /**
     * 1-based number of the page the next fetch asks for; it is sent as the page parameter.
     */
    private int page = 1;
    /**
     * When true the next result replaces the list; it starts false, so the first load appends to
     * the empty adapter.
     */
    private boolean isClear;

    private List<CashCoupon> cashCoupons;
    /**
     * Total coupon count as text from the last successful response, parsed with Float.valueOf by
     * the pull-up check; "0" until a response sets it.
     */
    private String mAllCount = "0";
    private int pageSize = 20;

    private CouponGetTask couponGetTask;
    private CouponSendTask couponSendTask;
    /**
     * Request parameters shared by both tasks: httpCouponGet rebuilds the map for each fetch and
     * the confirm dialog rebuilds it before a send.
     */
    private Map<String, String> userMap;

    /**
     * Read from the host activity's intent extra "phone" when the view is first built.
     */
    private String phone = null;

    /**
     * When false, httpCouponGet sends no request and returns null.
     */
    boolean hasMoreData = true;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The adapter puts the tapped coupon under the key "CashCoupon"; it is read before the
            // switch and kept final so the dialog's listener can use it later.
            final CashCoupon cashCoupon = (CashCoupon) msg.getData().getSerializable("CashCoupon");
            switch (msg.what) {
                case CashCouponAdapter.CLICK_BG:
                    CustomDialog dialog = new CustomDialog(getActivity());
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity(), dialog);
                    builder.setTitle("提示");
                    builder.setMessage("您确定要发送优惠券吗？");
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    userMap = null;
                                    // The map is rebuilt with only the send parameters, dropping
                                    // the paging ones left by the last fetch.
                                    userMap = new HashMap<String, String>();
                                    userMap.put("phone", phone);
                                    userMap.put("storeid", CommonUtil.getSid(getActivity()));
                                    userMap.put("no", cashCoupon.getNo());
                                    couponSendTask = new CouponSendTask(getActivity(), true);
                                    couponSendTask.execute();
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and the first fetch started only once; later calls reuse v with its
        // list and data.
        if (v == null) {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon_state, null);
            lv = (PullToRefreshListView) v.findViewById(R.id.lv_coupon_give_state);
            lv.getRefreshableView().setCacheColorHint(0);
            lv.getRefreshableView().setVerticalScrollBarEnabled(false);
            lv.getRefreshableView().setVerticalFadingEdgeEnabled(true);
            cashCouponAdapter = new CashCouponAdapter(getActivity(), null, handler);
            lv.setAdapter(cashCouponAdapter);
            phone = getActivity().getIntent().getStringExtra("phone");
            System.out.println("张三   " + phone);
            couponGetTask = new CouponGetTask(getActivity(), true);
            couponGetTask.execute();
            lv.setOnRefreshListener(listener);
        }
        // A view can have only one parent, so the cached view is detached from its earlier
        // container before it is returned to be attached again.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
        return v;
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down restarts at page 1, replaces the list and enables pull-up again after a
            // last-page pull turned it off.
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            page = 1;
            isClear = true;
            hasMoreData = true;
            couponGetTask = new CouponGetTask(getActivity(), true);
            couponGetTask.execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Stops once page reaches the page count: with mAllCount "45" and pageSize 20,
            // ceil(2.25) is 3, so pulls on pages 1 and 2 fetch the next page and the pull on page
            // 3 stops; a count of "0" gives 0, so pull-up stops at once.
            if (page >= (int) Math.ceil(Float.valueOf(mAllCount) / pageSize)) {
                hasMoreData = false;
                // No task runs on this branch, so the pull indicator is ended here and only
                // pull-down stays enabled.
                lv.onRefreshComplete();
                lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                hasMoreData = true;
                lv.setMode(PullToRefreshBase.Mode.BOTH);
                page = page + 1;
                isClear = false;
                couponGetTask = new CouponGetTask(getActivity(), true);
                couponGetTask.execute();
            }

        }
    };

    private class CouponGetTask extends LoadViewTask {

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
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            couponGetTask = null;
            String mStringData = (String) result;
            System.out.println("张三  " + mStringData);
            if (mStringData != null) {
                JSONObject httpJsonData = null;
                try {
                    httpJsonData = new JSONObject(mStringData);
                    // The count is taken only when code is "0000" and data is not "{}"; otherwise
                    // mAllCount keeps its earlier value.
                    if ("0000".equals(httpJsonData.getString("code"))) {
                        if (!"{}".equals(httpJsonData.getString("data"))) {
                            String mHttpResult = httpJsonData.getString("data");
                            JSONObject jObject = new JSONObject(mHttpResult);
                            mAllCount = jObject.getString("count");
                            System.out.println("张三" + mAllCount);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cashCoupons = new ArrayList<>();
                // The rows are parsed from the whole response, whether or not the count was read
                // above.
                cashCoupons = JsonUtil.parseCashCoupon(mStringData);
                // Pull-down set isClear, so its result replaces the old rows; pull-up results are
                // appended.
                if (isClear) {
                    cashCouponAdapter.clear();
                }
                cashCouponAdapter.addAll(cashCoupons);
            }
            // A pull-up whose request failed gives its page back, so the next pull-up asks for it again.
            if (mStringData == null && page > 1) {
                page--;
            }

            // Reached for every result, null included, so the pull indicator always ends.
            lv.onRefreshComplete();
        }
    }

    private class CouponSendTask extends LoadViewTask {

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
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            couponSendTask = null;
            JSONObject httpJsonData = null;
            String mStringData = (String) result;
            System.out.println("zhangsan " + mStringData);
            if (mStringData != null) {
                try {
                    httpJsonData = new JSONObject(mStringData);
                    // Only code "0000" with data "True" counts as success, which also closes the
                    // host activity; a null response shows no message.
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

    private String httpCouponGet() {
        String mStringData = null;
        // 如果有更多数据的话
        if (hasMoreData) {
            userMap = null;
            // The map is rebuilt for each fetch with the store id, a fixed state "0", the current
            // page and pageSize.
            userMap = new HashMap<>();
            userMap.put("storeid", CommonUtil.getSid(getActivity()));
            userMap.put("state", "0");
            userMap.put("page", String.valueOf(page));
            userMap.put("size", String.valueOf(pageSize));
            HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(), userMap,
                    "https://api.shop.example/api/cashcoupon/get");
            // The response text is parsed later in CouponGetTask.onPostExecute on the UI thread.
            mStringData = httpGetJsonData.mHttpGetData();
            System.out.println("张三" + mStringData);
        }
        return mStringData;
    }

    private String httpSendCoupon() {
        // Posts whatever userMap holds, so the confirm dialog must fill it before this task runs.
        HttpGetJsonData httpGetJsonData = new HttpGetJsonData(getActivity(), userMap,
                "https://api.shop.example/api/cashcoupon/send");
        String mStringData = httpGetJsonData.mHttpPostData();
        System.out.println("张三 " + mStringData);
        return mStringData;
    }

}
