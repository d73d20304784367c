/*
 * Base AsyncTask that can show a ProgressDialog while subclass work runs. onPreExecute shows the
 * dialog on the UI thread, doInBackground hands off to runInBackground on a worker thread, and
 * onPostExecute calls onTaskFinished, which dismisses the dialog. Subclasses override
 * runInBackground and onTaskFinished instead of the AsyncTask callbacks.
 */
package com.ralralix.newroots.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class TaskUtils extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Defaults to true, so constructors without the flag show a dialog. The context-only
     * constructor leaves message null, giving a dialog with no text.
     */
    private boolean isShowProgressDialog = true;
    private String message;
    private ProgressDialog progressDialog;

    public TaskUtils(Context context, String message, boolean isShowProgressDialog) {
        this.context = context;
        this.isShowProgressDialog = isShowProgressDialog;
        this.message = message;
    }

    public TaskUtils(Context context, String message) {
        this.context = context;
        setMessage(message);
    }

    public TaskUtils(Context context, boolean isShowProgressDialog) {
        this.context = context;
        this.isShowProgressDialog = isShowProgressDialog;
    }

    public TaskUtils(Context context) {
        this.context = context;
    }


    protected Void runInBackground(Void... params) {
        return null;
    }

    /**
     * Subclasses that override this should call super, or the dialog stays on screen. The
     * super.onPostExecute call here is the empty AsyncTask default.
     */
    protected void onTaskFinished(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected void onPostExecute(Void result) {
        onTaskFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isShowProgressDialog) {
            // The context has to be able to host a dialog, such as an Activity. setMessage only
            // takes effect if called before execute, since the text is read here.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
