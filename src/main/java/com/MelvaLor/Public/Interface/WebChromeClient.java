package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * What a web view tells its shell: page progress and content, windows, script dialogs,
 * permissions, selection, pictures, plugins and video. Each call does nothing (or answers that
 * it was not handled) unless the shell's subclass takes it over.
 */
public abstract class WebChromeClient {
    /** Told when the custom (full screen) view the page showed is to go. */
    public interface CustomViewCallback {
        void onCustomViewHidden();

        /** Told once the custom view shows; the engine's callbacks have nothing to do then. */
        default void onCustomViewShown() {
        }
    }

    /** Where the selection and its handles are, in view coordinates, for the selection menu. */
    public static class SelectionMenuPositionInfo {
        public final Point boundsStart = new Point();
        public final Point boundsEnd = new Point();
        public final Rect startHandleRect = new Rect();
        public final Rect endHandleRect = new Rect();
    }

    /** How moving the caret to the next or previous text input went. */
    public static class MoveCursorToTextInputResult {
        public boolean succeeded;
        public boolean hasPrevious;
        public boolean hasNext;
    }

    /** A popup window the core blocked. */
    public static class BlockWindowMsg {
        public String url;
        public String target;
        public String features;
        public String title;
        public String host;
    }

    public void onReceivedTitle(IWebViewU3 webView, String title) {
    }

    public void sendSomeStuff(String s) {
    }

    public void onReceivedIcon(IWebViewU3 webView, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(IWebViewU3 webView, String url, boolean precomposed) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onCreateWindow(IWebViewU3 view, boolean dialog, boolean userGesture, Message resultMsg) {
        return false;
    }

    public boolean onCreateWindowEx(IWebViewU3 view, boolean dialog, boolean userGesture, Message resultMsg, IWindowFeatures features) {
        return false;
    }

    public void onRequestFocus(IWebViewU3 view) {
    }

    public void onCloseWindow(IWebViewU3 view) {
    }

    public boolean onJsAlert(IWebViewU3 view, String url, String message, IJsResult result) {
        return false;
    }

    public boolean onJsConfirm(IWebViewU3 view, String url, String message, IJsResult result) {
        return false;
    }

    public boolean onJsPrompt(IWebViewU3 view, String url, String message, String defaultValue, IJsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(IWebViewU3 view, String url, String message, IJsResult result) {
        return false;
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedDatabaseSize, long totalQuotaUsed, IQuotaUpdater quotaUpdater) {
    }

    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, IQuotaUpdater quotaUpdater) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, IGeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeneralPermissionsShowPrompt(Map permissions, IGeneralPermisionCallback callback) {
    }

    public void onGeneralPermissionsHidePrompt() {
    }

    public boolean onJsTimeout() {
        return false;
    }

    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    public boolean onConsoleMessage(IConsoleMessage consoleMessage) {
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void onFaviconChanged(String url, String faviconUrl) {
    }

    public void onAllIconsReceived(HashMap htAllIcons) {
    }

    public void onReceivedMIMEType(IWebViewU3 view, String type) {
    }

    public void onSavePagePictureResult(String filePath, String recordId, boolean success, int errCode) {
    }

    public void onSavePageResult(boolean success, int errCode) {
    }

    public void onFormSavePrompt(int promptType) {
    }

    public void openFileChooser(ValueCallback valueCallback, int acceptType, boolean capture, IWebViewU3 uwv) {
    }

    public void openColorChooser(ValueCallback valueCallback, int colorID, boolean capture) {
    }

    public void onReceivedPageResponse(double time) {
    }

    public void onReceivedError(String[] errorInfos) {
    }

    public void enablePlugin(IWebViewU3 uwv, String plugins, String action) {
    }

    public void checkPluginEnableStatus(IWebViewU3 uwv, String plugins, String action) {
    }

    public void downloadInstallPlugin(IWebViewU3 uwv, String plugin) {
    }

    public void verifyPlugin(IWebViewU3 uwv, boolean accepted, String plugins, Vector pluginTypes, Vector pluginNames, String content, String action) {
    }

    public void onInvokePlugin(IWebViewU3 uwv, String action, String safeItf) {
    }

    public void onCreatePluginInstance(IWebViewU3 uwv, String action, String safeItf) {
    }

    public void checkPluginUpgrade(IWebViewU3 uwv, String pluginsName, String action) {
    }

    public void onProgressChanged(IWebViewU3 uwv, int progress) {
    }

    public void onShowSelectionMenu(IWebViewU3 uwv, boolean visible) {
    }

    public void onSetSelectionMenuPosition(IWebViewU3 uwv, SelectionMenuPositionInfo menuPositionInfo) {
    }

    public void sendWebContent(String action, String content) {
    }

    public void onWebAppIconObtained(IWebViewU3 uwv, Vector iconDataVector, Vector iconLenVector) {
    }

    public void handleUCFMessage(String jsonstr, String forceTargetWinId) {
    }

    public void onShowPicture(Bitmap bmp, String url, int webWindowID, int pictureLen) {
    }

    public void onPageUIControlParamsChanged(HashMap htCustomParams) {
    }

    public void onDispatchDidReceiveResponse(HashMap htResponseData) {
    }

    public void onDispatchWillSendRequest(HashMap htRequestData) {
    }

    public void showToastMessage(String msg) {
    }

    public void startLayoutTests(String runPath) {
    }

    public void enterVideoFullScreen(boolean hasFullScreenButton) {
    }

    public void onPostUploadProgress(IWebViewU3 uwv, int cmdID, int winID, long uploadedLen, long totalLen) {
    }

    public void openVoiceInput(ValueCallback callback) {
    }

    public void openVoiceCandidatePopup(ValueCallback callback, String[] candidateList, Rect rcEdit) {
    }

    public void requestListBox(IWebViewU3 uwv, String[] itemlist, int[] enablelist, int[] selected_values) {
    }

    public void requestListBox(IWebViewU3 uwv, String[] itemlist, int[] enablelist, int selected_index) {
    }

    public void onLoadStatisticInformation(int totalitem, int totalmemitem, int totalcustomitem, double totalpktlen, int totalpktcount) {
    }

    public void onMoveCursorToTextInput(MoveCursorToTextInputResult result) {
    }

    public void onShowDateTimeSelector(IWebViewU3 uwv, boolean show, DateType dateTimeSelectorID, double padding_and_fontsize) {
    }

    public void onCopyToClipboard(String clipboardText) {
    }

    public void onWebViewEvent(IWebViewU3 uwv, int type, Object obj) {
    }

    public void notifyLoadInfo(String msg) {
    }

    public IMediaControllerListener getMediaController(boolean isUseUIControl) {
        return null;
    }

    public void onEnterPictureMode() {
    }

    public void reportGuidablePictureCount(int count, String url) {
    }

    public void hasSavedPictureCountOfPictureMode(String url, int count) {
    }

    public void receivePicture(Bitmap pic, String url, int count) {
    }

    public void reportMediaTypeNotSupport() {
    }

    public void didPluginFailed(IWebViewU3 uwv, int errorcode, String cmd, String url) {
    }

    public void onVideoPlay() {
    }

    public void playPotentialFlashVideo(IWebViewU3 uwv, String url, String pluginName, int videoType) {
    }

    public boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback) {
        return false;
    }

    public void openFileChooser(ValueCallback valueCallback) {
    }

    public void getVisitedHistory(ValueCallback callback) {
    }

    public boolean onNotificationPermissionsShowPrompt(String origin) {
        return false;
    }

    public boolean onNotificationPermissionsHidePrompt() {
        return false;
    }
}
