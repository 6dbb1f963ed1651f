/*
 * Plain holder for one file entry: a content Uri, path, name, size, last-modified value and a PDF
 * flag, all set through the constructor and changeable by setters. No field is checked or derived
 * from another, so isPDF is whatever the caller passed in.
 */
package com.lorlatec.worklog.tracker.utils;

import android.net.Uri;

public class FileModel {
    Uri uri;
    String filePath;
    String fileName;
    /**
     * Boxed Long, so size and lastModifiedDate may be null, and unboxing either one would then
     * throw.
     */
    Long size;
    Long lastModifiedDate;
    boolean isPDF;
    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public FileModel(Uri uri,String filePath, String fileName, Long size, Long lastModifiedDate, boolean isPDF) {
        this.uri=uri;
        this.filePath = filePath;
        this.fileName = fileName;
        this.size = size;
        this.lastModifiedDate = lastModifiedDate;
        this.isPDF = isPDF;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public boolean isPDF() {
        return isPDF;
    }

    public void setPDF(boolean PDF) {
        isPDF = PDF;
    }
}
