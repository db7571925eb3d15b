/*
 * Holds a serializable list of PushEndpoint records under its own type id, each written as a
 * nested record in field slot 1. parseFrom rebuilds the list from that slot, and createQuake
 * builds new lists for matching type ids.
 */
package com.MelvaLor.facebook;

import com.uc.base.data.core.BaseQuake;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class PushEndpointList extends BaseQuake {
   protected static final int structId;
   private static PushEndpointList instance;
   /**
    * Starts empty. parseFrom replaces it with a new list, so earlier references keep the old
    * contents.
    */
   ArrayList items;

   static {
      structId = registerType(-782745757, PushEndpointList.class);
      instance = new PushEndpointList();
   }

   public PushEndpointList() {
      this.items = new ArrayList();
   }

   @Override
   protected Struct createStruct() {
      return new Struct("", structId);
   }

   /**
    * Writes the elements in list order. A null list writes nothing and still reports success.
    */
   @Override
   protected boolean serializeTo(Struct struct) {
      if(this.items != null) {
         Iterator iterator = this.items.iterator();

         while(iterator.hasNext()) {
            struct.addQuake(1, "", (PushEndpoint) iterator.next());
         }
      }

      return true;
   }

   /**
    * A null struct returns true and leaves the items untouched. A chain without a matching type id
    * returns false. Otherwise the items become exactly the count entries in slot 1, and a count of
    * 0 gives an empty list.
    */
   @Override
   protected boolean parseFrom(Struct struct) {
      boolean result = false;
      if(struct == null) {
         result = true;
      } else {
         // walk the chained structs until the one carrying this type id
         if(struct.typeId > structId) {
            do {
               struct = struct.next;
               if(struct == null) {
                  return result;
               }
            } while(struct.typeId != structId);
         }
         int count = struct.getCount(1);
         this.items = new ArrayList(count);

         for(int index = 0; index < count; ++index) {
            // A new PushEndpoint instance is the template for each element.
            this.items.add((PushEndpoint) struct.getQuake(1, index, new PushEndpoint()));
         }

         result = true;
      }

      return result;
   }

   /**
    * Builds a list only for category 1 with exactly this type id. Other ids fall through to
    * default and return null.
    */
   @Override
   protected Quake createQuake(int typeId) {
      PushEndpointList quake;
      switch(typeCategory(typeId)) {
      case 1:
         if(typeId == structId) {
            quake = new PushEndpointList();
            break;
         }
      default:
         quake = null;
         break;
      }
      return quake;
   }

   @Override
   public byte version() {
      return 2;
   }
}
