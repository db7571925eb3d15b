/*
 * Carries the URL, method, header maps, proxy parameters and body for loadRequest.
 */
package com.MelvaLor.webkit;

import java.util.Map;

final class LoadRequestData
{
  Map businessHeaders;
  Map httpHeaders;
  String method;
  byte[] postData;
  Map shellProxyParams;
  String url;
  
}
