/*
 * Adapts a VideoView from the Apollo package to the VideoPlayer interface. Playback, position and
 * view calls go straight to the view. Each listener setter keeps the client's listener and
 * registers this object with the view, so the view's callbacks come back here. There the raw
 * SmartMediaPlayer is wrapped by MediaPlayerWrapperFactory.wrapSmart and passed on. setVideoUri
 * and release post messages 100 and 101 to VideoInfoLogger's worker handler, and the player
 * captured in onPrepared is what getCurrentFrame reads until stop or release clears it.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.MelvaLor.Apollo.Apollo;
import com.MelvaLor.Apollo.ExternalValueListener;
import com.MelvaLor.Apollo.IVideoStatistic;
import com.MelvaLor.Apollo.SmartMediaPlayer;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnBufferingUpdateListener;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnCompletionListener;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnErrorListener;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnInfoListener;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnPreloadListener;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnPreparedListener;
import com.MelvaLor.Apollo.VideoView;
import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ApolloVideoPlayer
    implements IVideoStatistic, OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnInfoListener,
               OnPreloadListener, OnPreparedListener, VideoPlayer
{

    /**
     * Looked up once when the class loads; it holds null when VideoView has no public
     * setVideoURI(Uri, Map), because findSetVideoUriMethod swallows the lookup failure.
     */
    private static Method setVideoUriMethod = findSetVideoUriMethod();
    IU3PlayerListener playerListener;
    PlaybackCompletionListener onCompletionListener;
    PreparedListener onPreparedListener;
    ErrorListener onErrorListener;
    BufferingListener bufferingListener;
    PlaybackInfoListener infoListener;
    PreloadListener preloadListener;
    /**
     * Last percentage passed to the buffering listener; it starts at 0, so a first report of 0 is
     * never forwarded.
     */
    private int bufferedPercent;
    /**
     * Player handed to the latest onPrepared; null before that and after stopPlayback or release.
     */
    private SmartMediaPlayer currentPlayer;
    VideoView videoView;
    /**
     * Static, so every instance shares the one logger built by the first constructor, with that
     * constructor's context.
     */
    private static VideoInfoLogger infoLogger;

    public ApolloVideoPlayer(Context context)
    {
        bufferedPercent = 0;
        currentPlayer = null;
        if (infoLogger == null)
        {
            infoLogger = new VideoInfoLogger(context);
        }
        videoView = new VideoView(context);
        // R2_PLAYER is the type getPlayerType maps to APOLLO.
        videoView.setPlayerType(SmartMediaPlayer.PlayerType.R2_PLAYER);
        // Registers this object, through its IVideoStatistic side, as the view's statistic helper.
        videoView.setStatisticHelper(this);
        videoView.setExternalValueListener(new ExternalValueListener());
    }

    @Override
    public final void stopPlayback()
    {
        // Cleared before the view stops, so getCurrentFrame returns null from here on.
        currentPlayer = null;
        videoView.stopPlayback();
    }

    @Override
    public final void startPlayback()
    {
        videoView.start();
    }

    @Override
    public final void pausePlayback()
    {
        videoView.pause();
    }

    @Override
    public final void suspendPlayback()
    {
        videoView.suspend();
    }

    @Override
    public final void resumePlayback()
    {
        videoView.resume();
    }

    @Override
    public final int getDuration()
    {
        return videoView.getDuration();
    }

    @Override
    public final int getCurrentPosition()
    {
        return videoView.getCurrentPosition();
    }

    @Override
    public final void seekTo(int msec)
    {
        videoView.seekTo(msec);
    }

    @Override
    public final boolean isPlaying()
    {
        return videoView.isPlaying();
    }

    @Override
    public final void setBufferSize(int mode)
    {
    }

    @Override
    public final View getPlayerView()
    {
        return videoView;
    }

    @Override
    public final void setZOrderOnTop(boolean flag)
    {
    }

    @Override
    public final void activityPause()
    {
    }

    @Override
    public final void setWillNotDraw(boolean flag)
    {
        videoView.setWillNotDraw(flag);
    }

    @Override
    public final void setVisibility(int visibility)
    {
        videoView.setVisibility(visibility);
    }

    @Override
    public final void setVideoOccupiedListener(VideoOccupiedListener listener)
    {
    }

    /**
     * The view gets this object as its listener only while a client listener is set; passing null
     * clears the view's listener instead. The other listener setters follow the same rule.
     */
    @Override
    public final void setCompletionListener(PlaybackCompletionListener completionlistener)
    {
        onCompletionListener = completionlistener;
        if (completionlistener == null)
        {
            videoView.setOnCompletionListener(null);
        } else
        {
            videoView.setOnCompletionListener(this);
        }
    }

    @Override
    public final void setPreparedListener(PreparedListener preparedlistener)
    {
        onPreparedListener = preparedlistener;
        if (preparedlistener == null)
        {
            videoView.setOnPreparedListener(null);
        } else
        {
            videoView.setOnPreparedListener(this);
        }
    }

    @Override
    public final void setErrorListener(ErrorListener errorlistener)
    {
        onErrorListener = errorlistener;
        if (errorlistener == null)
        {
            videoView.setOnErrorListener(null);
        } else
        {
            videoView.setOnErrorListener(this);
        }
    }

    @Override
    public final void setInfoListener(PlaybackInfoListener infolistener)
    {
        infoListener = infolistener;
        if (infolistener == null)
        {
            videoView.setOnInfoListener(null);
        } else
        {
            videoView.setOnInfoListener(this);
        }
    }

    @Override
    public final void lock()
    {
    }

    @Override
    public final void release(boolean flag)
    {
        // Cleared before the view is released; message 101 is the counterpart of the message 100
        // that setVideoUri posts to the same worker handler.
        currentPlayer = null;
        videoView.release(flag);
        Message message = VideoInfoLogger.getWorkerHandler().obtainMessage(101);
        VideoInfoLogger.getWorkerHandler().sendMessage(message);
    }

    @Override
    public final void unLock()
    {
    }

    @Override
    public final Context getContext()
    {
        return videoView.getContext();
    }

    @Override
    public final PlayerType getPlayerType()
    {
        // Any type other than R2_PLAYER is reported as SYSTEM.
        if (videoView.getPlayerType() == SmartMediaPlayer.PlayerType.R2_PLAYER)
        {
            return PlayerType.APOLLO;
        } else
        {
            return PlayerType.SYSTEM;
        }
    }

    /**
     * Returns the public VideoView.setVideoURI(Uri, Map) method, or null when getMethod throws for
     * any reason.
     */
    private static Method findSetVideoUriMethod()
    {
        Method method = null;
        try
        {
            method = VideoView.class.getMethod("setVideoURI", new Class[] {
                Uri.class, java.util.Map.class
            });
        }
        catch (Exception exception)
        {
        }
        return method;
    }

    @Override
    public final void setVideoUri(Uri uri, Map map)
    {
        new StringBuilder("setVideoURI ").append(uri.toString());
        // Message 100 carries the URL, the local start time as yyyy-MM-dd HH:mm:ss and an soInfo
        // string, and is sent before the view receives the URI; a null uri throws at toString
        // before anything is posted.
        Message message = VideoInfoLogger.getWorkerHandler().obtainMessage(100);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        message.getData().putString("url", uri.toString());
        message.getData().putString("startTime", simpledateformat.format(new Date()));
        // soInfo is "APOLLO|" + Apollo.getVersion() + "|" + Apollo.getChildVer(); for a version V
        // and child version C it reads "APOLLO|V|C".
        message.getData().putString("soInfo", (new StringBuilder()).append("APOLLO|").append(Apollo.getVersion()).append("|").append(Apollo.getChildVer()).toString());
        VideoInfoLogger.getWorkerHandler().sendMessage(message);
        videoView.setVideoURI(uri, map);
    }

    @Override
    public final void onCompletion(SmartMediaPlayer smartmediaplayer)
    {
        if (onCompletionListener != null)
        {
            // Wrapped only when a client listener exists, so no wrapper is made for an event
            // nobody hears.
            IMediaPlayerUC imediaplayeruc = MediaPlayerWrapperFactory.wrapSmart(smartmediaplayer);
            onCompletionListener.onCompletion(imediaplayeruc);
        }
    }

    @Override
    public final void onPrepared(SmartMediaPlayer smartmediaplayer)
    {
        // Stored even with no client listener, but in this code the callback is registered only by
        // setPreparedListener with a non-null listener, so getCurrentFrame can return a frame only
        // after that.
        currentPlayer = smartmediaplayer;
        if (onPreparedListener != null)
        {
            IMediaPlayerUC imediaplayeruc = MediaPlayerWrapperFactory.wrapSmart(smartmediaplayer);
            onPreparedListener.onPrepared(imediaplayeruc);
        }
    }

    @Override
    public final boolean onError(SmartMediaPlayer smartmediaplayer, int what, int extra)
    {
        boolean flag;
        // Without a client listener the error is reported back as not handled (false); otherwise
        // the client's answer is returned to the view.
        if (onErrorListener == null)
        {
            flag = false;
        } else
        {
            IMediaPlayerUC imediaplayeruc = MediaPlayerWrapperFactory.wrapSmart(smartmediaplayer);
            flag = onErrorListener.onError(imediaplayeruc, what, extra);
        }
        return flag;
    }

    @Override
    public final boolean onInfo(SmartMediaPlayer smartmediaplayer, int what, int extra)
    {
        IMediaPlayerUC imediaplayeruc = MediaPlayerWrapperFactory.wrapSmart(smartmediaplayer);
        int value = extra;
        // For info code 901 the extra value is divided by 1024 with integer division before the
        // client sees it: 5120 becomes 5 and 1000 becomes 0. Other codes pass extra unchanged.
        if (901 == what)
        {
            value = extra / 1024;
        }
        return infoListener.onInfo(imediaplayeruc, what, value);
    }

    @Override
    public final void setBufferingListener(BufferingListener bufferinglistener)
    {
        bufferingListener = bufferinglistener;
        if (bufferinglistener == null)
        {
            videoView.setOnBufferingUpdateListener(null);
        } else
        {
            videoView.setOnBufferingUpdateListener(this);
        }
    }

    @Override
    public final boolean preload(String url, String key)
    {
        return videoView.preload(url, key);
    }

    @Override
    public final void setPreloadListener(PreloadListener preloadlistener)
    {
        preloadListener = preloadlistener;
        if (preloadlistener == null)
        {
            videoView.setOnPreloadListener(null);
        } else
        {
            videoView.setOnPreloadListener(this);
        }
    }

    @Override
    public final void onPreloadFinish(SmartMediaPlayer smartmediaplayer)
    {
        if (preloadListener != null)
        {
            // The client's callback takes no arguments, so the wrapped player is not passed on.
            MediaPlayerWrapperFactory.wrapSmart(smartmediaplayer);
            preloadListener.onPreloadFinish();
        }
    }

    @Override
    public final Bitmap getCurrentFrame()
    {
        // Returns null when no player has been prepared since the last stop or release, or when
        // the player's getCurrentFrame throws.
        if (currentPlayer != null)
        {
            try
            {
                return currentPlayer.getCurrentFrame();
            }
            catch (Exception exception)
            {
            }
        }
        return null;
    }

    @Override
    public final void onBufferingUpdate(SmartMediaPlayer smartmediaplayer, int percent)
    {
        // Forwards only non-negative values that differ from the last forwarded one: reports 10,
        // 10, -1, 20 reach the client as 10 and 20.
        if (bufferingListener != null && percent >= 0 && bufferedPercent != percent)
        {
            bufferedPercent = percent;
            MediaPlayerWrapperFactory.wrapSmart(smartmediaplayer);
            bufferingListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public final boolean upload(HashMap hashmap)
    {
        ICoreStat.CustomStat customstat = ICoreStat.CustomStat.getInstance();
        boolean flag;
        // Returns false without touching the map when no CustomStat instance exists; otherwise the
        // caller's map gains ev_ac=u3rockplayer and is uploaded under ct_video_core as a VIDEO
        // log.
        if (customstat == null)
        {
            flag = false;
        } else
        {
            hashmap.put("ev_ac", "u3rockplayer");
            customstat.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.VIDEO, "ct_video_core", hashmap);
            flag = true;
        }
        return flag;
    }

    @Override
    public final void setPlayerListener(IU3PlayerListener iu3playerlistener)
    {
        // Only the first non-null listener is kept; later calls, including null, leave it
        // unchanged.
        if (playerListener == null)
        {
            playerListener = iu3playerlistener;
        }
    }
}
