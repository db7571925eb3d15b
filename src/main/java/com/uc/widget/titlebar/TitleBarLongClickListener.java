/*
 * Forwards a long press on a search item to its panel's onItemSelect with the item's record, and
 * consumes the event.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class TitleBarLongClickListener implements View.OnLongClickListener {
   final SearchItemView holder;

   @Override
   public final boolean onLongClick(View view) {
      this.holder.panel.onItemSelect(this.holder.itemView);
      return true;
   }

   TitleBarLongClickListener(SearchItemView holder) {
      this.holder = holder;
   }
}
