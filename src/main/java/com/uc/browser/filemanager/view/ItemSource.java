/*
 * Supplies the list that the adapter counts, indexes and binds rows from.
 */
package com.uc.browser.filemanager.view;

import java.util.List;

/**
 * 提供数据源。通过ItemSource获取数据源，可以更简便的将数据源提供给ListView使用。
 * 
 */
public interface ItemSource {
    List getListItems();
}
