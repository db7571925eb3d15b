/*
 * Extends the shared web core with a message dispatcher and a set of native entry points. Requests
 * posted to the core thread reach handleMessage, or handleCoreStaticMessage for the process-wide
 * codes 100 to 105. Each is unpacked from its Message and passed to a native method, usually with
 * mNativeClass. Native code calls back through the @Jni methods, which pack results into Messages
 * for the WebView's handler or the CallbackHandler, or record them in statistics singletons.
 * Instance state links the two directions: the selection mode stamped on selection states, the
 * pending flags that collapse repeated animation and frame requests, the per-page scroll and title
 * fields, and the recorded scroll adjustment that applyViewState2 consumes.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.Network.CacheManager;
import com.MelvaLor.Network.DnsCache;
import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.Network.RequestEventLog;
import com.MelvaLor.Network.RuleCache;
import com.MelvaLor.Network.cache.NetworkCacheManager;
import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.business.stat.EmptyScreenStat;
import com.MelvaLor.business.stat.ImageStat;
import com.MelvaLor.business.stat.VideoStat;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.business.stat.data.record.StatRecordFactory;
import com.MelvaLor.plugin.amuse.PluginPackageAmuse;
import com.uc.util.BitmapHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

public final class WebViewCoreEx
  extends WebViewCore
{
  /**
   * Process-wide cached plugin package. createPackageAmuse fills it on first use and returns the
   * same object afterwards.
   */
  private static PluginPackageAmuse pluginAmuse = null;
  /**
   * 0 outside selection work. Set to 2, or to the mode a message carries, only while a native
   * selection call runs. Any SelectionState built meanwhile through createSelectionState is
   * stamped with it.
   */
  private int selectionMode = 0;

  /**
   * Both managers are built with this core. The matching services are created lazily around them
   * in getDeviceMotionService and getDeviceOrientationService.
   */
  private DeviceMotionManager motionManager = new DeviceMotionManager(this);
  private DeviceMotionService deviceMotionService;
  private DeviceOrientationManager orientationManager = new DeviceOrientationManager(this);
  private DeviceOrientationService deviceOrientationService;
  private DeviceBatteryService deviceBatteryService;
  /**
   * Set when a 915 message is queued and cleared on the core thread just before the native service
   * call. While it is set, further scheduleScriptedAnimations calls queue nothing. Guarded by the
   * lock below.
   */
  private boolean scriptedAnimationsPending = false;
  private Object scriptedAnimationsLock = new Object();
  /**
   * Same coalescing scheme as the scripted-animation flag, for message 918 and nativeFrameBegin.
   */
  private boolean frameBeginPending = false;
  private Object frameBeginLock = new Object();
  /**
   * Its adjustInfo is filled by recoredAdjustScrollOffset from native code and consumed once by
   * applyViewState2.
   */
  private WebViewCoreHolder webViewCoreHolder = new WebViewCoreHolder(this);
  /** The scale arguments the core keeps for itself (dispatchCoreScaleArgs). */
  ZoomScaleResolver.CoreScaleArgs coreScaleArgs;
  // Per-page scroll and title state (onNavToNewPage, restoreTitleHeightInfo).
  private boolean titleHeightRestored;
  /**
   * Gates scrollToWithVisibleTitleHeight. onNavToNewPage turns it off.
   */
  private boolean scrollToEnabled;
  /**
   * Reset to 0 by onNavToNewPage.
   */
  private int lastScrollX;
  private int lastScrollY;
  /**
   * -1 means no visible title height is known. restoreTitleHeightInfo and onNavToNewPage write it.
   */
  private int visibleTitleHeight = -1;
  private int titleHeight;
  /** 0 while scrolling runs; the mode sendScrollMode set while it is held. */
  private int scrollMode;
  // The last view state applied (applyViewState).
  private float lastScale;
  /** 1 lets message 923 start the align highlight; 3 after a scale change. */
  private int alignState = 1;
  /**
   * The window status last passed to native code. applyViewState tests whether the previous value
   * was 0 before overwriting it.
   */
  private int lastWindowStatus;
  private int lastWindowFlag;
  private boolean windowStatusChanged;
  /**
   * The most recent non-immediate highlight from dispatchAutoAlignHighlightRects. A later one
   * replaces it.
   */
  private TileDrawState pendingAlignHighlight;
  /**
   * True between setDelayingForT2(true) and either setDelayingForT2(false) or the delayed message
   * 934.
   */
  private boolean delayingForT2;
  private boolean delayedT2Pending;
  /**
   * Written by native code through notifyActiveLayoutStyle and read back through
   * getActiveLayoutStyle.
   */
  private int activeLayoutStyle;
  /**
   * Passed as the last argument of both nativeKey calls in message 908.
   */
  private boolean mobileType;
  /** The page's request-event sequence (RequestEventLog); -1 without one. */
  private int eventSeqId = -1;
  /**
   * Kept for the content resolver query in openFileChooserEx and for the battery service.
   */
  private Context context;

  public WebViewCoreEx(Context paramContext, WebView paramWebView, CallbackHandler paramCallbackHandler)
  {
    super(paramContext, paramWebView, paramCallbackHandler);
    this.context = paramContext;
    // The returned registry is not used here. The call only looks up the singleton for this
    // context before any plugin message arrives.
    PluginRegistry.getInstance(paramContext);
  }

  /**
   * Handles static messages 100 to 105 for the shared core thread; other codes are ignored.
   */
  protected static void handleCoreStaticMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // Shutdown: stops the native core thread, saves the DNS and rule caches, and shuts down the
    // network cache. Only then does it wake the thread blocked in quitWebCoreThread on the same
    // object, so that caller resumes after the saves or after its 2 s timeout, whichever is first.
    // msg.obj must be that non-null object.
    case 100:
      nativeQuitWebCoreThread();
      DnsCache.save();
      RuleCache.getInstance().save();
      NetworkCacheManager.getInstance().shutdown();
      // notify may only be called while holding the object's monitor. Without this block it would
      // throw IllegalMonitorStateException.
      synchronized (paramMessage.obj)
      {
        paramMessage.obj.notify();
      }
      break;
    case 101:
      // Pausing is skipped when the "BGTimer" setting is true, which keeps the bridge's timers
      // running in the background.
      if (!WebSettings.getInstance().getBoolValue("BGTimer"))
        JWebCoreJavaBridge.getInstance().pause();
      break;
    case 102:
      JWebCoreJavaBridge.getInstance().resume();
      break;
    case 103:
      UCMobileWebKit.getInstance().nativeOnResourcesChanged(paramMessage.arg1);
      break;
    case 105:
      nativeResumeDrawing();
      break;
    // Runs a deferred shared timer at once. If the bridge still has its message 1 queued, that
    // message is removed and the timer fired now. Without a queued message nothing happens.
    // sendTimerDeferred posts this code and never queues it twice.
    case 104:
    {
      JWebCoreJavaBridge localJWebCoreJavaBridge = JWebCoreJavaBridge.getInstance();
      if (localJWebCoreJavaBridge.hasMessages(1))
      {
        localJWebCoreJavaBridge.removeMessages(1);
        localJWebCoreJavaBridge.fireSharedTimer();
      }
      break;
    }
    default:
      break;
    }
  }

  @Override
  protected final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // Copy (210) and cut (211) both fetch the text for arg1 and post it to the WebView as 141. Cut
    // then deletes it natively, even when the fetched text was null.
    case 210:
    {
      String str1 = nativeGetText(this.mNativeClass, paramMessage.arg1);
      if (str1 != null)
        this.mWebView.webViewHandler.obtainMessage(141, str1).sendToTarget();
      break;
    }
    case 211:
    {
      String str1 = nativeGetText(this.mNativeClass, paramMessage.arg1);
      if (str1 != null)
        this.mWebView.webViewHandler.obtainMessage(141, str1).sendToTarget();
      nativeDeleteText(this.mNativeClass, paramMessage.arg1);
      break;
    }
    case 212:
    {
      String str1 = (String)paramMessage.obj;
      if (str1 != null)
        nativeInsertText(this.mNativeClass, str1);
      break;
    }
    // obj must be a non-null Integer. Unboxing a null would throw NullPointerException.
    case 213:
    {
      int i = ((Integer)paramMessage.obj).intValue();
      nativeSelectText(this.mNativeClass, i, paramMessage.arg1, paramMessage.arg2);
      break;
    }
    // Selection states raised by native code during this call get mode 2. A failed word selection
    // is reported to the WebView as 151, and the mode returns to 0 either way.
    case 214:
    {
      this.selectionMode = 2;
      int m = paramMessage.arg1;
      int n = paramMessage.arg2;
      if (!nativeSelectWordAt(this.mNativeClass, m, n))
        this.mWebView.webViewHandler.obtainMessage(151).sendToTarget();
      this.selectionMode = 0;
      break;
    }
    // The mode comes from arg2 and applies only for the duration of nativeSelectAll.
    case 215:
      this.selectionMode = paramMessage.arg2;
      nativeSelectAll(this.mNativeClass, paramMessage.arg1);
      this.selectionMode = 0;
      break;
    // Find-all. It counts matches, moves to the first with nativeFindNext(true), and collects the
    // match rects. The results are written into the caller's FrameRecord and waiters on it are
    // woken. A null record clears the search instead. Message 126 goes to the WebView in both
    // cases, with a null obj for the clear.
    case 221:
    {
      FrameRecord localFrameRecord1 = (FrameRecord)paramMessage.obj;
      if (localFrameRecord1 != null)
      {
        int i6 = nativeFindAll(this.mNativeClass, localFrameRecord1.findText);
        int i7 = nativeFindNext(this.mNativeClass, true);
        Rect[] arrayOfRect = null;
        int[] arrayOfInt = null;
        // Two-pass query: with null arrays the call returns only the count. Example: 3 matches
        // give arrays of length 3, filled by the second call. At 0 the fields are left null.
        int i8 = nativeGetRectsFromCurrentFindText(null, null);
        if (i8 > 0)
        {
          arrayOfRect = new Rect[i8];
          arrayOfInt = new int[i8];
          nativeGetRectsFromCurrentFindText(arrayOfRect, arrayOfInt);
        }
        // The record is filled under its own monitor and then notified, so a thread waiting on it
        // sees all four fields together.
        synchronized (localFrameRecord1)
        {
          localFrameRecord1.matchCount = i6;
          localFrameRecord1.activeMatch = i7;
          localFrameRecord1.rects = arrayOfRect;
          localFrameRecord1.offsets = arrayOfInt;
          localFrameRecord1.notify();
        }
      }
      else
      {
        nativeFindAll(this.mNativeClass, null);
      }
      Message.obtain(this.mWebView.webViewHandler, 126, localFrameRecord1).sendToTarget();
      break;
    }
    // Find-next in the direction given by arg1. Unlike 221 it does not notify, and obj must be
    // non-null, because synchronizing on null throws.
    case 222:
    {
      FrameRecord localFrameRecord2 = (FrameRecord)paramMessage.obj;
      int i4 = nativeFindNext(this.mNativeClass, paramMessage.arg1 != 0);
      Rect[] arrayOfRect1 = null;
      int[] arrayOfInt1 = null;
      int i9 = nativeGetRectsFromCurrentFindText(null, null);
      if (i9 > 0)
      {
        arrayOfRect1 = new Rect[i9];
        arrayOfInt1 = new int[i9];
        nativeGetRectsFromCurrentFindText(arrayOfRect1, arrayOfInt1);
      }
      synchronized (localFrameRecord2)
      {
        localFrameRecord2.activeMatch = i4;
        localFrameRecord2.rects = arrayOfRect1;
        localFrameRecord2.offsets = arrayOfInt1;
      }
      Message.obtain(this.mWebView.webViewHandler, 126, localFrameRecord2).sendToTarget();
      break;
    }
    case 240:
      nativeNotifyNeedLayersOpt(paramMessage.arg1);
      break;
    case 241:
    {
      CoreCallArgs localCoreCallArgs = (CoreCallArgs)paramMessage.obj;
      handleCoreCall(localCoreCallArgs.first, localCoreCallArgs.second, localCoreCallArgs.third);
      break;
    }
    case 922:
      nativeMarkForceTempScalable();
      break;
    // Touch coordinates travel in the Bundle as "x"/"y" ints and widen to the native float
    // parameters.
    case 303:
    {
      int i = paramMessage.getData().getInt("x");
      int j = paramMessage.getData().getInt("y");
      nativeHandlePluginTouchEvent(paramMessage.arg1, i, j, paramMessage.arg2);
      break;
    }
    case 304:
      nativeSendPluginVisibleScreen();
      break;
    // Back/forward preview. The native call always runs. Its outcome is delivered only when a
    // webViewClient exists, as 401 at the front of the callback queue: arg1 is -1 for backward and
    // 1 for forward, arg2 is 1 on success, and obj is the bitmap.
    case 310:
    {
      BackForwardPreviewRequest localRequest = (BackForwardPreviewRequest)paramMessage.obj;
      boolean bool1 = nativeRequestBackOrForwardPreview(localRequest.backward, localRequest.rect, localRequest.bitmap,
          localRequest.offsetX, localRequest.offsetY, BitmapHelper.getConfigId(localRequest.bitmap));
      CallbackHandler localCallbackHandler = this.callbackHandler;
      int i = localRequest.flag;
      boolean bool2 = localRequest.preSaveBuffer;
      boolean bool3 = localRequest.backward;
      Bitmap localBitmap = localRequest.bitmap;
      if (localCallbackHandler.webViewClient != null)
      {
        Message localMessage = localCallbackHandler.obtainMessage(401);
        localMessage.getData().putInt("flag", i);
        localMessage.getData().putBoolean("isPreSaveBuf", bool2);
        localMessage.arg1 = bool3 ? -1 : 1;
        localMessage.arg2 = bool1 ? 1 : 0;
        localMessage.obj = localBitmap;
        localCallbackHandler.sendMessageAtFrontOfQueue(localMessage);
      }
      break;
    }
    case 311:
      nativeUpdateVisitedLink((String)paramMessage.obj);
      break;
    case 312:
      nativeSwitchLayoutTo(paramMessage.arg1);
      break;
    // arg1 == 0 is passed as visible = true.
    case 500:
      nativeVisibilityChanged(paramMessage.arg1 == 0);
      break;
    case 502:
      nativeOnHighlightVisibilityChanged(this.mNativeClass, paramMessage.arg1, paramMessage.arg2);
      break;
    case 504:
      nativeClearFormData();
      break;
    case 511:
      nativeClearXhtmlCache((String)paramMessage.obj);
      break;
    case 512:
      nativeClearAllXhtmlCache();
      break;
    case 514:
      nativeClearFavicon();
      break;
    case 515:
      nativeClearCookie();
      break;
    // The save, icon and picture-mode requests below need a browser frame. Without one the message
    // is dropped.
    case 530:
      if (getBrowserFrame() != null)
      {
        int i3 = paramMessage.arg1;
        ((BrowserFrameEx)getBrowserFrame()).nativeSaveFormDataCallBack(i3);
      }
      break;
    case 531:
      if (getBrowserFrame() != null)
      {
        SavePictureRequest localSavePictureRequest = (SavePictureRequest)paramMessage.obj;
        if (localSavePictureRequest != null)
        {
          // The string built here is discarded. It has no effect on the save.
          if (CallbackHandler.testInterface)
            new StringBuilder("TEST_INTERFACE==WebViewEx==savePagePicture==pathName:").append(localSavePictureRequest.pathName)
                .append(", fileName:").append(localSavePictureRequest.fileName).append(", imageUrl:").append(localSavePictureRequest.imageUrl)
                .append(", functionType:").append(localSavePictureRequest.functionType);
          ((BrowserFrameEx)getBrowserFrame()).nativeSavePagePicture(localSavePictureRequest.pathName, localSavePictureRequest.fileName,
              localSavePictureRequest.imageUrl, localSavePictureRequest.functionType);
        }
      }
      break;
    case 532:
      if (getBrowserFrame() != null)
      {
        SavePageRequest localSavePageRequest = (SavePageRequest)paramMessage.obj;
        if (localSavePageRequest != null)
        {
          if (CallbackHandler.testInterface)
            new StringBuilder("TEST_INTERFACE==WebViewEx==savePage==pathName:").append(localSavePageRequest.pathName)
                .append(", fileName:").append(localSavePageRequest.fileName).append(", pageStorageType:").append(localSavePageRequest.pageStorageType)
                .append(", obj.functionType:").append(localSavePageRequest.functionType);
          ((BrowserFrameEx)getBrowserFrame()).nativeSavePage(localSavePageRequest.pathName, localSavePageRequest.fileName,
              localSavePageRequest.pageStorageType, localSavePageRequest.functionType);
        }
      }
      break;
    case 533:
      if (getBrowserFrame() != null)
        ((BrowserFrameEx)getBrowserFrame()).nativeRequestAllIcons();
      break;
    case 540:
      nativeRequestShowPreviousPicture(paramMessage.arg1 == 1);
      break;
    case 541:
      nativeRequestShowNextPicture(paramMessage.arg1 == 1);
      break;
    case 542:
      nativeRequestPictureByUrl((String)paramMessage.obj);
      break;
    case 543:
      if (getBrowserFrame() != null)
      {
        String str1 = (String)paramMessage.obj;
        if (str1 != null)
          ((BrowserFrameEx)getBrowserFrame()).nativeSaveAllPictureOfPictureMode(str1);
      }
      break;
    case 544:
      nativeOnExitPictureMode();
      break;
    case 545:
    {
      int i = paramMessage.arg1;
      int j = paramMessage.arg2;
      nativeSetPictureListenerArguments(paramMessage.getData().getBoolean("hasListener"), i, j);
      break;
    }
    case 546:
    {
      int i = paramMessage.arg1;
      int j = paramMessage.arg2;
      int k = paramMessage.getData().getInt("minPictureCount");
      nativeSetPictureCountListenerArguments(paramMessage.getData().getBoolean("hasListener"), i, j, k);
      break;
    }
    case 550:
      nativeOnForegroundChanged(paramMessage.arg1 == 1);
      break;
    case 551:
      nativeOnFocusChanged(paramMessage.arg1 == 1);
      break;
    case 552:
      nativeOnSelectingTextChanged(paramMessage.arg1 != 0, paramMessage.arg2 != 0);
      break;
    case 553:
      nativePerformClickWhenSelectingText(paramMessage.arg1, paramMessage.arg2);
      break;
    case 554:
      nativeSuppressCaretPainting(paramMessage.arg1 != 0);
      break;
    case 555:
    {
      this.selectionMode = 2;
      Point localPoint = (Point)paramMessage.obj;
      // A null point skips the native call and reports failure. The result reaches the WebView as
      // 216 with arg1 1 or 0. Selection states raised meanwhile carry mode 2.
      boolean bool = localPoint != null ? nativeSelectTextInTextControlFromDoubleTap(localPoint.x, localPoint.y) : false;
      Message.obtain(this.mWebView.webViewHandler, 216, bool ? 1 : 0, 0).sendToTarget();
      this.selectionMode = 0;
      break;
    }
    case 556:
      nativeExpandTextSelection();
      break;
    // Plugin verification reply. arg1 == 1 confirms at once. Otherwise, arg2 == 0 trusts the given
    // signature and releases the first pending plugin signed with it, then leaves the switch
    // without calling native code. Any other arg2 reports rejection natively.
    case 560:
    {
      int i = paramMessage.arg1 == 1 ? 1 : 0;
      String str1 = (String)paramMessage.obj;
      int j = paramMessage.arg2;
      if (i != 0)
      {
        nativeVerifyPluginCallback(true, str1, j);
        break;
      }
      if (j == 0)
      {
        String str2 = paramMessage.getData().getString("signature");
        PluginRegistry localPluginRegistry = PluginRegistry.getInstance(getContext());
        // Once added, verifyPlugin no longer prompts for this signature.
        if (str2 != null)
          localPluginRegistry.trustedSignatures.add(str2);
        ArrayList localArrayList = localPluginRegistry.pendingPlugins;
        // pendingPlugins is read and changed only inside this block.
        synchronized (localArrayList)
        {
          for (ServiceInfo localServiceInfo : (ArrayList<ServiceInfo>)localPluginRegistry.pendingPlugins)
          {
            PackageInfo localPackageInfo;
            try
            {
              // The flags include GET_SIGNATURES (64), which fills the signatures array compared
              // below. A missing package or a runtime failure skips that plugin.
              localPackageInfo = localPluginRegistry.context.getPackageManager().getPackageInfo(localServiceInfo.packageName, 4160);
              if (localPackageInfo == null)
                continue;
            }
            catch (PackageManager.NameNotFoundException localNameNotFoundException)
            {
              new StringBuilder("Can't find plugin: ").append(localServiceInfo.packageName);
              continue;
            }
            catch (RuntimeException localRuntimeException)
            {
              continue;
            }
            Signature[] arrayOfSignature = localPackageInfo.signatures;
            if (arrayOfSignature == null)
              continue;
            // Only the first signature is compared, as its char string. Example: a package whose
            // first signature string differs from str2 stays pending.
            String str3 = null;
            if ((arrayOfSignature.length > 0) && (arrayOfSignature[0] != null))
              str3 = arrayOfSignature[0].toCharsString();
            if ((str3 == null) || (!str3.equals(str2)))
              continue;
            String str4 = localServiceInfo.packageName;
            // Removing during the for-each is followed at once by break, so the iterator is not
            // advanced again and no ConcurrentModificationException can occur. At most one plugin
            // is released per reply.
            localPluginRegistry.pendingPlugins.remove(localServiceInfo);
            if (JWebCoreJavaBridge.getInstance() != null)
            {
              // Message 101 with TRUE and the package name asks the bridge to handle the released
              // plugin. It is skipped when no bridge instance exists.
              Message localMessage = JWebCoreJavaBridge.getInstance().obtainMessage(101, Boolean.valueOf(true));
              localMessage.getData().putString("packagename", str4);
              localMessage.sendToTarget();
            }
            break;
          }
          // This break leaves the switch, so the arg2 == 0 path never reaches the rejection call
          // below.
          break;
        }
      }
      nativeVerifyPluginCallback(false, str1, j);
      break;
    }
    case 561:
      nativeDownloadInstallPluginCallback((String)paramMessage.obj, paramMessage.arg1);
      break;
    case 562:
      nativeEnablePluginCallback((String)paramMessage.obj, paramMessage.arg1);
      break;
    case 563:
      nativeCheckPluginEnableStatusCallback((String)paramMessage.obj, paramMessage.arg1);
      break;
    case 565:
      nativePlayPotentialFlashVideoCallback(paramMessage.arg1, paramMessage.arg2);
      break;
    case 570:
      if (getBrowserFrame() != null)
      {
        if (CallbackHandler.testInterface)
          new StringBuilder("TEST_INTERFACE==WebViewEx==loadNetErrInfoPage==extUrl:").append((String)paramMessage.obj);
        ((BrowserFrameEx)getBrowserFrame()).nativeLoadNetErrInfoPage((String)paramMessage.obj);
      }
      break;
    case 600:
    {
      String str1 = (String)paramMessage.obj;
      nativeOnSettingsChange(this.mNativeClass, str1);
      break;
    }
    // Private mode goes to native code first. The cache manager is then told to force revalidation
    // for the same flag.
    case 601:
    {
      boolean bool2;
      if (paramMessage.arg1 == 1)
        bool2 = true;
      else
        bool2 = false;
      // Native takes the private mode; the cache manager then revalidates every entry it holds.
      nativeSetPrivateBrowsing(bool2);
      CacheManager.setForceRevalidate(bool2);
      break;
    }
    case 602:
    {
      String str2 = (String)paramMessage.obj;
      if (str2 != null)
        nativeLoadAndShowPicture(str2);
      break;
    }
    // The native theme update comes first, so the invalidate that follows redraws with the new
    // theme.
    case 603:
      nativeOnThemeChange();
      refreshThemeState();
      break;
    case 610:
    {
      // CompositionArgs carries text, range and field pointer. 612 and 613 use only the range and
      // pointer.
      CompositionArgs localCompositionArgs = (CompositionArgs)paramMessage.obj;
      nativeSetCompositionRange(localCompositionArgs.text, localCompositionArgs.start, localCompositionArgs.end, localCompositionArgs.fieldPointer);
      break;
    }
    case 611:
      nativeConfirmComposition((String)paramMessage.obj, paramMessage.arg1);
      break;
    case 612:
    {
      CompositionArgs localCompositionArgs = (CompositionArgs)paramMessage.obj;
      nativeSetCompositionRegion(localCompositionArgs.start, localCompositionArgs.end, localCompositionArgs.fieldPointer);
      break;
    }
    case 613:
    {
      CompositionArgs localCompositionArgs = (CompositionArgs)paramMessage.obj;
      nativeSetEditableSelectionOffsets(localCompositionArgs.start, localCompositionArgs.end, localCompositionArgs.fieldPointer);
      break;
    }
    case 700:
    {
      BrowserFrameEx localBrowserFrameEx6 = (BrowserFrameEx)getBrowserFrame();
      if (localBrowserFrameEx6 != null)
        localBrowserFrameEx6.nativeGetWebContent();
      break;
    }
    case 701:
    {
      BrowserFrameEx localBrowserFrameEx = (BrowserFrameEx)getBrowserFrame();
      if (localBrowserFrameEx != null)
      {
        // Null frame or null post data drops the request silently.
        FormPostData localFormPostData = (FormPostData)paramMessage.obj;
        if (localFormPostData != null)
          localBrowserFrameEx.nativePostDataWithForm(localFormPostData.url, localFormPostData.formData, localFormPostData.encoding, localFormPostData.targetFrame);
      }
      break;
    }
    case 702:
    {
      BrowserFrameEx localBrowserFrameEx = (BrowserFrameEx)getBrowserFrame();
      if (localBrowserFrameEx != null)
      {
        CameraPostData localCameraPostData = (CameraPostData)paramMessage.obj;
        if (localCameraPostData != null)
          localBrowserFrameEx.nativePostDataForUCCamera(localCameraPostData.url, localCameraPostData.data);
      }
      break;
    }
    case 851:
      nativeSavePageToDiskCache();
      break;
    case 853:
      nativeResetDiskCacheStatus(paramMessage.arg1);
      break;
    case 855:
      nativeSaveSessionCookie();
      break;
    case 862:
      if (getBrowserFrame() != null)
        ((BrowserFrameEx)getBrowserFrame()).nativeDownloadWebAppIcon();
      break;
    case 863:
    {
      NotificationPermissionArgs localPermissionArgs = (NotificationPermissionArgs)paramMessage.obj;
      nativeNotificationPermissionsProvide(localPermissionArgs.origin, localPermissionArgs.allow, localPermissionArgs.remember);
      break;
    }
    // The listener is stored on the frame before the type is set natively, so it is in place for
    // any callbacks the type change triggers.
    case 864:
    {
      IWebViewU3Called.InjectJSListener localInjectJSListener = (IWebViewU3Called.InjectJSListener)paramMessage.obj;
      if (getBrowserFrame() != null)
      {
        BrowserFrameEx localBrowserFrameEx = (BrowserFrameEx)getBrowserFrame();
        int i = paramMessage.arg1;
        localBrowserFrameEx.injectJSListener = localInjectJSListener;
        localBrowserFrameEx.nativeSetInjectJSListenerType(i);
      }
      break;
    }
    case 880:
      if (getBrowserFrame() != null)
      {
        Vector localVector = (Vector)paramMessage.obj;
        if (localVector != null)
          ((BrowserFrameEx)getBrowserFrame()).nativeShowPluginAds(localVector);
      }
      break;
    case 900:
      // obj must be a non-null Float. It is unboxed for the native call.
      nativeSaveHostZoomRate((Float)paramMessage.obj);
      break;
    case 901:
      nativeClearHostZoomRate();
      break;
    // Reads the editor content on the core thread and returns it through the callback handler as
    // 511 under "editor-content". It is sent even when null.
    case 905:
    {
      String str1 = nativeGetEditorContent();
      CallbackHandler localCallbackHandler = this.callbackHandler;
      Message localMessage = localCallbackHandler.obtainMessage(511);
      localMessage.getData().putString("editor-content", str1);
      localCallbackHandler.sendMessage(localMessage);
      break;
    }
    case 906:
    {
      String str5 = (String)paramMessage.obj;
      if (str5 != null)
        nativeSetEditorContent(str5);
      break;
    }
    case 907:
      nativeFocusTextInputByPoint(paramMessage.arg1, paramMessage.arg2);
      break;
    // Sends the same key code twice with arg2, differing only in the eighth flag (true, then
    // false). The page's mobile type goes with both.
    case 908:
    {
      int i = paramMessage.arg1;
      int j = paramMessage.arg2;
      boolean bool11 = isMobileType();
      nativeKey(this.mNativeClass, i, 0, 0, false, false, false, true, j, bool11);
      nativeKey(this.mNativeClass, i, 0, 0, false, false, false, false, j, bool11);
      break;
    }
    case 909:
      nativeContentInvalidate(this.mNativeClass);
      break;
    // The WebView hears of the move as 235 with the found point only when native code succeeds and
    // arg1 is non-zero.
    case 911:
    {
      int i = paramMessage.arg1;
      Point localPoint = new Point();
      if ((nativeMoveCursorToTextInput(i, localPoint)) && (i != 0) && (this.mWebView != null))
        Message.obtain(this.mWebView.webViewHandler, 235, localPoint.x, localPoint.y).sendToTarget();
      break;
    }
    // The three Bundle longs are divided by 1000.0 before the native call. Example: 1500 becomes
    // 1.5.
    case 912:
    {
      Bundle localBundle = (Bundle)paramMessage.obj;
      long l1 = localBundle.getLong("rqDis");
      long l2 = localBundle.getLong("rpDis");
      long l3 = localBundle.getLong("t1d");
      nativeOnFirstNonEmptyDisplay(this.mNativeClass, l1 / 1000.0D, l2 / 1000.0D, l3 / 1000.0D);
      break;
    }
    // The flag is cleared before the native work, not after. A scheduleScriptedAnimations call
    // made during nativeServiceScriptedAnimations then queues a fresh 915 instead of being
    // swallowed.
    case 915:
      synchronized (this.scriptedAnimationsLock)
      {
        this.scriptedAnimationsPending = false;
      }
      nativeServiceScriptedAnimations(this.mNativeClass);
      break;
    case 916:
    {
      Point localPoint = (Point)paramMessage.obj;
      nativeOnScrollEnd(this.mNativeClass, localPoint.x, localPoint.y);
      break;
    }
    case 917:
      nativeSetTouchSlop(paramMessage.arg1);
      break;
    // Same ordering as 915, for frame-begin requests.
    case 918:
      synchronized (this.frameBeginLock)
      {
        this.frameBeginPending = false;
      }
      nativeFrameBegin(this.mNativeClass);
      break;
    case 919:
      if (CallbackHandler.testInterface)
        new StringBuilder("TEST_INTERFACE==WebViewEx==setWebViewType==webViewType:").append(paramMessage.arg1);
      nativeSetWebViewType(paramMessage.arg1);
      break;
    case 920:
      nativeOnSipScrolled(paramMessage.getData().getInt("x"), paramMessage.getData().getInt("y"), paramMessage.arg1, paramMessage.arg2);
      break;
    case 921:
      nativeColorChooserCallback((Integer)paramMessage.obj);
      break;
    case 923:
      // Starts the align highlight only while alignState is 1. applyViewState sets it to 3 on a
      // scale change, after which these messages are ignored.
      if (this.alignState == 1)
        nativeStartAutoAlignHighlight(paramMessage.arg1, paramMessage.arg2);
      break;
    case 924:
      nativeClearAutoAlignHighlight();
      break;
    case 925:
    {
      int i = paramMessage.arg1;
      int j = paramMessage.arg2;
      nativeRecordTitleHeightInfo(this.mNativeClass, i, j);
    }
    case 930:
      nativeInvalidateGrayImageRects(this.mNativeClass);
      break;
    case 931:
    {
      HistoryPictureArgs localHistoryPictureArgs = (HistoryPictureArgs)paramMessage.obj;
      nativeSendBackHistoryPicture(localHistoryPictureArgs.historyIndex, localHistoryPictureArgs.pictureId, localHistoryPictureArgs.isBack);
      break;
    }
    case 932:
      nativeCallbackSurfaceTextureFrameListener(paramMessage.arg1, paramMessage.arg2);
      break;
    case 933:
      nativeFastParse();
      break;
    // The delayed end of the delay window that setDelayingForT2(true) started 300 ms earlier. It
    // restores normal render priority.
    case 934:
      this.delayingForT2 = false;
      this.callbackHandler.setRenderPriority(false);
      break;
    default:
      break;
    }
  }

  public final native boolean nativeRequestBackOrForwardPreview(boolean paramBoolean, Rect paramRect, Bitmap paramBitmap, int paramInt1, int paramInt2, int paramInt3);

  public final native void nativeUpdateVisitedLink(String paramString);

  public final native void nativeSwitchLayoutTo(int paramInt);

  protected final native void nativeRequestShowPreviousPicture(boolean paramBoolean);

  protected final native void nativeRequestShowNextPicture(boolean paramBoolean);

  protected final native void nativeRequestPictureByUrl(String paramString);

  protected final native void nativeOnExitPictureMode();

  protected final native void nativeSetPictureListenerArguments(boolean paramBoolean, int paramInt1, int paramInt2);

  protected final native void nativeSetPictureCountListenerArguments(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3);

  @Override
  final native void nativeHandlePluginTouchEvent(int paramInt1, float paramFloat1, float paramFloat2, int paramInt2);

  protected final native void nativeSendPluginVisibleScreen();

  final native boolean nativeIsInPluginBound(int paramInt1, int paramInt2);

  protected final native void nativePlayPotentialFlashVideoCallback(int paramInt1, int paramInt2);

  protected final native void nativeCheckEnablePluginCallBack();

  protected final native void nativeEnablePluginCallback(String paramString, int paramInt);

  protected final native void nativeCheckPluginEnableStatusCallback(String paramString, int paramInt);

  protected final native void nativeDownloadInstallPluginCallback(String paramString, int paramInt);

  protected final native void nativeVerifyPluginCallback(boolean paramBoolean, String paramString, int paramInt);

  protected final native void nativePerformClickWhenSelectingText(int paramInt1, int paramInt2);

  protected final native boolean nativeSelectTextInTextControlFromDoubleTap(int paramInt1, int paramInt2);

  protected final native void nativeSuppressCaretPainting(boolean paramBoolean);

  protected final native void nativeExpandTextSelection();

  protected final native void nativeOnSipScrolled(int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  public final native float[] nativeUpdateTexImageAndGetTransformMatrix(long paramLong, int paramInt);

  final native void nativeCallbackSurfaceTextureFrameListener(int paramInt1, int paramInt2);

  private native String nativeGetEditorContent();

  private native void nativeSetEditorContent(String paramString);

  private native boolean nativeFocusTextInputByPoint(int paramInt1, int paramInt2);

  private native boolean nativeMoveCursorToTextInput(int paramInt, Point paramPoint);

  protected final native void nativeOnSelectingTextChanged(boolean paramBoolean1, boolean paramBoolean2);

  protected final native void nativeConfirmComposition(String paramString, int paramInt);

  protected final native void nativeSetCompositionRegion(int paramInt1, int paramInt2, int paramInt3);

  protected final native void nativeSetEditableSelectionOffsets(int paramInt1, int paramInt2, int paramInt3);

  protected final native void nativeLoadAndShowPicture(String paramString);

  protected final native void nativeOnBatteryChange(boolean paramBoolean, double paramDouble1, double paramDouble2, double paramDouble3);

  protected final native void nativeOnThemeChange();

  private native void nativeColorChooserCallback(int paramInt);

  private native void nativeNotifyNeedLayersOpt(int paramInt);

  protected final native void nativeDrawFixed(Canvas paramCanvas, int paramInt1, int paramInt2, float[] paramArrayOfFloat, int paramInt3);

  protected final native int nativeHandleLongPressEvent(int paramInt1, int paramInt2, int[] paramArrayOfInt1, int[] paramArrayOfInt2, int[] paramArrayOfInt3, int paramInt3, int paramInt4, int paramInt5);

  private native void nativeSendBackHistoryPicture(int paramInt1, int paramInt2, boolean paramBoolean);

  protected final native void nativeContentInvalidate(int paramInt);

  protected final native void nativeSetPageDevicePixelRatio(float paramFloat);

  private native void nativeOnFirstNonEmptyDisplay(int paramInt, double paramDouble1, double paramDouble2, double paramDouble3);

  private native void nativeOnScrollEnd(int paramInt1, int paramInt2, int paramInt3);

  protected final native void nativeSaveHostZoomRate(float paramFloat);

  protected final native void nativeClearHostZoomRate();

  protected final native void nativeSetWebViewType(int paramInt);

  public final native void nativeWillHideFullScreenFromGL(long paramLong);

  protected final native void nativeOnHighlightVisibilityChanged(int paramInt1, int paramInt2, int paramInt3);

  protected final native void nativeOnSettingsChange(int paramInt, String paramString);

  public final native void nativeClearFormData();

  protected final native void nativeSetPrivateBrowsing(boolean paramBoolean);

  public final native void nativeClearXhtmlCache(String paramString);

  public final native void nativeClearAllXhtmlCache();

  public final native void nativeClearFavicon();

  public final native void nativeClearCookie();

  private native boolean nativeCanOptimizateForScroll(int paramInt);

  /**
   * Static pass-through. sendScrollMode and resumeScrolling drive it from this class.
   */
  public static void setPageScrolling(boolean paramBoolean)
  {
    nativeSetPageScrolling(paramBoolean);
  }

  /**
   * Decides whether the plugin package applies. It is true on SDK 7 or lower. It is also true when
   * the primary ABI is "armeabi" or contains v5 or v6, unless the secondary ABI contains v7 and
   * none of the older markers. Example: "armeabi-v7a" gives false, while "armeabi" with secondary
   * "armeabi-v7a" also gives false. Any Throwable outside the inner block leaves false.
   */
  @Jni
  public static boolean shouldUsePluginAmuse()
  {
    boolean bool1 = false;
    boolean bool2 = true;
    try
    {
      if (Build.VERSION.SDK_INT <= 7)
        return bool2;
      String str1 = Build.CPU_ABI;
      boolean bool3;
      if (str1.equalsIgnoreCase("armeabi"))
        bool3 = true;
      else if (str1.indexOf("v5") >= 0)
        bool3 = true;
      else if (str1.indexOf("v6") >= 0)
        bool3 = true;
      else if (str1.indexOf("v7") >= 0)
        bool3 = false;
      else
        bool3 = false;
      // Only an older-ARM primary ABI leads to this inner check. A v7 or other primary ABI keeps
      // false.
      if (bool3)
      {
        try
        {
          // A secondary ABI without any of the markers, such as an empty string, keeps the
          // primary's true. Any Throwable while reading it also keeps true.
          String str2 = Build.CPU_ABI2;
          if (str2.equalsIgnoreCase("armeabi"))
            bool1 = true;
          else if (str2.indexOf("v5") >= 0)
            bool1 = true;
          else if (str2.indexOf("v6") >= 0)
            bool1 = true;
          else if (str2.indexOf("v7") < 0)
            bool1 = bool3;
        }
        catch (Throwable localThrowable1)
        {
          bool1 = bool3;
        }
      }
      else
      {
        bool1 = bool3;
      }
    }
    catch (Throwable localThrowable)
    {
    }
    bool2 = bool1;
    return bool2;
  }

  /**
   * Installs only when shouldUsePluginAmuse allows it and an app context exists. On success the
   * registry is told that plugins changed and true is returned. On failure the file is moved to
   * the pending path, the rename's result is ignored, and false is returned.
   */
  @Jni
  public static boolean installAmusePlugin(String paramString)
  {
    boolean bool = false;
    if (shouldUsePluginAmuse())
    {
      Context localContext = UCMobileWebKit.getInstance().appContext;
      if (localContext != null)
      {
        if (PluginPackageAmuse.install(localContext, paramString, PluginPackageAmuse.getInstallPath(localContext)))
        {
          PluginRegistry.getInstance(localContext);
          PluginRegistry.notifyPluginsUpdated();
          bool = true;
        }
        else
        {
          new File(paramString).renameTo(new File(PluginPackageAmuse.getPendingPath(localContext)));
        }
      }
    }
    return bool;
  }

  /**
   * Returns null unless a context exists, the package applies and it is installed, even if an
   * instance was cached before. Otherwise it returns the cached instance, creating and caching it
   * on first call.
   */
  @Jni
  public static PluginPackageAmuse createPackageAmuse()
  {
    PluginPackageAmuse localPluginPackageAmuse = null;
    Context localContext = UCMobileWebKit.getInstance().appContext;
    if ((localContext != null) && (shouldUsePluginAmuse()) && (PluginPackageAmuse.isInstalled(localContext)))
    {
      if (pluginAmuse != null)
      {
        localPluginPackageAmuse = pluginAmuse;
      }
      else
      {
        localPluginPackageAmuse = new PluginPackageAmuse(localContext);
        pluginAmuse = localPluginPackageAmuse;
      }
    }
    return localPluginPackageAmuse;
  }

  /**
   * Queues a background pause 180000 ms (3 minutes) ahead. A second call while one is pending does
   * not restart or stack it.
   */
  public static void scheduleBgTimer()
  {
    if ((coreThreadHandler != null) && (!coreThreadHandler.hasMessages(101)))
      coreThreadHandler.sendEmptyMessageDelayed(101, 180000L);
  }

  /**
   * A pending pause is cancelled without a resume being sent. Only when no pause is queued is a
   * resume (102) sent.
   */
  public static void toggleBgTimer()
  {
    if (coreThreadHandler != null)
    {
      if (coreThreadHandler.hasMessages(101))
        coreThreadHandler.removeMessages(101);
      else
        coreThreadHandler.sendEmptyMessage(102);
    }
  }

  public static void sendTimerDeferred()
  {
    if ((coreThreadHandler != null) && (!coreThreadHandler.hasMessages(104)))
    {
      Message localMessage = coreThreadHandler.obtainMessage(104);
      coreThreadHandler.sendMessage(localMessage);
    }
  }

  /**
   * Immediate pause request. It is still subject to the "BGTimer" check in case 100.
   */
  public static void fireBgTimer()
  {
    if (coreThreadHandler != null)
      coreThreadHandler.sendEmptyMessage(101);
  }

  /**
   * The monitor is taken before the message is sent, so the core thread's notify in case 100
   * blocks until wait releases the monitor. The wake-up cannot be lost. The caller waits at most
   * 2000 ms, and an interrupt is swallowed, so it returns in either case.
   */
  public static void quitWebCoreThread(Object paramObject)
  {
    if (coreThreadHandler != null)
    {
      synchronized (paramObject)
      {
        Message localMessage = coreThreadHandler.obtainMessage(100, paramObject);
        coreThreadHandler.sendMessage(localMessage);
        try
        {
          paramObject.wait(2000L);
        }
        catch (InterruptedException localInterruptedException)
        {
        }
      }
    }
  }

  public static void resumeJavaBridge()
  {
    if (coreThreadHandler != null)
      coreThreadHandler.sendEmptyMessage(102);
  }

  public static void notifyResourcesChanged(int paramInt)
  {
    if (coreThreadHandler != null)
    {
      Message localMessage = coreThreadHandler.obtainMessage(103);
      localMessage.arg1 = paramInt;
      coreThreadHandler.sendMessage(localMessage);
    }
  }

  /**
   * Returns true when this call queued a new 915, and false when one was already pending.
   */
  @Override
  final boolean scheduleScriptedAnimations()
  {
    boolean bool = true;
    synchronized (this.scriptedAnimationsLock)
    {
      if (!this.scriptedAnimationsPending)
      {
        this.scriptedAnimationsPending = true;
        sendCoreMessage(915);
      }
      else
      {
        bool = false;
      }
      return bool;
    }
  }

  /**
   * Queues at most one 918 at a time. Later calls are no-ops until the core thread clears the
   * flag.
   */
  @Override
  final void scheduleFrameBegin()
  {
    synchronized (this.frameBeginLock)
    {
      if (!this.frameBeginPending)
      {
        this.frameBeginPending = true;
        sendCoreMessage(918);
      }
      return;
    }
  }

  // Replaces the given 1-based line of the file with paramString2; appends it when the file is shorter.
  private static void writeFileWithLine(String paramString1, String paramString2, int paramInt)
  {
    try
    {
      File localFile = new File(paramString1);
      FileInputStream localFileInputStream = new FileInputStream(localFile);
      BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream));
      StringBuffer localStringBuffer1 = new StringBuffer();
      StringBuffer localStringBuffer2;
      synchronized (localBufferedReader)
      {
        int i = 1;
        while (true)
        {
          String str2 = localBufferedReader.readLine();
          if ((str2 == null) || (i == paramInt))
            break;
          localStringBuffer1 = localStringBuffer1.append(str2).append(System.getProperty("line.separator"));
          i++;
        }
        localStringBuffer2 = localStringBuffer1.append(paramString2);
        // The remaining lines are rejoined with a separator before each, so the result ends
        // without a trailing separator even if the file had one.
        while (true)
        {
          String str3 = localBufferedReader.readLine();
          if (str3 == null)
            break;
          localStringBuffer2 = localStringBuffer2.append(System.getProperty("line.separator")).append(str3);
        }
        localBufferedReader.close();
      }
      // The file is rewritten only after reading finished. Any IOException leaves it as the write
      // reached, and nothing is reported.
      FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
      PrintWriter localPrintWriter = new PrintWriter(localFileOutputStream);
      localPrintWriter.write(localStringBuffer2.toString().toCharArray());
      localPrintWriter.flush();
      localPrintWriter.close();
    }
    catch (IOException localIOException)
    {
    }
  }

  private static native void nativeSetPageScrolling(boolean paramBoolean);

  /**
   * Stamps the state with the current selectionMode, which is 2 or the requested mode only during
   * the native selection calls in handleMessage.
   */
  private SelectionState createSelectionState(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    SelectionState localSelectionState = new SelectionState(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5);
    localSelectionState.selectionMode = this.selectionMode;
    return localSelectionState;
  }

  /**
   * Posts the field's init data (142) before its selection (112), so the WebView sees the field
   * before its selection. Type 1 is a caret (start == end) and 2 a range. A caret inside a real
   * field (non-zero pointer) is forced to selection mode 2.
   */
  @Override
  protected final void initEditField(int paramInt1, int paramInt2, int paramInt3, WebViewCore.TextFieldInitData paramTextFieldInitData)
  {
    assert this.mWebView != null;
    if (this.mWebView != null)
    {
      Message.obtain(this.mWebView.webViewHandler, 142, paramTextFieldInitData).sendToTarget();
      int j;
      if (paramInt1 == paramInt2)
        j = 1;
      else
        j = 2;
      SelectionState localSelectionState = createSelectionState(j, paramInt3, paramTextFieldInitData.mFieldPointer, paramInt1, paramInt2);
      if ((paramTextFieldInitData.mFieldPointer != 0) && (j == 1))
        localSelectionState.selectionMode = 2;
      Message.obtain(this.mWebView.webViewHandler, 112, 0, 0, localSelectionState).sendToTarget();
    }
  }

  /**
   * paramInt6 travels as arg1 of the 112 message. The other five build the SelectionState.
   */
  @Jni
  protected final void updateTextSelection(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
  {
    assert this.mWebView != null;
    if (this.mWebView != null)
      Message.obtain(this.mWebView.webViewHandler, 112, paramInt6, 0, createSelectionState(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5)).sendToTarget();
  }

  /**
   * Find rects pushed by native code are wrapped in a FrameRecord with empty search text and
   * posted as 241. mWebView must be non-null here.
   */
  @Jni
  private void onSyncRectsForTextFind(Rect[] paramArrayOfRect, int[] paramArrayOfInt)
  {
    FrameRecord localFrameRecord = new FrameRecord(new String());
    localFrameRecord.rects = paramArrayOfRect;
    localFrameRecord.offsets = paramArrayOfInt;
    Message.obtain(this.mWebView.webViewHandler, 241, localFrameRecord).sendToTarget();
  }

  /**
   * Like the plugin callbacks that follow, this reaches the UI only when a webChromeClient is set.
   * Otherwise the event is dropped.
   */
  @Jni
  public final void enablePlugin(String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(220);
      localMessage.getData().putString("mimeType", paramString1);
      localMessage.getData().putString("host", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void checkPluginEnableStatus(String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(219);
      localMessage.getData().putString("mimeType", paramString1);
      localMessage.getData().putString("host", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void downloadInstallPlugin(String paramString)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(221);
      localMessage.getData().putString("mimeType", paramString);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  /**
   * Prompts when a prompt is requested or when the signature is not yet trusted. Signatures
   * trusted through message 560 skip the prompt. obj is a Vector holding the two given vectors in
   * order.
   */
  @Jni
  public final void verifyPlugin(boolean paramBoolean, String paramString1, Vector paramVector1, Vector paramVector2, String paramString2, String paramString3)
  {
    if ((paramBoolean) || (!PluginRegistry.getInstance(getContext()).trustedSignatures.contains(paramString3)))
    {
      CallbackHandler localCallbackHandler = this.callbackHandler;
      if (localCallbackHandler.webChromeClient != null)
      {
        Message localMessage = localCallbackHandler.obtainMessage(222);
        localMessage.getData().putBoolean("bPromptMsg", paramBoolean);
        localMessage.getData().putString("mimeType", paramString1);
        Vector localVector = new Vector<>();
        localVector.add(paramVector1);
        localVector.add(paramVector2);
        localMessage.obj = localVector;
        localMessage.getData().putString("pluginver", paramString2);
        localMessage.getData().putString("pluginsign", paramString3);
        localCallbackHandler.sendMessage(localMessage);
      }
    }
  }

  @Jni
  public final void registerDeadlockDetectPoint(String paramString1, String paramString2)
  {
    this.callbackHandler.registerDeadlockDetectPoint(paramString1, paramString2);
  }

  @Jni
  public final void unregisterDeadlockDetectPoint()
  {
    this.callbackHandler.unregisterDeadlockDetectPoint();
  }

  public static native void nativeUpdatePluginCache(boolean paramBoolean);

  @Jni
  public final void didPluginFailed(int paramInt, String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(226);
      localMessage.getData().putInt("errorCode", paramInt);
      localMessage.getData().putString("mimeType", paramString1);
      localMessage.getData().putString("pluginUrl", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void onCreatePluginInstance(String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(223);
      localMessage.getData().putString("mimeType", paramString1);
      localMessage.getData().putString("pluginhost", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void onInvokePlugin(String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(224);
      localMessage.getData().putString("mimeType", paramString1);
      localMessage.getData().putString("pluginhost", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void playPotentialFlashVideo(String paramString1, String paramString2, int paramInt)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(556);
      localMessage.getData().putString("pageUrl", paramString1);
      localMessage.getData().putString("flashUrl", paramString2);
      localMessage.getData().putInt("instanceId", paramInt);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void checkPluginUpgrade(String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(225);
      localMessage.getData().putString("mimeType", paramString1);
      localMessage.getData().putString("pluginver", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  /**
   * The bitmap travels as obj, and the URL, node and size go in the Bundle.
   */
  @Jni
  public final void showPicture(Bitmap paramBitmap, String paramString, int paramInt1, int paramInt2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      if (CallbackHandler.testInterface)
        new StringBuilder("TEST_INTERFACE==WebChromeClient==receivePicture/showPicture==url:").append(paramString)
            .append(", node:").append(paramInt1).append(", fileSize:").append(paramInt2);
      Message localMessage = localCallbackHandler.obtainMessage(240, paramBitmap);
      localMessage.getData().putString("url", paramString);
      localMessage.getData().putInt("node", paramInt1);
      localMessage.getData().putInt("fileSize", paramInt2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void reportGuidablePictureCount(int paramInt, String paramString)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      if (CallbackHandler.testInterface)
        new StringBuilder("TEST_INTERFACE==WebChromeClient==reportGuidablePictureCount==count:").append(paramInt)
            .append(", url:").append(paramString);
      Message localMessage = localCallbackHandler.obtainMessage(241);
      localMessage.getData().putInt("count", paramInt);
      localMessage.getData().putString("url", paramString);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void enterPictureMode()
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
      localCallbackHandler.sendMessage(localCallbackHandler.obtainMessage(242));
  }

  /**
   * These picture-info calls (243 to 246) are gated on pictureInfoListener, not on
   * webChromeClient.
   */
  @Jni
  public final void addPictureInfo(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.pictureInfoListener != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(243);
      localMessage.getData().putInt("status", paramInt1);
      localMessage.getData().putInt("width", paramInt2);
      localMessage.getData().putInt("height", paramInt3);
      localMessage.getData().putString("currentUrl", paramString1);
      localMessage.getData().putString("previousUrl", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void updatePictureInfo(String paramString, int paramInt)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.pictureInfoListener != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(244);
      localMessage.getData().putInt("status", paramInt);
      localMessage.getData().putString("url", paramString);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void removePictureInfo(String paramString)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.pictureInfoListener != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(245);
      localMessage.getData().putString("url", paramString);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void updateFocusPictureInfo(String paramString)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.pictureInfoListener != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(246);
      localMessage.getData().putString("url", paramString);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void reportPictureCountReached(String paramString, int paramInt)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.pictureCountListener != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(247);
      localMessage.getData().putInt("currentPictureCount", paramInt);
      localMessage.getData().putString("pageUrl", paramString);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  /**
   * Counts one image for page paramInt. paramString1 is read as a type, then width and height,
   * comma-separated with at least one more field after the height. Null or empty input is ignored.
   */
  @Jni
  public final void addImageCollect(int paramInt, String paramString1, boolean paramBoolean, String paramString2)
  {
    ImageStat localImageStat = ImageStat.getInstance();
    if ((paramString1 != null) && (!paramString1.equals("")))
    {
      localImageStat.imageCount++;
      // samePageCount counts consecutive images from one page id and restarts at 1 when the id
      // changes.
      if (localImageStat.lastPageId == paramInt)
      {
        localImageStat.samePageCount++;
      }
      else
      {
        localImageStat.samePageCount = 1;
        localImageStat.lastPageId = paramInt;
      }
      // Sampling: after 30 pages, if images per page (integer division) are 3 or fewer, images are
      // dropped until one page has given 8 in a row. Then all three counters restart at 1 and that
      // image is kept. Example: 90 images on 30 pages gives 3, which throttles.
      if ((localImageStat.pageCount >= 30) && (localImageStat.imageCount / localImageStat.pageCount <= 3))
      {
        if (localImageStat.samePageCount < 8)
          return;
        localImageStat.samePageCount = 1;
        localImageStat.imageCount = 1;
        localImageStat.pageCount = 1;
      }
      int k = paramString1.indexOf(",");
      String str1 = paramString1.substring(0, k);
      String str2 = paramString1.substring(k + 1);
      // Parses width then height into imageSize. A non-numeric field leaves that slot holding its
      // previous value.
      for (int i1 = 0; i1 < 2; i1++)
      {
        int i7 = str2.indexOf(",");
        try
        {
          localImageStat.imageSize[i1] = Integer.parseInt(str2.substring(0, i7));
          str2 = str2.substring(i7 + 1);
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
      }
      // Area in pixels picks a bucket: a count goes to "1".."7" and the area is summed under
      // "p1".."p7". Example: 100x50 = 5000 falls in 2500..9999, so "2" += 1 and "p2" += 5000.
      // Areas of 192000 or more skip the buckets.
      int i4 = localImageStat.imageSize[0] * localImageStat.imageSize[1];
      if (i4 < 192000)
      {
        String str3 = str1.toLowerCase();
        // Recognised types add one to their letter key. Unlisted types add nothing here but are
        // still bucketed by area.
        if ("jpg".equals(str3))
          localImageStat.histogram.addInt("J", 1);
        else if ("png".equals(str3))
          localImageStat.histogram.addInt("P", 1);
        else if ("gif".equals(str3))
          localImageStat.histogram.addInt("G", 1);
        else if ("webp".equals(str3))
          localImageStat.histogram.addInt("W", 1);
        else if ("ico".equals(str3))
          localImageStat.histogram.addInt("I", 1);
        else if ("bmp".equals(str3))
          localImageStat.histogram.addInt("B", 1);
        else if ("wbmp".equals(str3))
          localImageStat.histogram.addInt("WB", 1);
        else if ("unknown".equals(str3))
          localImageStat.histogram.addInt("U", 1);
        if (i4 < 2500)
        {
          localImageStat.histogram.addInt("1", 1);
          localImageStat.histogram.addInt("p1", i4);
        }
        else if (i4 < 10000)
        {
          localImageStat.histogram.addInt("2", 1);
          localImageStat.histogram.addInt("p2", i4);
        }
        else if (i4 < 40000)
        {
          localImageStat.histogram.addInt("3", 1);
          localImageStat.histogram.addInt("p3", i4);
        }
        else if (i4 < 90000)
        {
          localImageStat.histogram.addInt("4", 1);
          localImageStat.histogram.addInt("p4", i4);
        }
        else if (i4 < 140000)
        {
          localImageStat.histogram.addInt("5", 1);
          localImageStat.histogram.addInt("p5", i4);
        }
        else if (i4 < 160000)
        {
          localImageStat.histogram.addInt("6", 1);
          localImageStat.histogram.addInt("p6", i4);
        }
        else
        {
          localImageStat.histogram.addInt("7", 1);
          localImageStat.histogram.addInt("p7", i4);
        }
      }
      else
      {
        // Large images are logged as strings with the type shortened to its first character, then
        // "|". Example: "jpg,480,400,x" gives "j,480,400,x|".
        String str5 = paramString1.replace(str1, paramString1.substring(0, 1)) + "|";
        localImageStat.histogram.addString("L", str5);
      }
      StatGroup localStatRecord = localImageStat.createRecord(paramInt);
      localStatRecord.putInt("a", 1);
      localStatRecord.putInt("p", i4);
      // The page's URL is attached only the first time that page id reports the flag, tracked
      // through reportedPages.
      if (paramBoolean)
      {
        localStatRecord.putInt("d", 1);
        if (!localImageStat.reportedPages.contains(paramInt))
        {
          localStatRecord.putString("u", paramString2);
          localImageStat.reportedPages.add(paramInt);
        }
      }
      localImageStat.records.merge(localStatRecord);
      localImageStat.commit();
    }
  }

  /**
   * Raises the page count that the sampling rule in addImageCollect divides by. The record uses id
   * 0, and the argument is not used.
   */
  @Jni
  public final void recordPageForImageCollection(int paramInt)
  {
    ImageStat localImageStat = ImageStat.getInstance();
    localImageStat.pageCount++;
    StatGroup localStatRecord = localImageStat.createRecord(0);
    localStatRecord.putInt("c", 1);
    localImageStat.records.merge(localStatRecord);
    localImageStat.commit();
  }

  @Jni
  public final void addEmptyScreenValue(String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8, String paramString2)
  {
    NetworkInfoCore localNetworkInfoCore = NetworkInfoCore.getInstance();
    int i = localNetworkInfoCore.networkType;
    String str1 = localNetworkInfoCore.networkLabel;
    boolean bool2 = localNetworkInfoCore.networkAvailable;
    boolean bool3 = localNetworkInfoCore.isRecentlyChanged();
    // The request-event log is read only when a sequence id is set. Otherwise "ev" stays empty.
    int j = this.eventSeqId;
    String str2 = "";
    if (j != -1)
      str2 = RequestEventLog.getInstance().getEvents(j);
    new StringBuilder("addEmptyScreenValue seqid=").append(j).append(",ev=").append(str2);
    // Skipped entirely without a WebView or for WebView type 5.
    if ((this.mWebView != null) && (this.mWebView.getWebViewType() != 5))
    {
      EmptyScreenStat localEmptyScreenStat = EmptyScreenStat.getInstance();
      StatGroup localStatRecord = StatRecordFactory.createEmptyScreenRecord();
      localStatRecord.putString("url", paramString1);
      localStatRecord.putString("apn", str1);
      localStatRecord.putInt("nt", i);
      localStatRecord.putInt("ct", paramInt1);
      localStatRecord.putInt("ac", paramInt2);
      localStatRecord.putInt("nc", bool2 ? 1 : 0);
      localStatRecord.putInt("nch", bool3 ? 1 : 0);
      localStatRecord.putInt("rc", paramInt3);
      localStatRecord.putInt("len", paramInt4);
      localStatRecord.putInt("t0", paramInt5);
      localStatRecord.putInt("wt", paramInt6);
      localStatRecord.putInt("dom", paramInt7);
      localStatRecord.putInt("src", paramInt8);
      localStatRecord.putString("ev", str2);
      localEmptyScreenStat.records.merge(localStatRecord);
      // The count is raised and tested at once. Whenever it was 0 or more before the increment,
      // the records are flushed and the count reset, so each merge is flushed immediately.
      if (++localEmptyScreenStat.pendingCount > 0)
      {
        localEmptyScreenStat.records.flush();
        localEmptyScreenStat.pendingCount = 0;
      }
    }
  }

  /**
   * Both totals are stored together. The pending count is tested right after its increment, so a
   * commit follows whenever it was 0 or more.
   */
  @Jni
  public final void addMultiVideosPV()
  {
    VideoStat localVideoStat = VideoStat.getInstance();
    localVideoStat.multiVideoPv++;
    localVideoStat.multiVideoPending++;
    if (localVideoStat.multiVideoPending > 0)
    {
      localVideoStat.multiVideoPending = 0;
      localVideoStat.store.putInt("mvpv", localVideoStat.multiVideoPv);
      localVideoStat.store.putInt("vpv", localVideoStat.videoPv);
      localVideoStat.store.commit();
    }
  }

  /**
   * Commits on every second video view. Example: the first call leaves videoPending 1, and the
   * second reaches 2, commits both totals and resets it.
   */
  @Jni
  public final void addVideoPV()
  {
    VideoStat localVideoStat = VideoStat.getInstance();
    localVideoStat.videoPv++;
    localVideoStat.videoPending++;
    if (localVideoStat.videoPending >= 2)
    {
      localVideoStat.videoPending = 0;
      localVideoStat.store.putInt("mvpv", localVideoStat.multiVideoPv);
      localVideoStat.store.putInt("vpv", localVideoStat.videoPv);
      localVideoStat.store.commit();
    }
  }

  @Jni
  private void updateEditTextContentBounds(int paramInt, Rect paramRect)
  {
    if (this.mWebView != null)
      Message.obtain(this.mWebView.webViewHandler, 152, paramInt, 0, paramRect).sendToTarget();
  }

  @Jni
  public final void notifyActiveLayoutStyle(int paramInt)
  {
    this.activeLayoutStyle = paramInt;
  }

  final int getActiveLayoutStyle()
  {
    return this.activeLayoutStyle;
  }

  @Jni
  public final void updateMobileType(boolean paramBoolean)
  {
    this.mobileType = paramBoolean;
  }

  /**
   * Created on first request and reused afterwards, so callers share one service per core.
   */
  @Override
  public final DeviceMotionService getDeviceMotionService()
  {
    if (this.deviceMotionService == null)
      this.deviceMotionService = new DeviceMotionService(this.motionManager);
    return this.deviceMotionService;
  }

  @Override
  public final DeviceOrientationService getDeviceOrientationService()
  {
    if (this.deviceOrientationService == null)
      this.deviceOrientationService = new DeviceOrientationService(this.orientationManager);
    return this.deviceOrientationService;
  }

  @Jni
  public final DeviceBatteryService getDeviceBatteryService()
  {
    if (this.deviceBatteryService == null)
      this.deviceBatteryService = new DeviceBatteryService(this, this.context);
    return this.deviceBatteryService;
  }

  /**
   * No null check: mWebView must already be set when native code calls this.
   */
  @Jni
  protected final void postHighlightData(int paramInt)
  {
    Message localMessage = this.mWebView.webViewHandler.obtainMessage(207);
    localMessage.arg1 = paramInt;
    localMessage.sendToTarget();
  }

  /**
   * Single-choice list (520): the int travels as arg1. The overload below sends a selected-index
   * array as 521 instead.
   */
  @Override
  protected final void requestListBox(String[] paramArrayOfString, int[] paramArrayOfInt, int paramInt)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webViewClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(520);
      localMessage.arg1 = paramInt;
      localMessage.getData().putStringArray("array", paramArrayOfString);
      localMessage.getData().putIntArray("enabledArray", paramArrayOfInt);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Override
  protected final void requestListBox(String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webViewClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(521);
      localMessage.getData().putStringArray("array", paramArrayOfString);
      localMessage.getData().putIntArray("enabledArray", paramArrayOfInt1);
      localMessage.getData().putIntArray("selectedArray", paramArrayOfInt2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  protected final void notifyNodeEditing(boolean paramBoolean, int paramInt)
  {
    Message localMessage = this.mWebView.webViewHandler.obtainMessage(217);
    localMessage.arg1 = paramBoolean ? 1 : 0;
    localMessage.arg2 = paramInt;
    localMessage.sendToTarget();
  }

  /**
   * Only the charging flag and the last value are forwarded. The two middle native parameters are
   * always 0.0.
   */
  @Override
  public final void onBatteryChange(boolean paramBoolean, double paramDouble)
  {
    nativeOnBatteryChange(paramBoolean, 0.0D, 0.0D, paramDouble);
  }

  @Jni
  private String openFileChooserEx(int paramInt, boolean paramBoolean)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    Uri localUri;
    if (localCallbackHandler.webChromeClient == null)
    {
      localUri = null;
    }
    else
    {
      Message localMessage = localCallbackHandler.obtainMessage(402);
      UriResultWaiter localUriResultWaiter = new UriResultWaiter(localCallbackHandler, (byte)0);
      localMessage.obj = new FileChooserRequest(localUriResultWaiter, paramInt, paramBoolean);
      localCallbackHandler.sendMessageAndWait(localMessage);
      localUri = localUriResultWaiter.fileUri;
    }
    String str1;
    if (localUri == null)
    {
      str1 = "";
    }
    else
    {
      Cursor localCursor = this.context.getContentResolver().query(localUri, new String[] { "_display_name" }, null, null, null);
      String str2 = "";
      if (localCursor != null)
      {
        // The cursor is closed in finally, even if reading the name throws.
        try
        {
          if (localCursor.moveToNext())
            str2 = localCursor.getString(0);
        }
        finally
        {
          localCursor.close();
        }
      }
      str1 = str2.equals("") ? localUri.toString() : localUri.toString() + "/" + str2;
    }
    return str1;
  }

  @Jni
  private void openVoiceInput()
  {
    // The callback object carries this core so the answer can be routed back here. It is created
    // even when no client exists to receive it.
    VoiceInputCallback localVoiceInputCallback = new VoiceInputCallback(this);
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(405);
      localMessage.obj = localVoiceInputCallback;
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  private void openVoiceCandidatePopup(String[] paramArrayOfString, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    VoiceCandidateCallback localVoiceCandidateCallback = new VoiceCandidateCallback(this);
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(406);
      Rect localRect = new Rect(paramInt1, paramInt2, paramInt3, paramInt4);
      localMessage.obj = new VoicePopupArgs(localVoiceCandidateCallback, paramArrayOfString, localRect);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  private void openColorChooser(int paramInt, boolean paramBoolean)
  {
    ColorChooserCallback localColorChooserCallback = new ColorChooserCallback(this);
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(555);
      localMessage.obj = localColorChooserCallback;
      Bundle localBundle = new Bundle();
      localBundle.putInt("color", paramInt);
      localBundle.putBoolean("hasListAtrr", paramBoolean);
      localMessage.setData(localBundle);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  public final void reportNoEngineFound()
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webViewClient != null)
      localCallbackHandler.sendMessage(localCallbackHandler.obtainMessage(229));
  }

  /**
   * Posts 909 after paramInt as the delay. Its handler then calls nativeContentInvalidate for this
   * page.
   */
  @Jni
  protected final void delayCallContentInvalidate(int paramInt)
  {
    postDelayedMessage(Message.obtain(null, 909), paramInt);
  }

  @Jni
  protected final void notificationPermissionsShowPrompt(String paramString)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
    {
      Message localMessage = localCallbackHandler.obtainMessage(145);
      localMessage.obj = paramString;
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  @Jni
  protected final void notificationPermissionsHidePrompt()
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webChromeClient != null)
      localCallbackHandler.sendMessage(localCallbackHandler.obtainMessage(146));
  }

  /**
   * No null check: mWebView must be set.
   */
  @Jni
  protected final void didLoadWithDocumentLoader()
  {
    this.mWebView.webViewHandler.obtainMessage(221).sendToTarget();
  }

  public final boolean canOptimizeForScroll()
  {
    return nativeCanOptimizateForScroll(this.mNativeClass);
  }

  /**
   * Null or empty input, and any decode failure, give null rather than an exception.
   */
  @Jni
  public static Bitmap createBitmap(byte[] paramArrayOfByte)
  {
    Bitmap localBitmap = null;
    if ((paramArrayOfByte != null) && (paramArrayOfByte.length != 0))
    {
      try
      {
        localBitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length);
      }
      catch (Throwable localThrowable)
      {
      }
    }
    return localBitmap;
  }

  @Jni
  final void invalidateGrayImageRects()
  {
    sendCoreMessage(930);
  }

  @Jni
  final void onNotifyMoveCursorToTextInput(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    if (this.callbackHandler != null)
    {
      WebChromeClient.MoveCursorToTextInputResult localMoveCursorToTextInputResult = new WebChromeClient.MoveCursorToTextInputResult();
      localMoveCursorToTextInputResult.succeeded = paramBoolean1;
      localMoveCursorToTextInputResult.hasPrevious = paramBoolean2;
      localMoveCursorToTextInputResult.hasNext = paramBoolean3;
      CallbackHandler localCallbackHandler = this.callbackHandler;
      if (localCallbackHandler.webChromeClient != null)
      {
        Message localMessage = localCallbackHandler.obtainMessage(531);
        localMessage.obj = localMoveCursorToTextInputResult;
        localCallbackHandler.sendMessage(localMessage);
      }
    }
  }

  /**
   * Returns 0 when no args or no WebView. Otherwise it refreshes the view's scale state first and
   * resolves a scale. The "PageForceUserScalable" setting decides scalability: 1 forces true, 2
   * forces false, and any other value uses the args' mForceTempScalable.
   */
  @Jni
  private float estimateScale(ZoomScaleResolver.CoreScaleArgs paramCoreScaleArgs, float paramFloat)
  {
    boolean bool1 = true;
    float f;
    if (paramCoreScaleArgs == null)
    {
      f = 0.0F;
    }
    else if (this.mWebView == null)
    {
      f = 0.0F;
    }
    else
    {
      this.mWebView.refreshScaleState();
      boolean bool2 = paramCoreScaleArgs.mRestoredZoomOverviewStatus == ZoomScaleResolver.CoreScaleArgs.ZOOM_OVERVIEW_ON;
      int j = WebSettings.getInstance().getIntValue("PageForceUserScalable");
      f = ZoomScaleResolver.resolve(paramCoreScaleArgs, 0.0F, bool2, paramFloat,
          j != 1 ? (j == 2 ? false : paramCoreScaleArgs.mForceTempScalable) : bool1).scale;
    }
    return f;
  }

  private native void nativeMarkForceTempScalable();

  /**
   * Null args are ignored. true keeps them on the core as coreScaleArgs. false sends them to the
   * WebView as 243.
   */
  @Jni
  private void dispatchCoreScaleArgs(boolean paramBoolean, ZoomScaleResolver.CoreScaleArgs paramCoreScaleArgs)
  {
    if (paramCoreScaleArgs != null)
    {
      if (paramBoolean)
      {
        this.coreScaleArgs = paramCoreScaleArgs;
      }
      else
      {
        assert this.mWebView != null;
        if (this.mWebView != null)
          Message.obtain(this.mWebView.webViewHandler, 243, paramCoreScaleArgs).sendToTarget();
      }
    }
  }

  /**
   * Resets the per-page title and scroll fields to their defaults and drops pending 248 scrolls.
   * Scrolls requested for the old page cannot land on the new one.
   */
  @Jni
  private void onNavToNewPage()
  {
    this.titleHeightRestored = false;
    this.scrollToEnabled = false;
    this.lastScrollX = 0;
    this.lastScrollY = 0;
    this.visibleTitleHeight = -1;
    this.titleHeight = 0;
    clearScrollState();
  }

  @Jni
  final void restoreTitleHeightInfo(int paramInt1, int paramInt2)
  {
    this.titleHeight = paramInt1;
    this.visibleTitleHeight = paramInt2;
  }

  /**
   * Ignored until scrolling is enabled. Any negative height becomes -1, for example -5 gives -1.
   * The point goes as obj and the flag as arg2 of message 248.
   */
  @Jni
  final void scrollToWithVisibleTitleHeight(int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
  {
    if ((this.scrollToEnabled) && (this.mWebView != null))
    {
      int i = paramInt3 < 0 ? -1 : paramInt3;
      Point localPoint = new Point(paramInt1, paramInt2);
      Message.obtain(this.mWebView.webViewHandler, 248, i, paramBoolean ? 1 : 0, localPoint).sendToTarget();
    }
  }

  @Override
  final float getCoreActualScale()
  {
    return nativeGetCoreActualScale(this.mNativeClass);
  }

  private native float nativeGetCoreActualScale(int paramInt);

  final boolean isMobileType()
  {
    return this.mobileType;
  }

  /** Scrolling is held in the given mode (the page counts as scrolling) until resumeScrolling. */
  private void sendScrollMode(int paramInt)
  {
    this.scrollMode = paramInt;
    setPageScrolling(paramInt != 0);
  }

  /**
   * Calls native code only when a mode is actually held, so repeated calls stay cheap.
   */
  private void resumeScrolling()
  {
    if (this.scrollMode != 0)
    {
      this.scrollMode = 0;
      setPageScrolling(false);
    }
  }

  /** The old page's pending scrolls (248) are dropped. */
  private void clearScrollState()
  {
    if (this.mWebView != null)
      this.mWebView.webViewHandler.removeMessages(248);
  }

  /** A theme change redraws the page in the new theme. */
  private void refreshThemeState()
  {
    if (this.mWebView != null)
      this.mWebView.postInvalidate();
  }

  /** A screen unlock lets the cores draw again. */
  public static void resumeDrawing()
  {
    if (coreThreadHandler != null)
      coreThreadHandler.sendEmptyMessage(105);
  }

  private static native void nativeResumeDrawing();

  private void handleCoreCall(int paramInt1, int paramInt2, Object paramObject)
  {
    nativeHandleCoreCall(this.mNativeClass, paramInt1, paramInt2, paramObject);
  }

  private native void nativeHandleCoreCall(int paramInt1, int paramInt2, int paramInt3, Object paramObject);

  /**
   * The first layout runs with the page marked as scrolling (mode 2), which is released right
   * after.
   */
  @Override
  protected final void onFirstLayoutRequest()
  {
    sendScrollMode(2);
    nativeTriggerFirstLayout();
    resumeScrolling();
  }

  /**
   * Records any scale change, which sets alignState to 3 and disables message 923. It prepares a
   * zoom align by kind: 1 for a point with a motion, 2 for a centred block, 3 for an orientation
   * change. It then reports the window state to native code. The prepared align is reset only
   * after that report.
   */
  @Override
  protected final void applyViewState(ViewState paramViewState)
  {
    if (this.lastScale != paramViewState.scale)
    {
      this.alignState = 3;
      this.lastScale = paramViewState.scale;
    }
    int i;
    if (paramViewState.zoomAlign != null)
    {
      int j = paramViewState.zoomAlign.getKind();
      int k = paramViewState.zoomAlign.alignFlag;
      if (j == 1)
      {
        ZoomStateMotion localZoomStateMotion = (ZoomStateMotion)paramViewState.zoomAlign;
        nativePreparePointZoomAlign(localZoomStateMotion.anchorX, localZoomStateMotion.scaleFactor, localZoomStateMotion.anchorY, localZoomStateMotion.durationFactor, paramViewState.scale, k);
        i = 1;
      }
      else if (j == 2)
      {
        ViewportState localViewportState = (ViewportState)paramViewState.zoomAlign;
        nativePrepareCenterBlockZoomAlign(localViewportState.blockX, localViewportState.blockY, localViewportState.blockWidth, localViewportState.blockHeight, localViewportState.viewX, localViewportState.viewY, localViewportState.viewWidth, k);
        i = 1;
      }
      else if (j == 3)
      {
        nativePrepareOrientationChangeAlign(k);
        i = 1;
      }
      else
      {
        i = 0;
      }
    }
    else
    {
      i = 0;
    }
    // Computed before lastWindowStatus is overwritten. When the previous status was 0, scrolling
    // is resumed at the end.
    int m = this.lastWindowStatus == 0 ? 1 : 0;
    this.lastWindowStatus = paramViewState.windowStatus;
    this.lastWindowFlag = paramViewState.windowFlag;
    this.windowStatusChanged = true;
    nativeOnWindowStatusChanged(this.mNativeClass, paramViewState.windowStatus, paramViewState.windowVisible, paramViewState.windowFlag, paramViewState.flagChanged,
        paramViewState.windowStatus, paramViewState.viewWidth, paramViewState.widthChanged, paramViewState.scale, paramViewState.heightChanged, paramViewState.viewHeight,
        paramViewState.contentWidth, paramViewState.contentHeight);
    if (i != 0)
      nativeResetAutoAlign();
    if (m != 0)
      resumeScrolling();
  }

  private native void nativeOnWindowStatusChanged(int paramInt1, int paramInt2, boolean paramBoolean1, int paramInt3, boolean paramBoolean2, int paramInt4, int paramInt5, boolean paramBoolean3, float paramFloat, boolean paramBoolean4, int paramInt6, int paramInt7, int paramInt8);

  private native void nativePreparePointZoomAlign(int paramInt1, float paramFloat1, int paramInt2, float paramFloat2, float paramFloat3, int paramInt3);

  private native void nativePrepareCenterBlockZoomAlign(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8);

  private native void nativePrepareOrientationChangeAlign(int paramInt);

  private native void nativeResetAutoAlign();

  @Override
  @Jni
  protected final void didFirstNonEmptyDraw()
  {
    if (this.mWebView != null)
      this.mWebView.postInvalidate();
  }

  @Override
  protected final void addPaintMsgDelay(int paramInt)
  {
    nativeAddPaintMsgDelayTime(this.mNativeClass, paramInt);
  }

  private native void nativeAddPaintMsgDelayTime(int paramInt1, int paramInt2);

  /**
   * Consumes a recorded scroll adjustment once. Its coordinates and forced flag are copied into a
   * new holder on the view state, and the record is cleared. Later calls attach nothing until
   * native code records again.
   */
  @Override
  protected final void applyViewState2(ViewState2 paramViewState2)
  {
    WebViewCoreHolder localWebViewCoreHolder = this.webViewCoreHolder;
    if (localWebViewCoreHolder.adjustInfo.recorded)
    {
      NativeLayerHolder localNativeLayerHolder = new NativeLayerHolder();
      localNativeLayerHolder.recorded = true;
      localNativeLayerHolder.set(localWebViewCoreHolder.adjustInfo.oldX, localWebViewCoreHolder.adjustInfo.oldY, localWebViewCoreHolder.adjustInfo.newX, localWebViewCoreHolder.adjustInfo.newY);
      paramViewState2.scrollAdjust = localNativeLayerHolder;
      if (localWebViewCoreHolder.adjustInfo.forced)
        localNativeLayerHolder.forced = true;
      localWebViewCoreHolder.adjustInfo.forced = false;
      localWebViewCoreHolder.adjustInfo.recorded = false;
    }
  }

  /**
   * Coordinates are overwritten on every call, but the forced flag is only ever set here. It stays
   * set until applyViewState2 consumes it.
   */
  @Jni
  public final void recoredAdjustScrollOffset(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    WebViewCoreHolder localWebViewCoreHolder = this.webViewCoreHolder;
    localWebViewCoreHolder.adjustInfo.recorded = true;
    localWebViewCoreHolder.adjustInfo.set(paramInt1, paramInt2, paramInt3, paramInt4);
    if (paramBoolean)
      localWebViewCoreHolder.adjustInfo.forced = true;
  }

  @Jni
  public final boolean hasRecoredAdjustScrollOffset()
  {
    return this.webViewCoreHolder.adjustInfo.recorded;
  }

  /**
   * Immediate highlights go to the WebView at once as 246, and mWebView must be set for that.
   * Others are kept in pendingAlignHighlight, replacing any earlier one.
   */
  @Jni
  public final void dispatchAutoAlignHighlightRects(boolean paramBoolean1, boolean paramBoolean2, Rect[] paramArrayOfRect, int[] paramArrayOfInt)
  {
    TileDrawState localTileDrawState = new TileDrawState();
    localTileDrawState.immediate = paramBoolean1;
    localTileDrawState.reset = paramBoolean2;
    localTileDrawState.tileRects = paramArrayOfRect;
    localTileDrawState.tileIds = paramArrayOfInt;
    if (paramBoolean1)
      Message.obtain(this.mWebView.webViewHandler, 246, localTileDrawState).sendToTarget();
    else
      this.pendingAlignHighlight = localTileDrawState;
  }

  private native void nativeStartAutoAlignHighlight(int paramInt1, int paramInt2);

  private native void nativeClearAutoAlignHighlight();

  private native void nativeRecordTitleHeightInfo(int paramInt1, int paramInt2, int paramInt3);

  /**
   * paramObject must be a SurfaceTexture. Frames are reported through a MediaFrameListener holding
   * this core and the three ints. Below SDK 14 the call does nothing.
   */
  @Jni
  public final void registerSurfaceTextureFrameListener(Object paramObject, int paramInt1, int paramInt2, int paramInt3)
  {
    if (Build.VERSION.SDK_INT >= 14)
    {
      SurfaceTexture localSurfaceTexture = (SurfaceTexture)paramObject;
      localSurfaceTexture.setOnFrameAvailableListener(new MediaFrameListener(this, paramInt3, paramInt1, paramInt2));
    }
  }

  public final native void nativeOnForegroundChanged(boolean paramBoolean);

  public final native void nativeOnFocusChanged(boolean paramBoolean);

  @Jni
  public final void unregisterSurfaceTextureFrameListener(Object paramObject)
  {
    if (Build.VERSION.SDK_INT >= 14)
    {
      SurfaceTexture localSurfaceTexture = (SurfaceTexture)paramObject;
      localSurfaceTexture.setOnFrameAvailableListener(null);
    }
  }

  @Jni
  protected final void onPageCustomInfo(String paramString1, String paramString2)
  {
    CallbackHandler localCallbackHandler = this.callbackHandler;
    if (localCallbackHandler.webViewClient != null)
    {
      if (CallbackHandler.testInterface)
        new StringBuilder("TEST_INTERFACE==WebViewClient==onPageCustomInfo==key:").append(paramString1).append(", value:")
            .append(paramString2);
      Message localMessage = localCallbackHandler.obtainMessage(560);
      Bundle localBundle = localMessage.getData();
      localBundle.putString("infokey", paramString1);
      localBundle.putString("infovalue", paramString2);
      localCallbackHandler.sendMessage(localMessage);
    }
  }

  private native void nativeFastParse();

  /**
   * Queues 933, whose handler runs nativeFastParse on the core thread.
   */
  @Jni
  public final void scheduleFastParse()
  {
    sendMessage(Message.obtain(null, 933));
  }

  /**
   * Acts only on a change of state. Turning it on posts 934 with a 300 ms delay to end the delay
   * window. Turning it off early restores render priority and cancels that 934. Example: on at t,
   * off at t+100 ms, so no 934 runs.
   */
  @Jni
  public final void setDelayingForT2(boolean paramBoolean)
  {
    if (this.delayingForT2 != paramBoolean)
    {
      if (this.delayingForT2)
      {
        this.callbackHandler.setRenderPriority(false);
        removeCoreMessages(934);
      }
      else
      {
        this.delayedT2Pending = true;
        postDelayedMessage(Message.obtain(null, 934), 300L);
      }
      this.delayingForT2 = paramBoolean;
    }
  }

  final native boolean nativeShouldRenderToGLSurfaceView(int paramInt);

  private native int nativeGetRectsFromCurrentFindText(Rect[] paramArrayOfRect, int[] paramArrayOfInt);

  private native void nativeNotificationPermissionsProvide(String paramString, boolean paramBoolean1, boolean paramBoolean2);

  static native void nativeQuitWebCoreThread();

  private native void nativeSetTouchSlop(int paramInt);

  private native void nativeTriggerFirstLayout();

  protected final native void nativeInvalidateGrayImageRects(int paramInt);

  public final native void nativeResetDiskCacheStatus(int paramInt);

  public final native void nativeSavePageToDiskCache();

  public final native void nativeSaveSessionCookie();

  protected final native void nativeSetCompositionRange(String paramString, int paramInt1, int paramInt2, int paramInt3);

  protected final native void nativeVisibilityChanged(boolean paramBoolean);
}
