/*
 * Plain data holder for one search engine's name, link and icon path.
 */
package com.uc.widget.titlebar;

public class SearchEngineData {
   public String mHref;
   public String mIconPath;
   public String mName;

   public static SearchEngineData getSearchEngineDataObject() {
      return new SearchEngineData();
   }
}
