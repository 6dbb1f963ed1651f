/*
 * Click callback passing two ints, declared for recycler item clicks.
 */
package com.lorlatec.worklog.tracker.backupRestore;

public interface OnRecyclerItemClick {
    void onClick(int i, int j);
}
