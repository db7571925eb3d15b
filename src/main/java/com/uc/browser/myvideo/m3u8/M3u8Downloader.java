/*
 * Fetches an M3U8 playlist for a VideoDetail on a worker thread and compares it with any copy
 * already saved as index.m3u8 under dirPath. run follows redirects itself and checks the header.
 * If a saved playlist differs from the fresh one, it posts M3u8ErrorTask; if the playlist lists
 * variants, it restarts on the highest-bandwidth URL; otherwise it posts M3u8ReadyTask with the
 * segments and raw bytes. Most failures go through notifyFailure to M3u8FailTask. url and video
 * must be set before run starts, and resolveUrl uses the latest url as its base.
 */
package com.uc.browser.myvideo.m3u8;

import android.os.Handler;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.mediaplayer.playlist.M3u8Playlist;
import com.uc.browser.mediaplayer.playlist.M3u8Segment;
import com.uc.browser.mediaplayer.playlist.StreamInfo;
import com.uc.browser.myvideo.ErrorLimits;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.handler.StateDispatcher;
import com.uc.browser.myvideo.download.handler.WorkState;
import com.uc.net.HttpRequest;
import com.uc.net.HttpResponse;
import com.uc.net.SyncHttpClient;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo2;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public final class M3u8Downloader
  implements Runnable
{
  /**
   * Current request address; redirects and retryWithUrl update it, and resolveUrl uses it as the
   * base.
   */
  String url = null;
  public VideoDetail video = null;
  /**
   * A no-argument Handler binds to the Looper of the thread that builds this object, so
   * M3u8FailTask runs there, not on the download thread.
   */
  private Handler handler = new Handler();
  public String dirPath;

  /**
   * Returns ErrorLimits.unchanged only when both playlists exist, share version and target
   * duration, and have equally sized non-empty segment lists whose durations match at each index;
   * otherwise the first difference found picks the code. Example: segment 1 lasting 10.0 versus
   * 9.5 gives segmentChanged, and 3 versus 4 segments gives segmentsMismatch.
   */
  private static int comparePlaylists(M3u8Playlist paramPlaylist1, M3u8Playlist paramPlaylist2)
  {
    int i;
    if ((paramPlaylist1 != null) && (paramPlaylist2 != null))
    {
      if (paramPlaylist1.version != paramPlaylist2.version)
      {
        i = ErrorLimits.versionChanged;
      }
      else if (paramPlaylist1.targetDuration != paramPlaylist2.targetDuration)
      {
        i = ErrorLimits.targetDurationChanged;
      }
      else
      {
        List localList1 = paramPlaylist1.segments;
        List localList2 = paramPlaylist2.segments;
        if ((localList1 != null) && (localList2 != null) && (localList1.size() > 0) && (localList2.size() > 0) && (localList1.size() == localList2.size()))
        {
          int j = localList1.size();
          for (int k = 0; k < j; k++)
          {
            M3u8Segment localSegment1 = (M3u8Segment)localList1.get(k);
            M3u8Segment localSegment2 = (M3u8Segment)localList2.get(k);
            if ((localSegment1 == null) || (localSegment2 == null))
              return ErrorLimits.segmentsMismatch;
            if (localSegment1.getDuration() != localSegment2.getDuration())
              return ErrorLimits.segmentChanged;
          }
          return ErrorLimits.unchanged;
        }
        i = ErrorLimits.segmentsMismatch;
      }
    }
    else
    {
      i = ErrorLimits.playlistMissing;
    }
    return i;
  }

  /**
   * Clears handling, records the creating state code, saves the groups and notifies listeners and
   * StateDispatcher; M3u8ReadyTask and the non-M3U8 branch of M3u8FailTask both end here.
   */
  final void finishCreating()
  {
    this.video.handling = false;
    this.video.duration = WorkState.creating.code;
    DownloadManager.getVideoDownloadManager().getGroupManager().saveGroups();
    DownloadManager.getVideoDownloadManager().notifyDataChanged();
    StateDispatcher.dispatch(this.video);
  }

  @Override
  public final void run()
  {
    android.os.Process.setThreadPriority(10);
    int i = 0;
    SyncHttpClient localSyncHttpClient = null;
    InputStream localInputStream = null;
    // Up to 5 attempts. A redirect or a caught Throwable uses one attempt. Every other outcome
    // returns.
    while (i < 5)
    {
      i++;
      try
      {
        localSyncHttpClient = new SyncHttpClient();
        localSyncHttpClient.setConnectionTimeout(3000);
        // Redirects are handled by hand so that url tracks the final address, which resolveUrl
        // later uses as the base for relative segment links.
        localSyncHttpClient.followRedirects(false);
        HttpRequest localHttpRequest = localSyncHttpClient.createRequest(this.url);
        localHttpRequest.setMethod("GET");
        String str1 = this.url;
        VideoQuality localVideoQuality = DownloadManager.getVideoQuality();
        String str2;
        // High and super-high quality requests to hosts containing this substring use the stored
        // user agent setting named here; all other requests use the device's default user agent.
        if ((str1 != null) && (!StringUtils2.isEmpty(str1)) && (URLUtil.getHostFromUrl(str1).contains("qiyi"))
            && ((localVideoQuality == VideoQuality.high) || (localVideoQuality == VideoQuality.superHigh)))
        {
          str2 = SettingModel.getInstance().getUserAgent("MobileUAIphone");
        }
        else
        {
          DeviceInfo2.getInstance();
          str2 = DeviceInfo2.getUserAgent(0);
        }
        localHttpRequest.addHeader("User-Agent", str2);
        localHttpRequest.addHeader("cookie", CoreFactory.getCookieManager().getCookie(this.url));
        HttpResponse localHttpResponse = localSyncHttpClient.execute(localHttpRequest);
        if (localHttpResponse == null)
        {
          notifyFailure();
          return;
        }
        int j = localHttpResponse.getStatusCode();
        if (j != 200)
        {
          // Statuses 300 to 307 take the Location header, resolve it against the current url and
          // loop again, which uses one attempt; five redirects in a row exhaust the loop and end
          // in notifyFailure.
          if ((j >= 300) && (j <= 307))
          {
            this.url = resolveUrl(localHttpResponse.getLocation());
            continue;
          }
          new StringBuilder("title: ").append(this.video.title).append(" request m3u8 fail, download single video2.");
          notifyFailure();
          return;
        }
        localInputStream = localHttpResponse.getBody();
        byte[] arrayOfByte1 = readM3u8Stream(localInputStream);
        if (arrayOfByte1 == null)
        {
          new StringBuilder("title: ").append(this.video.title).append(" request m3u8 fail, download single video1.");
          notifyFailure();
          return;
        }
        ByteArrayInputStream localByteArrayInputStream = null;
        try
        {
          String str3 = StringUtils2.concat(new CharSequence[] { this.dirPath, "index.m3u8" });
          // A missing or empty saved index.m3u8 leaves localPlaylist1 null, so comparePlaylists
          // returns playlistMissing, a code the next check ignores.
          byte[] arrayOfByte2 = FileUtil.readBytes(str3);
          M3u8Playlist localPlaylist1;
          if ((arrayOfByte2 != null) && (arrayOfByte2.length > 0))
          {
            localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte2);
            localPlaylist1 = M3u8Playlist.parse(localByteArrayInputStream);
          }
          else
          {
            localPlaylist1 = null;
          }
          localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte1);
          M3u8Playlist localPlaylist2 = M3u8Playlist.parse(localByteArrayInputStream);
          if (localPlaylist2 == null)
            return;
          int k = comparePlaylists(localPlaylist1, localPlaylist2);
          // On a first download there is nothing to compare; only a saved playlist that differs
          // from the fresh one goes to M3u8ErrorTask with the comparison code.
          if ((localPlaylist1 != null) && (k != ErrorLimits.unchanged))
          {
            TaskScheduler.post(2, new M3u8ErrorTask(this, k));
            return;
          }
          List localList = localPlaylist2.segments;
          // A non-empty result means some entry carries stream info, so the chosen URL is fetched
          // on a fresh run through retryWithUrl instead of these entries being treated as media
          // segments.
          String str4 = pickBestUrl(localList);
          if (StringUtils2.isNotEmpty(str4))
          {
            StatsModel.addCustomStats("video_dy96");
            retryWithUrl(resolveUrl(str4));
            return;
          }
          TaskScheduler.post(2, new M3u8ReadyTask(this, localList, arrayOfByte1));
          return;
        }
        catch (Exception localException)
        {
          ErrorReporter.handleException();
          return;
        }
        finally
        {
          StreamUtils.closeQuietly(localByteArrayInputStream);
        }
      }
      catch (Throwable localThrowable)
      {
        // Any Throwable, including one raised while building the request, is reported and the loop
        // tries again.
        ErrorReporter.handleException();
      }
      finally
      {
        // Runs on every exit from an attempt, including the returns above, so each attempt's
        // client and response stream are closed before a retry or exit.
        localSyncHttpClient.close();
        StreamUtils.closeQuietly(localInputStream);
      }
    }
    notifyFailure();
  }

  /**
   * Keeps the URI of the segment whose StreamInfo bandwidth is strictly highest; ties keep the
   * earlier segment, and segments without StreamInfo are skipped. Example: bandwidths 800, none,
   * 1200, 1200 pick the third. The result is empty when no segment has a bandwidth above zero.
   */
  private static String pickBestUrl(List paramList)
  {
    String str = "";
    int i = 0;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      M3u8Segment localSegment = (M3u8Segment)localIterator.next();
      StreamInfo localStreamInfo = localSegment.getStreamInfo();
      int j;
      if ((localStreamInfo != null) && ((j = localStreamInfo.getBandwidth()) > i))
        str = localSegment.getUri().toString();
      else
        j = i;
      i = j;
    }
    return str;
  }

  /**
   * Reads a first chunk, checks its header, then appends the rest of the stream; returns null if
   * the header does not match or reading throws an IOException.
   */
  private static byte[] readM3u8Stream(InputStream paramInputStream)
  {
    byte[] arrayOfByte = null;
    ByteArrayOutputStream localByteArrayOutputStream = null;
    try
    {
      localByteArrayOutputStream = new ByteArrayOutputStream();
      byte[] arrayOfByte1 = StreamUtils.readBytes(paramInputStream, 1024);
      // the content must start with the "#EXTM3U" header
      if ((arrayOfByte1[0] == 35) && (arrayOfByte1[1] == 69) && (arrayOfByte1[2] == 88) && (arrayOfByte1[3] == 84) && (arrayOfByte1[4] == 77) && (arrayOfByte1[5] == 51) && (arrayOfByte1[6] == 85))
      {
        localByteArrayOutputStream.write(arrayOfByte1, 0, arrayOfByte1.length);
        byte[] arrayOfByte2 = StreamUtils.readAllBytes(paramInputStream);
        localByteArrayOutputStream.write(arrayOfByte2, 0, arrayOfByte2.length);
        arrayOfByte = localByteArrayOutputStream.toByteArray();
      }
    }
    catch (IOException localIOException)
    {
      ErrorReporter.handleException();
    }
    finally
    {
      StreamUtils.closeQuietly(localByteArrayOutputStream);
    }
    return arrayOfByte;
  }

  /**
   * Resolves paramString against the current url, so a relative Location or segment path becomes
   * absolute; empty input, or input that fails to parse, is returned unchanged.
   */
  final String resolveUrl(String paramString)
  {
    if (StringUtils2.isNotEmpty(paramString))
    {
      try
      {
        paramString = new URL(new URL(this.url), paramString).toString();
      }
      catch (MalformedURLException localMalformedURLException)
      {
        ErrorReporter.handleException();
      }
    }
    return paramString;
  }

  /**
   * Schedules this same object again, so run starts over with the new url and a fresh budget of
   * five attempts.
   */
  public final void retryWithUrl(String paramString)
  {
    this.url = paramString;
    TaskScheduler.execute(this);
  }

  /**
   * Posting to the Handler moves the failure handling off the download thread onto the Handler's
   * thread.
   */
  private void notifyFailure()
  {
    this.handler.post(new M3u8FailTask(this));
  }
}
