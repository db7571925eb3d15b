/*
 * Writes playlist bytes to fileName inside dirPath when run. M3u8ReadyTask creates it with the
 * downloader's directory, the name index.m3u8 and a private copy of the playlist bytes, the same
 * file M3u8Downloader reads back to compare later downloads.
 */
package com.uc.browser.myvideo.m3u8;

import com.uc.upload.FileUtil;

final class M3u8SaveTask
  implements Runnable
{
  final M3u8Downloader downloader;
  final String dirPath;
  final String fileName;
  final byte[] content;

  M3u8SaveTask(M3u8Downloader paramM3u8Downloader, String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    this.downloader = paramM3u8Downloader;
    this.dirPath = paramString1;
    this.fileName = paramString2;
    this.content = paramArrayOfByte;
  }

  @Override
  public final void run()
  {
    FileUtil.writeFile(this.dirPath, this.fileName, this.content);
  }
}
