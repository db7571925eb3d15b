/*
 * Handler that runs per-view messages on the WebCore thread held by core, passing each to the
 * WebViewCore at core.core. Codes 0x6d and 0x6e lower and restore thread priority at any time.
 * Every other code runs only while the view and its native peer (mNativeClass) both exist, and
 * only while core is not paused, except the teardown code 0xc8. Most branches unpack message.obj
 * or arg1/arg2 and make one native call with mNativeClass, and several reply through a caller's
 * Message. After 0xc8, mNativeClass is 0, so later per-view messages are dropped.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;

import com.MelvaLor.utils.FileUtils;

import java.util.Map;
import java.util.Set;

final class WebViewCoreMessageHandler extends Handler
{
  WebViewCoreMessageHandler(WebCoreThread thread) {
		core = thread;
	}

  final WebCoreThread core;
  
	public final void handleMessage(Message message) {
		switch (message.what)
		{
		  case 0x6d:
		    // move the WebCore thread to background priority, remembering the old one
		    core.threadPriority = android.os.Process.getThreadPriority(core.threadId);
		    UCMobileWebKit.getInstance().resetRenderThreadPriority();
		    android.os.Process.setThreadPriority(core.threadId, 10);
		    WebViewCore.boostPriority();
		    core.core.priorityLowered = true;
		    // Idle connections are closed only when a native peer exists, because the native call
		    // needs a non-zero mNativeClass.
		    if(core.core.mNativeClass != 0) {
		      core.core.nativeCloseIdleConnections(core.core.mNativeClass);
		    }
		    // The shared CacheHandler is also asked to handle its message 0x6f.
		    com.MelvaLor.Network.CacheHandler.getInstance().sendEmptyMessage(0x6f);
		  break;
		  
		  case 0x6e:
		    // restore the priority saved above
		    android.os.Process.setThreadPriority(core.threadId, core.threadPriority);
		    WebViewCore.restorePriority();
		    // Cleared so 0xc8 does not restore priority a second time.
		    core.core.priorityLowered = false;
		  break;
		  default:
		    // Messages are dropped silently when the view or native peer is gone, or while paused;
		    // 0xc8 passes even while paused so teardown still happens.
		    if(core.core.mWebView != null && core.core.mNativeClass != 0 && (!core.paused || message.what == 0xc8)) {
		      switch (message.what)
		      {
      		  case 0x63:
      		    // A null obj scrolls by 0; arg2 is passed through unchanged.
      		    float delta = message.obj == null ? 0.0f : ((Float)message.obj).floatValue();
      		    core.core.nativeScrollFocusedTextInput(core.core.mNativeClass, delta, message.arg2);
      		    break;
      		  case 0x60:
      		    core.core.nativeRevealSelection(core.core.mNativeClass);
      		    break;
          	case 0x64:
          	  LoadUrlData loaddata = (LoadUrlData) message.obj;
          	  if(CallbackHandler.testInterface)
      	    	{
      	    		new StringBuilder("TEST_INTERFACE==WebView==loadUrl/loadData==url:")
      	    		  .append(loaddata.url)
      	    		  .append(", extraHeaders:")
      	    		  .append(loaddata.extraHeaders);
      	    	}
      	    	// Loads the URL together with its extra header map.
      	    	core.core.loadUrl(loaddata.url, loaddata.extraHeaders);
          	  break;
          	case 0x65:
          	  // The page cache is discarded only when a load is running and the cache is not
          	  // active; layout is refreshed in either case.
          	  if(core.core.browserFrame.loadInProgress && !core.core.isPageCacheActive())			
          	  {
          	    core.core.discardPageCache();
          	  }
      		    core.core.refreshLayout();
              break;
            case 0x66:
              core.core.loadUrlFromContext();
          	  // Reloads with false, unlike the true that 0x6a passes on its reload path.
          	  core.core.browserFrame.reload(false);
              break;
            case 0x67:
              KeyEvent downEvent = (KeyEvent) message.obj;
              // arg1 and arg2 pass through unchanged; the third argument is true for 0x67 and
              // false for 0x68.
              core.core.runAutoComplete(downEvent, message.arg1, true, message.arg2);
              break;
      		  case 0x68:
                KeyEvent upEvent = (KeyEvent) message.obj;
                core.core.runAutoComplete(upEvent, message.arg1, false, message.arg2);			
          	  break;
          	case 0x69:
                core.core.setViewState((ViewState) message.obj);
              break;
      		  case 0x6a:
                WebView webview = core.core.mWebView;
                webview.reloadRequested = true;
      		    // arg1 is the history step. Navigation goes through history when a load is
      		    // running, the step is not -1, or the history index is not 0; only a step of -1
      		    // with no load at index 0 reloads. Example: arg1 = -1, no load, historyIndex 0
      		    // gives reload(true); arg1 = 1 gives goBackOrForward(1).
      		    if(core.core.browserFrame.loadInProgress || message.arg1 != -1 || core.core.browserFrame.historyIndex != 0)
              {
                 core.core.prepareHistoryNavigation();
                 core.core.browserFrame.goBackOrForward(message.arg1);
              }
      		    else
              {
                core.core.loadUrlFromContext();
                core.core.browserFrame.reload(true);
              }
      		    // The viewport is updated after either path.
      		    core.core.updateViewport();
      		   // reloadRequested was set before navigating and is read again here; when the page
      		   // cache is active and it is still set, restoreRequested copies it and zoom is
      		   // reset.
      		   if(core.core.isPageCacheActive() && core.core.mWebView.reloadRequested)
              {
                     WebView cachedView = core.core.mWebView;
                     boolean reloadRequest;
                     reloadRequest = cachedView.reloadRequested;
                     cachedView.restoreRequested = reloadRequest;
                     core.core.resetZoom();
              }
          	  break;
          	case 0x6b:
              Point point = (Point) message.obj;
              // arg1 == 1 becomes the boolean flag, and the Point in obj supplies x and y.
              core.core.nativeSetScrollOffset(core.core.mNativeClass, message.arg1 == 1, point.x, point.y);
              break;
      		  case 0x6c:
      		    core.core.refreshLayout();
      		    // Layout is refreshed before the size from arg1 is applied.
      		    core.core.setSize(message.arg1);
                break;
      		  case 0x6f:
              core.core.moveSelectionToDirection();
              break;
            case 0x70:
              // Syncs the back/forward list from the frame's native frame.
              core.core.callbackHandler.backForwardList.sync(core.core.browserFrame.mNativeFrame);
              break;
    		  case 0x71:
              core.core.nativeSetSelection(core.core.mNativeClass, message.arg1, message.arg2);
              break;
            case 0x72:
              TextReplaceData textreplacedata = (TextReplaceData) message.obj;
              // arg1 and arg2 come first; the text, selection bounds and cursor come from the
              // TextReplaceData.
              core.core.nativeReplaceTextfieldText(core.core.mNativeClass, message.arg1, message.arg2, textreplacedata.text, textreplacedata.selectionStart, textreplacedata.selectionEnd, textreplacedata.cursorPosition);
              break;
      		  case 0x73:
                KeyEventData keyeventdata = (KeyEventData) message.obj;
                WebViewCore webviewcore = core.core;
                int nativeClass = webviewcore.mNativeClass;
                KeyEvent jsKeyEvent = keyeventdata.event;
                int keyCode = jsKeyEvent.getKeyCode();
                int unicodeChar = jsKeyEvent.getUnicodeChar();
                int keyArg = message.arg1;
                // Only ACTION_DOWN counts as down; every other action is sent as up.
                boolean down = jsKeyEvent.getAction() == KeyEvent.ACTION_DOWN;
                boolean shift = jsKeyEvent.isShiftPressed();
                boolean alt = jsKeyEvent.isAltPressed();
                boolean sym = jsKeyEvent.isSymPressed();
                // arg1, the text and the event's key code, character and modifier states all go to
                // passToJs with the native class.
                webviewcore.passToJs(nativeClass, keyArg, keyeventdata.text, keyCode, unicodeChar, down, shift, alt, sym);
              break;
            case 0x74:
              Rect rect = (Rect) message.obj;
              core.core.nativeSetGlobalBounds(core.core.mNativeClass, rect.left, rect.top, rect.width(), rect.height());
              break;
            case 0x77:
              // A current BrowserFrame must exist before the bridge is released.
              if(BrowserFrame.currentFrame == null)
                throw new IllegalStateException("No WebView has been created in this process!");
              else
              {
                int type = message.arg1;
                JWebCoreJavaBridge.release();
                break;
              }
            case 0x78:
              // Replies by setting arg1 of the caller's Message to 1 if the document has images,
              // otherwise 0, then sending it.
              Message reply = (Message) message.obj;
              boolean hasImages = core.core.browserFrame.documentHasImages();
              reply.arg1 = hasImages ? 1 : 0;
              reply.sendToTarget();
              break;
            case 0xb7:
              if(BrowserFrame.currentFrame == null)
                throw new IllegalStateException("No WebView has been created in this process!");
              Map map = (Map) message.obj;
              map.get("type");
              map.get("subtype");
              JWebCoreJavaBridge.reset();
              break;
            case 0xb8:
              if(BrowserFrame.currentFrame == null)
                throw new IllegalStateException("No WebView has been created in this process!");
              // Adds the whole set of package names in obj to the current frame.
              BrowserFrame.currentFrame.addPackageNames((Set) message.obj);
              break;
            case 0x7a:
              DeleteSelectionData deleteselectiondata = (DeleteSelectionData) message.obj;
              // Deletes the start-to-end range from DeleteSelectionData, passing arg1 through.
              core.core.nativeDeleteSelection(core.core.mNativeClass, deleteselectiondata.start, deleteselectiondata.end, message.arg1);
              break;
      		  case 0x7b:
                SparseBooleanArray sparsebooleanarray = (SparseBooleanArray) message.obj;
                // arg1 is the option count; indexes 0 to count-1 are read from the sparse array,
                // and absent keys read as false. Example: count 3 with only index 1 set gives
                // {false, true, false}. A negative count throws when the array is allocated.
                int count = message.arg1;
                boolean[] choices = new boolean[count];
                for(int index = 0; index < count; ++index)
                {
                  choices[index] = sparsebooleanarray.get(index);
                }

                int listNativeClass = core.core.mNativeClass;
                core.core.nativeSendListBoxChoices(listNativeClass, choices, count);
              break;
      		  case 0x7c:
                // arg1 is the single chosen index.
                core.core.nativeSendListBoxChoice(core.core.mNativeClass, message.arg1);
              break;
            case 0x7d:
              Message target = (Message) message.obj;
              // Works as a barrier: the caller's Message goes out only after the messages queued
              // ahead of this one on this handler have run.
              target.sendToTarget();
              break;
            case 0x7e:
              // 0x7e and 0x7f pass the same arg1 color and differ only in the boolean, true here
              // and false for 0x7f.
              core.core.nativeSetBackgroundColor(core.core.mNativeClass, message.arg1, true);
              break;
            case 0x7f:
              int color = message.arg1;
              core.core.nativeSetBackgroundColor(core.core.mNativeClass, color, false);
              break;
            case 128:
              core.core.nativeSaveDocumentState(core.core.mNativeClass);
              break;
            case 0x82:
              core.core.clearPageDataForNavigation();
              break;
            case 0x84:
              PostUrlData posturldata = (PostUrlData) message.obj;
              CallbackHandler postCallbacks = core.core.callbackHandler;
              if(postCallbacks.testInterface)
	        	{
	        		new StringBuilder("TEST_INTERFACE==WebView==postUrl==url:")
	        			.append(posturldata.url)
	        			.append(", postData:")
	        			.append(posturldata.postData);
	        	}
         	  // Posts the body bytes to the URL through the frame.
         	  core.core.browserFrame.postUrl(posturldata.url, posturldata.postData);
              break;
            case 0x86:
              core.core.flushPendingUpdates();
              break;
            case 0x87:
              core.core.nativeMoveMouse(core.core.mNativeClass, message.arg1, message.arg2);
              break;
            case 0x89:
              // Hit-tests at (arg1, arg2) and replies through the caller's Message with the link
              // URL, anchor text and image URL under the keys url, title and src; getData creates
              // an empty Bundle if the Message has none.
              WebViewCore.WebKitHitTest webkithittest = core.core.hitTestAt(message.arg1, message.arg2, 1, false);
              Message hitMessage = (Message) message.obj;
              Bundle bundle = hitMessage.getData();
              bundle.putString("url", webkithittest.mLinkUrl);
              bundle.putString("title", webkithittest.mAnchorText);
              bundle.putString("src", webkithittest.mImageUrl);
              hitMessage.sendToTarget();
              break;
            case 0x8a:
              JsInterfaceData jsinterfacedata = (JsInterfaceData) message.obj;
              CallbackHandler jsCallbacks = core.core.callbackHandler;
              if(jsCallbacks.testInterface)
              {
              	new StringBuilder("TEST_INTERFACE==WebView==addJavascriptInterface==jsData.mInterfaceName:")
              		.append(jsinterfacedata.interfaceName);
              }
            	core.core.browserFrame.addJavascriptInterface(jsinterfacedata.data, jsinterfacedata.interfaceName);
              break;
            case 0x8b:
              ResourceInfo resourceinfo = (ResourceInfo) message.obj;
              String url = resourceinfo.url;
              if(url != null)
                url.indexOf(':');
              CallbackHandler dataCallbacks = core.core.callbackHandler;
              if(dataCallbacks.testInterface)
              {
              	new StringBuilder("TEST_INTERFACE==WebView==loadDataWithBaseURL==baseUrl:")
              		.append(url)
              		.append(", data:")
              		.append(resourceinfo.title)
              		.append(", mimeType:")
              		.append(resourceinfo.mimeType)
              		.append(", encoding:")
              		.append(resourceinfo.encoding)
              		.append(", historyUrl:")
              		.append(resourceinfo.referrer);
              }
            	// resourceinfo.title is passed as the second argument and referrer as the last,
            	// then all native content is invalidated.
            	core.core.browserFrame.loadDataWithBaseUrl(url, resourceinfo.title, resourceinfo.mimeType, resourceinfo.encoding, resourceinfo.referrer);
            	core.core.nativeContentInvalidateAll(core.core.mNativeClass);
              break;
      		  case 0x8e:
                int focusNativeClass = core.core.mNativeClass;
                // arg1 == 1 activates the focus controller; any other value deactivates it.
                boolean active = message.arg1 == 1;
                core.core.nativeSetFocusControllerActive(focusNativeClass, active);
              break;
            case 0x8f:
              core.core.nativePause(core.core.mNativeClass);
              break;
            case 0x90:
              core.core.nativeResume(core.core.mNativeClass);
              break;
            case 0x91:
              core.core.nativeFreeMemory(core.core.mNativeClass);
              break;
            case 0xa0:
              // The frame fills the reply first. A queued 0x82 is then run at once and removed, so
              // page data is cleared before the reply is sent instead of after it.
              core.core.browserFrame.prepareReply((Message) message.obj);
              if(hasMessages(0x82))
              {
                // inMessageHandling is true only for this direct call; if the call throws, it
                // stays true.
                core.core.inMessageHandling = true;
                core.core.clearPageDataForNavigation();
                core.core.inMessageHandling = false;
                removeMessages(0x82);
              }
              ((Message)message.obj).sendToTarget();
              break;
            case 0xa1:
              // Same as 0xa0, but the frame fills the reply through prepareAlternateReply.
              core.core.browserFrame.prepareAlternateReply((Message) message.obj);
              if(hasMessages(0x82))
              {
                core.core.inMessageHandling = true;
                core.core.clearPageDataForNavigation();
                core.core.inMessageHandling = false;
                removeMessages(0x82);
              }
              ((Message)message.obj).sendToTarget();
              break;
            case 170:
              int domNativeClass = core.core.mNativeClass;
              boolean domToFile;
              // arg1 == 1 gives true and any other value gives false; 0xab maps its flag the same
              // way.
              if(message.arg1 == 1)
                domToFile = true;
              else
                domToFile = false;
              core.core.nativeDumpDomTree(domNativeClass, domToFile);
              break;
            case 0xab:
              int renderNativeClass = core.core.mNativeClass;
              boolean renderToFile;
              if(message.arg1 == 1)
                renderToFile = true;
              else
                renderToFile = false;
              core.core.nativeDumpRenderTree(renderNativeClass, renderToFile);
              break;
            case 0xae:
              core.core.nativeSetJsFlags(core.core.mNativeClass, (String) message.obj);
              break;
            case 0xaf:
              core.core.nativeContentInvalidateAll(core.core.mNativeClass);
              break;
            case 0xb3:
              Map permissions = (Map) message.obj;
              // Flattens the permission map into one string through FileUtils.joinMap, with ';'
              // and ':' as separators.
              String permissionString = FileUtils.joinMap(permissions, ";", ":");
              core.core.nativeGeneralPermissionsProvide(core.core.mNativeClass, permissionString);
              break;
            case 0xb4:
              GeolocationPermission geolocationpermission = (GeolocationPermission) message.obj;
              // The origin, allow and retain values come straight from the GeolocationPermission.
              core.core.nativeGeolocationPermissionsProvide(core.core.mNativeClass, geolocationpermission.origin, geolocationpermission.allow, geolocationpermission.retain);
              break;
            case 0xb5:
              core.core.nativeProvideVisitedHistory(core.core.mNativeClass, (String[])message.obj);
              break;
            case 0xb6:
              core.core.nativeFullScreenPluginHidden(core.core.mNativeClass, message.arg1);
              break;
            case 0xbe:
              // selectionPending is true only during the native call and the post. An exception in
              // between leaves it true.
              core.core.selectionPending = true;
              // arg1 and arg2 are passed to the native call, and the returned string goes to the
              // view's handler as the obj of message 0x82.
              String selection = core.core.nativeModifySelection(core.core.mNativeClass, message.arg1, message.arg2);
              core.core.mWebView.webViewHandler.obtainMessage(0x82, selection).sendToTarget();
              core.core.selectionPending = false;
              break;
            case 0xc0:
              core.core.nativeAutoFillForm(core.core.mNativeClass, message.arg1);
              // After autofill, the view's handler is sent message 0x86 with no obj.
              core.core.mWebView.webViewHandler.obtainMessage(0x86, null).sendToTarget();
              break;
		      case 0xc2:
              // Only a String obj is evaluated; any other type is ignored.
              if((message.obj instanceof String))
              {
                String result = core.core.browserFrame.stringByEvaluatingJavaScriptFromString((String)message.obj);
              }
            break;
          case 0xc3:
            core.core.nativePluginSurfaceReady(core.core.mNativeClass);
            break;
          case 0xc4:
            core.core.nativeNotifyAnimationStarted(core.core.mNativeClass);
            break;
          case 0xc6:
            WebViewCore scrollCore = core.core;
            int scrollNativeClass = scrollCore.mNativeClass;
            int layerId = message.arg1;
            Rect layerRect = (Rect) message.obj;
            // arg1 is the layer id and obj is its Rect.
            scrollCore.nativeScrollLayer(scrollNativeClass, layerId, layerRect);
            break;
          case 0xc8:
            // Priority is restored first if a 0x6d lowered it and no 0x6e followed.
            if(core.core.priorityLowered)
              WebViewCore.restorePriority();
            // The whole teardown runs under the WebViewCore lock, so code synchronized on it never
            // sees a partly cleared state.
            synchronized(core.core)
            {
              CallbackHandler callbacks = core.core.callbackHandler;
              // A thread waiting on the CallbackHandler is released with waiting cleared, so it
              // does not stay blocked after teardown.
              if(callbacks.waiting)
              {
                synchronized(callbacks)
                {
                  callbacks.waiting = false;
                  callbacks.notify();
                }
              }
              // Pending callbacks are dropped and both clients cleared, so nothing reaches them
              // after destroy.
              callbacks.removeCallbacksAndMessages(null);
              callbacks.webViewClient = null;
              callbacks.webChromeClient = null;
              // Notifies once more, whether or not waiting was set.
              synchronized(core.core.callbackHandler)
              {
                core.core.callbackHandler.notify();
              }
              core.core.browserFrame.destroy();
              core.core.browserFrame = null;
              core.core.coreListener.onDestroyed();
              // Zeroing mNativeClass makes the guard above drop every later per-view message.
              core.core.mNativeClass = 0;
              core.core.mWebView = null;
            }
            break;
          case 0xdf:
            core.core.scrollEditWithCursor(message.arg1, message.arg2);
            break;

          case 0xe0:
            core.core.nativeSetInitialFocus(core.core.mNativeClass, message.arg1);
            break;

          case 0xfa:
        	  LoadRequestData loadrequestdata = (LoadRequestData) message.obj;
        	  CallbackHandler requestCallbacks;
        	  requestCallbacks = core.core.callbackHandler;
		      if(requestCallbacks.testInterface)
		      {  	
		      	new StringBuilder("TEST_INTERFACE==WebView==loadRequest==url:")
		      		.append(loadrequestdata.url)
		      		.append(", method:")
		      		.append(loadrequestdata.method)
		      		.append(", httpHeaders:")
		      		.append(loadrequestdata.httpHeaders)
		      		.append(", businessHeaders:")
		      		.append(loadrequestdata.businessHeaders)
		      		.append(", shellProxyParams:")
		      		.append(loadrequestdata.shellProxyParams)
		      		.append(", postData:")
		      		.append(loadrequestdata.postData);
		      }
        	  core.core.browserFrame.loadRequest(loadrequestdata.url, loadrequestdata.method, loadrequestdata.httpHeaders, loadrequestdata.businessHeaders, loadrequestdata.shellProxyParams, loadrequestdata.postData);
        	  break;

          case 0xfb:
            int fullScreen = 1;
            // Any arg1 other than 1 maps to false.
            if(message.arg1 != 1)
              fullScreen = 0;
            WebViewCore.nativeEnterVideoFullScreen(core.core.mNativeClass, fullScreen != 0);
            break;

          case 0x93:
          case 0x95:
          case 0x96:
          case 0xbf:
          // These codes are accepted and ignored so they never reach handleOtherMessage.
          case 0xe1:
          case 0xe2:
            break;

		      default:
  		      // Remaining codes go to WebViewCore.handleOtherMessage, still under the guard above.
  		      core.core.handleOtherMessage(message);
  		      break;
		      } //switch
		    } // if
		  break;
		}
	}
}
