/*
 * Holds the search categories, the search history and the default category name. It also defines
 * string tags and integer types for each category, with a static conversion from tag to type.
 */
package com.uc.widget.titlebar;

import java.util.ArrayList;

public class SuperSearchData {
   public static final int SET_DEFAULT_SEARCHCATEGORY_NAME = 1;
   public static final int SET_DEFAULT_SEARCHENGINE_NAME = 2;
   public static final int ADD_SEARCH_HISTORY = 3;
   public static final int DEL_SINGLE_HISTORY = 4;
   public static final int RESET_CATEGORY_AND_ENGINES = 5;
   public ArrayList mSearchCategoryList;
   public ArrayList mSearchHistoryList;
   public String mDefaultSearchCategoryName;
   /**
    * The defaults are capitalized display names, unlike the lowercase SEARCH_TAG values.
    */
   public static final String SMARTURL_DEFAULT_SEARCH_CATEGORY_NAME = "Web";
   public static final String SMARTURL_DEFAULT_SEARCH_ENGINE_NAME = "Google";
   public static final String SEARCH_TAG_WEB = "web";
   public static final String SEARCH_TAG_NOVEL = "novel";
   public static final String SEARCH_TAG_NEWS = "news";
   public static final String SEARCH_TAG_IMAGE = "image";
   public static final String SEARCH_TAG_VIDEO = "video";
   public static final String SEARCH_TAG_APP = "app";
   public static final String SEARCH_TAG_MAPS = "maps";
   public static final String SEARCH_TAG_SHOPPING = "shopping";
   public static final String SEARCH_TAG_MUSIC = "music";
   /**
    * The numbers follow the order of the SEARCH_TAG constants, which is the mapping
    * searchTag2CategoryType applies.
    */
   public static final int CATEGORY_TYPE_WEB = 0;
   public static final int CATEGORY_TYPE_NOVEL = 1;
   public static final int CATEGORY_TYPE_NEWS = 2;
   public static final int CATEGORY_TYPE_IMAGE = 3;
   public static final int CATEGORY_TYPE_VIDEO = 4;
   public static final int CATEGORY_TYPE_APP = 5;
   public static final int CATEGORY_TYPE_MAPS = 6;
   public static final int CATEGORY_TYPE_SHOPPING = 7;
   public static final int CATEGORY_TYPE_MUSIC = 8;

   public static SuperSearchData getSuperSearchDataObject() {
      return new SuperSearchData();
   }

   /**
    * Matches the lowercase tags exactly and by case. Null, "web" and any unmatched tag all give 0,
    * the web type. Example: "maps" gives 6, but "Maps" gives 0.
    */
   public static int searchTag2CategoryType(String tag) {
      byte type = 0;
      if (tag != null) {
         if (!"web".equals(tag)) {
            if ("novel".equals(tag)) {
               type = 1;
            } else if ("news".equals(tag)) {
               type = 2;
            } else if ("image".equals(tag)) {
               type = 3;
            } else if ("video".equals(tag)) {
               type = 4;
            } else if ("app".equals(tag)) {
               type = 5;
            } else if ("maps".equals(tag)) {
               type = 6;
            } else if ("shopping".equals(tag)) {
               type = 7;
            } else if ("music".equals(tag)) {
               type = 8;
            }
         }
      }

      return type;
   }
}
