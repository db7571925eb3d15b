/*
 * Carries a URL and an extra header map for a loadUrl message.
 */
package com.MelvaLor.webkit;

import java.util.Map;

final class LoadUrlData {
  Map extraHeaders;
  String url;
}
