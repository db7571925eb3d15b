/*
 * Routes page bridge calls to TicketNotifier, ShellWebBridge and ScreenWakeHelper by method name,
 * then calls the page back. Each call arrives as a Message whose obj is a Bundle. Each
 * collaborator is a lazily created singleton that keeps the first Context passed to it. After any
 * branch, including an unknown method or a failed parse, dispatch reports '1' to the callback
 * named in args[0]. It does so either by loading a javascript: URL in the shell web view or by
 * posting the script to a window through MessagePackerController.
 */
package com.uc.browser.bridge;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;

import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;

import java.util.HashMap;
import java.util.Map;

public final class JsMessageHandler
{
  /**
   * Created on the first getInstance call; the Context passed in any later call is ignored.
   */
  private static JsMessageHandler instance;
  private Context context;

  private JsMessageHandler(Context paramContext)
  {
    this.context = paramContext;
  }

  public static JsMessageHandler getInstance(Context context)
  {
    if (instance == null)
      instance = new JsMessageHandler(context);
    return instance;
  }

  /**
   * The Bundle must carry a non-null args array, because args[0] is read at the end whatever the
   * method is.
   */
  public final void dispatch(Message message)
  {
    Bundle data = (Bundle)message.obj;
    String method = data.getString("method");
    String[] args = data.getStringArray("args");
    int requestWindowId = data.getInt("windowId");
    String callerUrl = data.getString("callerUrl");

    handleMethod:
    {
      if ("addNotification".equals(method))
      {
        TicketNotifier.getInstance(this.context).showNotification(args);
      }
      else if ("cancelNotification".equals(method))
      {
        TicketNotifier.getInstance(this.context).cancelNotification(args);
      }
      else if ("startTask".equals(method))
      {
        // startTask takes its URL from args[1], so with one argument or none nothing is loaded.
        if (data.getStringArray("args").length > 1)
        {
          String url = data.getStringArray("args")[1];
          ShellWebBridge.getInstance(this.context).startTask(url);
        }
      }
      else if ("stopTask".equals(method))
      {
        // Refreshing the view and then dropping it lets the next startTask build a fresh one
        // through ensureWebView, and the two settings return to the values they had before
        // startTask changed them.
        ShellWebBridge bridge = ShellWebBridge.getInstance(this.context);
        if (bridge.webView != null)
        {
          bridge.webView.refresh();
          bridge.webView = null;
          WebSettingsManager.getInstance().setBoolSetting("OFFNET_EANBLE", true);
          WebSettingsManager.getInstance().setBoolSetting("BGTimer", false);
        }
      }
      else if (("screenWake".equals(method)) && (data.getStringArray("args").length > 1))
      {
        String level = data.getStringArray("args")[1];
        if ("1".equals(level))
        {
          ScreenWakeHelper helper = ScreenWakeHelper.getInstance(this.context);
          // An existing lock is left alone, so repeated '1' requests don't stack locks; args[2]
          // and args[3] supply the level and the timeout, which start at 1 and 10 only until
          // parsing replaces them.
          if ((helper.wakeLock == null) && (args.length > 0))
          {
            Integer screenLevel = Integer.valueOf(1);
            Integer timeout = Integer.valueOf(10);
            try
            {
              screenLevel = Integer.valueOf(args[2]);
              timeout = Integer.valueOf(args[3]);
            }
            catch (RuntimeException e)
            {
              // A short args array or a non-number lands here, as both the index error and the
              // parse error are RuntimeExceptions; breaking out of the label skips the lock setup
              // but still reaches the callback below.
              ErrorReporter.onCaughtException();
              break handleMethod;
            }
            PowerManager powerManager = (PowerManager)helper.context.getSystemService("power");
            // Level 1 passes the flag value 10 to newWakeLock, and any other level passes 6.
            if (screenLevel.intValue() == 1)
              helper.wakeLock = powerManager.newWakeLock(10, helper.tag);
            else
              helper.wakeLock = powerManager.newWakeLock(6, helper.tag);
            // Timeout is given in minutes
            if (timeout.intValue() > 0)
            {
              // Removing first keeps at most one pending release; for example, a timeout of 5
              // posts the release 5 * 60 * 1000 = 300000 ms later, while 0 or less keeps the lock
              // until a '0' request.
              TaskScheduler.removeCallbacks(helper.releaseTask);
              TaskScheduler.postDelayed(1, helper.releaseTask, timeout.intValue() * 60 * 1000);
            }
            helper.wakeLock.acquire();
          }
        }
        else if ("0".equals(level))
        {
          ScreenWakeHelper.getInstance(this.context).releaseWakeLock();
        }
      }
    }

    // Report success to the page's callback function
    String funcId = args[0];
    // The name is pasted into script text, so isCallbackName limits it to identifier characters
    // and dots; for example "app.done" yields javascript:app.done('1').
    if ((!"".equals(funcId)) && (isCallbackName(funcId)))
    {
      StringBuilder sb = new StringBuilder();
      sb.append("javascript:");
      sb.append(funcId);
      sb.append("('");
      sb.append("1");
      sb.append("')");
      // Window id -1 sends the callback into the shell web view instead of posting it as message
      // 1612.
      if (requestWindowId == -1)
      {
        ShellWebBridge.getInstance(this.context).startTask(sb.toString());
        return;
      }
      Map params = new HashMap();
      params.put("js", sb.toString());
      params.put("url", callerUrl);
      params.put("windowID", requestWindowId);
      Message shellMsg = Message.obtain();
      shellMsg.what = 1612;
      shellMsg.obj = params;
      MessagePackerController.getInstance().sendMessage(shellMsg);
    }
  }

  /**
   * Returns true when every character is a letter, digit, '_', '$' or '.'; null fails, and the
   * empty string passes, which is why the caller rejects it separately.
   */
  private static boolean isCallbackName(String name)
  {
    if (name == null)
      return false;
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '.')
        return false;
    }
    return true;
  }
}
