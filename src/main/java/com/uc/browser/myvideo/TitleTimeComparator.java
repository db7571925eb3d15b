/*
 * Defines the sort order for VideoDownloadItem results. Items are keyed first on fileSize, where
 * MyVideoScanner stores the last-modified time, and then on url, where it stores the display name.
 */
package com.uc.browser.myvideo;

import com.uc.browser.myvideo.data.VideoDownloadItem;

import java.util.Comparator;

// Newest first; items of equal time are ordered by name, null names last
final class TitleTimeComparator
  implements Comparator
{
  final MyVideoScanner scanner;

  TitleTimeComparator(MyVideoScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    // The starting -1 covers two cases: item1 has the larger fileSize, or the times match and only
    // item2's url is null. Example: fileSize 200 against 100 gives -1, and 100 against 200 gives
    // 1. Equal times with "a" and "b" give "a".compareTo("b"), which is negative.
    int result = -1;
    VideoDownloadItem item1 = (VideoDownloadItem)paramObject1;
    VideoDownloadItem item2 = (VideoDownloadItem)paramObject2;
    String str1 = item1.getUrl();
    String str2 = item2.getUrl();
    if (item1.fileSize <= item2.fileSize)
    {
      if (item1.fileSize < item2.fileSize)
        result = 1;
      else if ((str1 == null) && (str2 == null))
        result = 0;
      else if (str1 == null)
        result = 1;
      else if (str2 != null)
        result = str1.compareTo(str2);
    }
    return result;
  }
}
