/*
 * Callback that HistoryManager invokes after a successful history save.
 */
package com.uc.browser.myvideo.data2;

public interface PlayerListener {
   void onHistoryChanged();
}
