/*
 * Callbacks for a task split into before, background and after steps.
 */
package com.lorlatec.worklog.tracker.utils;

public interface OnAsyncBackground {

    void doInBackground();
    void onPostExecute();
    void onPreExecute();
}
