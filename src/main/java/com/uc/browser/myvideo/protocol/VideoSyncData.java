/*
 * Protocol message bundling an Article header in field 1, a Link config in field 2, a repeated
 * list of VideoPosition in field 3 and an optional byte string in field 4. serializeTo writes only
 * the non-null parts, and parseFrom rebuilds each part from the struct by the same numbers.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.core.quake.QuakeString;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.cache.Article;
import com.uc.cache.Link;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoSyncData extends ProtoMessage {
   public Article header;
   public Link config;
   public ArrayList items = new ArrayList();
   public QuakeString extra;

   @Override
   protected final QuakeStruct createStruct() {
      QuakeStruct struct = new QuakeStruct("", 50);
      // Message fields are declared with prototype instances of the same classes that parseFrom
      // builds for them.
      struct.addMessageField(1, "", 2, new Article());
      struct.addMessageField(2, "", 2, new Link());
      struct.addMessageField(3, "", 3, new VideoPosition());
      struct.addField(4, "", 2, 12);
      return struct;
   }

   @Override
   protected final boolean serializeTo(QuakeStruct output) {
      if (this.header != null) {
         output.setMessage(1, "", this.header);
      }

      if (this.config != null) {
         output.setMessage(2, "", this.config);
      }

      if (this.items != null) {
         Iterator iterator = this.items.iterator();

         while (iterator.hasNext()) {
            VideoPosition object = (VideoPosition)iterator.next();
            output.addMessage(3, object);
         }
      }

      if (this.extra != null) {
         output.setByteString(4, this.extra);
      }

      return true;
   }

   @Override
   protected final boolean parseFrom(QuakeStruct input) {
      // Header and config are each built by a fresh instance's serializeFrom on their field
      // number, replacing any previous values.
      this.header = (Article)(new Article()).serializeFrom(input, 1);
      this.config = (Link)(new Link()).serializeFrom(input, 2);
      // Clearing the list first keeps a reparse from appending to positions left by an earlier
      // parse.
      this.items.clear();

      int size = input.getCount(3);
      for (int i = 0; i < size; ++i) {
         this.items.add((VideoPosition)input.getMessage(3, i, new VideoPosition()));
      }

      this.extra = QuakeString.fromBytes(input.getBytes(4));
      return true;
   }

   @Override
   protected final QuakeObject createQuake(int kind) {
      return new VideoSyncData();
   }
}
