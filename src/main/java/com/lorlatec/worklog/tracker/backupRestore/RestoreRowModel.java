/*
 * Holds one backup entry exactly as passed to the constructor: a title, an id, date and size as
 * display text, and a modified time, none of which can be changed afterward.
 */
package com.lorlatec.worklog.tracker.backupRestore;

public class RestoreRowModel {

    String title;
    String id;
    String date;
    String size;
    long modifiedTime;

    public RestoreRowModel(String title, String id, String date, String size, long modifiedTime) {
        this.title = title;
        this.id = id;
        this.date = date;
        this.size = size;
        this.modifiedTime = modifiedTime;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }
}
