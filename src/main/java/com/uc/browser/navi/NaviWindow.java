/*
 * Drives a bookmark edit window for navigation entries. Message 1237 creates the window, or
 * reloads it with the Bundle arguments, and pushes it; message 1238 pops it. onEdited posts the
 * title and URL as message 1363 with id and screen_index both set to -1. On SDK 17 and later,
 * NOTIFY_ID_5 events hide the window and later restore it, and autoHidden records that this class
 * was the one that hid it.
 */
package com.uc.browser.navi;

import android.os.Bundle;
import android.os.Message;

import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.device.DeviceInfo2;

public final class NaviWindow
  extends EmptyWindowListener
  implements EditWindowCallback
{
  private BookmarkEditWindow naviWindow;
  /**
   * Set only when notify pops the window, so that a later restore pushes back only a window this
   * class hid.
   */
  private boolean autoHidden = false;

  public NaviWindow()
  {
    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1237)
    {
      if (naviWindow == null)
        naviWindow = new BookmarkEditWindow(mContext, this, (Bundle)msg.obj);
      else
        naviWindow.reloadArguments((Bundle)msg.obj);
      mWindowMgr.pushWindow(naviWindow, true);
    }
    else if ((msg.what == 1238) && (naviWindow != null))
    {
      // Cleared before the pop, so a repeated 1238 does nothing.
      naviWindow = null;
      mWindowMgr.popWindow(true);
    }
  }

  @Override
  public final void onWindowExitEvent(boolean changeWindow)
  {
    // The window object is dropped on exit, so the next 1237 builds a new one instead of reloading
    // the old one.
    naviWindow = null;
    super.onWindowExitEvent(changeWindow);
  }

  @Override
  public final void createSeparator()
  {
    if (naviWindow != null)
      mDeviceMgr.hideSoftInput(naviWindow);
  }

  @Override
  public final boolean onEdited(String title, String url)
  {
    Bundle data = new Bundle();
    data.putString("title", title);
    data.putString("url", url);
    data.putInt("id", -1);
    data.putInt("screen_index", -1);
    MessageDispatcher.sendMessage(1363, 0, 0, data);
    return true;
  }

  @Override
  public final void notify(NotifyEvent event)
  {
    if ((DeviceInfo2.isSdkAtLeast(17)) && (event.type == NotificationCenter.NOTIFY_ID_5))
    {
      // A true payload pushes back a window this class hid; any other outcome pops the window if
      // it is on top and marks it as hidden.
      if ((((Boolean)event.data).booleanValue()) && (naviWindow != null) && (autoHidden))
      {
        autoHidden = false;
        mWindowMgr.pushWindow(naviWindow, false);
      }
      else if (mWindowMgr.getCurrentWindow() == naviWindow)
      {
        mWindowMgr.popWindow(false);
        autoHidden = true;
      }
    }
  }
}
