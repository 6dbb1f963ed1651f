/*
 * Callback through which backup, restore, delete and list operations report results.
 */
package com.lorlatec.worklog.tracker.backupRestore;

import java.util.ArrayList;

public interface OnBackupRestore {
    void onSuccess(boolean success);
    void getList(ArrayList<RestoreRowModel> list);
}
