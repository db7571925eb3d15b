/*
 * Holds a group of VideoDetail items and derives two lists from them in insertion order: the
 * cached download episodes of every item, and the item ids.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.myvideo.data.VideoCategory;
import com.uc.browser.myvideo.data.VideoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EpisodeGroup {
   public long id;
   public String name;
   public String keyword;
   public VideoCategory status = VideoCategory.unknown;
   public int type;
   public List items;

   public EpisodeGroup(int type) {
      this.type = type;
      this.items = new ArrayList();
   }

   public EpisodeGroup(String keyword) {
      this.keyword = keyword;
      this.items = new ArrayList();
   }

   /**
    * Null details are ignored, so addItem never puts a null into items.
    */
   public final void addItem(VideoDetail group) {
      if (group != null) {
         this.items.add(group);
      }

   }

   /**
    * Looks up each item's id in the download manager's task cache and concatenates every non-empty
    * result; an item with a null or empty episode list adds nothing.
    */
   public final List collectEpisodes() {
      ArrayList episodes = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         VideoDetail group = (VideoDetail)iterator.next();
         List episode = DownloadManager.getVideoDownloadManager().getTaskCache().getEpisodes(group.id);
         if (episode != null && episode.size() > 0) {
            episodes.addAll(episode);
         }
      }

      return episodes;
   }

   /**
    * The null check covers entries placed in the public items list directly, since addItem already
    * skips nulls.
    */
   public final List getItemIds() {
      ArrayList ids = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         VideoDetail group = (VideoDetail)iterator.next();
         if (group != null) {
            ids.add(group.id);
         }
      }

      return ids;
   }
}
