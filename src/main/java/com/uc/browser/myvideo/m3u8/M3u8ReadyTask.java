/*
 * Records a fetched playlist on the downloader's video. run resolves each segment URI against the
 * downloader's url. An empty result sets episodeCount to 0; otherwise the video gets the URL list,
 * raw playlist bytes, file name, directory and segment count, episodeCount 2, and an M3u8SaveTask
 * to write the bytes. Both paths end with finishCreating.
 */
package com.uc.browser.myvideo.m3u8;

import com.uc.browser.mediaplayer.playlist.M3u8Segment;
import com.uc.util.assistant.TaskScheduler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class M3u8ReadyTask
  implements Runnable
{
  final M3u8Downloader downloader;
  final List segments;
  final byte[] content;

  M3u8ReadyTask(M3u8Downloader paramM3u8Downloader, List paramList, byte[] paramArrayOfByte)
  {
    this.downloader = paramM3u8Downloader;
    this.segments = paramList;
    this.content = paramArrayOfByte;
  }

  @Override
  public final void run()
  {
    Object localObject1 = this.downloader;
    List localList = this.segments;
    byte[] arrayOfByte = this.content;
    // Each entry is resolved against the url that produced the playlist, so relative segment paths
    // become absolute.
    Object localObject2 = new ArrayList();
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      M3u8Segment localSegment = (M3u8Segment)localIterator.next();
      ((List)localObject2).add(((M3u8Downloader)localObject1).resolveUrl(localSegment.getUri().toString()));
    }
    // With no segments the video is not marked as an M3U8 download, and only finishCreating runs.
    if (((List)localObject2).isEmpty())
    {
      new StringBuilder("title: ").append(((M3u8Downloader)localObject1).video.title).append(" request m3u8 fail, download single video3.");
      ((M3u8Downloader)localObject1).video.episodeCount = 0;
    }
    else
    {
      ((M3u8Downloader)localObject1).video.description = ((M3u8Downloader)localObject1).url;
      ((M3u8Downloader)localObject1).video.tags.clear();
      ((M3u8Downloader)localObject1).video.tags.addAll((Collection)localObject2);
      ((M3u8Downloader)localObject1).video.thumbnail = arrayOfByte;
      ((M3u8Downloader)localObject1).video.episodeCount = 2;
      ((M3u8Downloader)localObject1).video.director = "index.m3u8";
      ((M3u8Downloader)localObject1).video.year = ((List)localObject2).size();
      ((M3u8Downloader)localObject1).video.cover = ((M3u8Downloader)localObject1).dirPath;
      // thumbnail was just set from content, which run never passes as null, so the save is queued
      // on this path.
      if (((M3u8Downloader)localObject1).video.thumbnail != null)
      {
        localObject2 = ((M3u8Downloader)localObject1).video.cover;
        String str = ((M3u8Downloader)localObject1).video.director;
        int i = ((M3u8Downloader)localObject1).video.thumbnail.length;
        // The bytes are copied so the queued write has its own array even if video.thumbnail is
        // later replaced or changed.
        byte[] arrayOfByte1 = new byte[i];
        System.arraycopy(((M3u8Downloader)localObject1).video.thumbnail, 0, arrayOfByte1, 0, i);
        // The write is queued rather than done here, so finishCreating below may run before the
        // file exists.
        TaskScheduler.post(0, new M3u8SaveTask((M3u8Downloader)localObject1, (String)localObject2, str, arrayOfByte1));
      }
      new StringBuilder("title: ").append(((M3u8Downloader)localObject1).video.title).append(" request m3u8 success, download m3u8 video.");
    }
    ((M3u8Downloader)localObject1).finishCreating();
  }
}
