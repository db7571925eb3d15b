package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.media.util.MediaUtils;
import com.MelvaLor.utils.FileUtils;

import java.util.Locale;

public final class MediaSourceFactory {
  /**
   * Returns null for any non-http scheme, for a Vitamio source or SDK 17 and above without the
   * proxy, and whenever anything throws.
   */
  public static PlaybackConfig createPlayer(SourceListener sourceListener, VideoSource videoSource) {
    PlaybackConfig config = null;
    try {
      String scheme = videoSource.sourceUri.getScheme();
      // Lowercased before an exact comparison, so "HTTP" matches but "https" does not.
      if (scheme != null && scheme.toLowerCase(Locale.getDefault()).equals("http")) {
        if (ProxyGate.isProxyEnabled()) {
          config = new ProxyMediaSource(sourceListener, videoSource);
        } else {
          // 策略一：判断是否是m3u8
          // An m3u8 is always resolved, whatever the player, so its relative segment uris
          // resolve against the url it was finally served from.
          if (MediaUtils.matchesContentType(videoSource.sourceUri.toString(), ".m3u8")) {
            config = new ResolvingMediaSource(sourceListener, videoSource);
          }
          else if (PlayerType.VITAMIO == videoSource.playerType || FileUtils.getSdkVersion() >= 17) {
            // do nothing
          }
          else {
            config = new ResolvingMediaSource(sourceListener, videoSource);
          }
        }
      }
    } catch (Exception e) {
    }

    return config;
  }
}
