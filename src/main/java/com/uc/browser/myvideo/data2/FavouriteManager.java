/*
 * Keeps the user's video favourites in memory and persists them to the my_video store under
 * video_favourite. The constructor starts with an empty VideoFavouriteData and adopts the one
 * passed to writeDefault only when that call returns true. Lookups then search favouriteItems by
 * videoId, and saveFavourites writes the whole object back.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.myvideo.data.VideoFavouriteData;
import com.uc.browser.myvideo.data.VideoFavouriteItem;

import java.util.Iterator;
import java.util.List;

public final class FavouriteManager {
   DataStore prefs = null;
   public VideoFavouriteData favourites = null;

   public FavouriteManager() {
      this.prefs = DataStore.forUserDir();
      this.favourites = new VideoFavouriteData();
      VideoFavouriteData list = new VideoFavouriteData();
      if (this.prefs.writeDefault("my_video", "video_favourite", list)) {
         this.favourites = list;
      }

   }

   /**
    * Returns the position of the first item whose videoId matches, with null entries still counted
    * in the index; a non-positive id or a null list gives -1.
    */
   public final int indexOfFavourite(int favouriteId) {
      if (favouriteId <= 0) {
         return -1;
      } else {
         List list = this.favourites.favouriteItems;
         if (list == null) {
            return -1;
         } else {
            int index = 0;
            Iterator iterator = list.iterator();

            VideoFavouriteItem item;
            do {
               if (!iterator.hasNext()) {
                  return -1;
               }

               item = (VideoFavouriteItem)iterator.next();
               if (item != null && item.videoId == favouriteId) {
                  return index;
               }

               ++index;
            } while(item == null || item.videoId != favouriteId);

            return index;
         }
      }
   }

   public final boolean isFavourite(int id) {
      return this.indexOfFavourite(id) >= 0;
   }

   public final void saveFavourites() {
      this.prefs.write("my_video", "video_favourite", this.favourites);
   }
}
