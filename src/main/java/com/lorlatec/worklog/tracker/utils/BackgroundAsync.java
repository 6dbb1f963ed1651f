/*
 * Runs a caller's task on an RxJava io thread, with an optional progress dialog, in the order
 * onPreExecute on the calling thread, doInBackground on the io thread, then onPostExecute on the
 * main thread. Everything starts from the constructor.
 */
package com.lorlatec.worklog.tracker.utils;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BackgroundAsync {

    private Context context;
    private OnAsyncBackground onAsyncBackground;
    private ProgressDialog dialog;
    private boolean isProgress;
    private String dialogMessage,
            defaultDialogMessage = "Please wait ...";

    CompositeDisposable disposable = new CompositeDisposable();

    public BackgroundAsync(Context context, boolean isProgress, String dialogMessage,
                           OnAsyncBackground onAsyncBackground) {
        this.context = context;
        this.isProgress = isProgress;
        this.onAsyncBackground = onAsyncBackground;
        this.dialogMessage = dialogMessage;

        // The dialog is always created but shown only when isProgress is set; a null or empty
        // message falls back to the default text.
        dialog = new ProgressDialog(context);

        if (this.isProgress) {
            try {
                dialog.setMessage(dialogMessage != null && dialogMessage.length() > 0 ? dialogMessage :
                        defaultDialogMessage);
                // Not cancelable, so the user cannot dismiss it before the task ends.
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onAsyncBackground.onPreExecute();

        // fromCallable may not return null in RxJava 3, so false is emitted as a placeholder; the
        // subscriber ignores its value.
        disposable.add(Observable.fromCallable(() -> {
                    onAsyncBackground.doInBackground();
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // Dismisses only a dialog that is showing, which also covers the case where
                    // isProgress was false and it never appeared.
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onAsyncBackground.onPostExecute();
                }));
    }
}
