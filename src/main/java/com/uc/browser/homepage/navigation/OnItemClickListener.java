/*
 * Callback an item view uses to hand its click to the bar.
 */
package com.uc.browser.homepage.navigation;

interface OnItemClickListener {
  void onItemClick(FoldingBarItemView item);
}
