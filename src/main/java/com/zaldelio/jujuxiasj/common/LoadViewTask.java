/*
 * Base task that wraps background work in a loading dialog. onPreExecute checks the network and,
 * when isShowDialog is set, shows a cancelable progress dialog. onPostExecute closes that dialog.
 * Subclasses supply the real work by overriding doInBackground, which returns null here, and can
 * use context for the resources they need.
 */
package com.zaldelio.jujuxiasj.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zaldelio.jujuxiasj.R;

public class LoadViewTask extends AsyncTask<Object, Object, Object> {
    /**
     * Stays null when no network was found or isShowDialog is false, so onPostExecute checks it
     * before dismissing.
     */
    private ProgressDialog progressDialog = null;
    protected Context context;
    private boolean isShowDialog = true;

    public LoadViewTask(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onPreExecute() {
        // With no network only a toast is shown; no dialog opens, and the task itself still goes
        // on to doInBackground.
        if (!CommonUtil.getNetState(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.check_net), Toast.LENGTH_SHORT).show();
        } else {
            // Closes a dialog left from an earlier run of this same instance before a new one
            // replaces the reference.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (isShowDialog) {
                progressDialog = new ProgressDialog(context);
                String progressStr = context.getResources().getString(R.string.load_hint);
                progressDialog.setMessage(progressStr);
                progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
                progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
                // Returning true consumes every key, so the dialog's own Back handling is not
                // reached; any key press dismisses the dialog, and the task keeps running.
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            dialog.dismiss();
                        }
                        return true;
                    }
                });
                progressDialog.show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
    }

    @Override
    protected void onPostExecute(Object result) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
