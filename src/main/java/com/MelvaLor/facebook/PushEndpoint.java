/*
 * Holds a serializable push record: a token string and an endpoint string, stored in field slots 1
 * and 2. It is registered under its own type id at class load, which also creates the shared
 * instance that getInstance returns. createQuake builds new instances for matching type ids.
 */
package com.MelvaLor.facebook;

import com.uc.base.data.core.BaseQuake;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public class PushEndpoint extends BaseQuake {
   protected static final int structId;
   private static PushEndpoint instance;
   String token;
   String endpoint;

   static {
      // The id returned here is used by createStruct, parseFrom and createQuake to recognise this
      // type.
      structId = registerType(-1402533309, PushEndpoint.class);
      instance = new PushEndpoint();
   }

   public PushEndpoint() {
   }

   public static PushEndpoint getInstance() {
      return instance;
   }

   @Override
   protected Struct createStruct() {
      return new Struct("", structId);
   }

   /**
    * Null fields are left out of the struct rather than written as empty strings.
    */
   @Override
   protected boolean serializeTo(Struct struct) {
      if(this.token != null) {
         struct.setString(1, "", this.token);
      }

      if(this.endpoint != null) {
         struct.setString(2, "", this.endpoint);
      }

      return true;
   }

   /**
    * A null struct leaves the fields as they are and returns true. Returns false if the chain ends
    * before a struct with this type id is found.
    */
   @Override
   protected boolean parseFrom(Struct struct) {
      boolean result = true;
      if(struct != null) {
         // walk the chained structs until the one carrying this type id
         if(struct.typeId > structId) {
            do {
               struct = struct.next;
               if(struct == null) {
                  return false;
               }
            } while(struct.typeId != structId);
         }
         this.token = struct.getString(1);
         this.endpoint = struct.getString(2);
      }

      return result;
   }

   /**
    * Builds an instance only for category 1 with exactly this type id. Other ids in that case fall
    * through to default and return null.
    */
   @Override
   protected Quake createQuake(int typeId) {
      PushEndpoint quake;
      switch(typeCategory(typeId)) {
      case 1:
         if(typeId == structId) {
            quake = new PushEndpoint();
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
