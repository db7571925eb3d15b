/*
 * Plain data record for one row of the address suggestion list. It holds display text, a visit
 * URL, optional left and right drawables, right button text and a URL, and integer codes.
 */
package com.uc.widget.titlebar;

import android.graphics.drawable.Drawable;

public class SmartURLListInfo {
   public int mDataSourceType;
   public int mID;
   public Drawable mLeftDrawable;
   public int mMatchType;
   public Drawable mRightDrawable;
   public String mRightBtnText;
   public String mRightBtnUrl;
   /**
    * SmartUrlItemView shows it on the bottom line after cleanRepeatDot, and on the top line as
    * well when mTitle is null or empty.
    */
   public String mShowContent;
   public String mTitle;
   public String mVisitURL;
   public int mItemType;
   public int mIndex;
   /**
    * The constants form three code sets that reuse the same numbers. TYPE_ITEM_URI runs from -1 to
    * 5, TYPE_DATA_SOURCE has 0 and 1, and TYPE_SERVERDATA runs from 1 to 20. A value only has
    * meaning together with the set it is compared against.
    */
   public static final int TYPE_ITEM_URI_FROM_EDIT = -1;
   public static final int TYPE_ITEM_URI_FROM_URLHISTORY = 0;
   public static final int TYPE_ITEM_URI_FROM_HISTORY = 1;
   public static final int TYPE_ITEM_URI_FROM_BOOKMARK = 2;
   public static final int TYPE_ITEM_URI_FROM_PRELOAD = 3;
   public static final int TYPE_ITEM_URI_FROM_AUTOCOMPLETE = 4;
   public static final int TYPE_ITEM_URI_FROM_OTHER = 5;
   public static final int TYPE_DATA_SOURCE_FROM_LOCAL = 0;
   public static final int TYPE_DATA_SOURCE_FROM_WEB = 1;
   /**
    * Numbered from 1 with no zero entry, and each number is used once; MUSIC is 7 and MUSIC_2 is
    * 18.
    */
   public static final int TYPE_SERVERDATA_WEBSITE_PHONE = 1;
   public static final int TYPE_SERVERDATA_WEBSITE_PC = 2;
   public static final int TYPE_SERVERDATA_SOFTWARE = 3;
   public static final int TYPE_SERVERDATA_GAME = 4;
   public static final int TYPE_SERVERDATA_NOVEL = 5;
   public static final int TYPE_SERVERDATA_VIDEO = 6;
   public static final int TYPE_SERVERDATA_MUSIC = 7;
   public static final int TYPE_SERVERDATA_TOPIC = 8;
   public static final int TYPE_SERVERDATA_ADVERTISEMENT = 9;
   public static final int TYPE_SERVERDATA_TOOL = 10;
   public static final int TYPE_SERVERDATA_LOTTERY = 11;
   public static final int TYPE_SERVERDATA_WEATHER = 12;
   public static final int TYPE_SERVERDATA_AUTO = 13;
   public static final int TYPE_SERVERDATA_STOCK = 14;
   public static final int TYPE_SERVERDATA_REALESTATE = 15;
   public static final int TYPE_SERVERDATA_TOURIST = 16;
   public static final int TYPE_SERVERDATA_RECIPE = 17;
   public static final int TYPE_SERVERDATA_MUSIC_2 = 18;
   public static final int TYPE_SERVERDATA_WIKI = 19;
   public static final int TYPE_SERVERDATA_SHOPING = 20;

   public static SmartURLListInfo getSmartUrlItemObject() {
      return new SmartURLListInfo();
   }
}
