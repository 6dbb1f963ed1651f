/*
 * Single no-argument callback that callers implement to run an action.
 */
package com.lorlatec.worklog.tracker.utils;

public interface AfterAdListener {
    void afterAdAction();
}
