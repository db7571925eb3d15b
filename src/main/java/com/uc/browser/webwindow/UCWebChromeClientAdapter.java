/*
 * Bridges the engine's chrome callbacks to one ChromeEventListener held in the delegate field,
 * which the constructor sets and no shown code reassigns. Before a call is forwarded, engine
 * objects are translated where needed. An IWebViewU3 is usually wrapped in a new U3WebViewWrapper,
 * result and callback objects get matching proxies or adapters, and DateType values or integer
 * event codes are mapped to what the listener expects. The translated arguments then go to a
 * single listener method, often with some engine arguments dropped. Boolean and object results
 * either come back from the listener or are fixed by the adapter itself.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import com.MelvaLor.Public.Interface.DateType;
import com.MelvaLor.Public.Interface.IConsoleMessage;
import com.MelvaLor.Public.Interface.IGenenalAsyncCallback;
import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.Public.Interface.IGeolocationPermissions.Callback;
import com.MelvaLor.Public.Interface.IJsPromptResult;
import com.MelvaLor.Public.Interface.IJsResult;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IQuotaUpdater;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWindowFeatures;
import com.MelvaLor.Public.Interface.ValueCallback;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.Public.Interface.WebChromeClient.BlockWindowMsg;
import com.MelvaLor.Public.Interface.WebChromeClient.CustomViewCallback;
import com.MelvaLor.Public.Interface.WebChromeClient.MoveCursorToTextInputResult;
import com.MelvaLor.Public.Interface.WebChromeClient.SelectionMenuPositionInfo;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.advfilter.AdvFilterPopupWinInterceptedExtObj;
import com.uc.widget.PickerType;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Adapts the engine's WebChromeClient to a ChromeEventListener. A null delegate turns most
 * callbacks into no-ops that return false or null. The exceptions are onProgressChanged and the
 * two selection-menu callbacks, which need a non-null delegate.
 */
public final class UCWebChromeClientAdapter extends WebChromeClient
{
	/**
	 * Every override reads this field. It is assigned only in the constructor, so whether it is
	 * null stays the same for the adapter's lifetime and decides on each call whether the listener
	 * hears anything.
	 */
	@IField("mClientAdapter")
	private ChromeEventListener delegate;

