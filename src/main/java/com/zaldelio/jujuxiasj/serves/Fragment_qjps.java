/*
 * Shows a store's orders in state 2 as a pull-to-refresh list loaded 60 rows per page, and lets
 * the user accept, complete or refuse an order from a row. Every request goes through
 * OrderGetDataTask. The caller first sets the shared fields mIsGetYanZheng, dan and userMap, then
 * starts a task, which copies them when it is constructed, posts userMap to the endpoint
 * httpPostData picks for that mode, and handles the JSON reply on the main thread. Row actions
 * reach handler as messages from SskdAdapter, and each one is confirmed in a dialog before its
 * request is sent. A successful action reloads the list from page 1, while page and isClear1
 * decide whether a list reply replaces or extends the adapter's rows.
 */
package com.zaldelio.jujuxiasj.serves;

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
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldelio.jujuxiasj.R;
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

/**
 * The views, list and adapter are created in onCreateView, and every other member assumes that has
 * already run.
 */
public class Fragment_qjps extends Fragment {
    private View layout;
    private TextView tv_zwdd;
    private PullToRefreshListView lv_kdd;
    private SskdAdapter adapter1;
    private Map<String, String> userMap;
    private List<kdxx> kdxxList = new ArrayList<kdxx>();
    /**
     * The 1-based page number sent with list requests. Pull-down resets it to 1, pull-up adds 1,
     * and a failed pull-up takes that 1 back.
     */
    private int page = 1;
    private int mAllCount = 0;
    /**
     * The number of rows asked for in each list request, sent under the key "size".
     */
    private int PageSize = 60;
    boolean hasMoreData = true;
    /**
     * True when the next list reply should replace the adapter's rows, false when it should be
     * appended. Only a pull-up sets it false.
     */
    private boolean isClear1 = true;
    /**
     * Holds the latest task started; onPostExecute sets it back to null.
     */
    private OrderGetDataTask orderGetDataTask = null;
    private int mIsGetYanZheng = 1;// 请求类型 1为获得数据 2为接单/完成配送 3为拒单
    /**
     * The state sent with a mode-2 request. The JIE_DAN dialog sets it to 2 and the WAN_CHENG
     * dialog sets it to 3, and onPostExecute uses it to pick the success message.
     */
    private int dan = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_qjps, null);
        init();
        // init must come first, because the task's onPostExecute uses lv_kdd, adapter1 and
        // tv_zwdd.
        ExeLoadTask();
        return layout;
    }

    private void init() {
        tv_zwdd = (TextView) layout.findViewById(R.id.tv_pjps);
        lv_kdd = (PullToRefreshListView) layout.findViewById(R.id.lv_kddd1);
        lv_kdd.getRefreshableView().setCacheColorHint(0);
        lv_kdd.getRefreshableView().setScrollbarFadingEnabled(true);
        lv_kdd.setOnRefreshListener(rlis);
        // handler is passed to the adapter. handler expects messages whose what is
        // SskdAdapter.JIE_DAN, WAN_CHENG or JU_DAN and whose data bundle holds a kdxx under
        // "order".
        adapter1 = new SskdAdapter(getActivity(), handler, null);
        lv_kdd.setAdapter(adapter1);
    }

    // 刷新监听器
    private PullToRefreshBase.OnRefreshListener2 rlis = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            hasMoreData = true;
            // Starts over from page 1 with isClear1 true, so the reply replaces the rows.
            // Mode.BOTH keeps pull-up paging available.
            lv_kdd.setMode(PullToRefreshBase.Mode.BOTH);
            mIsGetYanZheng = 1;
            page = 1;
            isClear1 = true;
            ExeLoadTask();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Asks for the next page and appends it. If the reply does not arrive as a list,
            // onPostExecute lowers page again: with page at 2, a failed pull-up asks for 3 and
            // leaves page at 2.
            page = page + 1;
            isClear1 = false;
            mIsGetYanZheng = 1;
            System.out.println("chchchchchchchchchc");
            ExeLoadTask();
        }
    };

    /**
     * Always sends a list request. It forces mode 1 and builds the query for the current page,
     * with storeid from CommonUtil.getSid, an empty order and state "2".
     */
    private void ExeLoadTask() {
        mIsGetYanZheng = 1;
        // Uses a fresh map rather than clearing the old one, because a running task still holds
        // the previous map in its own userMap field.
        userMap = null;
        userMap = new HashMap<String, String>();
        userMap.put("storeid",
                new StringBuilder(String.valueOf(CommonUtil.getSid(getActivity())))
                        .toString());// 网点ID
        userMap.put("order", "");// 订单
        userMap.put("state", "2");
        userMap.put("page", new StringBuilder(String.valueOf(page)).toString());
        userMap.put("size", new StringBuilder(String.valueOf(PageSize))
                .toString());
        orderGetDataTask = new OrderGetDataTask(getActivity(), false);
        orderGetDataTask.execute();
    }

    /**
     * Starts a task with whatever mIsGetYanZheng, dan and userMap the caller has just set. The
     * handler's dialogs fill these in first, since the task copies them when it is constructed.
     */
    private void ExeLoadTask1() {
        orderGetDataTask = new OrderGetDataTask(getActivity(), false);
        orderGetDataTask.execute();
    }

    /**
     * Runs one request off the main thread and applies its reply on the main thread. Inside this
     * class, mIsGetYanZheng, dan and userMap mean the task's own copies, while page, isClear1 and
     * the views are the fragment's.
     */
    private class OrderGetDataTask extends LoadViewTask {
        // Each task keeps the request kind, parameters and action it was started with.
        private final int mIsGetYanZheng = Fragment_qjps.this.mIsGetYanZheng, dan = Fragment_qjps.this.dan;
        private final Map<String, String> userMap = Fragment_qjps.this.userMap;

        public OrderGetDataTask(Context context, boolean isShowDialog) {
            // Both callers pass false for isShowDialog.
            super(context, isShowDialog);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return httpPostData(mIsGetYanZheng, userMap);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The reference is cleared before the activity check, so it is cleared even when the
            // fragment is detached.
            orderGetDataTask = null;
            // Stops once the fragment has no activity, since the toasts and ExeLoadTask below need
            // one. In that case page is not rolled back.
            if (getActivity() == null) return;
            // Ends the pull indicator for every reply, action replies included.
            lv_kdd.onRefreshComplete();
            JSONObject mResultJsonObject;
            // The result is the string returned by httpPostData. A null result skips the handling below.
            String mStringData = (String) result;
            if (mStringData != null) {
                try {
                    mResultJsonObject = new JSONObject(mStringData);
                    System.out.println("wangming " + mStringData);
                    // The same mode flag that chose the endpoint in httpPostData decides how the
                    // response is read.
                    if (mIsGetYanZheng == 1) {
                        // The rows are parsed by JsonUtil.KdxxList from the raw reply text.
                        // Building mResultJsonObject above has already sent a non-object reply
                        // into the catch.
                        List<kdxx> list = JsonUtil.KdxxList(mStringData);
                        // Only a replacing load updates the empty label. An empty first page shows
                        // tv_zwdd, while an empty appended page leaves it as it was.
                        if (isClear1) {
                            adapter1.clear();
                            if (!list.isEmpty()) {
                                tv_zwdd.setVisibility(View.GONE);
                            } else {
                                tv_zwdd.setVisibility(View.VISIBLE);
                            }
                        }
                        // Marks the page as received, so the rollback after the try does not fire,
                        // and makes the next reply replace the rows by default.
                        isClear1 = true;
                        adapter1.addAll(list);
                        adapter1.notifyDataSetChanged();
                        lv_kdd.onRefreshComplete();
                    } else if (mIsGetYanZheng == 2) {
                        // Success needs "data" to equal the string "True". If the key is missing,
                        // getString throws JSONException and the catch shows no toast.
                        String mDataString =
                                mResultJsonObject.getString("data");
                        if (("True".equals(mResultJsonObject
                                .getString("data")))
                                && (mDataString != null)
                                && !("".equals(mDataString))) {
                            // dan is the task's own copy, so the message matches the action this
                            // request carried even if a later dialog changed the fragment's field.
                            if (dan == 2) {
                                Toast.makeText(getActivity(),
                                        "成功接单，请根据预约时间上门取件",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(),
                                        "成功完成此次配送",
                                        Toast.LENGTH_LONG).show();
                            }
                            // Reloads the list from the first page after a successful change.
                            // Because isClear1 is true at this point, the list is replaced.
                            page = 1;
                            // ExeLoadTask switches back to mode 1 and builds a fresh list query,
                            // with page already reset to 1.
                            ExeLoadTask();
                        } else {
                            Toast.makeText(getActivity(), "失败",
                                    Toast.LENGTH_LONG).show();

                        }

                    } else if (mIsGetYanZheng == 3) {
                        // The refusal reply is judged by the same "True" test as mode 2.
                        String mDataString =
                                mResultJsonObject.getString("data");
                        if (("True".equals(mResultJsonObject
                                .getString("data")))
                                && (mDataString != null)
                                && !("".equals(mDataString))) {
                            Toast.makeText(getActivity(), "据单成功",
                                    Toast.LENGTH_LONG).show();
                            // Reloads the list from page 1, as after an accept or a completion.
                            page = 1;
                            ExeLoadTask();
                        } else {
                            Toast.makeText(getActivity(), "据单失败，请重新据单",
                                    Toast.LENGTH_LONG).show();

                        }

                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON ends here. In mode 1 with isClear1 false,
                    // page is still rolled back after the try.
                    e.printStackTrace();
                }

            }
            // A page that did not arrive is asked for again by the next pull-up.
            if (mIsGetYanZheng == 1 && !isClear1) { page--; isClear1 = true; }

        }

    }

    /**
     * Runs from doInBackground with the task's own mIsGetYanZheng and userMap. Mode 1 lists, 2
     * sets a state, 3 refuses.
     */
    private String httpPostData(int mIsGetYanZheng, Map<String, String> userMap) {
        // The mode must be 1, 2 or 3, the only values the fragment ever stores in mIsGetYanZheng.
        // The mode picks the endpoint, and userMap is posted as given.
        HttpGetJsonData mGetJsonData = null;
        if (mIsGetYanZheng == 1) {
            mGetJsonData =
                    new HttpGetJsonData(getActivity(), userMap,
                            "https://open.example/api/sendflash/liststore");
        } else if (mIsGetYanZheng == 2) {
            mGetJsonData =
                    new HttpGetJsonData(getActivity(), userMap,
                            "https://open.example/api/sendflash/set");
        } else if (mIsGetYanZheng == 3) {
            mGetJsonData =
                    new HttpGetJsonData(getActivity(), userMap,
                            "https://open.example/api/sendflash/refusesingle");
        }
        // This network call runs on the task's background thread, which is why httpPostData is
        // called only from doInBackground.
        String httpJsonData = mGetJsonData.mHttpPostData();
        System.out.println("王     得到的json" + httpJsonData);
        return httpJsonData;
    }

    /**
     * Each case shows a confirm dialog. Only the positive button sends a request; the negative
     * button just dismisses the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Read before the switch and kept final, so the dialog listeners can use the order
            // that was tapped.
            final kdxx kdxx1 =
                    (kdxx) msg.getData().getSerializable(
                            "order");
            switch (msg.what) {
                case SskdAdapter.JIE_DAN:

                    CustomDialog.Builder builder =
                            new CustomDialog.Builder(
                                    getActivity());
                    builder.setMessage("您确定要接单吗？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // The fields are set before ExeLoadTask1 because the task
                                    // copies them when it is constructed. The state sent is dan, 2
                                    // for an accept.
                                    dan = 2;
                                    mIsGetYanZheng = 2;
                                    // A new map, not the old one cleared, so a list task still
                                    // running keeps its own parameters.
                                    userMap = null;
                                    userMap = new HashMap<String, String>();
                                    userMap.put(
                                            "storeid",
                                            CommonUtil.getSid(
                                                    getActivity()));
                                    userMap.put("order",
                                            kdxx1.getOrder());
                                    userMap.put("state",
                                            new StringBuilder(String.valueOf(dan))
                                                    .toString());
                                    System.out.println(userMap
                                            .toString());
                                    ExeLoadTask1();
                                }

                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
                case SskdAdapter.WAN_CHENG:
                    // 完成配送

                    CustomDialog.Builder builder1 =
                            new CustomDialog.Builder(
                                    getActivity());
                    builder1.setMessage("您确定要完成此次配送吗？");
                    builder1.setTitle("提示");
                    builder1.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // The same request as the accept case, but with state 3.
                                    dan = 3;
                                    mIsGetYanZheng = 2;
                                    userMap = null;
                                    userMap = new HashMap<String, String>();
                                    userMap.put(
                                            "storeid",
                                            CommonUtil.getSid(
                                                    getActivity()));
                                    userMap.put("order",
                                            kdxx1.getOrder());
                                    userMap.put("state",
                                            new StringBuilder(String.valueOf(dan))
                                                    .toString());
                                    System.out.println(userMap
                                            .toString());
                                    ExeLoadTask1();
                                }

                            });
                    builder1.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder1.create().show();
                    break;
                case SskdAdapter.JU_DAN:// 拒单

                        CustomDialog.Builder builder3 =
                                new CustomDialog.Builder(
                                        getActivity());
                        builder3.setMessage("您确定要拒单吗？");
                        builder3.setTitle("提示");
                        builder3.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // A refusal leaves dan unchanged and sends the order under
                                        // "orderno", with no state key.
                                        mIsGetYanZheng = 3;
                                        userMap = null;
                                        userMap = new HashMap<String, String>();
                                        userMap.put("storeid",
                                                CommonUtil.getSid(
                                                        getActivity()));
                                        userMap.put("orderno",
                                                kdxx1.getOrder());
                                        System.out.println(userMap
                                                .toString());
                                        ExeLoadTask1();
                                    }

                                });
                        builder3.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder3.create().show();
                    break;
            }
        }
    };


}
