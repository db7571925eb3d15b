/*
 * Drop-target handler for a pull-down menu. While an item is dragged, it highlights the menu item
 * under the drag bounds, runs that item's click listener on an action, and decides whether the
 * drag overlaps the menu enough to count. The view field must be set before any method that reads
 * it. highlighted holds the one item this handler last selected, so that item can be deselected
 * when the hover moves.
 */
package com.uc.browser.launcher.home;

import android.graphics.Rect;

import com.uc.browser.launcher.widget.DragInfo;
import com.uc.browser.launcher.widget.PulldownMenu;
import com.uc.browser.launcher.widget.PulldownMenuItem;
import com.uc.browser.launcher.widget.WidgetActionHandler;

public final class CellHighlighter implements WidgetActionHandler {
   public PulldownMenu view;
   private PulldownMenuItem highlighted;
   /**
    * Scratch rectangles that are reused on every canHandleItem call instead of being allocated per
    * call.
    */
   private Rect hitRect = new Rect();
   private Rect overlapRect = new Rect();

   @Override
   public final void onActionItem(DragInfo source) {
      PulldownMenuItem item = this.view.findItemAt(source.bounds);
      if(item != null && item.listener != null) {
         item.listener.onItemClick(item);
      }

   }

   @Override
   public final void clearHighlight() {
      // Forgets the highlighted item without deselecting it, unlike removeHighlight.
      this.highlighted = null;
   }

   @Override
   public final void highlightItem(DragInfo source) {
      if(source != null) {
         PulldownMenuItem item = this.view.findItemAt(source.bounds);
         if(item != null) {
            // The highlight is created only when the item is not yet selected, so hovering over
            // the same item again skips the rebuild and the redraw.
            if(!item.selected) {
               item.selected = true;
               item.createHighlight();
               item.invalidate();
            }

            // The previous item is deselected only when the hovered item has changed, so one item
            // at most stays highlighted through this handler.
            if(this.highlighted != item && this.highlighted != null) {
               this.highlighted.deselect();
            }

            this.highlighted = item;
         }
      }

   }

   @Override
   public final void removeHighlight() {
      if(this.highlighted != null) {
         this.highlighted.deselect();
         this.highlighted = null;
      }

   }

   @Override
   public final boolean canHandleItem(DragInfo source) {
      boolean flag = false;
      // Null drag info and items of type 1 are rejected; a drag with no item is still checked for
      // overlap.
      if(source != null && (source.item == null || source.item.type != 1)) {
         int x = this.view.getLeft();
         int y = this.view.getTop();
         int x2 = this.view.getRight();
         int y2 = this.view.getBottom();
         // hitRect is the menu's frame in its parent's coordinates. intersect shrinks overlapRect
         // to the shared area and returns false when the two do not meet.
         this.hitRect.set(x, y, x2, y2);
         Rect itemRect = this.hitRect;
         this.overlapRect.set(itemRect);
         boolean itemEdges = this.overlapRect.intersect(source.bounds);
         if(itemEdges) {
            int iw = source.bounds.height();
            // handled only when at least 30% of the dragged item's height overlaps the menu
            float p = iw != 0?(float)this.overlapRect.height() / (float)iw:0.0F;
            // Example: for a 100 px tall item, a 30 px overlap gives 0.3 and is accepted, while 29
            // px gives 0.29 and is refused. A zero-height item gives 0 and is refused.
            if(p >= 0.3F) {
               flag = true;
            }
         }
      }

      return flag;
   }

   @Override
   public final void onActionRect(Rect rect) {
      // Reports the action area in the menu's own coordinates, with the origin at 0,0.
      rect.set(0, 0, this.view.getWidth(), this.view.getHeight());
   }
}
