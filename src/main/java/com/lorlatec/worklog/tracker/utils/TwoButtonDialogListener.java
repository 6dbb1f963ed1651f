/*
 * Callback for a two-button dialog: confirm with a flag, or cancel.
 */
package com.lorlatec.worklog.tracker.utils;

public interface TwoButtonDialogListener {
    void onOk(boolean val);

    void onCancel();
}
