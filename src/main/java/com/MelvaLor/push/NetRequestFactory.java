package com.MelvaLor.push;

import com.uc.net.BaseHttpClient;
import com.uc.net.SyncHttpClient2;

/**
 * Every call returns a new tagged client, so no instance is shared between requests.
 */
public final class NetRequestFactory {
   public static SyncHttpClient2 createNetRequest() {
      SyncHttpClient2 request = new SyncHttpClient2();
      ((BaseHttpClient) request).setTag("taobaopush");
      return request;
   }
}
