/*
 * Wraps a ProgressDialog the user can't cancel. setMessage keeps the base text so setPercent can
 * append a figure, e.g. "Uploading" and "40%" give "Uploading 40%". Show and dismiss check
 * isShowing first, so repeated calls do nothing.
 */
package com.lorlatec.worklog.tracker.backupRestore;

import android.app.Activity;
import android.app.ProgressDialog;

public class BackupRestoreProgress {

    private ProgressDialog dialog;
    private String message = "";

    public BackupRestoreProgress(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
    }

    public void setMessage(String message) {
        this.message = message;
        dialog.setMessage(message);
    }

    public void setPercent(String percent) {
        dialog.setMessage(message + " " + percent);
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
