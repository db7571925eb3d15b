/*
 * Dispatches messages from the web core to the WebView on this handler's thread. Each code maps to
 * a WebView action, such as drawing, scrolling, focus, keyboard, video or full-screen plugins, and
 * other codes fall through to WebViewPrivateHandler. Nothing runs once the view has no core. While
 * input is paused, only 107 gets through; it creates the native side, applies any pending view
 * state and builds the touch target. Code 11 is a self-repeating tick that keeps scrolling until
 * the pending offset is zero.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.MelvaLor.webkit.helper.MemoryClassHelper;

class WebViewMessageHandler
  extends WebViewPrivateHandler
{
  final WebView webView;
  
  WebViewMessageHandler(WebView paramWebView)
  {
    webView = paramWebView;
  }
  
  public void handleMessage(Message paramMessage)
  {
    if (webView.webViewCore == null)
    {
      // With no core, a draw message is dropped, so its native layer is freed here when no native
      // class exists.
      if ((webView.mNativeClass == 0) && (paramMessage.what == 105)) {
        WebView.releaseNativeLayer(((DrawData)paramMessage.obj).nativeLayer);
      }
      return;
    }
    // While paused, only the core creation message is handled
    if ((webView.inputPaused) && (paramMessage.what != 107)) {
      return;
    }
    switch (paramMessage.what)
    {
    default: 
      // Codes not listed are handled by WebViewPrivateHandler.
      super.handleMessage(paramMessage);
      return;
    case 249: 
      webView.handleCoreNotification();
      return;
    case 153: 
      webView.handleContentUpdate();
      return;
    case 149: 
      webView.inputHandler.update();
      return;
    case 148: 
      // Forwards arg1 back to the core as message 192.
      webView.webViewCore.sendMessage(192, paramMessage.arg1, 0);
      return;
    case 146: 
      return;
    case 140: 
      if (webView.videoProxy != null) {
        VideoPlayerManager.updateSurfaceTexture(webView.mNativeClass);
      }
      return;
    case 139: 
      // The message object carries the fade progress as a Float.
      webView.regionFade.setProgress(((Float)paramMessage.obj).floatValue());
      return;
    case 137: 
    {
      int i = paramMessage.arg1;
      String str = (String)paramMessage.obj;
      if (webView.videoProxy != null) {
        VideoPlayerManager.startVideo(i, str, webView.videoProxy, webView);
      }
      return;
    }
    case 136: 
      // Only an arg1 of 1 keeps the screen on; any other value clears it.
      webView.setKeepScreenOn(paramMessage.arg1 == 1);
      return;
    case 134: 
      return;
    case 133: 
      webView.namedId = (NamedId)paramMessage.obj;
      return;
    case 132: 
    {
      ValueCallbackHolder localValueCallbackHolder = (ValueCallbackHolder)paramMessage.obj;
      if (localValueCallbackHolder.callback != null) {
        localValueCallbackHolder.callback.onReceiveValue(localValueCallbackHolder.result);
      }
      return;
    }
    case 130: 
      return;
    case 129: 
      webView.pendingWidth = paramMessage.arg1;
      webView.pendingHeight = paramMessage.arg2;
      return;
    case 127: 
      webView.revealRect((Rect)paramMessage.obj);
      return;
    case 123: 
      webView.invalidate();
      return;
    case 121: 
      webView.dismissFullScreenMode();
      return;
    case 120: 
    {
      View localView = (View)paramMessage.obj;
      int i = paramMessage.arg1;
      int k = paramMessage.arg2;
      // An active full-screen view is dismissed first, so a new holder replaces the old one.
      if (webView.isInFullScreenMode()) {
        webView.dismissFullScreenMode();
      }
      webView.fullScreenHolder = new PluginFullScreenHolder(webView, i, k);
      PluginFullScreenHolder localPluginFullScreenHolder = webView.fullScreenHolder;
      // sFullScreenView is static and shared, so a new full-screen request replaces the previous
      // frame.
      PluginFullScreenHolder.sFullScreenView = new FullScreenFrameLayout(localPluginFullScreenHolder, localPluginFullScreenHolder.webView.getContext());
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
      // A View can have only one parent, so it is detached before being added to the full-screen
      // frame.
      if ((localView != null) && (localView.getParent() != null)) {
        ((ViewGroup)localView.getParent()).removeView(localView);
      }
      FlashContentViewManager.getInstance();
      FlashContentViewManager.attachView(localView);
      PluginFullScreenHolder.sFullScreenView.addView(localView, localLayoutParams);
      PluginFullScreenHolder.sFullScreenView.setVisibility(View.VISIBLE);
      if ((localView instanceof SurfaceView))
      {
        SurfaceView localSurfaceView = (SurfaceView)localView;
        Boolean localBoolean = Boolean.valueOf(false);
        try
        {
          // isFixedSize is looked up by reflection; if that fails, the flag stays false and the
          // size is left alone.
          localBoolean = (Boolean)localSurfaceView.getClass().getMethod("isFixedSize", new Class[0]).invoke(localSurfaceView, new Object[0]);
        }
        catch (Exception localException) {}
        if (localBoolean.booleanValue()) {
          localSurfaceView.getHolder().setSizeFromLayout();
        }
      }
      localPluginFullScreenHolder.customView = localView;
      webView.fullScreenHolder.show();
      webView.invalidate();
      webView.updateFullScreenMode(k);
      return;
    }
    case 117: 
    {
      Rect localRect = (Rect)paramMessage.obj;
      // A null rectangle means the whole view is redrawn.
      if (localRect == null)
      {
        webView.invalidate();
        return;
      }
      webView.viewInvalidate(localRect.left, localRect.top, localRect.right, localRect.bottom);
      return;
    }
    case 116: 
      webView.touchTarget.setActive(paramMessage.arg1 != 0);
      return;
    case 114: 
      // Both flags are reset before the long click is performed.
      webView.longPressHandled = false;
      webView.clickSuppressed = false;
      webView.performLongClick();
      return;
    case 111: 
      webView.hideSoftKeyboard();
      return;
    case 110: 
    {
      int i = paramMessage.arg1;
      View localView = webView.focusSearch(i);
      // Focus moves only when the search finds a view other than the WebView itself.
      if ((localView != null) && (localView != webView)) {
        localView.requestFocus();
      }
      return;
    }
    case 109: 
      return;
    case 107: 
    {
      // Creates the native side, sized by arg1, before anything below can use mNativeClass.
      webView.nativeCreate(paramMessage.arg1, "EMPTY", MemoryClassHelper.isHighEndDevice());
      if (webView.mNativeClass != 0) {
        WebView.nativeSetVisibility(webView.mNativeClass, webView.getVisibility() == View.VISIBLE);
      }
      if (webView.pendingViewState != null)
      {
        // The pending view state is applied once and then cleared, so a later 107 does not apply
        // it again.
        webView.applyDrawData(webView.pendingViewState, true);
        WebView.clearPendingViewState(webView);
      }
      if (webView.useNativeLayer) {
        WebView.enableNativeLayer(webView.mNativeClass);
      }
      if (webView.webViewCore != null) {
        // The touch target is built only if the core still exists, since the event handler comes
        // from it.
        webView.touchTarget = new TouchTarget((WebViewPrivateHandler)this, webView.webViewCore.getEventHandler());
      }
      webView.onWebCoreReady();
      webView.nativeSetProperty("use_minimal_memory", "false");
      ViewConfiguration localViewConfiguration = ViewConfiguration.get(webView.getContext());
      // Sends the device's scaled touch slop to the core.
      webView.webViewCore.sendMessage(917, localViewConfiguration.getScaledTouchSlop());
      return;
    }
    case 105: 
    {
      DrawData localDrawData = (DrawData)paramMessage.obj;
      webView.applyDrawData(localDrawData, true);
      if (localDrawData.startsVideoSession)
      {
        webView.hasVideoSession = true;
        // Records when the video session started.
        webView.lastVideoSessionTime = System.currentTimeMillis();
      }
      return;
    }
    case 103: 
      WebView.handleScrollTo(webView, paramMessage.arg1, paramMessage.arg2);
      return;
    case 102: 
      webView.setContentScrollBy(paramMessage.arg1, paramMessage.arg2, (Boolean)paramMessage.obj);
      return;
    case 101: 
    {
      // With arg2 of 1, the scroll happens only while the input method is active for this view and
      // accepting text.
      if (paramMessage.arg2 == 1)
      {
        InputMethodManager localInputMethodManager = WebView.getInputMethodManager();
        if ((localInputMethodManager == null) || (!localInputMethodManager.isAcceptingText()) || (!localInputMethodManager.isActive(webView))) {
          return;
        }
      }
      Point localPoint = (Point)paramMessage.obj;
      // arg1 of 1 is passed through as the last argument; -1 is passed as the third.
      webView.scrollToContentPoint(localPoint.x, localPoint.y, -1, paramMessage.arg1 == 1);
      return;
    }
    case 11: 
      // Ends the tick when both pending offsets are zero: hasPendingScroll is cleared and no new
      // message is posted.
      if ((webView.pendingScrollX == 0) && (webView.pendingScrollY == 0))
      {
        webView.hasPendingScroll = false;
        return;
      }
      // With no pending rectangles the content scrolls; otherwise the selection moves to the
      // top-left of the first hit rectangle plus the pending offset.
      if (webView.pendingRects.isEmpty())
      {
        webView.scrollContentBy(webView.pendingScrollX, webView.pendingScrollY, true);
      }
      else
      {
        int left = webView.hitRects.get(0).left;
        webView.moveSelectionTo(webView.pendingScrollX + left, webView.hitRects.get(0).top + webView.pendingScrollY);
      }
      // Reposts itself every 16 ms, so a pendingScrollX of 5 scrolls 5 pixels per tick until the
      // offset is reset.
      sendEmptyMessageDelayed(11, 16L);
      return;
    case 8: 
      // Switches drawMode to 2 and redraws with it.
      webView.drawMode = 2;
      webView.invalidate();
      return;
    case 6: 
      return;
    }
  }
}
