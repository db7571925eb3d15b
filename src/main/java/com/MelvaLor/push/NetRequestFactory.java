/*
 * Builds a new synchronous HTTP client, tagged with a fixed push label, for each caller.
 */
package com.MelvaLor.push;

import com.uc.net.BaseHttpClient;
import com.uc.net.SyncHttpClient;

public final class NetRequestFactory {
   public static SyncHttpClient createNetRequest() {
      SyncHttpClient request = new SyncHttpClient();
      ((BaseHttpClient) request).setTag("taobaopush");
      return request;
   }
}
