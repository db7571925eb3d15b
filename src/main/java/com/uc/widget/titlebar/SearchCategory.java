/*
 * Plain data holder for one search category, its engines and its default engine; the factory
 * returns a new empty instance.
 */
package com.uc.widget.titlebar;

import java.util.ArrayList;

public class SearchCategory {
   public String mDefaultSearchEngineName;
   public String mName;
   public ArrayList mSearchEngineList;
   public String mSearchTag;

   public static SearchCategory getSearchCategoryObject() {
      return new SearchCategory();
   }
}
