/*
 * Adapts an engine web view, reached through core.webView, to the WebViewController interface and
 * to NotificationCenter events. Construction from a Context initializes the web core on first use,
 * builds the override object, registers for three notification ids and queues a task that stores
 * an app-installed flag in the page settings. Most controller methods forward one call to
 * core.webView, and which engine call each makes is fixed by its body, not by its name. Others
 * only read or write state on core, such as destroyed, pendingRedraw, moveFilter, clipHeight,
 * clipToContent, the embedded title bar and the loading indicator.
 */
package com.uc.browser.webwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.IWebBackForwardList;
import com.MelvaLor.model.CoreDataUploadService;
import com.MelvaLor.model.MemoryStats;
import com.uc.AppFlags;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.memory.MemoryReleaseListener;
import com.uc.util.system.SystemUtil;
import com.uc.widget.LoadingIndicator;

import java.util.HashMap;
import java.util.Vector;

public final class U3WebViewWrapper
  implements WebViewController, NotifyListener
{
  /**
   * Hooks that initWebKit runs just before and just after initializing the core; each is nulled
   * after it runs, so it fires at most once.
   */
  private static Runnable preInitTask = null;
  private static Runnable postInitTask = null;
  /**
   * Override object holding the engine view and per-view state; most methods dereference it with
   * no null check and throw NullPointerException when it is null, while the few that check return
   * false, null, an empty string or do nothing.
   */
  U3WebViewOverride core;
  private boolean needsRefresh = true;

  public U3WebViewWrapper(Context paramContext)
  {
    // The Context must be an Activity while the core is not yet initialized; any other Context
    // then fails the cast with ClassCastException.
    if (!AppFlags.webKitInitialized)
      initWebKit((Activity)paramContext);
    this.core = new U3WebViewOverride(paramContext);
    // These three ids are the ones notify handles; an event of any other type reaching notify is
    // ignored.
    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_11);
    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_12);
    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_13);
    // Posted only after core is set, because the task reads page settings through getPageInfo,
    // which dereferences core.
    TaskScheduler.post(1, new AlipayCheckTask(this));
  }

  public final void notify(NotifyEvent paramNotifyEvent)
  {
    // A null core or a null event makes the notification a no-op.
    if ((this.core == null) || (paramNotifyEvent == null))
      return;
    // NOTIFY_ID_11 carries one setting name as a String, and a payload of another type fails the
    // cast; a null payload is announced as the empty string instead of null.
    if (paramNotifyEvent.type == NotificationCenter.NOTIFY_ID_11)
    {
      String data = (String)paramNotifyEvent.data;
      String setting = data;
      if (data == null)
        setting = "";
      this.core.webView.onSettingsChange(setting);
      return;
    }
    // NOTIFY_ID_12 needs an int array of at least four entries: {0, 0, 1, 0} clears form data,
    // while {0, 0, 2, 0} or a three-entry {0, 0, 1} does nothing.
    if (paramNotifyEvent.type == NotificationCenter.NOTIFY_ID_12)
    {
      // index 2 of the payload tells whether form data is to be cleared
      if ((paramNotifyEvent.data == null) || (((int[])paramNotifyEvent.data).length < 4) || (1 != ((int[])paramNotifyEvent.data)[2]))
        return;
      this.core.webView.clearFormData();
      return;
    }
    // NOTIFY_ID_13 carries an array of setting names, each announced to the engine in array order;
    // a null array does nothing and null elements are passed on unchanged.
    if (paramNotifyEvent.type == NotificationCenter.NOTIFY_ID_13)
    {
      String[] settings = (String[])paramNotifyEvent.data;
      if (settings != null)
        for (int i = 0; i < settings.length; i++)
          this.core.webView.onSettingsChange(settings[i]);
    }
  }

  public U3WebViewWrapper(IWebViewU3 paramIWebViewU3)
  {
    // Wraps an engine view that already has an override object; this path skips core
    // initialization, notification registration and the settings task. An override of another type
    // fails the cast, and a null override leaves core null.
    this.core = ((U3WebViewOverride)paramIWebViewU3.getOverrideObject());
  }

  public static void setInitTasks(Runnable paramRunnable1, Runnable paramRunnable2)
  {
    // Has effect only before initialization completes; once AppFlags.webKitInitialized is true,
    // initWebKit runs neither hook.
    preInitTask = paramRunnable1;
    postInitTask = paramRunnable2;
  }

  // Initializes the web core once; the tasks from setInitTasks run before and after it.
  public static void initWebKit(Activity paramActivity)
  {
    // The flag is set only after every listener is installed, so an exception during setup leaves
    // it false and the next call retries, though without the pre-init hook, which was already
    // cleared.
    if (!AppFlags.webKitInitialized)
    {
      if (preInitTask != null)
      {
        preInitTask.run();
        preInitTask = null;
      }
      // Every listener below is attached to the core instance this call creates, so this call must
      // come first.
      CoreFactory.initUCMobileWebKit(paramActivity, SystemUtil.getWebCoreStartupOption(), SystemUtil.getWebCoreStartupFlag());
      CoreFactory.getUCMobileWebKit().setWebCoreThreadCreateListener(new WebCoreThreadListener());
      CoreFactory.getUCMobileWebKit().setNetworkStateListener(new NetworkStateListener());
      CoreFactory.getUCMobileWebKit().setStatisticListener(new StatisticListener());
      CoreFactory.getUCMobileWebKit().setCollectListener(new CollectStatsListener());
      CoreFactory.getUCMobileWebKit().setWebResourcesListener(new WebResourcesListener());
      CoreFactory.getUCMobileWebKit().setMemoryManagerListener(new MemoryReleaseListener(), new MemoryStats(paramActivity));
      CoreDataUploadService.CustomStat.setInstance(CoreDataUploadService.CustomStat.getInstance());
      CoreFactory.getUCMobileWebKit().setFontListener(new FontListener());
      AppFlags.webKitInitialized = true;
      if (postInitTask != null)
      {
        postInitTask.run();
        postInitTask = null;
      }
    }
    // Runs on every call, even when initialization is skipped, so each call schedules one more
    // native shrink 5000 ms later.
    TaskScheduler.postDelayed(0, new ShrinkSoMapsTask(), 5000L);
  }

  public final void addNamedJsObject(Object paramObject, String paramString)
  {
    this.core.webView.addJavascriptInterface(paramObject, paramString);
  }

  public final boolean isReady()
  {
    return this.core.webView.canGoBack();
  }

  public final boolean isIndexValid(int paramInt)
  {
    return this.core.webView.canGoBackOrForward(paramInt);
  }

  public final boolean isShowing()
  {
    return this.core.webView.canGoForward();
  }

  public final boolean canZoom()
  {
    return this.core.webView.canGoPrereadPage();
  }

  public final void recycle()
  {
    this.core.webView.clearMatches();
  }

  public final BackForwardListAdapter createSnapshot()
  {
    return new BackForwardListAdapter(this.core.webView.copyBackForwardList());
  }

  public final void refresh()
  {
    this.core.webView.destroy();
  }

  public final int indexOfPage(String paramString)
  {
    return this.core.webView.findAll(paramString);
  }

  public final void setFlag(boolean paramBoolean)
  {
    this.core.webView.findNext(paramBoolean);
  }

  public final int getHeightPx()
  {
    return this.core.webView.getContentHeight();
  }

  public final HitTestInfo getHitTestInfo()
  {
    // Calls getHitTestResult twice, once for the null test and once to wrap; a null engine result
    // gives null here instead of a ProxyHitTestResult.
    return this.core.webView.getHitTestResult() == null ? null : new ProxyHitTestResult(this.core.webView.getHitTestResult());
  }

  public final void onLowMemory()
  {
    // Does nothing when the engine view has no IME object.
    if (this.core.webView.getIME() != null)
      this.core.webView.getIME().selectInputMethod();
  }

  public final String getCurrentPageName()
  {
    return this.core.webView.getOriginalUrl();
  }

  public final float getZoomScale()
  {
    return this.core.webView.getScale();
  }

  public final WebSettingsManager getPageInfo()
  {
    // Builds a new WebSettingsManager on every call, so two calls never return the same wrapper
    // object.
    return new WebSettingsManager(this.core.webView.getSettings());
  }

  public final String getCurrentFavicon()
  {
    return this.core.webView.getTitle();
  }

  public final String getFaviconUrl()
  {
    return this.core.webView.getUrl();
  }

  public final void onReady()
  {
    this.core.webView.goBack();
  }

  public final void onStart()
  {
    this.core.webView.goForward();
  }

  public final void putPageInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    this.core.webView.loadDataWithBaseURL(paramString1, paramString2, paramString3, paramString4, paramString5);
  }

  public final void loadUrl(String paramString)
  {
    // dispatchUrl gets the first say: the engine loads the URL only when dispatchUrl returns
    // false. setHeaders skips this step and loads directly.
    if (!this.core.dispatchUrl(this, paramString))
      this.core.webView.loadUrl(paramString);
  }

  public final void loadData(String paramString)
  {
    this.core.webView.setWindowFeature("url", paramString);
  }

  public final boolean setEnabledFlag(boolean paramBoolean)
  {
    // The boolean becomes pageDown's first argument with the second fixed false; scrollToBottom
    // passes (true, false) and pageDown() passes (false, true).
    return this.core.webView.pageDown(paramBoolean, false);
  }

  public final boolean setBoolPref(boolean paramBoolean)
  {
    // Counterpart using pageUp; scrollToTop passes (true, false) and pageUp() passes (false,
    // true).
    return this.core.webView.pageUp(paramBoolean, false);
  }

  public final void setPostData(String paramString, byte[] paramArrayOfByte)
  {
    this.core.webView.postUrl(paramString, paramArrayOfByte);
  }

  public final void onStop()
  {
    this.core.webView.reload();
  }

  public final BackForwardListAdapter restoreState(Bundle paramBundle)
  {
    // The engine's returned list is wrapped in a new BackForwardListAdapter without a null check;
    // saveState and createSnapshot do the same.
    return new BackForwardListAdapter(this.core.webView.restoreState(paramBundle));
  }

  public final void setSaveFlag(boolean paramBoolean)
  {
    this.core.webView.requestShowNextPicture(paramBoolean);
  }

  public final void onError()
  {
    this.core.webView.requestAllIcons();
  }

  public final void onLoad()
  {
    this.core.webView.requestShowPreviousPicture();
  }

  public final BackForwardListAdapter saveState(Bundle paramBundle)
  {
    return new BackForwardListAdapter(this.core.webView.saveState(paramBundle));
  }

  public final void stopLoading()
  {
    this.core.webView.savePageToDiskCache();
  }

  public final void putStringIntRange(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    this.core.webView.savePage(paramString1, paramString2, paramInt1, paramInt2);
  }

  public final void putStringIntPref(String paramString1, String paramString2, int paramInt)
  {
    this.core.webView.savePagePicture(paramString1, paramString2, paramInt);
  }

  public final void putStringsPref(String paramString1, String paramString2, String paramString3, int paramInt)
  {
    // Three-string overload of savePagePicture; putStringIntPref uses the two-string form.
    this.core.webView.savePagePicture(paramString1, paramString2, paramString3, paramInt);
  }

  public final void setAutoSave(boolean paramBoolean)
  {
    this.core.webView.saveFormDataCallBack(paramBoolean);
  }

  public final void setViewClientListener(WebDownloadListener paramWebDownloadListener)
  {
    this.core.webView.setDownloadListener(paramWebDownloadListener);
  }

  public final void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams)
  {
    this.core.webView.setLayoutParams(paramLayoutParams);
  }

  public final void loadPictureInfo(PictureInfoListener paramPictureInfoListener, int paramInt1, int paramInt2)
  {
    this.core.webView.setPictureInfoListener(paramPictureInfoListener, paramInt1, paramInt2);
  }

  public final void loadPictureCount(PictureCountListener paramPictureCountListener, int paramInt1, int paramInt2, int paramInt3)
  {
    this.core.webView.setPictureCountListener(paramPictureCountListener, paramInt1, paramInt2, paramInt3);
  }

  public final void setChromeListener(ChromeEventListener paramChromeEventListener)
  {
    UCWebChromeClientAdapter localUCWebChromeClientAdapter;
    // A null listener clears the engine's chrome client instead of wrapping null in an adapter;
    // setSettingsListener treats the view client the same way.
    if (paramChromeEventListener != null)
      localUCWebChromeClientAdapter = new UCWebChromeClientAdapter(paramChromeEventListener);
    else
      localUCWebChromeClientAdapter = null;
    this.core.webView.setWebChromeClient(localUCWebChromeClientAdapter);
  }

  public final void setSettingsListener(PageListener paramPageListener)
  {
    WebViewClientAdapter localWebViewClientAdapter;
    if (paramPageListener != null)
      localWebViewClientAdapter = new WebViewClientAdapter(paramPageListener);
    else
      localWebViewClientAdapter = null;
    this.core.webView.setWebViewClient(localWebViewClientAdapter);
  }

  public final void onHide()
  {
    this.core.webView.stopLoading();
  }

  public final boolean isVisible()
  {
    return this.core.webView.zoomIn();
  }

  public final boolean isEmpty()
  {
    return this.core.webView.zoomOut();
  }

  public final View getContentView()
  {
    // Requires the engine view object to be an Android View, or the cast throws
    // ClassCastException; getView returns the same object.
    return (View)this.core.webView;
  }

  public final void setController(WebViewCallback paramWebViewCallback)
  {
    this.core.callback = paramWebViewCallback;
  }

  public final boolean isSameView(WebViewController paramWebViewController, String paramString)
  {
    // Only asks dispatchUrl and returns its answer; unlike loadUrl it never loads the URL in the
    // engine. shouldOverrideUrl makes the same call.
    return this.core.dispatchUrl(paramWebViewController, paramString);
  }

  public final void onResume()
  {
    // Clears titleBarAttached and removes the embedded title bar; destroyView is the reverse,
    // setting the flag and embedding core.titleBar again.
    U3WebViewOverride localU3WebViewOverride = this.core;
    localU3WebViewOverride.titleBarAttached = false;
    localU3WebViewOverride.webView.setEmbeddedTitleBar(null);
  }

  public final void destroyView()
  {
    U3WebViewOverride localU3WebViewOverride = this.core;
    localU3WebViewOverride.titleBarAttached = true;
    localU3WebViewOverride.webView.setEmbeddedTitleBar(localU3WebViewOverride.titleBar);
  }

  public final int getProgress()
  {
    // Clamps the scroll offset to zero or below: an offset of 25 gives 0, and -12 gives -12.
    return Math.min(this.core.getScrollOffset(), 0);
  }

  public final void onPause()
  {
    this.core.webView.cancelMultiTouchEventHandling();
  }

  public final boolean isLoading()
  {
    // This method and the five after it check core first; with a null core they return false or an
    // empty string, or do nothing.
    return this.core != null ? this.core.webView.selectText() : false;
  }

  public final void reload()
  {
    if (this.core != null)
      this.core.webView.expandSelection();
  }

  public final void goBack()
  {
    if (this.core != null)
      this.core.webView.selectAll();
  }

  public final String getTitle()
  {
    // The empty string, not null, comes back when core is null; a null selection from the engine
    // is still returned as null.
    return this.core != null ? this.core.webView.getSelection() : "";
  }

  public final void evaluateJs(String paramString)
  {
    if (this.core != null)
      this.core.webView.paste(paramString);
  }

  public final void clearHistory()
  {
    if (this.core != null)
      this.core.webView.selectionDone();
  }

  public final void setScrollListener(FindResultListener paramFindResultListener)
  {
    this.core.webView.setFindListener(paramFindResultListener);
  }

  public final String getUserAgent()
  {
    return this.core.webView.getFocusedNodeLinkUrl();
  }

  public final String getCookie()
  {
    return this.core.webView.getFocusedNodeImageUrl();
  }

  public final String getUrl()
  {
    // Null-safe, unlike getFaviconUrl, which makes the same getUrl call without checking core.
    return this.core != null ? this.core.webView.getUrl() : null;
  }

  public final String getOriginalUrl()
  {
    // Null-safe, unlike getCurrentPageName, which makes the same getOriginalUrl call without
    // checking core.
    return this.core != null ? this.core.webView.getOriginalUrl() : null;
  }

  public final boolean drawToBitmap(Rect paramRect1, Rect paramRect2, Bitmap paramBitmap)
  {
    return this.core.webView.drawCurrentPreview(paramRect1, paramRect2, paramBitmap);
  }

  public final boolean drawRegion(Rect paramRect1, Rect paramRect2, Bitmap paramBitmap)
  {
    // Same preview call as drawToBitmap with two extra arguments fixed at false and 1.
    return this.core.webView.drawCurrentPreview(paramRect1, paramRect2, paramBitmap, false, 1);
  }

  public final boolean captureRegion(int paramInt1, boolean paramBoolean1, boolean paramBoolean2, Rect paramRect, Bitmap paramBitmap)
  {
    // Gives false instead of throwing when core is null.
    return this.core != null ? this.core.webView.requestBackOrForwardPreview(paramInt1, paramBoolean1, paramBoolean2, paramRect, paramBitmap) : false;
  }

  public final int getCurrentIndex()
  {
    return this.core.webView.getPageSize();
  }

  public final String getPageEncoding()
  {
    return this.core.webView.getPageEncoding();
  }

  public final String getPrefString(String paramString)
  {
    return this.core.webView.getHttpsRemoteCertificate(paramString);
  }

  public final void setRecentPages(Vector paramVector)
  {
    this.core.webView.showPluginAds(paramVector);
  }

  public final boolean canGoBack()
  {
    return this.core.webView.shouldShellIgnoreThisTouchEvent();
  }

  public final Object getBackForwardList()
  {
    // This and the next three methods use the engine's per-history-item custom data: read current,
    // write current, read previous, read next; getJsObject also reads the current item's data.
    return this.core.webView.getCurrentItemCustomData();
  }

  public final void addJsObject(Object paramObject)
  {
    this.core.webView.setCurrentItemCustomData(paramObject);
  }

  public final Object getSettings()
  {
    return this.core.webView.getPreviousItemCustomData();
  }

  public final Object getJsBridge()
  {
    return this.core.webView.getNextItemCustomData();
  }

  public final void setTitle(String paramString)
  {
    this.core.webView.UpdateVisitedLink(paramString);
  }

  public final void setLoadImages(boolean paramBoolean)
  {
    this.core.webView.onContextMenuExpand(paramBoolean);
  }

  public final void clearCache()
  {
    this.core.webView.saveSessionCookie();
  }

  public final void setInjectJsListener(IWebViewU3Called.InjectJSListener paramInjectJSListener)
  {
    this.core.webView.setInjectJSListener(paramInjectJSListener, 1);
  }

  public final void setJavaScriptEnabled(boolean paramBoolean)
  {
    this.core.webView.setPrivateBrowsing(paramBoolean);
  }

  public final void clearFormData()
  {
    this.core.webView.resetCalcSipHeightStatus();
  }

  public final String getReferrer()
  {
    return this.core.webView.getFocusedNodeAnchorText();
  }

  public final void setPageLists(String paramString1, String paramString2, Vector paramVector1, Vector paramVector2)
  {
    if (this.core != null)
      this.core.webView.postDataWithForm(paramString1, paramString2, paramVector1, paramVector2);
  }

  public final boolean isFullscreen()
  {
    return this.core != null ? this.core.webView.handleBackKeyPressed() : false;
  }

  public final void setCookieEnabled(boolean paramBoolean)
  {
    this.core.webView.onForegroundChanged(paramBoolean);
  }

  public final boolean isSecure()
  {
    return this.core.webView.isMobileType();
  }

  public final void resetState()
  {
    this.core.webView.notifyGetEditorContent();
  }

  public final boolean hasPref(String paramString)
  {
    return this.core.webView.setEditorContent(paramString);
  }

  public final boolean isScaleAtLeast(double paramDouble)
  {
    return this.core.webView.setEditorContent(paramDouble);
  }

  public final void setUserAgent(String paramString)
  {
    this.core.webView.loadAndShowPicture(paramString);
  }

  public final void setReferrer(String paramString)
  {
    this.core.webView.loadNetErrInfoPage(paramString);
  }

  public final void putIntPref(String paramString, int paramInt)
  {
    // Same engine call as notifyPluginPlay.
    this.core.webView.checkPluginEnableStatusCallBack(paramString, paramInt);
  }

  public final void putIntPrefSecond(String paramString, int paramInt)
  {
    this.core.webView.downloadInstallPluginCallBack(paramString, paramInt);
  }

  public final void putIntPrefWithTag(String paramString, int paramInt, String paramString1)
  {
    // Passes false as verifyPluginCallBack's first argument; putIntPrefWithTagSecond passes true,
    // and notifyPluginResult derives it from its int.
    this.core.webView.verifyPluginCallBack(false, paramString, paramInt, paramString1);
  }

  public final void putIntPrefWithTagSecond(String paramString1, int paramInt, String paramString2)
  {
    this.core.webView.verifyPluginCallBack(true, paramString1, paramInt, paramString2);
  }

  public final void setCheckedItems(int paramInt, SparseBooleanArray paramSparseBooleanArray)
  {
    this.core.webView.onMultiListBoxSelected(paramInt, paramSparseBooleanArray);
  }

  public final void setTextZoom(int paramInt)
  {
    this.core.webView.onSingleListBoxSelected(paramInt);
  }

  public final void flush()
  {
    this.core.webView.onListBoxCancel();
  }

  public final boolean isAttached()
  {
    // Reads core.destroyed, the same flag isDestroyed returns.
    return this.core.destroyed;
  }

  public final int getLayerCount()
  {
    return this.core.webView.getActiveLayoutStyle();
  }

  public final boolean hasSelection()
  {
    return this.core.webView.canZoomIn();
  }

  public final boolean isEnabled()
  {
    return this.core.webView.canZoomOut();
  }

  public final void setFullscreen(boolean paramBoolean)
  {
    // Stores the flag on core; isDirty reads it back, and no other method here touches it.
    this.core.pendingRedraw = paramBoolean;
  }

  public final boolean isDirty()
  {
    return this.core.pendingRedraw;
  }

  public final void removeJsObject(Object paramObject)
  {
    this.core.webView.notifyShellStatus(0, paramObject);
  }

  public final void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener paramOnSoftKeyboardListener)
  {
    this.core.webView.setSoftKeyboardListener(paramOnSoftKeyboardListener);
  }

  public final void onPageFinished()
  {
    this.core.webView.setHorizontalScrollBarEnabled(false);
  }

  public final void scrollToIndex(int paramInt)
  {
    this.core.webView.setWebViewType(paramInt);
  }

  public final void onNavigate()
  {
    this.core.webView.setVerticalScrollBarEnabled(false);
  }

  public final void setCurrentIndex(int paramInt)
  {
    this.core.webView.setId(paramInt);
  }

  public final void onDetachWindow()
  {
    // Clears core.moveFilter; onAttachWindow sets it again.
    this.core.moveFilter = false;
  }

  public final void setSecure(boolean paramBoolean)
  {
    U3WebViewOverride localU3WebViewOverride = this.core;
    // true creates the indicator on first use and resets it to active, not completed, start time
    // 0; false deactivates an existing indicator and zeroes its start time, leaving completed as
    // it was, and does nothing when no indicator exists yet.
    if (paramBoolean)
    {
      if (localU3WebViewOverride.loadingIndicator == null)
        localU3WebViewOverride.loadingIndicator = new LoadingIndicator();
      LoadingIndicator indicator = localU3WebViewOverride.loadingIndicator;
      indicator.active = true;
      indicator.completed = false;
      indicator.startTime = 0L;
    }
    else
    {
      LoadingIndicator indicator;
      if (localU3WebViewOverride.loadingIndicator != null)
      {
        indicator = localU3WebViewOverride.loadingIndicator;
        indicator.active = false;
        indicator.startTime = 0L;
      }
    }
  }

  /**
   * Stores the int on core as clipHeight with no range check; setAutoPlay stores clipToContent the
   * same way.
   */
  public final void setProgressStep(int paramInt)
  {
    this.core.clipHeight = paramInt;
  }

  public final void setAutoPlay(boolean paramBoolean)
  {
    this.core.clipToContent = paramBoolean;
  }

  public final void setCookie(String paramString)
  {
    this.core.webView.saveAllPictureOfPictureMode(paramString);
  }

  public final void setOriginalUrl(String paramString)
  {
    this.core.webView.requestPictureByUrl(paramString);
  }

  public final void enableZoom()
  {
    this.core.webView.onExitPictureMode();
  }

  public final void setHeaders(String paramString, HashMap paramHashMap)
  {
    // Loads with extra headers straight into the engine, without the dispatchUrl step that loadUrl
    // applies first.
    this.core.webView.loadUrl(paramString, paramHashMap);
  }

  public final void showProgress()
  {
    // Tells the engine its window is covered; hideProgress and onShow both make the opposite
    // onWindowUncovered call.
    this.core.webView.onWindowCovered();
  }

  public final void hideProgress()
  {
    this.core.webView.onWindowUncovered();
  }

  public final void disableZoom()
  {
    // Only sets needsRefresh back to true; the engine view is not called.
    this.needsRefresh = true;
  }

  public final void setPaused(boolean paramBoolean)
  {
    this.core.webView.pageFlippingStart(paramBoolean);
  }

  public final void showSoftKeyboard()
  {
    this.core.webView.didAnimationRebound();
  }

  public final void setBackForwardListClient(IWebBackForwardListClient paramIWebBackForwardListClient)
  {
    this.core.webView.setWebBackForwardListClient(paramIWebBackForwardListClient);
  }

  public final void hideSoftKeyboard()
  {
    this.core.webView.removeRequestBackOrForwardPreviewMessage();
  }

  public final void pauseTimers()
  {
    this.core.webView.visibleRectChanged();
  }

  public final void resumeTimers()
  {
    this.core.webView.enterMultiWindowMode();
  }

  public final void clearCaches()
  {
    this.core.webView.exitMultiWindowMode();
  }

  public final void setAutoHide(boolean paramBoolean)
  {
    this.core.webView.setSnapScreenPainting(paramBoolean);
  }

  // The members below carry WebViewController's own names; each hands on to the engine view.

  public final View getView()
  {
    return (View)this.core.webView;
  }

  public final Object getCoreView()
  {
    return this.core.webView;
  }

  public final Object getTag()
  {
    return ((View)this.core.webView).getTag();
  }

  public final Object getJsObject()
  {
    return this.core.webView.getCurrentItemCustomData();
  }

  public final String getSelectedText()
  {
    return this.core.webView.getSelection();
  }

  public final String getEncoding()
  {
    return this.core.webView.getPageEncoding();
  }

  public final String getLinkUrl()
  {
    return this.core.webView.getFocusedNodeLinkUrl();
  }

  public final void onAttachWindow()
  {
    this.core.moveFilter = true;
  }

  public final boolean isDestroyed()
  {
    return this.core.destroyed;
  }

  public final boolean isPaused()
  {
    // True whenever View.isShown is false, that is when this view or one of its ancestors is not
    // VISIBLE or the view is not attached to a window.
    return !((View)this.core.webView).isShown();
  }

  public final int getIntPref(String paramString)
  {
    return this.core.webView.getSettings().getIntValue(paramString);
  }

  public final void setIntValue(String paramString, int paramInt)
  {
    // Writes the setting without announcing it through onSettingsChange; setIntValueWithTag,
    // setNightMode and setZoomEnabled write and then announce.
    this.core.webView.getSettings().setIntValue(paramString, paramInt);
  }

  public final void setIntValueWithTag(String paramString1, int paramInt, String paramString2)
  {
    // The tag names the setting change the engine is told of.
    this.core.webView.getSettings().setIntValue(paramString1, paramInt);
    this.core.webView.onSettingsChange(paramString2);
  }

  public final void setDownloadListener(WebDownloadListener paramWebDownloadListener)
  {
    // Delegates, so both names share setViewClientListener's behaviour; setPageListener likewise
    // reuses setSettingsListener and its null handling.
    setViewClientListener(paramWebDownloadListener);
  }

  public final void setPageListener(PageListener paramPageListener)
  {
    setSettingsListener(paramPageListener);
  }

  public final void setFindResultListener(FindResultListener paramFindResultListener)
  {
    // Same engine call as setScrollListener.
    this.core.webView.setFindListener(paramFindResultListener);
  }

  public final boolean shouldOverrideUrl(WebViewController paramWebViewController, String paramString)
  {
    return this.core.dispatchUrl(paramWebViewController, paramString);
  }

  /** Zooms in or out step by step until the scale reaches the one asked for, or cannot move. */
  public final boolean zoomTo(double paramDouble)
  {
    // Example: at scale 1.0 with target 1.5, the first loop zooms in while the scale is below 1.5
    // and the engine can and does zoom; if a step lands at 1.6, the second loop zooms out while
    // above 1.5, so the final scale may end below the target. The result is true if any step
    // succeeded, even when 1.5 was never hit exactly.
    boolean moved = false;
    while (this.core.webView.getScale() < paramDouble && this.core.webView.canZoomIn() && this.core.webView.zoomIn())
      moved = true;
    while (this.core.webView.getScale() > paramDouble && this.core.webView.canZoomOut() && this.core.webView.zoomOut())
      moved = true;
    return moved;
  }

  public final void focusView()
  {
    ((View)this.core.webView).requestFocus();
  }

  public final void clearFocusView()
  {
    ((View)this.core.webView).clearFocus();
  }

  public final int getContentWidth()
  {
    // View width in pixels times the current scale, rounded: a width of 360 at scale 1.5 gives
    // 540.
    return Math.round(((View)this.core.webView).getWidth() * this.core.webView.getScale());
  }

  public final void selectAll()
  {
    this.core.webView.selectAll();
  }

  public final void copySelection()
  {
    // A null selection copies nothing; any non-null text, empty included, replaces the primary
    // clip with an unlabeled plain-text clip.
    String text = this.core.webView.getSelection();
    if (text != null)
    {
      android.content.ClipboardManager clipboard = (android.content.ClipboardManager)((View)this.core.webView).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
    }
  }

  public final void clearSelection()
  {
    // Same engine call as clearHistory, without its null check on core.
    this.core.webView.selectionDone();
  }

  public final void scrollToTop()
  {
    this.core.webView.pageUp(true, false);
  }

  public final void scrollToBottom()
  {
    this.core.webView.pageDown(true, false);
  }

  public final void pageUp()
  {
    this.core.webView.pageUp(false, true);
  }

  public final void pageDown()
  {
    this.core.webView.pageDown(false, true);
  }

  public final void zoomIn()
  {
    this.core.webView.zoomIn();
  }

  public final void zoomOut()
  {
    this.core.webView.zoomOut();
  }

  public final void clearMatches()
  {
    this.core.webView.clearMatches();
  }

  public final boolean canGoForward()
  {
    return this.core.webView.canGoForward();
  }

  public final void goForward()
  {
    this.core.webView.goForward();
  }

  public final void setNightMode(boolean paramBoolean)
  {
    // The value is written before its key is announced through onSettingsChange, so the settings
    // already hold the new value when the engine is told of the change.
    this.core.webView.getSettings().setBoolValue("IsNightMode", paramBoolean);
    this.core.webView.onSettingsChange("IsNightMode");
  }

  public final void setZoomEnabled(boolean paramBoolean)
  {
    this.core.webView.getSettings().setBoolValue("IsShowZoomWidget", paramBoolean);
    this.core.webView.onSettingsChange("IsShowZoomWidget");
  }

  public final void onShow()
  {
    this.core.webView.onWindowUncovered();
  }

  public final boolean isScrolling()
  {
    // Any nonzero offset counts, positive or negative, whereas getProgress keeps only offsets at
    // or below zero.
    return this.core.getScrollOffset() != 0;
  }

  public final boolean isReadMode()
  {
    return this.core.webView.getSettings().getBoolValue("IsReadMode");
  }

  public final boolean hasFocusedInput()
  {
    // True only when the engine has an IME object and the view holds focus; a focused view without
    // an IME gives false.
    return this.core.webView.getIME() != null && ((View)this.core.webView).hasFocus();
  }

  public final String getLeftUrl()
  {
    // Previous history entry's URL via historyUrlAt(-1), or null at the start of history;
    // getRightUrl does the same for the next entry.
    return historyUrlAt(-1);
  }

  public final String getRightUrl()
  {
    return historyUrlAt(1);
  }

  private String historyUrlAt(int offset)
  {
    // Works on a fresh copy of the history list; a null copy yields null.
    IWebBackForwardList list = this.core.webView.copyBackForwardList();
    if (list == null)
      return null;
    // Example: with 3 entries and current index 2, offset 1 gives index 3, out of range, so null;
    // offset -1 gives index 1 and that item's URL. An index below 0 also yields null.
    int index = list.getCurrentIndex() + offset;
    if (index < 0 || index >= list.getSize() || list.getItemAtIndex(index) == null)
      return null;
    return list.getItemAtIndex(index).getUrl();
  }

  public final void notifyPluginResult(String mimeType, int pattern, String message)
  {
    // A pattern of 0 makes the first argument false and any other value true, so 3 gives true; the
    // pattern is also passed on unchanged.
    this.core.webView.verifyPluginCallBack(pattern != 0, mimeType, pattern, message);
  }

  public final void notifyPluginPlay(String mimeType, int enabled)
  {
    // Same engine call as putIntPref.
    this.core.webView.checkPluginEnableStatusCallBack(mimeType, enabled);
  }
}
