/*
 * Sets out every browser-window event the web layer can raise, with a default that does nothing,
 * returns false or null, or (for onWaitMediaPlayerConfirm) returns true. Subclasses override only
 * the events they handle. WebChromeClientAdapter is one caller. It turns platform WebChromeClient
 * callbacks into calls on this class, passing a WebViewWrapper in place of the platform WebView
 * and adapters in place of JsResult objects. Because the defaults are inert, an event that is not
 * overridden is silently dropped.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.WebChromeClient;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalAsyncCallback;
import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWindowFeatures;
import com.MelvaLor.Public.Interface.WebChromeClient.MoveCursorToTextInputResult;
import com.MelvaLor.Public.Interface.WebChromeClient.SelectionMenuPositionInfo;
import com.uc.browser.advfilter.AdvFilterPopupWinInterceptedExtObj;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ChromeEventListener
{

	/**
	 * WebChromeClientAdapter forwards only the progress value here, not the view that reported it.
	 */
	public void onProgressChanged(int newProgress)
	{ /* noop */
	}

	/**
	 * Receives the page title from WebChromeClientAdapter.onReceivedTitle, with the view already
	 * wrapped.
	 */
	public void onReceivedTitle(WebViewController view, String title)
	{ /* noop */
	}

	public void showCustomViewAt(final View view, final int type, PanelStateListener callback)
	{ /* noop */
	}

	/**
	 * Reached from the platform onHideCustomView callback through the adapter. A subclass that
	 * shows views in showCustomViewAt should override this to remove them.
	 */
	public void hideCustomView()
	{ /* noop */
	}

	/**
	 * WebChromeClientAdapter does not call this, so overriding it has no effect on
	 * platform-created windows.
	 */
	public boolean onCreateWindow(WebViewController view, Message resultMsg, IWindowFeatures features)
	{
		return false;
	}

	public void onCloseWindow(WebViewController window)
	{ /* noop */
	}

	/**
	 * The result is returned unchanged from the adapter's onJsAlert. The default false leaves the
	 * platform WebView to show its own alert, and the listener is then not used.
	 */
	public boolean onJsAlert(WebViewController view, String message, ConfirmListener listener)
	{
		return false;
	}

	/**
	 * Same contract as onJsAlert: false defers the confirm dialog to the WebView.
	 */
	public boolean onJsConfirm(WebViewController view, String message, ConfirmListener listener)
	{
		return false;
	}

	/**
	 * WebChromeClientAdapter passes the prompt's default value into the url parameter and does not
	 * forward the page URL.
	 */
	public boolean onJsPrompt(WebViewController view, String url, String message, InputDialogListener notify)
	{
		return false;
	}

	/**
	 * The callback arrives wrapped by WebChromeClientAdapter. The default neither grants nor
	 * denies anything.
	 */
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionCallback callback)
	{ /* noop */
	}

	public void onGeneralPermissionsShowPrompt(final Map permissions, final IGeneralPermisionCallback callback)
	{ /* noop */
	}

	/**
	 * Returned straight from the adapter's getVideoLoadingProgressView, so the default null gives
	 * the platform no custom loading view.
	 */
	public View getVideoLoadingView()
	{
		return null;
	}

	public void onSavePagePictureResult(String a, String b, boolean s, int id)
	{ /* noop */
	}

	public void onSavePageResult(boolean s, int id)
	{ /* noop */
	}

	public void onFormSavePrompt(int arg)
	{ /* noop */
	}

	public void onReceivedMimeType(String type)
	{ /* noop */
	}

	public void openFileChooser(Cancellable callback, int acceptType, boolean capture)
	{ /* noop */
	}

	public void openColorChooser(ValueCallbackAdapter callback, int colorID)
	{ /* noop */
	}

	public void enablePlugin(WebViewController view, String pluginSignature, String windowGUID)
	{ /* noop */
	}

	public void checkPluginEnableStatus(WebViewController view, String pluginSignature, String windowGUID)
	{ /* noop */
	}

	/**
	 * Default false; the plugin is not downloaded or installed.
	 */
	public boolean downloadInstallPlugin(WebViewController view, String pluginSignature)
	{
		return false;
	}

	public void verifyPluginRejected(WebViewController view, String pluginSignature, String windowGUID, String safeItf)
	{ /* noop */
	}

	public void verifyPluginAccepted(WebViewController view, String pluginSignature, String windowGUID, String safeItf)
	{ /* noop */
	}

	public void onCreatePluginInstance(String windowGUID)
	{ /* noop */
	}

	public void onInvokePlugin(String windowGUID, String safeItf)
	{ /* noop */
	}

	public void onFaviconChanged(String url, String faviconUrl)
	{ /* noop */
	}

	public void checkPluginUpgrade(WebViewController view, String str, String str2)
	{ /* noop */
	}

	public void sendWebContent(String key, String content)
	{ /* noop */
	}

	public void handleUCFMessage(String jsonstr, String forceTargetWinId)
	{ /* noop */
	}

	public void onCopyToClipboard(String clipboardText)
	{ /* noop */
	}

	public void showToastMessage(String msg)
	{ /* noop */
	}

	public void onShowSelectionMenu(boolean show)
	{ /* noop */
	}

	public void onSetSelectionMenuPosition(WebChromeClient.SelectionMenuPositionInfo info)
	{ /* noop */
	}

	public void onAllIconsReceived(HashMap htAllIcons)
	{ /* noop */
	}

	public void onPageUIControlParamsChanged(HashMap htCustomParams)
	{ /* noop */
	}

	public void onDispatchDidReceiveResponse(HashMap htResponseData)
	{ /* noop */
	}

	public void onDispatchWillSendRequest(HashMap htRequestData)
	{ /* noop */
	}

	public void onWebAppIconObtained(Vector iconDataVector, Vector iconLenVector)
	{ /* noop */
	}

	public void onShowPicture(Bitmap bmp, String url, int webWindowID, int pictureLen)
	{ /* noop */
	}

	public void onPostUploadProgress(int winID, long uploadedLen, long totalLen)
	{ /* noop */
	}

	public void requestListBox(String[] itemlist, int[] enablelist, int[] selected_values)
	{ /* noop */
	}

	public void requestListBoxByIndex(String[] itemlist, int[] enablelist, int selected_index)
	{ /* noop */
	}

	public void openVoiceInput(Cancellable callback)
	{ /* noop */
	}

	public void openVoiceCandidatePopup(Cancellable callback, String[] candidateList)
	{ /* noop */
	}

	public void onLoadStatisticInformation(int totalitem, int totalmemitem, int totalcustomitem, double totalpktlen, int totalpktcount)
	{ /* noop */
	}

	public void onMoveCursorToTextInput(WebChromeClient.MoveCursorToTextInputResult result)
	{ /* noop */
	}

	public void onShowDateTimeSelector(boolean show, int dateTimeSelectorID, double padding_and_fontsize)
	{ /* noop */
	}

	public void onEventTypeOne()
	{ /* noop */
	}

	public void onBlockWindowMessage(AdvFilterPopupWinInterceptedExtObj msg)
	{ /* noop */
	}

	public void handleAsyncCallback(IWebViewU3 view, IGenenalAsyncCallback callback)
	{ /* noop */
	}

	public void onCustomEvent(int type)
	{ /* noop */
	}

	public void onEnterPictureMode()
	{ /* noop */
	}

	public void reportGuidablePictureCount(int count, String url)
	{ /* noop */
	}

	public void hasSavedPictureCountOfPictureMode(String url, int count)
	{ /* noop */
	}

	public void receivePicture(Bitmap pic, String url, int count)
	{ /* noop */
	}

	/**
	 * Default null means no media controller is offered, whatever isUseUIControl is.
	 */
	public IMediaControllerListener getMediaController(boolean isUseUIControl)
	{
		return null;
	}

	public void reportMediaTypeNotSupport()
	{ /* noop */
	}

	public void didPluginFailed(WebViewController view, int errorcode, String errorUrl)
	{ /* noop */
	}

	public void onVideoPlay()
	{ /* noop */
	}

	public void playPotentialFlashVideo(IWebViewU3 ucWebView, int videoType)
	{
		/* noop */
	}

	/**
	 * Unlike the other boolean callbacks, this default returns true.
	 */
	public boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback)
	{
		return true;
	}

	public void startLayoutTests()
	{ /* noop */
	}

	public void enterVideoFullScreen(boolean hasFullScreenButton)
	{ /* noop */
	}

	public void onReportEvent(String key, String value)
	{ /* noop */
	}

	public void onPageContentChanged()
	{ /* noop */
	}

	public void onStatusLabelChanged(String label)
	{ /* noop */
	}

	/**
	 * Last of the no-op hooks; a subclass tracking fullscreen video must override both
	 * enterVideoFullScreen and this.
	 */
	public void onVideoFullScreenChanged(boolean fullScreen)
	{ /* noop */
	}
}
