/*
 * Holds the URL suggestion list and the preload list; getUrlList caps what it returns at
 * MAX_LIST_SIZE entries.
 */
package com.uc.widget.titlebar;

import java.util.ArrayList;
import java.util.List;

public class SmartUriData {
   public static final int MAX_LIST_SIZE = 20;
   private ArrayList mUrlList;
   private ArrayList mPreLoadUrlList;

   public List getUrlList() {
      if (this.mUrlList != null) {
         // Past 20 entries it returns a subList view of the first 20. That view is backed by the
         // stored list, so changes made through it reach mUrlList. With no list set the method
         // returns null.
         if (this.mUrlList.size() > 20) {
            return this.mUrlList.subList(0, 20);
         }

         return this.mUrlList;
      }

      return null;
   }

   public List getPreLoadUrlList() {
      return this.mPreLoadUrlList;
   }

   public static SmartUriData getSmartUriDataObject() {
      return new SmartUriData();
   }
}