	public UCWebChromeClientAdapter(ChromeEventListener delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Each call builds a fresh U3WebViewWrapper around the engine view. Two callbacks for the same
	 * page therefore hand the listener different wrapper objects, and an identity comparison
	 * between them is false.
	 */
	@Override
	public final void onReceivedTitle(IWebViewU3 webView, String title)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(webView);
			this.delegate.onReceivedTitle(wrapper, title);
		}
	}

	@Override
	public final void sendSomeStuff(String s)
	{
		/* noop */
	}

	@Override
	public final void onReceivedIcon(IWebViewU3 webView, Bitmap icon)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(webView);

		}
	}

	@Override
	public final void onReceivedTouchIconUrl(IWebViewU3 webView, String url, boolean precomposed)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(webView);

		}
	}

	@Override
	public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
	{
		if (this.delegate != null)
		{
			CustomViewCallbackProxy adapter = new CustomViewCallbackProxy(callback);
		}
	}

	/**
	 * The engine's CustomViewCallback is wrapped in a CustomViewCallbackProxy, and that proxy
	 * reaches the listener as its PanelStateListener argument.
	 */
	@Override
	public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback)
	{
		if (this.delegate != null)
		{
			this.delegate.showCustomViewAt(view, requestedOrientation, new CustomViewCallbackProxy(callback));
		}
	}

	/**
	 * The listener receives no view here; only showCustomViewAt carried one.
	 */
	@Override
	public final void onHideCustomView()
	{
		if (this.delegate != null)
		{
			this.delegate.hideCustomView();
		}
	}

	/**
	 * Neither create-window overload forwards dialog or userGesture. The listener's boolean answer
	 * goes back to the engine unchanged, and false is returned when no listener is set.
	 */
	@Override
	public final boolean onCreateWindow(IWebViewU3 view, boolean dialog, boolean userGesture, Message resultMsg)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			// This overload has no features argument, so they are read from the view.
			// onCreateWindowEx passes the ones it receives.
			return this.delegate.onCreateWindow(wrapper, resultMsg, view.getWindowFeatures());
		}

		return false;
	}

	@Override
	public final boolean onCreateWindowEx(IWebViewU3 view, boolean dialog, boolean userGesture, Message resultMsg, IWindowFeatures features)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			return this.delegate.onCreateWindow(wrapper, resultMsg, features);
		}

		return false;
	}

	@Override
	public final void onRequestFocus(IWebViewU3 view)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
		}
	}

	/**
	 * The wrapped view is what the listener's onCloseWindow receives as the window to close.
	 */
	@Override
	public final void onCloseWindow(IWebViewU3 view)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			this.delegate.onCloseWindow(wrapper);
		}
	}

	/**
	 * The page url is dropped and only the message reaches the listener. The engine's IJsResult is
	 * wrapped in a UCJsResultAdapter, which serves as the listener's ConfirmListener.
	 */
	@Override
	public final boolean onJsAlert(IWebViewU3 view, String url, String message, IJsResult result)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			// The delegate's answer is returned to the engine as is.
			return this.delegate.onJsAlert(wrapper, message, new UCJsResultAdapter(result));
		}

		return false;
	}

	/**
	 * Routed like onJsAlert: the url is dropped, the result is wrapped in a UCJsResultAdapter, and
	 * the listener's answer is returned unchanged.
	 */
	@Override
	public final boolean onJsConfirm(IWebViewU3 view, String url, String message, IJsResult result)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			return this.delegate.onJsConfirm(wrapper, message, new UCJsResultAdapter(result));
		}

		return false;
	}

	/**
	 * The engine's url is dropped. The IJsPromptResult is wrapped in a UCJsPromptResultAdapter,
	 * which is what the listener receives as its InputDialogListener.
	 */
	@Override
	public final boolean onJsPrompt(IWebViewU3 view, String url, String message, String defaultValue, IJsPromptResult result)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			return this.delegate.onJsPrompt(wrapper, message, defaultValue, new UCJsPromptResultAdapter(result));
		}

		return false;
	}

	@Override
	public final boolean onJsBeforeUnload(IWebViewU3 view, String url, String message, IJsResult result)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(view);
			UCJsResultAdapter adapter = new UCJsResultAdapter(result);
		}

		// Always false, whether or not a delegate is set.
		return false;
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedDatabaseSize, long totalQuotaUsed, IQuotaUpdater quotaUpdater)
	{
		if (this.delegate != null)
		{
			WrappedQuotaUpdater holder = new WrappedQuotaUpdater(quotaUpdater);
		}
	}

	@Override
	public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, IQuotaUpdater quotaUpdater)
	{
		if (this.delegate != null)
		{
			WrappedQuotaUpdater holder = new WrappedQuotaUpdater(quotaUpdater);
		}
	}

	/**
	 * The engine's geolocation Callback is wrapped in a GeolocationPermissionWrapper, so the
	 * listener answers through that wrapper rather than the engine type. origin passes through
	 * unchanged.
	 */
	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, Callback callback)
	{
		if (this.delegate != null)
		{
			GeolocationPermissionWrapper wrapper = new GeolocationPermissionWrapper(callback);
			this.delegate.onGeolocationPermissionsShowPrompt(origin, wrapper);
		}
	}

	@Override
	public final void onGeolocationPermissionsHidePrompt()
	{ /* noop, as no delegate method */
	}

	/**
	 * Unlike the geolocation prompt, the permission map and callback reach the listener unwrapped,
	 * so it answers the engine's IGeneralPermisionCallback directly.
	 */
	@Override
	public final void onGeneralPermissionsShowPrompt(final Map permissions, final IGeneralPermisionCallback callback)
	{
		/* forward */
		if (this.delegate != null)
		{
			this.delegate.onGeneralPermissionsShowPrompt(permissions, callback);
		}
	}

	@Override
	public final void onGeneralPermissionsHidePrompt()
	{
		/* do nothing */
	}

	@Override
	public final boolean onJsTimeout()
	{
		// The script is interrupted only while a delegate is attached.
		if (delegate != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public final void onConsoleMessage(String message, int lineNumber, String sourceID)
	{
	}

	@Override
	public final boolean onConsoleMessage(IConsoleMessage consoleMessage)
	{
		if (this.delegate != null)
		{
			ConsoleMessageHolder    msg = new ConsoleMessageHolder(consoleMessage);
			// Always false, with or without a delegate.
			return false;
		}

		return false;
	}

	@Override
	public final Bitmap getDefaultVideoPoster()
	{
		if (this.delegate != null)
		{

		}

		return null;
	}

	@Override
	public final View getVideoLoadingProgressView()
	{
		return this.delegate != null ? this.delegate.getVideoLoadingView() : null;
	}

	@Override
	public final void onFaviconChanged(String url, String faviconUrl)
	{
		if (null != this.delegate)
		{
			this.delegate.onFaviconChanged(url, faviconUrl);
		}
	}

	@Override
	public final void onAllIconsReceived(HashMap htAllIcons)
	{
		if (null != this.delegate)
		{
			this.delegate.onAllIconsReceived(htAllIcons);
		}
	}

	/**
	 * The engine view is dropped, and only the MIME type string is forwarded, to the listener's
	 * differently cased onReceivedMimeType.
	 */
	@Override
	public final void onReceivedMIMEType(IWebViewU3 view, String type)
	{
		if (null != this.delegate)
		{
			this.delegate.onReceivedMimeType(type);
		}
	}

	/**
	 * The arguments map by position onto the listener's a, b, s and id: filePath, recordId,
	 * success and errCode.
	 */
	@Override
	public final void onSavePagePictureResult(String filePath, String recordId, boolean success, int errCode)
	{
		if (null != this.delegate)
		{
			this.delegate.onSavePagePictureResult(filePath, recordId, success, errCode);
		}
	}

	/**
	 * success and errCode fill the listener's s and id parameters.
	 */
	@Override
	public final void onSavePageResult(boolean success, int errCode)
	{
		if (null != this.delegate)
		{
			this.delegate.onSavePageResult(success, errCode);
		}
	}

	/**
	 * promptType is delivered as the listener's arg.
	 */
	@Override
	public final void onFormSavePrompt(int promptType)
	{
		if (null != this.delegate)
		{
			this.delegate.onFormSavePrompt(promptType);
		}
	}

	@Override
	public final void openFileChooser(ValueCallback valueCallback, int acceptType, boolean capture, IWebViewU3 uwv)
	{
		if (null != this.delegate)
		{
			// The file chooser keeps the wrapped web view. The voice input callbacks below build
			// the same chooser type with a null view.
			NetdiskFileChooser chooser = new NetdiskFileChooser(valueCallback, new U3WebViewWrapper(uwv));
			this.delegate.openFileChooser(chooser, acceptType, capture);
		}
	}

	/**
	 * The capture flag is dropped. The engine callback is wrapped in a ValueCallbackAdapter, and
	 * colorID passes through unchanged.
	 */
	@Override
	public final void openColorChooser(ValueCallback valueCallback, int colorID, boolean capture)
	{
		if (null != this.delegate)
		{
			ValueCallbackAdapter callback = new ValueCallbackAdapter(valueCallback);
			this.delegate.openColorChooser(callback, colorID);
		}
	}

	@Override
	public final void onReceivedPageResponse(double time)
	{
		/* noop */
	}

	@Override
	public final void onReceivedError(String[] errorInfos)
	{
		/* noop */
	}

	/**
	 * The engine view is wrapped first. plugins then fills pluginSignature and action fills
	 * windowGUID.
	 */
	@Override
	public final void enablePlugin(IWebViewU3 uwv, String plugins, String action)
	{
		if (null != this.delegate)
		{
			this.delegate.enablePlugin(new U3WebViewWrapper(uwv), plugins, action);
		}
	}

	/**
	 * Uses the same argument mapping as enablePlugin: plugins goes to pluginSignature and action
	 * goes to windowGUID.
	 */
	@Override
	public final void checkPluginEnableStatus(IWebViewU3 uwv, String plugins, String action)
	{
		if (null != this.delegate)
		{
			this.delegate.checkPluginEnableStatus(new U3WebViewWrapper(uwv), plugins, action);
		}
	}

	@Override
	public final void downloadInstallPlugin(IWebViewU3 uwv, String plugin)
	{
		if (null != this.delegate)
		{
			// The delegate's boolean result is discarded because this override returns void.
			this.delegate.downloadInstallPlugin(new U3WebViewWrapper(uwv), plugin);
		}
	}

	@Override
	public final void verifyPlugin(IWebViewU3 uwv, boolean accepted, String plugins, Vector pluginTypes, Vector pluginNames, String content, String action)
	{
		if (null != this.delegate)
		{
			// The accepted flag selects the delegate method. pluginTypes and pluginNames are not
			// forwarded.
			if (accepted)
			{
				this.delegate.verifyPluginAccepted(new U3WebViewWrapper(uwv), plugins, content, action);
			}
			else
			{
				this.delegate.verifyPluginRejected(new U3WebViewWrapper(uwv), plugins, content, action);
			}
		}
	}

	@Override
	public final void onInvokePlugin(IWebViewU3 uwv, String action, String safeItf)
	{
		if (null != this.delegate)
		{
			new U3WebViewWrapper(uwv);
			// action goes into the delegate's windowGUID parameter.
			this.delegate.onInvokePlugin(action, safeItf);
		}
	}

	@Override
	public final void onCreatePluginInstance(IWebViewU3 uwv, String action, String safeItf)
	{
		if (null != this.delegate)
		{
			new U3WebViewWrapper(uwv);
			// safeItf is not forwarded here, unlike onInvokePlugin.
			this.delegate.onCreatePluginInstance(action);
		}
	}

	/**
	 * pluginsName and action go to the listener's str and str2 parameters, in that order.
	 */
	@Override
	public final void checkPluginUpgrade(IWebViewU3 uwv, String pluginsName, String action)
	{
		if (null != this.delegate)
		{
			this.delegate.checkPluginUpgrade(new U3WebViewWrapper(uwv), pluginsName, action);
		}
	}

	@Override
	public final void onProgressChanged(IWebViewU3 uwv, int progress)
	{
		new U3WebViewWrapper(uwv);
		// Called without the null check, so a delegate must be attached.
		this.delegate.onProgressChanged(progress);
	}

	/**
	 * The engine view is not used; only the visibility flag is forwarded.
	 */
	@Override
	public final void onShowSelectionMenu(IWebViewU3 uwv, boolean visible)
	{
		this.delegate.onShowSelectionMenu(visible);
	}

	/**
	 * Only the position info reaches the listener; uwv is not used.
	 */
	@Override
	public final void onSetSelectionMenuPosition(IWebViewU3 uwv, WebChromeClient.SelectionMenuPositionInfo menuPositionInfo)
	{
		this.delegate.onSetSelectionMenuPosition(menuPositionInfo);
	}

	/**
	 * action is delivered as the listener's key argument, and content passes through unchanged.
	 */
	@Override
	public final void sendWebContent(String action, String content)
	{
		if (null != this.delegate)
		{
			this.delegate.sendWebContent(action, content);
		}
	}

	@Override
	public final void onWebAppIconObtained(IWebViewU3 uwv, Vector iconDataVector, Vector iconLenVector)
	{
		if (null != this.delegate)
		{
			this.delegate.onWebAppIconObtained(iconDataVector, iconLenVector);
		}
		// The superclass handler runs after the delegate, and it runs even when no delegate is
		// set.
		super.onWebAppIconObtained(uwv, iconDataVector, iconLenVector);
	}

	/**
	 * Both strings are forwarded unchanged and in the same order.
	 */
	@Override
	public final void handleUCFMessage(String jsonstr, String forceTargetWinId)
	{
		if (null != this.delegate)
		{
			this.delegate.handleUCFMessage(jsonstr, forceTargetWinId);
		}
	}

	/**
	 * All four arguments, including the Bitmap, are handed on as received.
	 */
	@Override
	public final void onShowPicture(Bitmap bmp, String url, int webWindowID, int pictureLen)
	{
		if (null != this.delegate)
		{
			this.delegate.onShowPicture(bmp, url, webWindowID, pictureLen);
		}
	}

	/**
	 * The same HashMap instance reaches the listener, so the engine and the listener hold one map
	 * object. The two dispatch callbacks below pass their maps the same way.
	 */
	@Override
	public final void onPageUIControlParamsChanged(HashMap htCustomParams)
	{
		if (null != this.delegate)
		{
			this.delegate.onPageUIControlParamsChanged(htCustomParams);
		}
	}

	@Override
	public final void onDispatchDidReceiveResponse(HashMap htResponseData)
	{
		if (null != this.delegate)
		{
			this.delegate.onDispatchDidReceiveResponse(htResponseData);
		}
	}

	@Override
	public final void onDispatchWillSendRequest(HashMap htRequestData)
	{
		if (null != this.delegate)
		{
			this.delegate.onDispatchWillSendRequest(htRequestData);
		}
	}

	@Override
	public final void showToastMessage(String msg)
	{
		if (null != this.delegate)
		{
			this.delegate.showToastMessage(msg);
		}
	}

	/**
	 * runPath is dropped because the listener's startLayoutTests takes no arguments.
	 */
	@Override
	public final void startLayoutTests(String runPath)
	{
		if (null != this.delegate)
		{
			this.delegate.startLayoutTests();
		}
	}

	@Override
	public final void enterVideoFullScreen(boolean hasFullScreenButton)
	{
		if (null != this.delegate)
		{
			this.delegate.enterVideoFullScreen(hasFullScreenButton);
		}
	}

	@Override
	public final void onPostUploadProgress(IWebViewU3 uwv, int cmdID, int winID, long uploadedLen, long totalLen)
	{
		if (null != this.delegate)
		{
			// cmdID is dropped; the delegate receives only the window id and the byte counts.
			this.delegate.onPostUploadProgress(winID, uploadedLen, totalLen);
		}
	}

	@Override
	public final void openVoiceInput(ValueCallback callback)
	{
		if (null != this.delegate)
		{
			NetdiskFileChooser chooser = new NetdiskFileChooser(callback, null);
			this.delegate.openVoiceInput(chooser);
		}
	}

	/**
	 * The Rect rcEdit is dropped, so the listener gets only the chooser and the candidate list.
	 */
	@Override
	public final void openVoiceCandidatePopup(ValueCallback callback, String[] candidateList, Rect rcEdit)
	{
		if (null != this.delegate)
		{
			NetdiskFileChooser chooser = new NetdiskFileChooser(callback, null);
			this.delegate.openVoiceCandidatePopup(chooser, candidateList);
		}
	}

	@Override
	public final void requestListBox(IWebViewU3 uwv, String[] itemlist, int[] enablelist, int[] selected_values)
	{
		if (null != this.delegate)
		{
			this.delegate.requestListBox(itemlist, enablelist, selected_values);
		}
	}

	@Override
	public final void requestListBox(IWebViewU3 uwv, String[] itemlist, int[] enablelist, int selected_index)
	{
		if (null != this.delegate)
		{
			// The overload with a single selected index is routed to the delegate's ByIndex
			// method.
			this.delegate.requestListBoxByIndex(itemlist, enablelist, selected_index);
		}
	}

	/**
	 * The five counters are forwarded in the same order, and totalpktlen stays a double.
	 */
	@Override
	public final void onLoadStatisticInformation(int totalitem, int totalmemitem, int totalcustomitem, double totalpktlen, int totalpktcount)
	{
		if (null != this.delegate)
		{
			this.delegate.onLoadStatisticInformation(totalitem,totalmemitem,totalcustomitem,totalpktlen,totalpktcount);
		}
	}

	@Override
	public final void onMoveCursorToTextInput(WebChromeClient.MoveCursorToTextInputResult result)
	{
		if (null != this.delegate)
		{
			this.delegate.onMoveCursorToTextInput(result);
		}
	}

	/**
	 * The engine view is not passed on. show and padding_and_fontsize go through unchanged, and
	 * only the selector type is translated.
	 */
	@Override
	public final void onShowDateTimeSelector(IWebViewU3 uwv, boolean show, DateType dateTimeSelectorID, double padding_and_fontsize)
	{
		if (this.delegate != null)
		{
			U3WebViewWrapper wrapper = new U3WebViewWrapper(uwv);

			// Maps the engine's DateType to a PickerType. Null, INVALID and any value not listed
			// below stay at PickerType.DEFAULT.
			int type = PickerType.DEFAULT;
			// Example: for DateType.TIME the INVALID test passes, the DATE, DATETIME, LOCAL and
			// MONTH tests fail, and type becomes PickerType.TIME. For a null value the whole block
			// is skipped and PickerType.DEFAULT is sent.
			if (dateTimeSelectorID != null && !DateType.INVALID.equals(dateTimeSelectorID))
			{
				if (DateType.DATE.equals(dateTimeSelectorID))
				{
					type = PickerType.DATE;
				}
				else if (DateType.DATETIME.equals(dateTimeSelectorID))
				{
					type = PickerType.DATETIME;
				}
				else if (DateType.LOCAL.equals(dateTimeSelectorID))
				{
					type = PickerType.LOCAL;
				}
				else if (DateType.MONTH.equals(dateTimeSelectorID))
				{
					type = PickerType.MONTH;
				}
				else if (DateType.TIME.equals(dateTimeSelectorID))
				{
					type = PickerType.TIME;
				}
				else if (DateType.WEEK.equals(dateTimeSelectorID))
				{
					type = PickerType.WEEK;
				}
			}

			this.delegate.onShowDateTimeSelector(show, type, padding_and_fontsize);
		}
	}

	@Override
	public final void onCopyToClipboard(String clipboardText)
	{
		if (null != this.delegate)
		{
			this.delegate.onCopyToClipboard(clipboardText);
		}
	}

	/**
	 * The checks run in the order 0, 1, 3, 2, then the range from 4 to 8. A type such as 9 or -1
	 * matches none of them, so the call returns without reaching the listener.
	 */
	@Override
	public final void onWebViewEvent(IWebViewU3 uwv, int type, Object obj)
	{
		if (this.delegate != null)
		{
			// Dispatch on the event type. 0 carries a BlockWindowMsg and 2 an
			// IGenenalAsyncCallback. 1 and 3 use no object, and 4 to 8 carry an optional HashMap.
			// Any other type is ignored.
			if (0 == type)
			{
				// Unchecked cast, so for type 0 obj must be a BlockWindowMsg or this throws
				// ClassCastException.
				WebChromeClient.BlockWindowMsg window = (WebChromeClient.BlockWindowMsg) obj;
				// Copies title, host and url into the ad filter's object. A null obj gets through
				// the cast above but throws at the first field read, so type 0 needs a non-null
				// message.
				AdvFilterPopupWinInterceptedExtObj msg = new AdvFilterPopupWinInterceptedExtObj();
				msg.title = window.title;
				msg.host  = window.host;
				msg.url   = window.url;
				new U3WebViewWrapper(uwv);
				this.delegate.onBlockWindowMessage(msg);
			}
			else if (1 == type)
			{
				this.delegate.onEventTypeOne();
			}
			else if (3 == type)
			{
				/* type 3 is ignored */
			}
			else if (2 == type)
			{
				// Objects of any other kind are dropped without notice.
				if (obj instanceof IGenenalAsyncCallback)
				{
					IGenenalAsyncCallback callback = (IGenenalAsyncCallback) obj;
					// The raw engine view is passed here, not a U3WebViewWrapper, together with
					// the callback cast from obj.
					this.delegate.handleAsyncCallback(uwv, callback);
				}
			}
			else if (type >= 4 && type <= 8)
			{
				// Stays null when obj is null. For example, type 6 with no object still calls
				// onCustomEvent(6).
				String urlString = null;

				if (obj != null)
				{
					// When present, obj must be a HashMap whose "url" value is a String, or the
					// casts throw.
					HashMap data = (HashMap) obj;

					// A map without a "url" key gives null here, with no exception.
					urlString = (String) data.get("url");
				}

				// Only the type is forwarded; the url read above is not passed to the delegate.
				this.delegate.onCustomEvent(type);
				// debug message that is built but never logged
				new StringBuilder("onWebViewEvent webview=").append(uwv).append(", type=T").append(type - 4 - 1)
						.append(", url=").append(urlString);
			}
		}
	}

	@Override
	public final void notifyLoadInfo(String msg)
	{
		if (this.delegate != null)
		{
			// The delegate only gates the call; the message goes straight to StatsModel.
			StatsModel.notifyLoadInfo(msg);
		}
	}

	/**
	 * isUseUIControl is forwarded, and the listener's controller, or null without a listener, goes
	 * back to the engine.
	 */
	@Override
	public final IMediaControllerListener getMediaController(boolean isUseUIControl)
	{
		return this.delegate != null ? this.delegate.getMediaController(isUseUIControl) : null;
	}

	@Override
	public final void onEnterPictureMode()
	{
		if (this.delegate != null)
		{
			this.delegate.onEnterPictureMode();
		}
	}

	/**
	 * count and url are forwarded in this order, while hasSavedPictureCountOfPictureMode below
	 * takes url first. Each keeps the order of its own engine callback.
	 */
	@Override
	public final void reportGuidablePictureCount(int count, String url)
	{
		if (this.delegate != null)
		{
			this.delegate.reportGuidablePictureCount(count, url);
		}
	}

	@Override
	public final void hasSavedPictureCountOfPictureMode(String url, int count)
	{
		if (this.delegate != null)
		{
			this.delegate.hasSavedPictureCountOfPictureMode(url, count);
		}
	}

	/**
	 * The picture, its url and the count are passed through as received.
	 */
	@Override
	public final void receivePicture(Bitmap pic, String url, int count)
	{
		if (this.delegate != null)
		{
			this.delegate.receivePicture(pic, url, count);
		}
	}

	@Override
	public final void reportMediaTypeNotSupport()
	{
		if (this.delegate != null)
		{
			this.delegate.reportMediaTypeNotSupport();
		}
	}

	@Override
	public final void didPluginFailed(IWebViewU3 uwv, int errorcode, String cmd, String url)
	{
		if (this.delegate != null)
		{
			// cmd fills the delegate's errorUrl parameter, and url is dropped.
			this.delegate.didPluginFailed(new U3WebViewWrapper(uwv), errorcode, cmd);
		}
	}

	@Override
	public final void onVideoPlay()
	{
		if (this.delegate != null)
		{
			this.delegate.onVideoPlay();
		}
	}

	@Override
	public final void playPotentialFlashVideo(IWebViewU3 uwv, String url, String pluginName, int videoType)
	{
		if (this.delegate != null)
		{
			// The raw engine view is passed here, not a wrapper. url and pluginName are dropped.
			this.delegate.playPotentialFlashVideo(uwv, videoType);
		}
	}

	@Override
	public final boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback)
	{
		if (this.delegate != null)
		{
			this.delegate.onWaitMediaPlayerConfirm(callback);
		}

		// Always true, whatever the delegate returns and even without one.
		return true;
	}
}
