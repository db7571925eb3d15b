/*
 * Serialises upload extras and log lines into the request body. The JSON body holds the extras
 * plus a "log" array. It is optionally gzipped, passed through the native encoder, Base64-encoded,
 * and wrapped in an outer object carrying zip, enc and data.
 */
package com.MelvaLor.push;

import com.uc.business.UsRequest;
import com.uc.util.codec.BytesUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatsRequest extends UsRequest {
   HashMap extras;
   boolean zip = false;
   ArrayList logs = new ArrayList();

   @Override
   public final byte[] buildBody() {
      JSONObject req = new JSONObject();
      byte[] result = null;

      try {
         req.putOpt("zip", this.zip?1:0);
         req.putOpt("enc", 11);
         JSONObject body = new JSONObject();
         if(this.extras != null && !this.extras.isEmpty()) {
            Iterator extrasIterator = this.extras.entrySet().iterator();

            while(extrasIterator.hasNext()) {
               Map.Entry content = (Map.Entry)extrasIterator.next();
               // A null value, such as a missing location key from UploadTask, leaves that name
               // out of the body, since JSONObject.put removes it.
               body.put((String)content.getKey(), content.getValue());
            }
         }

         JSONArray logArray = new JSONArray();
         Iterator logIterator = this.logs.iterator();

         while(logIterator.hasNext()) {
            String line = (String)logIterator.next();
            logArray.put(line);
         }

         body.putOpt("log", logArray);
         String json = body.toString();
         byte[] data = json.getBytes("utf-8");
         byte[] processed;
         if(this.zip) {
            processed = BytesUtil.gzipCompress(data);
            if(processed == null) {
               // If gzip fails, the outer zip flag is reset to 0 and the uncompressed bytes are
               // sent, so the flag matches the data that follows.
               req.putOpt("zip", 0);
            }

            if(processed != null) {
               data = processed;
            }
         }

         processed = SystemHelper.getInstance().nativeM9Encode(data);
         if(processed == null) {
            // A null from the native encoder yields a null body, as does any exception caught
            // below.
            return null;
         }

         req.putOpt("data", BytesUtil.base64EncodeWithFlags(processed, 2));
         result = req.toString().getBytes("utf-8");
      } catch (Throwable e) {
         ErrorReporter.report();
      }

      return result;
   }
}
