/*
 * Receives change codes and payloads broadcast by the data bridge's notifyListeners.
 */
package com.uc.browser.msgpush;

public interface DataListener {
    void onDataChanged(int i, Object obj);
}
