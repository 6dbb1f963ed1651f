/*
 * Callback that reports which list position was clicked.
 */
package com.lorlatec.worklog.tracker.utils;

public interface RecyclerItemClick {
    void onClick(int pos);
}
