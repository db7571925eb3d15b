/*
 * Callback a history row invokes after its left icon is clicked.
 */
package com.uc.browser.history;

public interface HistoryItemClickListener {
    void onClick(HistoryItemView historyItemView);
}
