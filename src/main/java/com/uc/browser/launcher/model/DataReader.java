/*
 * Source of launcher items; DataFileReader returns them parsed from a file, or null.
 */
package com.uc.browser.launcher.model;

import java.util.ArrayList;

/**
 * 数据读取接口。
 *
 */
public interface DataReader {
    ArrayList readItems();
}
