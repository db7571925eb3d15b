/*
 * Protocol message of three ints: chapter in field 1, offset in field 2 and duration in field 3.
 * serializeTo writes all three unconditionally and parseFrom reads them back by the same numbers.
 * createQuake returns a fresh instance for the framework to fill.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoPosition extends ProtoMessage {
   public int chapter;
   public int offset;
   private int duration;

   @Override
   protected final QuakeStruct createStruct() {
      QuakeStruct struct = new QuakeStruct("", 50);
      struct.addField(1, "", 2, 1);
      struct.addField(2, "", 2, 1);
      struct.addField(3, "", 1, 1);
      return struct;
   }

   @Override
   protected final boolean serializeTo(QuakeStruct output) {
      output.setInt(1, this.chapter);
      output.setInt(2, this.offset);
      output.setInt(3, this.duration);
      return true;
   }

   @Override
   protected final boolean parseFrom(QuakeStruct input) {
      this.chapter = input.getInt(1);
      this.offset = input.getInt(2);
      this.duration = input.getInt(3);
      return true;
   }

   @Override
   protected final QuakeObject createQuake(int kind) {
      return new VideoPosition();
   }
}
