/*
 * Receives the scanner's result list. ScanMessageHandler calls onVideosFound on its own thread
 * with the non-null list from a what-1 message.
 */
package com.uc.browser.myvideo;

import java.util.List;

public abstract interface ScanCallback
{
  public abstract void onVideosFound(List videos);
}
