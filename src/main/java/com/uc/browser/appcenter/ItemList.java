/*
 * Holds app items in a list that is synchronized on the list itself. findById scans in order and
 * returns the first item with the given appId, or null, and clear empties the list under the same
 * lock.
 */
package com.uc.browser.appcenter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList {
   ArrayList items = new ArrayList();

   public final AppCenterItem findById(int appId) {
      ArrayList lock = this.items;
      synchronized(lock) {
         Iterator iterator = this.items.iterator();

         AppCenterItem item;
         do {
            if(!iterator.hasNext()) {
               return null;
            }

            item = (AppCenterItem)iterator.next();
         } while(item.appId != appId);

         return item;
      }
   }

   public final void clear() {
      ArrayList lock = this.items;
      synchronized(lock) {
         this.items.clear();
      }
   }
}
