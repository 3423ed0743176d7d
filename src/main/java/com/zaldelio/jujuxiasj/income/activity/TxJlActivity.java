/*
 * Shows a paged list of records fetched from a TxNotes endpoint in a pull-to-refresh list. Each
 * load creates a fresh TxJlTask that calls HttpGetData for the current page, then parses the reply
 * in onPostExecute, fills the adapter and closes the refresh indicator. The refresh listener, the
 * task and the request share the page, isClear, hasMoreData and mAllCount fields, so the listener
 * has to set them before it starts a task. Pulling down reloads page 1 and replaces the rows;
 * pulling up appends the next page until the reported total is covered.
 */
package com.zaldelio.jujuxiasj.income.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.adapter.TxJlAdapter;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.CommonUtil;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;
import com.zaldelio.jujuxiasj.entity.Txrecording;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxJlActivity extends BaseActivity {

    private PullToRefreshListView lv;

    /**
     * Rows parsed from the latest reply only; rebuilt on each successful reply and then handed to
     * the adapter.
     */
    private List<Txrecording> txrecordings;

    private TxJlAdapter txJlAdapter;

    /**
     * One-based page to request next; pull-up moves it forward, pull-down resets it to 1, and
     * every reply rolls it back to mSearchPage.
     */
    private int page = 1;

    private TextView tvZyingli;

    /**
     * Total record count reported by the server, kept as text; with the initial "0", ceil(0/30) is
     * 0, so a pull-up before any reply finds no further page.
     */
    private String mAllCount = "0";

    /**
     * Last page whose reply was applied to the list; for example, pull-up moves page from 2 to 3,
     * the request fails, and page is set back to 2 from here.
     */
    private String mSearchPage = "1";

    /**
     * Rows per request, sent as the size parameter and used to turn mAllCount into a page count.
     */
    private int PageSize = 30;

    private TxJlTask txJlTask;

    private Map<String, String> userMap;
    /**
     * When false, HttpGetData sends no request and returns null; pull-up sets it false at the last
     * page and pull-down sets it true again.
     */
    boolean hasMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_jilu);
        lv = (PullToRefreshListView) findViewById(R.id.lv_tixian_jilu);
        // A cache color hint of 0 (transparent) keeps the list from painting a solid color behind
        // rows while scrolling.
        lv.getRefreshableView().setCacheColorHint(0);
        lv.getRefreshableView().setScrollbarFadingEnabled(true);
        lv.getRefreshableView().setVerticalScrollBarEnabled(false);
        // The adapter starts without data; the first task's reply fills it.
        txJlAdapter = new TxJlAdapter(this, null);
        lv.setAdapter(txJlAdapter);
        // Initial load, the only place the task gets true as its second argument; isClear is still
        // false here, so rows are appended to the empty adapter.
        txJlTask = new TxJlTask(this, true);
        txJlTask.execute();
        lv.setOnRefreshListener(rlis);
    }

    /**
     * Whether the next applied reply replaces the adapter's rows (pull-down) or is appended to
     * them (pull-up).
     */
    private boolean isClear;

    private OnRefreshListener2<ListView> rlis = new OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // BOTH turns pull-up back on after the last-page branch below limited the list to
            // pull-down.
            lv.setMode(Mode.BOTH);
            page = 1;
            isClear = true;
            hasMoreData = true;
            txJlTask = new TxJlTask(TxJlActivity.this, false);
            txJlTask.execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Ends paging once the loaded pages cover the total: with count 65 and 30 per page,
            // ceil(65/30) is 3, so on page 3 this branch stops, while on page 2 the else branch
            // loads page 3.
            if (page >= (int) (Math.ceil(Float.valueOf(mAllCount)
                    / PageSize))) {
                hasMoreData = false;
                // No task runs in this branch, so the pull indicator has to be closed here.
                lv.onRefreshComplete();
                // Leaves only pull-down enabled until a refresh restores BOTH.
                lv.setMode(Mode.PULL_FROM_START);
                Toast.makeText(TxJlActivity.this, "没有更多数据了",
                        Toast.LENGTH_SHORT).show();
            } else {
                hasMoreData = true;
                lv.setMode(Mode.BOTH);
                // Page is advanced before the task reads it; if the reply fails, onPostExecute
                // restores it from mSearchPage.
                page = page + 1;
                isClear = false;
                txJlTask = new TxJlTask(TxJlActivity.this, false);
                txJlTask.execute();
            }
        }

    };

    /**
     * Builds the query from the store id, page and size, performs the request and returns the raw
     * reply text, or null when hasMoreData is false.
     */
    private String HttpGetData() {
        String mString = null;
        if (hasMoreData) {// 如果还有更多数据则请求
            userMap = null;
            // A new map on each call, so no parameter from an earlier request carries over.
            userMap = new HashMap<String, String>();
            userMap.put("nstoreid", CommonUtil.getZB_Id(this)+"");
            userMap.put("page", page + "");
            userMap.put("size", PageSize + "");
            HttpGetJsonData httpGetJsonData = null;
            httpGetJsonData = new HttpGetJsonData(this, userMap,
                    "https://open.shop-api.example/api/NearbyStore/TxNotes");
            mString = httpGetJsonData.mHttpGetData();
            System.out.println("xiaoming   得到的json" + mString);
        }
        return mString;
    }

    /**
     * Single-use task: each load creates a new instance whose doInBackground calls HttpGetData and
     * whose onPostExecute applies the reply.
     */
    private class TxJlTask extends LoadViewTask {

        @SuppressWarnings("unused")
        public TxJlTask(Context context, boolean isShowDialog) {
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
            txJlTask = null;
            String mString = (String) result;
            System.out.println("xiaoming   得到的json" + mString);
            // A null result skips parsing; page still falls back to mSearchPage and the indicator
            // closes below.
            if (mString != null) {
                try {
                    JSONObject mJsonObject = new JSONObject(mString);
                    // Only a reply whose code is "0000" is applied; any other code leaves the rows
                    // and the page as they were.
                    if ("0000".equals(mJsonObject
                            .getString("code"))) {//如果能正常请求到数据
                        String mDataString = mJsonObject.getString("data");
                        System.out.println("小明      " + mDataString);
                        if (mDataString != null) {
                            // data is read with getString and parsed again, which works whether
                            // the server sends it as a nested object or as a JSON string.
                            JSONObject resultJsonObject = new JSONObject(
                                    mDataString);
                            // count feeds the last-page check in onPullUpToRefresh.
                            mAllCount = resultJsonObject.getString("count");
                            System.out.println("小明       " + mAllCount);
                            JSONArray array = resultJsonObject
                                    .getJSONArray("list");
                            txrecordings = new ArrayList<Txrecording>();
                            // An empty list still reaches the adapter step, so a pull-down that
                            // returns no rows empties the list.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject mDataJsonObject = array
                                            .getJSONObject(i);
                                    Txrecording txrecording = new Txrecording();
                                    System.out.println("小明    " + mDataJsonObject);
                                    System.out.println("小明    " + mDataJsonObject);
                                    System.out.println("小明    " + mDataJsonObject);
                                    System.out.println("小明    " + mDataJsonObject);
                                    // getString throws for a missing key, which jumps to the catch
                                    // below before any row of this page reaches the adapter.
                                    txrecording.setApplyDate(mDataJsonObject
                                            .getString("ApplyDate"));
                                    txrecording.setMoney(mDataJsonObject
                                            .getString("Money"));
                                    txrecording.setJJStateDESC(mDataJsonObject
                                            .getString("JJStateDESC"));
                                    txrecordings.add(txrecording);
                                }
                            }
                            // Clearing only after the whole page parsed keeps the old rows on
                            // screen when a pull-down reply is malformed.
                            if (isClear)
                                txJlAdapter.clear();
                            txJlAdapter.addAll(txrecordings);
                            // Marks this page as applied so the rollback below keeps it.
                            mSearchPage = page + "";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs for every outcome: after success page is unchanged, after any failure it
            // returns to the last applied page.
            page = Integer.parseInt(mSearchPage);
            // Closes the pull indicator opened by either gesture.
            lv.onRefreshComplete();
        }
    }
}
