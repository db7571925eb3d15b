package com.uc.browser.homepage.navigation;

import android.view.View;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.uc.browser.homepage.data.HomeCardData;

/**
 * Bar callbacks. Soft keyboard events reach this listener only in orientation 2.
 */
interface FoldingBarListener extends IWebViewU3Called.OnSoftKeyboardListener, RecentItemListener {

  // The bar calls the slots below; the home view's callback answers them under its own names.

  default void onItemBound(View view, HomeCardData data, int index) {
    openFullPage(view, data, index);
  }

  default void onItemSelected(HomeCardData data) {
    showCardItem(data);
  }

  default void onReset() {
    onCancel();
  }

  default void onItemDismissed(HomeCardData data) {
    removeCardItem(data);
  }

  @Override
  default void onUrlClick(String url) {
    onItemClick(url);
  }

  /** A long press on a recent item does nothing on the home page. */
  @Override
  default void onItemLongClick(View view) {
  }

  void openFullPage(View view, HomeCardData data, int index);

  void showCardItem(HomeCardData data);

  void removeCardItem(HomeCardData data);

  void onCancel();

  void onHide();

  void onSiteClick(String url);

  void setHeader(View view);

  void onItemClick(String url);
}
