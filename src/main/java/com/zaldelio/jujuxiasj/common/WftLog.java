/*
 * Wraps android.util.Log so that every tag carries the "WFT:" prefix. Each one-argument overload
 * passes a null tag to its two-argument twin.
 */
package com.zaldelio.jujuxiasj.common;

import android.util.Log;

public final class WftLog {

    private static final String WFT_TAG = "WFT:";

    private static final String COLON = ":";

    /**
     * As a compile-time constant, setting this to false lets every logging body be dropped.
     */
    private static final boolean NEED_LOG = true;

    public static void d(String TAG, String msg) {
        // Tag "Main" becomes "WFT::Main", the prefix's colon followed by COLON; a null tag leaves
        // just "WFT:".
        if (NEED_LOG)
            Log.d(WFT_TAG + (TAG != null ? COLON + TAG : ""), msg);
    }

    public static void d(String msg) {
        if (NEED_LOG)
            d(null, msg);
    }

    public static void v(String TAG, String msg) {
        if (NEED_LOG)
            Log.v(WFT_TAG + (TAG != null ? COLON + TAG : ""), msg);
    }

    public static void v(String msg) {
        if (NEED_LOG)
            v(null, msg);
    }

    public static void e(String TAG, String msg) {
        if (NEED_LOG)
            Log.e(WFT_TAG + (TAG != null ? COLON + TAG : ""), msg);
    }

    public static void e(String msg) {
        if (NEED_LOG)
            e(null, msg);
    }

    public static void e(String TAG, String msg, Throwable tr) {
        if (NEED_LOG)
            Log.e(WFT_TAG + (TAG != null ? COLON + TAG : ""), msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        if (NEED_LOG)
            e(null, msg, tr);
    }

    public static void w(String TAG, String msg) {
        if (NEED_LOG)
            Log.w(WFT_TAG + (TAG != null ? COLON + TAG : ""), msg);
    }

    public static void w(String msg) {
        if (NEED_LOG)
            w(null, msg);
    }

    public static void i(String TAG, String msg) {
        // Unlike the other levels, info skips a null message instead of passing it to Log.
        if (NEED_LOG && msg != null)
            Log.i(WFT_TAG + (TAG != null ? COLON + TAG : ""), msg);
    }

    public static void i(String msg) {
        if (NEED_LOG)
            i(null, msg);
    }

}
