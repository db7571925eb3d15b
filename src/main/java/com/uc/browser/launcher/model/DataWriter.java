/*
 * Sink for launcher items; saveSync writes each item and then calls flush.
 */
package com.uc.browser.launcher.model;

/**
 * 数据输出接口。
 */
public interface DataWriter {
    void writeItem(LauncherItem item);
    void flush();
}
