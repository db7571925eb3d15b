/*
 * Plain carrier of one scanned file's path, size, time and type code on its way to an EntryWriter.
 */
package com.uc.browser.filemanager.model;

public final class FileInfo {
    public long modifiedTime;
    public String path;
    public long size;
    public byte type;
}
