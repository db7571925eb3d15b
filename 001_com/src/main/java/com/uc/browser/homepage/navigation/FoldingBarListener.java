package com.uc.browser.homepage.navigation;

import android.view.View;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.uc.browser.homepage.data.HomeCardData;

/**
 * Bar callbacks. Soft keyboard events reach this listener only in orientation 2.
 */
interface FoldingBarListener extends IWebViewU3Called.OnSoftKeyboardListener, RecentItemListener {

  /**
   * The index is the item's 1-based position in the list.
   */
  void onItemBound(View view, HomeCardData data, int index);

  void onItemSelected(HomeCardData data);

  void onReset();

  void onItemDismissed(HomeCardData data);
}
