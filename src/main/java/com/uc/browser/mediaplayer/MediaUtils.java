/*
 * Static helpers for the media player: clock-style time text, quality names mapped to
 * VideoQuality, theme colours and drawables, window and system screen brightness, a play request
 * URL and lenient URI parsing. Each method stands alone and keeps no state.
 */
package com.uc.browser.mediaplayer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.WindowManager;

import com.uc.framework.DrawableUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

import java.net.URI;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MediaUtils {

  /**
   * Negative input gives null. Otherwise hours, minutes and seconds are zero-padded to two digits,
   * and hours grow past two digits as needed. Example: 3725 gives 01:02:05, 59 gives 00:00:59 and
   * 360000 gives 100:00:00.
   */
  public static String formatTime(long nSeconds) {
    String strTime = null;
    if (0 <= nSeconds) {
      StringBuffer buffer = new StringBuffer();
      {
        if (0 < nSeconds / 3600) {
          String nHours = String.valueOf(nSeconds / 3600);
          buffer.append((2 <= nHours.length() ? "" : "0") + nHours).append(":");
        } else {
          buffer.append("00:");
        }
        nSeconds = nSeconds % 3600;
        if (0 < nSeconds / 60) {
          String nMinutes = String.valueOf(nSeconds / 60);
          buffer.append((2 <= nMinutes.length() ? "" : "0") + nMinutes).append(":");
          nSeconds = nSeconds % 60;
        } else {
          buffer.append("00:");
        }
        String nSecond = String.valueOf(nSeconds);
        if (2 <= nSecond.length()) {
          buffer.append(nSecond);
        } else {
          buffer.append("0" + nSecond);
        }
      }
      strTime = buffer.toString();
    }
    return strTime;
  }

  /**
   * Always returns a set, which is empty for a null list. The names normal, high and super map to
   * their qualities, nulls and other names are skipped, and repeats collapse. Example: [high,
   * super, x, high] gives {high, superHigh}. Elements must be Strings.
   */
  public static Set parseQualities(List qualities) {
    Set retVal = null;
    {
      {
        retVal = new HashSet();
        if (null != qualities) {
          Iterator it = qualities.iterator();
          {
            while (it.hasNext()) {
              VideoQuality quality = null;
              {
                String s = (String) it.next();
                if (null != s) {
                  if ("normal".equals(s)) {
                    quality = VideoQuality.normal;
                  } else if ("high".equals(s)) {
                    quality = VideoQuality.high;
                  } else if ("super".equals(s)) {
                    quality = VideoQuality.superHigh;
                  }
                }
              }
              if (null != quality) {
                retVal.add(quality);
              }
            }
          }
        }
      }
    }
    return (retVal);
  }

  /**
   * The pressed state comes first because ColorStateList uses the first matching entry, and the
   * empty state array after it matches every other state.
   */
  public static ColorStateList createTextColorList(String pressedName, String normalName) {
    ThemeManager.getInstance().getThemeResources();
    return (new ColorStateList(new int[][] {
        new int[] { android.R.attr.state_pressed }, new int[0] }, new int[] {
        ThemeResources.getColor(pressedName), ThemeResources.getColor(normalName) }));
  }

  /**
   * Sets a window-level brightness override. Values from 0 to 0.1 are raised to 0.1, so 0.05
   * becomes 0.1. Negative values such as -1 and values above 0.1 pass through unchanged.
   */
  public static void setScreenBrightness(Activity activity, float brightness) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.screenBrightness = brightness;
    {
      if (0.1F >= lp.screenBrightness && lp.screenBrightness >= 0) {
        lp.screenBrightness = 0.1F;
      }
    }
    activity.getWindow().setAttributes(lp);
  }

  /**
   * Reads the system brightness setting on its 0 to 255 scale and divides by 255, so 128 gives
   * about 0.502. If the read fails it is reported and 0 is returned.
   */
  public static float getScreenBrightness(Activity activity) {
    int nowBrightnessValue = 0;
    ContentResolver resolver = activity.getContentResolver();
    try {
      nowBrightnessValue = Settings.System.getInt(resolver,
          Settings.System.SCREEN_BRIGHTNESS);
    } catch (Exception e) {
      ErrorReporter.reportException();
    }
    return ((float) nowBrightnessValue / 255.0F);
  }

  /**
   * host is prepended as given, so it must end with its own slash. Only filePath is URL-encoded;
   * the other values go in raw, and the result ends with a newline. Example: filePath a b becomes
   * filePath=a+b.
   */
  public static String buildPlayUrl(String host, String action, String type, String filePath,
      String from) {
    String url = host + "play.do" + "?" + "action=" + action + "&" + "type=" + type + "&"
        + "filePath=" + URLEncoder.encode(filePath) + "&" + "from=" + from
        + "\n";
    return (url);
  }

  @Deprecated
  public static Drawable getDrawable(String name) {
    Drawable retVal = null;
    {

      {
        ThemeManager.getInstance().getThemeResources();
        Drawable drawable = ThemeResources.getDrawable(name);
        DrawableUtils.applyStyle(drawable, 1);
        retVal = drawable;
      }
    }
    return retVal;
  }

  @Deprecated
    public static Drawable getDrawableNoTint(String name) {
      Drawable retVal = null;
      {

        {
          ThemeManager.getInstance().getThemeResources();
          retVal = ThemeResources.getDrawable(name);
        }
      }
      return retVal;
    }

  /**
   * Returns null instead of throwing for null or malformed input.
   */
  public static URI parseUri(String raw) {
    URI retVal = null;
    {
      {
        try {
          retVal = URI.create(raw);
        } catch (Exception e) {
        }
      }
    }
    return retVal;
  }
}
