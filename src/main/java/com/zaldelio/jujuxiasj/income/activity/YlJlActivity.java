/*
 * Lists order-profit records page by page in a pull-to-refresh list and shows the total profit the
 * server reports in a text view. A fresh YlJlTask is created for each load; it calls HttpGetData
 * with the current page, then parses the reply in onPostExecute, updates the total and the
 * adapter, and closes the refresh indicator. The listener, task and request share the page,
 * isClear, hasMoreData and mAllCount fields, which the listener sets before starting a task.
 * Pull-down reloads page 1 and replaces the rows; pull-up appends the next page until the reported
 * count is covered.
 */
package com.zaldelio.jujuxiasj.income.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.YlJlAdapter;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.entity.OrderProfit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YlJlActivity extends BaseActivity {

    private PullToRefreshListView lv;

    /**
     * Rows parsed from the most recent reply only; rebuilt before each adapter update.
     */
    private List<OrderProfit> orderProfits;

    private YlJlAdapter ylJlAdapter;

    /**
     * One-based page for the next request; pull-up advances it, pull-down resets it to 1, and each
     * reply sets it back to mSearchPage.
     */
    private int page = 1;

    /**
     * Shows the total_order_profit value from the latest successful reply, including replies to
     * page appends.
     */
    private TextView tvZyingli;

    /**
     * Server-reported total row count as text; its starting "0" gives ceil(0/30) = 0, so pulling
     * up before any reply loads nothing.
     */
    private String mAllCount = "0";

    /**
     * Page number of the last reply applied to the list; e.g. page 4 is requested after page 3,
     * the reply is null, and page is restored to 3 from here.
     */
    private String mSearchPage = "1";

    /**
     * Rows per page, sent as size and used to divide mAllCount into pages.
     */
    private int PageSize = 30;

    private YlJlTask ylJlTask;

    private Map<String, String> userMap;
    /**
     * Gate read by HttpGetData: false means no request and a null result; cleared at the last page
     * by pull-up and set again by pull-down.
     */
    boolean hasMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingli_jilu);
        lv = (PullToRefreshListView) findViewById(R.id.lv_yingli_jilu);
        tvZyingli = (TextView) findViewById(R.id.tv_yingli_ju_zong);
        // A transparent (0) cache color hint stops the list from drawing a solid background behind
        // rows during scrolling.
        lv.getRefreshableView().setCacheColorHint(0);
        lv.getRefreshableView().setScrollbarFadingEnabled(true);
        lv.getRefreshableView().setVerticalScrollBarEnabled(false);
        // Starts with no data; the first task's reply fills it.
        ylJlAdapter = new YlJlAdapter(this, null);
        lv.setAdapter(ylJlAdapter);
        // First load, the only task created with true as second argument; isClear defaults to
        // false, so rows are appended to the empty adapter.
        ylJlTask = new YlJlTask(this, true);
        ylJlTask.execute();
        lv.setOnRefreshListener(rlis);

    }

    /**
     * True for a pull-down load, whose reply replaces the rows; false for pull-up, whose reply is
     * appended.
     */
    private boolean isClear;

    private OnRefreshListener2<ListView> rlis = new OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // BOTH re-enables pull-up, which the last-page branch below switches off.
            lv.setMode(Mode.BOTH);
            page = 1;
            isClear = true;
            hasMoreData = true;
            ylJlTask = new YlJlTask(YlJlActivity.this, false);
            ylJlTask.execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Stops when the current page reaches the page count: count 61 at 30 per page gives
            // ceil(61/30) = 3, so page 3 stops here while page 2 moves on to 3; unlike the sibling
            // lists, no message is shown.
            if (page >= (int) (Math.ceil(Float.valueOf(mAllCount)
                    / PageSize))) {
                hasMoreData = false;
                // No task is started in this branch, so the pull indicator is closed directly.
                lv.onRefreshComplete();
                lv.setMode(Mode.PULL_FROM_START);
            } else {
                hasMoreData = true;
                lv.setMode(Mode.BOTH);
                // Advanced before the task reads it; a failed reply rolls it back via mSearchPage.
                page = page + 1;
                isClear = false;
                ylJlTask = new YlJlTask(YlJlActivity.this, false);
                ylJlTask.execute();
            }
        }

    };

    /**
     * Sends storeid, page and size to the orderprofit endpoint and returns the raw reply, or null
     * without a request once hasMoreData is false.
     */
    private String HttpGetData() {
        String mString = null;
        if (hasMoreData) {// 如果还有更多数据则请求
            userMap = null;
            // A new map for every request, so earlier parameters cannot leak into this one.
            userMap = new HashMap<String, String>();
            userMap.put("storeid", CommonUtil.getSid(this));
            userMap.put("page", page + "");
            userMap.put("size", PageSize + "");
            HttpGetJsonData httpGetJsonData = null;
            httpGetJsonData = new HttpGetJsonData(this, userMap,
                    "https://open.shop-api.example/api/store/orderprofit");
            mString = httpGetJsonData.mHttpGetData();
            System.out.println("xiaoming   得到的json" + mString);
        }
        return mString;
    }

    /**
     * One instance per load: doInBackground fetches through HttpGetData, and onPostExecute applies
     * the reply to the total, the list and the page counter.
     */
    private class YlJlTask extends LoadViewTask {

        @SuppressWarnings("unused")
        public YlJlTask(Context context, boolean isShowDialog) {
            super(context, isShowDialog);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            return HttpGetData();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            ylJlTask = null;
            String mString = (String) result;
            System.out.println("xiaoming   得到的json" + mString);
            // A null result skips all parsing; the page rollback and indicator close below still
            // run.
            if (mString != null) {
                try {
                    JSONObject mJsonObject = new JSONObject(mString);
                    // Anything other than code "0000" leaves the list, total and page untouched.
                    if ("0000".equals(mJsonObject
                            .getString("code"))) {//如果能正常请求到数据
                        String mDataString = mJsonObject.getString("data");
                        System.out.println("小明      " + mDataString);
                        if (mDataString != null) {
                            // data is fetched as text and parsed again, so it works whether the
                            // server nests an object or sends a JSON string.
                            JSONObject resultJsonObject = new JSONObject(
                                    mDataString);
                            // count is what onPullUpToRefresh divides by PageSize.
                            mAllCount = resultJsonObject.getString("count");
                            // The total is set before the list is parsed, so it updates even if a
                            // list item later fails to parse; a missing total_order_profit key
                            // aborts the whole reply.
                            tvZyingli.setText(resultJsonObject.getString("total_order_profit"));
                            System.out.println("小明       " + mAllCount);
                            JSONArray array = resultJsonObject
                                    .getJSONArray("list");
                            orderProfits = new ArrayList<OrderProfit>();
                            // An empty list still reaches the adapter step, so a pull-down with no
                            // rows empties the list.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject mDataJsonObject = array
                                            .getJSONObject(i);
                                    OrderProfit orderProfit = new OrderProfit();
                                    System.out.println("小明    " + mDataJsonObject);
                                    System.out.println("小明    " + mDataJsonObject);
                                    System.out.println("小明    " + mDataJsonObject);
                                    System.out.println("小明    " + mDataJsonObject);

                                    // Each getString throws on a missing key, which skips the rest
                                    // of this page and leaves the adapter and page unchanged.
                                    orderProfit.setDate(mDataJsonObject
                                            .getString("date"));
                                    orderProfit.setOld_money(mDataJsonObject
                                            .getString("old_money"));
                                    orderProfit.setOrder_profit(mDataJsonObject
                                            .getString("order_profit"));
                                    orderProfit.setTotal_money(mDataJsonObject
                                            .getString("total_money"));


                                    orderProfits.add(orderProfit);
                                }
                            }
                            // Clearing only after every item parsed keeps old rows visible when a
                            // pull-down reply is malformed.
                            if (isClear)
                                ylJlAdapter.clear();
                            ylJlAdapter.addAll(orderProfits);
                            // Records this page as applied so the rollback below keeps it.
                            mSearchPage = page + "";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Executed for every outcome: unchanged after success, back to the last applied page
            // after any failure.
            page = Integer.parseInt(mSearchPage);
            // Closes the pull indicator opened by either gesture.
            lv.onRefreshComplete();
        }
    }
}
