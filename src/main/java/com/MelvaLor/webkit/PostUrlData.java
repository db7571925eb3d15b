/*
 * Carries a URL and body bytes for a postUrl message.
 */
package com.MelvaLor.webkit;

final class PostUrlData
{
  byte[] postData;
  String url;
}
