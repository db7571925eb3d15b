package com.uc.browser.webwindow;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.MelvaLor.stats.StatsReporter;
import com.MelvaLor.stats.StatsTracker;
import com.uc.browser.DownloadManagerWindow;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.dialog.DialogManager;
import com.uc.browser.download.DownloadInfo2;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.mediaplayer.EpisodeDescribeID;
import com.uc.browser.mediaplayer.MediaPlayerManager;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.PlayerMenu;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoType;
import com.uc.config.AppConfig;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LoadRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.WindowView;
import com.uc.framework.resources.ResourceListManager;
import com.uc.framework.resources.ThemeManager;
import com.uc.framework.resources.ThemeResources;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.file.FileUtil;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.stats.StatsTimer;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.BaseDialog2;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.titlebar.AddressBarView;
import com.uc.widget.titlebar.AddressInputView;
import com.uc.widget.titlebar.SearchInputView;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public final class WebWindowHost  extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener 
{
  private AdvFilterViewMap configStore;
    
	public static final int ALERT_ID = ViewHelper2.nextId();
	IntentRequest currentAction = null;
	ConnectionState cacheManager = null;
	List entryList = null;
	private Runnable pendingRunnable;
	private Handler handler;
	private boolean started = false;
	private static final int DOWNLOAD_DIALOG_ID = ViewHelper2.nextId();
	public FloatViewManager addonHost;
	 
	 /**
	  * Rebuilds windows from a saved bundle. "positions" holds the keys of the per-window
	  * sub-bundles, and null or empty sub-bundles are skipped. Any exception is reported and ends
	  * the restore partway, leaving the windows already built in place.
	  */
	 final void restoreWindowState(Bundle examineBundle)
	  {
	    try
	    {
	      if (examineBundle == null) {
	        return;
	      }
	      boolean visible = false;
	      WebWindow currentWindow = null;
	      boolean useDefaultWindow = false;
	      long[] arrayOfLong = examineBundle.getLongArray("positions");
	      // A missing "positions" array means no iterations. currentWindow then stays null, so the
	      // closing step at the end does nothing.
	      int count = arrayOfLong == null ? 0 : arrayOfLong.length;
	      for (int i = 0; i < count; i = i + 1) {
	        Bundle bundle = examineBundle.getBundle(Long.toString(arrayOfLong[i]));
	        if ((bundle != null) && (!bundle.isEmpty()))
	        {
	          boolean equals = bundle.getBoolean("invisible");
	          // The first saved entry goes through openWindowOrReuse, while later entries are
	          // appended after the last window.
	          if (i == 0)
	          {
	            currentWindow = openWindowOrReuse(equals,true);
	          }
	          else
	          {
	            // Once the manager is full, the remaining saved windows are dropped, not queued.
	            if (mWindowMgr.isFull()) {
	              break;
	            }
	            currentWindow = openWindowAt(equals,mWindowMgr.getCount());
	          }
	          if (!equals) {
	            visible = true;
	          }
	          int j = mWindowMgr.indexOf(currentWindow);
	          WindowTab window = mMultiWindowMgr.tabs.getTab(j);
	          String Title = bundle.getString("title");
	          String Url = bundle.getString("url");
	          // The tab's title and url are overwritten only when both saved strings are present.
	          if ((window != null) && (Title != null) && (Url != null))
	          {
	            window.title = Title;
	            window.url = Url;
	            window.notifyChanged();
	            StatsTracker localStatsTracker = currentWindow.statsTracker;
	            if (localStatsTracker != null)
	            {
	              localStatsTracker.reset();
	              localStatsTracker.start();
	              localStatsTracker.setPageUrl(Url);
	              localStatsTracker.addTag("ext:lp:lp_navi");
	              StatsReporter.report(8, Url);
	            }
	          }
	          // Only a visible window whose web view exists and has loaded restores at once.
	          // Otherwise the bundle is parked in savedState to be applied later.
	          if (!bundle.getBoolean("inHomePage"))
	          {
	            currentWindow.notHome = true;
	            currentWindow.applyState(1,false);
	            if ((currentWindow.webView == null) || (!currentWindow.loaded))
	            {
	              currentWindow.initWebView();
	              currentWindow.savedState = bundle;
	            }
	            else
	            {
	              if (bundle.getBoolean("invisible"))
	              {
	                currentWindow.savedState = bundle;
	              }
	              else
	              {
	                // The bundle goes through ConnectionState.prepare before the web view reads
	                // it.
	                ConnectionState.prepare(bundle);
	                currentWindow.webView.restoreState(bundle);
	              }
	            }
	          }
	          currentWindow.restored = true;
	        }
	      }
	      useDefaultWindow = examineBundle.getBoolean("isUseDefaultWindow");
	      // currentWindow is the last window restored. It is closed only if no restored window was
	      // visible and the bundle did not ask to keep a default window.
	      if ((!visible) && (currentWindow != null) && (!useDefaultWindow))
	      {
	        int i =mWindowMgr.indexOf(currentWindow);
	        closeWindow(i);
	      }
	      return;
	    }
	      catch (Exception e)
	          {
	            ErrorReporter.report();
	          }
	      
	  }
	
	  /**
	   * Uses the same message id, 1045, as sendEventTriple, so the handler for 1045 receives
	   * either a two- or a three-element array.
	   */
	  public static void sendPairMessage(String param1, String param2) {
	      Message msg = new Message();
	      msg.what = 1045;
	      msg.obj = new String[] {param1, param2 };
	      MessageDispatcher.sendDelayed(msg, 0L);
	  }
	    
	  /**
	   * Injects the plugin script only into a page that is not busy and whose host passes the
	   * access check with 0. A null or blank script is skipped.
	   */
	  static void injectBaiduVideoJs(PageWindow page,String strUrl){
	   if ((page!=null)&&(!page.isBusy())){
		     if (0==AccessControlMgr.getAccessible("ResBaiduVideoList", URLUtil.getHostFromUrl(strUrl))) 
		         {
		              String str = PluginModel.getBaiduVideoJS(strUrl);
		               if ((str != null) && (str.trim().length() > 0))
		                     page.loadUrl("javascript:" + str);
		          }   
	   }   
	    }
	  
	  /**
	   * Picks or creates the window for a request, makes it current and marks it active. For flag
	   * 2, request.url must be non-null.
	   */
	  private WebWindow resolveWindow(IntentRequest request)
	  {
	    WebWindow currentWindow = null;
	    if (request.type == 0){
	      if (request.hasFlag(2))
	      {
	        String targetUrl = request.url;
	        int windowCount = mWindowMgr.getCount();
	        WebWindow targetWindow = null;
	        // targetWindow is reset after each mismatch, so it ends up null when no window's
	        // current URL matches, ignoring case.
	        for (int i = 0; i < windowCount; ++i){
	          targetWindow = (WebWindow)mWindowMgr.getAt(i);
	          if (targetWindow == null){
	            continue;
	          }
	          if (targetUrl.equalsIgnoreCase(targetWindow.getCurrentUrl()))
	              break;
	          targetWindow = null;
	        }
	        currentWindow = targetWindow;
	      }
	      else if (request.hasFlag(32))
	      {
	        currentWindow = getCurrentWebWindow();
	      }
	    }
	    else  currentWindow = null;
	    if (currentWindow == null)
	    {
	      // Flag 4 skips both shortcuts and goes straight to the replace-the-active-window path.
	      if (!request.hasFlag(4) && request.hasFlag(64) && mWindowMgr.isFull())
	        currentWindow = getCurrentWebWindow();
	      else if (!request.hasFlag(4) && request.hasFlag(1))
	        currentWindow = openWindowOrReuse(false, false);
	      else
	      {
	        currentWindow = getCurrentWebWindow();
	        int limit = mWindowMgr.getCount();
	        // a single idle home window is reused as it is
	        if ((currentWindow == null) || (limit != 1) || (!currentWindow.isHomeAndIdle()))
	        {
	          WebWindow activeWindow = null;
	          for (int i = 0; i < limit; ++i) {
	            WebWindow anyWindow = (WebWindow)mWindowMgr.getAt(i);
	            if (anyWindow != null && anyWindow.active){
	              activeWindow = anyWindow;
	              break;
	            }
	          }
	          if (activeWindow == null)
	          {
	            currentWindow = openWindowOrReuse(false, false);
	          }
	          else
	          {
	            // The count is taken before removeTab. A window that was the only one is therefore
	            // reused rather than recreated.
	            boolean multiWindow = mWindowMgr.getCount() > 1;
	            int lastIndex = mWindowMgr.indexOf(activeWindow);
	            mMultiWindowMgr.removeTab(lastIndex);
	            if (multiWindow)
	            {
	              // The replacement window is created at the removed tab's index, so the tab order
	              // is kept.
	              currentWindow = createAndShowWindow(false, lastIndex, false, true,  false);
	            }
            else{
              currentWindow = this.getCurrentWebWindow();
            }

	          }
	        }
	      }
	    }
	    if ((currentWindow !=getCurrentWebWindow()))
	    {
	      int tabindex = mWindowMgr.indexOf(currentWindow);
	      mWindowMgr.setCurrent(tabindex);
	    }
	    // Unless flag 8 is set, the window is switched to mode 1 and hidden.
	    if (!request.hasFlag(8))
	    {
	     currentWindow.setMode(1);
	     currentWindow.hidden = true;
	    }
	    // The scan above picks the first window marked active. So the window marked here is the
	    // one a later fallback request removes and replaces.
	    currentWindow.active = true;
	    return currentWindow;
	  }

	  private void handleWindowAction(IntentRequest request){
	    for (int i=0;i<mWindowMgr.getCount();++i)
	      mWindowMgr.destroyAt(i);
	    // -1 is passed when "ScreenSensorMode" has never been stored.
	    if (mDeviceMgr != null){
	      int currentIndex = SettingModel.getIntValueByKey("ScreenSensorMode",-1);
	      mDeviceMgr.setSensorMode(currentIndex);
	    }

	    // Open dialogs and panels are closed before any request type is handled, even types that
	    // then do nothing.
	    DialogManager.dismissAll();
	    mPanelManager.dismissPanels(false);

	    WebWindow mwindow = null;
	    String windowString;
	    String url = null;
	    switch (request.type)
	    {
		    case 0:
		      if ((request.url != null) && (request.url.length() > 0))
		        openWithRequest(request);
		      break;
	      case 1:
	        if ((request.url != null) && (request.url.length() > 0))
	        {
	          WebWindow currentWebWindow =resolveWindow(request);
	          LoadRequest loadrequest = new LoadRequest();
	          url = request.url;
	          loadrequest.url =url;
	          String strUrl = SmartUriModel.getDefaultSearchUrl(url);
	          switch (request.requestSource) 
	          {
		          // Only requestSource 3 changes the source type; every other source keeps the
		          // LoadRequest default.
		          case 3 :
		            loadrequest.sourceType = 12;
		            break;
	          }
	          new ExtUrlHandler(loadrequest).handleUrl(null, strUrl, mContext, loadrequest.sourceType == 29 ? 2 : 0);
	          currentWebWindow.loadUrlWithParams(strUrl, loadrequest);
	        }
	        break;
	      case 2:
	        windowString = CdParamManager.getInstance().getString("share_url");
	        if (StringUtils2.isNotEmpty(windowString))
	        {
	          // The parameter is appended only when the shared URL does not already carry one. A
	          // null or empty value skips the load entirely.
	          if (windowString.indexOf("uc_param_str=") < 0){
	              windowString = URLUtil.addParamsToUrl(windowString, "uc_param_str", "dnvefrpfbicpla");
	          }
	        }
	        if ((windowString != null) && (windowString.length() > 0))
	        {
	          mwindow = resolveWindow(request);
	          mwindow.loadUrlWithExtras(windowString, "UTF-8", new Vector(request.extraKeys), new Vector(request.extraValues));
	        }
	        break;
	      case 3:
	        if ((request.url != null) && (request.url.length() > 0))
	        {
	          mwindow = resolveWindow(request);
	          // request.url is loaded as HTML content here, not as an address.
	          mwindow.loadContent("", request.url, "text/html", "utf-8", "");
	        }         
	        break;
	      case 5:
	        // A missing windowType falls back to "input_url", and an unknown value does nothing.
	        windowString = (String)request.extras.get("windowType");
	        if (windowString == null)       
	           windowString = "input_url";
	        
	        WindowView topViews = mWindowMgr.getTopView();
	        // With no top view, nothing is dismissed and no stat is recorded.
	        if (topViews == null) break;

	        if(windowString.equals("input_url"))
	        {
	          // If the matching input view is already on top it stays open, but the stat is still
	          // counted.
	          if (!(topViews instanceof AddressInputView))
	          {
	              this.mWindowMgr.dismissTop();
	              
	              WebWindow currentWebWindow = getCurrentWebWindow();
	              if (currentWebWindow != null)
	              {
	                AddressBarView addressBarView = currentWebWindow.titleBar.getAddressBar();
	                addressBarView.resetState();
	                addressBarView.setMode(0, false);
	              }
	    
	            }
	          StatsModel.addCustomStats("bl_4");
	          break;
	        }
	        if (windowString.equals("search"))
	       {
	          if (!(topViews instanceof SearchInputView))
	          {
	              
	              this.mWindowMgr.dismissTop();
	              
	              WebWindow currentWebWindow = getCurrentWebWindow();
	              if (currentWebWindow != null)
	              {
	                AddressBarView addressBarView = currentWebWindow.titleBar.getAddressBar();
	                addressBarView.resetState();
	                addressBarView.setMode(2, false);
	              }
	          
           }
	          StatsModel.addCustomStats("bl_5");
           break;
	        }
	          break;
	      case 6:
	        MessageDispatcher.sendEmptyMessageDelayed(1562, 0L);
	        break;
	      case 7:
	        MessageDispatcher.sendEmptyMessageDelayed(1121, 0L);
	        break;
	      case 8:
	    	  ThemeManager.getInstance().loadTheme();
	    	  url = ThemeResources.getString(1640);
	    	  ThemeManager.getInstance().loadTheme();
	    	  windowString = ThemeResources.getString(1641);
	    	  ThemeManager.getInstance().loadTheme();
	    	  String commitString = ThemeResources.getString(1642);
	    	  ThemeManager.getInstance().loadTheme();
	    	  String cancelString = ThemeResources.getString(261);
	    	  BaseDialog2 dialogsetbg = AlertDialogBuilder.create(mContext, windowString);
	          dialogsetbg.setText(url);
	          dialogsetbg.setButtons(commitString, cancelString);
	          dialogsetbg.window.highlightViewId = AbstractDialog.closeButtonId;
	          dialogsetbg.setClickListener(new AddonDownloadListener(this));
	          dialogsetbg.show();
	          break;
        case 9:
          WebWindow homeWindow = getCurrentWebWindow();
          // A new window opens only when the current one is not on its home page. With no current
          // window, nothing happens.
          if (homeWindow != null && !homeWindow.isHomePageShowing())
          {
            openNewWindow(false);
          }
          break;
        case 10:
          HashMap request_extras = request.extras;
          String title = (String) request_extras.get("title");
          String video_id = (String) request_extras.get("video_id");
          String page_url = (String) request_extras.get("page_url");
          String int_index = (String) request_extras.get("index");
          String src = (String) request_extras.get("src");
          VideoPlayInfo playInfo = new VideoPlayInfo();
          playInfo.isEnded = true;
          HashMap request_objectExtras = request.objectExtras;
          if (request_objectExtras != null) {
            List play_link = (List) request_objectExtras.get("uri_list");
            if ((play_link != null) && (!play_link.isEmpty())) {
              // Empty entries in "uri_list" are skipped, and a missing list leaves the play info
              // without URLs.
              for (String urls : (List<String>) play_link) {
                if (!StringUtils2.isEmpty(urls)) {
                  playInfo.addUrl(urls);
                }
              }
            }
          }
          playInfo.title = title;
          if (!StringUtils2.isEmpty(page_url)) {
            playInfo.pageUrl = page_url;
          }
          // Each number is parsed on its own. A bad value leaves that field unset and feeds 0 into
          // the episode id. Example: video_id "12", index "x", src "3" gives videoId 12, no index,
          // and episode id {episodeIndex 0, sourceId 3, videoId 12}.
          int it_video_id = 0;
          try {
            it_video_id = Integer.parseInt(video_id);
            playInfo.videoId = it_video_id;
          } catch (NumberFormatException e) {
          }

          int it_index = 0;
          try {
            it_index = Integer.parseInt(int_index);
            playInfo.index = it_index;
          } catch (NumberFormatException e) {
          }

          // The episode id and the third-party source are set only when src parses.
          try {
            int int_src = Integer.parseInt(src);
            EpisodeDescribeID videos_id = new EpisodeDescribeID();
            videos_id.episodeIndex = it_index;
            videos_id.sourceId = int_src;
            videos_id.videoId = it_video_id;
            playInfo.episodeId = videos_id;
            playInfo.source = PlaySource.thirdparty;
          } catch (NumberFormatException e) {
          }

          MessageDispatcher.sendMessage(1578, 0, 0, new Object[] { null,
              playInfo });
          break;
        case 11:
          break;
        case 12:
          String localFilepath = request.url;
          if (!StringUtils2.isEmpty(localFilepath)) {
            VideoPlayInfo info = new VideoPlayInfo();
            // The single-argument decode uses the platform default charset.
            localFilepath = URLDecoder.decode(localFilepath);
            String localname = FileUtil.getFileName(localFilepath);
            info.addUrl(localFilepath);
            info.title = localname;
            info.pageUrl = "local:" + localFilepath;
            info.type = VideoType.LOCAL;
            info.source = PlaySource.thirdparty;
            MessageDispatcher.sendMessage(1578, 0, 0, new Object[] { null,
                info });
          }
          break;
        case 13:
          HashMap extras = request.extras;
          String cancle_text = (String) extras.get("canceltext");
          String cancle_link = (String) extras.get("cancelinfo");
          String yes_text = (String) extras.get("yestext");
          String yes_link = (String) extras.get("yesinfo");
          String message = (String) extras.get("content");
          WindowView currentWindow = this.getCurrentWindow();
          WebWindow webWindow = null;
          BannerBuilder bannerBuilder = null;
          // The banner appears only when the current window is a WebWindow, and it is shown for
          // 10000 ms.
          if (currentWindow != null) {
            if (currentWindow instanceof WebWindow) {
              webWindow = (WebWindow) currentWindow;
            }

            if (webWindow != null) {
              bannerBuilder = webWindow.newBanner(ViewHelper2
                  .nextId());
            }

            if (webWindow != null) {
              bannerBuilder.text = message;
              bannerBuilder.positiveText = yes_text;
              bannerBuilder.negativeText = cancle_text;
              bannerBuilder.listener = new UrlActionListener(this,
                  yes_link, cancle_link);
              webWindow.showBanner(bannerBuilder.build(),
                  10000);
            }
          }
          break;
        case 14:
          String fileName = FileUtil.getFileNameFromUrl(request.url);
          if (!StringUtils2.isEmpty(fileName)) {
            // If decoding fails, the error is reported and the undecoded name is still sent.
            try {
              fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (Throwable e) {
              ErrorReporter.report();
            }
            MessageDispatcher.sendMessage(1780, 0, 0, fileName);
          }

          break;
        case 15:
          HashMap commoditybyteBuffer = request.extras;
          // A non-empty "cid" takes priority over opening the URL. Message 1843 is sent in every
          // case.
          if (commoditybyteBuffer != null && StringUtils2.isNotEmpty((String)commoditybyteBuffer.get("cid"))) {
               MessageDispatcher.sendMessage(1805, 0, 0, request);
          }
          else if ((request.url != null) && (request.url.length() > 0))
          {
              openWithRequest(request);
          }
          MessageDispatcher.sendMessage(1843, 0, 0, request);
          break;
       case 16:
        // The click stat is recorded even when there is no URL to open.
        StatsModel.addShellSelfStats("fb_click", (String) request.extras.get("type"));
        if ((request.url != null) &&  (request.url.length() > 0)) openWithRequest(request);      
        break;
        default:
          break;
        }
      // Only cases 2 and 3 set mwindow, so only they apply state 1 before startup and make their
      // window current.
      if ((mwindow != null) && (!(this.started)))
      {
        mwindow.applyState(1, true);
      }

      WebWindow currentWebWindow = (WebWindow)mWindowMgr.current();
      if ((mwindow != null) && (currentWebWindow != mwindow))
      {
        int tabindex = mWindowMgr.indexOf(mwindow);
        mWindowMgr.setCurrent(tabindex);
      }
      // Runs for every request type, so cacheManager must already be set.
      this.cacheManager.setOnline(true);

    
	}
    
	    
	/**
	 * Posts message 1173 for a download. A touch point is recorded only when the download came
	 * from the current window.
	 */
	public static void sendDownloadMessage(DownloadInfo2 param)
	  {
	    if (param != null)
	    {
	      Message message = Message.obtain();
	      message.what = 1173;
	      WebWindow targetwindow = param.webView;

	      if ((targetwindow != null) && (targetwindow == getCurrentWebWindow()))
	      {
	        float[] touchDownXY = targetwindow.touchDownXY;
	        if (touchDownXY != null) {
	          // Coordinates are truncated: {120.7, 340.2} becomes Point(120, 340).
	          param.thumbnailSize = new Point((int)touchDownXY[0], (int)touchDownXY[1]);
	        }
	      }
	      message.obj = param;
	      MessageDispatcher.sendDelayed(message, 0L);
	      // The creation time is copied only after the message has been posted, and again only for
	      // the current window.
	      targetwindow = param.webView;
	      if ((targetwindow != null) && (targetwindow == getCurrentWebWindow()))
	        targetwindow.previousCreatedAt = targetwindow.createdAt;    
	    }
	  }
    
	/**
	 * A null url is ignored, and webView must be non-null. The content-disposition filename is
	 * stored in mimeType and the given MIME type in etag; later lookups read them under those
	 * names.
	 */
	@Override
     	public final void onDownloadRequested(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength,
			boolean paused, boolean completed, String errorMessage,
			String pageTitle, WebWindow webView)
		{

          if(url != null){
            DownloadInfo2 downloadinfo= new DownloadInfo2(url);
            downloadinfo.isPaused = paused;
            downloadinfo.isCompleted = completed;
            downloadinfo.errorMessage = errorMessage;
            downloadinfo.mimeType = DownloadManagerWindow.parseContentDispositionFilename(contentDisposition);
            downloadinfo.totalSize = contentLength;
            downloadinfo.etag = mimetype;
            downloadinfo.webView = webView;
            downloadinfo.lastModified = webView.getLastModified();
            // The page title is kept only when it is non-empty and differs from the URL.
            if((!TextUtils.isEmpty(pageTitle)) && (!pageTitle.equals(url))) {
              downloadinfo.pageTitle = pageTitle;
            }
            fillRequestHeaders(userAgent, downloadinfo);

            downloadinfo.isHidden =  true;
            
            // With no MIME type given, one is derived from the extension of the parsed filename.
            if (StringUtils2.isEmpty(downloadinfo.etag))
            {
              String extension = MimeTypeManager.getExtension(downloadinfo.mimeType);
              downloadinfo.etag = MimeTypeManager.getInstance().resolveName(extension);
            }
          
            downloadinfo.listener = new DownloadTaskListener(this);

            // A type that does not match goes to the download path; a match opens the player menu
            // instead.
            if (!MimeTypeManager.matchesType(downloadinfo.etag, url))
            {
              sendDownloadMessage(downloadinfo);
            }
            else
            {
                MediaPlayerManager.getInstance().init(mDispatcher, mContext);
	            MediaPlayerManager manager = MediaPlayerManager.getInstance();
	        
	              StatsModel.addCustomStats("wkspft_" + 22);
	              // 0 means unassigned, so each action id is allocated once and then reused.
	              if (MediaPlayerManager.ACTION_PLAY_ONLINE == 0) 
	                  MediaPlayerManager.ACTION_PLAY_ONLINE =   ViewHelper2.nextId();
	              if (MediaPlayerManager.ACTION_OFFLINE_DOWNLOAD == 0)
	                  MediaPlayerManager.ACTION_OFFLINE_DOWNLOAD =   ViewHelper2.nextId();
	              if (MediaPlayerManager.ACTION_ONLINE_DOWNLOAD == 0)
	                  MediaPlayerManager.ACTION_ONLINE_DOWNLOAD =   ViewHelper2.nextId();
	              PlayerMenu playerMenu = new PlayerMenu(manager, MediaPlayerManager.getAppContext(), downloadinfo);
		          playerMenu.show();
          }
        }
	}

	public static void uploadCDParams(HashMap params) {
        ServiceModel.setUploadCDParamData(params);
    }
	
	public static void saveFoxyParams(Vector vector) {
        ServiceModel.saveParamFromFoxyServer(vector);
    }

	public static void sendStatusTriple(String param1,String param2,String param3)
    {
      Message localMessage = new Message();
      localMessage.what = 1043;
      localMessage.obj = new String[] { param1, param2, param3 };
      MessageDispatcher.sendDelayed(localMessage, 0L);
    }
	/**
	 * Shares id 1045 with sendPairMessage, not 1043 as in sendStatusTriple.
	 */
	public static void sendEventTriple( String param1, String param2, String param3)
    {
      Message localMessage = new Message();
      localMessage.what = 1045;
      localMessage.obj = new String[] { param1, param2, param3};
      MessageDispatcher.sendDelayed(localMessage, 0L);
    }
	
	
	@Override
	public final void setToolbarVisible(boolean locked) {
		WebWindow currentWebWindow = getCurrentWebWindow();
		if (currentWebWindow != null) 
		{
			// locked true calls setBarLocked, false calls setBarUnlocked; both pass false.
			if (locked)
				currentWebWindow.setBarLocked(false);
			else
				currentWebWindow.setBarUnlocked(false);
		}
	}
	
	@Override
	public final void onWindowEvent(int id, int param) 
	{
		MessageDispatcher.sendMessageDelayed(1065, id, param, 0L);
	}
	
	@Override
	public final void onAppStartup()
	{
		StatsTimer.startReporting();
		getHandler().post(new StartupStatsTask(this));
		getHandler().post(new SaveWindowStateTask(this));

		// The resource-list check runs only in strict mode and only when no request is pending.
		if (AppConfig.strictMode)
		{
			boolean emptyAction = currentAction == null;
			ResourceListManager.refresh();

			if (emptyAction)
			{
				String source = null;
				if (SystemUtil.isNewInstall(AppContext.context))
				{
					source = "newinstall";
				}
				else
				{
					long val =SettingFlags.getLongValue("D166E13E990B464831A70CD0ADC1F47C");
					// Only the low 32 bits are compared. For example, a stored value of 4294967296
					// casts to 0 and counts as "navigation".
					boolean result = ((int)val == 0);
					source = result ? "navigation" : "launcher";
				}

				ResourceListManager resList =ResourceListManager.getInstance(); 
				resList.setSource(source);

				new StringBuilder("default resource list:")
				.append(resList.getDefaultList());
				new StringBuilder("current resource list:")
				.append(resList.getCurrentList());
				new StringBuilder("more resource list:")
				.append(resList.getMoreList());
				new StringBuilder("less resource list:")
				.append(resList.getLessList());
				// The dialog needs both a non-empty default list and a non-empty "more" list. The
				// lists are cleared whenever the default list is non-empty, even when no dialog is
				// shown.
				if (resList.getDefaultList() != null && resList.getDefaultList().size() != 0)
				{
					List moreList = resList.getMoreList();
					int moreSize = moreList.size();
					if (moreSize > 0)
					{
						long totalSize =resList.getTotalSize();

						AbstractDialog dialog = new DialogLayoutBuilder(AppContext.context);
						ThemeManager.getInstance().loadTheme();
						String title = ThemeResources.getString(1626);
						dialog.setHint((CharSequence) title);
						
						// The size line is added only when the total is non-zero.
						if(totalSize != 0L){
							String spaceStr = ThemeResources.getString(1627);
							dialog.setNeutralButton().setMessage((CharSequence) (spaceStr+totalSize));
						}
						
						if(moreList.size() != 0){
							String modeStr = ThemeResources.getString(1628);
							dialog.setNeutralButton().setMessage((CharSequence) (modeStr+moreList));
						}
								
						String hintStr = ThemeResources.getString(1630);
						dialog.setNeutralButton().setMessage((CharSequence) hintStr);
			
						dialog.setNeutralButton().clearButtons();
						
						dialog.show();
					}
					resList.clear();
				}
			}
		}
		
		// These three steps run on every startup, whatever the strict-mode outcome.
		FirstActionStatistics.markTimeStampOfFirstFrame();
		this.mDispatcher.sendSyncEmpty(1493);
		TaskScheduler.schedule(2, new BackgroundTaskPoster(this));
	}
	/**
	 * The handler is created lazily on first use and then kept. Its name is the class name with
	 * "7102" appended.
	 */
	final Handler getHandler()
	  {
	    if (this.handler == null)
	      this.handler = new NamedHandler(getClass().getName() + 7102);
	    return this.handler;
	  }
	@Override
	public final void onAppStopped() {
		mDispatcher.sendSyncEmpty(1495);
	}

	}
