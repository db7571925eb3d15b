/*
 * Runs later on the bar's handler to make an old item's web controller reload. It stops without
 * effect if the item, its page holder or its controller is missing.
 */
package com.uc.browser.homepage.navigation;

import com.uc.browser.homepage.HomePageWebHolder;
import com.uc.browser.webwindow.WebViewController;

// Refreshes the web page of an item that was removed from the bar.
final class DelayedItemTask implements Runnable {
  final FoldingBar outer;
  final FoldingBarItemView item;

  DelayedItemTask(FoldingBar outer, FoldingBarItemView item) {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public final void run() {
    if (item == null) {
      return;
    }
    // Any error from the reload is swallowed, so the posted task never throws on the UI thread.
    try {
      HomePageWebHolder holder = item.pageHolder;
      if (holder == null) {
        return;
      }

      WebViewController controller = holder.webWindow;
      if (controller == null) {
        return;
      }

      controller.refresh();
    } catch (Throwable ignored) {
    }
  }
}
