package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Vector;

/** What the shell asks of a web view: loading, history, find, selection, pictures, saving. */
public interface IWebViewU3Called {
    /** Told how many matches a find in page gave. */
    interface FindListener {
        void onNavigationChanged(int matchCount);
    }

    /** Gives the script the core injects into a page at the given point of its load. */
    interface InjectJSListener {
        String getInjectContent(int position);
    }

    /** Told of the soft keyboard the page's input brought up. */
    interface OnSoftKeyboardListener {
    }

    void loadUrl(String url);

    void loadUrl(String url, HashMap headers);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadNetErrInfoPage(String url);

    void postUrl(String url, byte[] postData);

    void postDataWithForm(String url, String boundary, Vector keys, Vector values);

    void reload();

    void stopLoading();

    void destroy();

    boolean canGoBack();

    boolean canGoForward();

    boolean canGoBackOrForward(int steps);

    boolean canGoPrereadPage();

    void goBack();

    void goForward();

    String getBackUrl();

    String getForwardUrl();

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    String getPageEncoding();

    int getPageSize();

    int getContentHeight();

    float getScale();

    boolean isVisible();

    boolean isMobileType();

    int getWebViewType();

    void setWebViewType(int type);

    int getActiveLayoutStyle();

    IWebSettings getSettings();

    IWebViewIME getIME();

    IHitTestResult getHitTestResult();

    IWindowFeatures getWindowFeatures();

    void setWindowFeature(String key, String value);

    IWebBackForwardList copyBackForwardList();

    IWebBackForwardList saveState(Bundle outState);

    IWebBackForwardList restoreState(Bundle inState);

    Object getCurrentItemCustomData();

    Object getPreviousItemCustomData();

    Object getNextItemCustomData();

    void setCurrentItemCustomData(Object data);

    String getHttpsRemoteCertificate(String url);

    String getFocusedNodeAnchorText();

    String getFocusedNodeImageUrl();

    String getFocusedNodeLinkUrl();

    boolean handleBackKeyPressed();

    boolean shouldShellIgnoreThisTouchEvent();

    void cancelMultiTouchEventHandling();

    boolean zoomIn();

    boolean zoomOut();

    boolean canZoomIn();

    boolean canZoomOut();

    boolean pageUp(boolean top, boolean animate);

    boolean pageDown(boolean bottom, boolean animate);

    void pageFlippingStart(boolean forward);

    void didAnimationRebound();

    int findAll(String find);

    void findNext(boolean forward);

    void clearMatches();

    void setFindListener(FindListener listener);

    boolean selectText();

    void selectAll();

    void expandSelection();

    void selectionDone();

    String getSelection();

    void paste(String text);

    void onContextMenuExpand(boolean expanded);

    void moveCursorToTextInput(int direction);

    void notifyGetEditorContent();

    boolean setEditorContent(String content);

    boolean setEditorContent(double value);

    void onListBoxCancel();

    void onSingleListBoxSelected(int index);

    void onMultiListBoxSelected(int count, SparseBooleanArray selected);

    void clearFormData();

    void saveFormDataCallBack(boolean save);

    void addJavascriptInterface(Object object, String name);

    void setInjectJSListener(InjectJSListener listener, int types);

    void setSoftKeyboardListener(OnSoftKeyboardListener listener);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    void setDownloadListener(IDownloadListener listener);

    void setWebBackForwardListClient(IWebBackForwardListClient client);

    void setPictureCountListener(IPictureCountListener listener, int minWidth, int minHeight, int maxCount);

    void setPictureInfoListener(IPictureInfoListener listener, int minWidth, int minHeight);

    void setEmbeddedTitleBar(View titleBar);
    /** The shell's answer to playPotentialFlashVideo for a plugin instance. */
    void playPotentialFlashVideoCallback(int instanceId, int result);

    void setInputEnhanceControllerHeight(int height);

    void resetCalcSipHeightStatus();

    void setPrivateBrowsing(boolean enabled);

    void setSnapScreenPainting(boolean enabled);

    void onSettingsChange(String key);

    void onForegroundChanged(boolean foreground);

    void onWindowCovered();

    void onWindowUncovered();

    void enterMultiWindowMode();

    void exitMultiWindowMode();

    void visibleRectChanged();

    void notifyShellStatus(int status, Object data);

    void UpdateVisitedLink(String url);

    void clearXhtmlCache(String url);

    void saveSessionCookie();

    void savePageToDiskCache();

    void savePage(String path, String fileName, int storageType, int functionType);

    void savePagePicture(String path, String fileName, int functionType);

    void savePagePicture(String path, String fileName, String imageUrl, int functionType);

    void saveAllPictureOfPictureMode(String path);

    boolean requestBackOrForwardPreview(int flag, boolean backward, boolean preSaveBuffer, Rect rect, Bitmap bitmap);

    void removeRequestBackOrForwardPreviewMessage();

    boolean drawCurrentPreview(Rect source, Rect target, Bitmap bitmap);

    boolean drawCurrentPreview(Rect source, Rect target, Bitmap bitmap, boolean scale, int flag);

    void requestAllIcons();

    void loadAndShowPicture(String url);

    void requestPictureByUrl(String url);

    void requestShowNextPicture(boolean preload);

    void requestShowPreviousPicture();

    void onExitPictureMode();

    void showPluginAds(Vector ads);

    void checkPluginEnableStatusCallBack(String mimeType, int status);

    void downloadInstallPluginCallBack(String mimeType, int status);

    void verifyPluginCallBack(boolean verified, String mimeType, int status, String message);

    void setId(int id);

    void setVisibility(int visibility);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);
}
