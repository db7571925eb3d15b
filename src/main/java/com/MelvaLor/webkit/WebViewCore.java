package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.Network.MimeTypes;
import com.MelvaLor.Public.Annotation.Jni;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view's side on the core thread, where the native core loads, lays out and draws. The
 * view talks to it by messages, which its event hub (WebCoreThread) queues until the core
 * thread runs and then hands to the core thread's handler.
 */
public abstract class WebViewCore {
    /** What a hit test at a point of the page found. */
    public static final class WebKitHitTest {
        public int mHitTestX;
        public int mHitTestY;
        public int mHitTestSlop;
        public int mHitNodeId;
        public int[] mEnclosingParentIds;
        public Rect[] mEnclosingParentRects;
        public String mLinkUrl;
        public boolean mHasOverflowScroll;
        public String mAnchorText;
        public String mImageUrl;
    }

    /** What a hit test found beyond the link: the node's text and image, and its zoom hints. */
    public static final class HitTestResultExtra {
        public String mText;
        public boolean mHasImage;
        public boolean mImageIsLoaded;
        public boolean mImageIsVisible;
        public boolean mCanEnterPictureMode;
        public boolean mDisableScale;
    }

    /** The text field the page focused, as the IME needs it. */
    public static final class TextFieldInitData {
        public int mFieldPointer;
        public String mText;
        public int mType;
        public int mTextInputType;
        public boolean mIsSpellCheckEnabled;
        public boolean mIsAutoCompleteEnabled;
        public boolean mIsTextFieldNext;
        public boolean mIsTextFieldPrev;
        public String mName;
        public String mLabel;
        public int mMaxLength;
        public int mDateType;
        public double mValueAsDate;
        public Rect mContentBounds;
        public Rect mClientRect;
        public Rect mCaretRect;
        public int mNodeLayerId;
        public int mBorderAndPaddingLeft;
        public int mBorderAndPaddingRight;
    }

    /** Told when the core has torn its page down (message 200): the engine lets go of the view. */
    final class CoreListener {
        void onDestroyed() {
            if (mWebView != null) {
                UCMobileWebKit.getInstance().webViews.remove(mWebView);
            }
        }
    }

    final CoreListener coreListener = new CoreListener();

    /** The core thread's own handler, set once that thread runs. */
    static Handler coreThreadHandler;

    /** The native core's object for this view; 0 before it is made and after it is gone. */
    int mNativeClass;
    BrowserFrame browserFrame;
    WebView mWebView;
    final CallbackHandler callbackHandler;
    final Context mContext;
    final WebCoreThread messageThread;
    boolean priorityLowered;
    boolean selectionPending;
    boolean inMessageHandling;
    boolean mDrawIsPaused;
    int mDrawState;
    int mSavedDrawState;

    protected WebViewCore(Context context, WebView webView, CallbackHandler callbackHandler) {
        this.mContext = context;
        this.mWebView = webView;
        this.callbackHandler = callbackHandler;
        this.messageThread = new WebCoreThread(this, (byte) 0);
        // The UI side of storage and geolocation answers on this (the UI) thread.
        WebStorage.getInstance().createUIHandler();
        GeolocationPermissions.getInstance().createUIHandler();
        // The first core starts the shared core thread (the engine must be initialised first) and
        // waits for its handler; each core then has the thread initialise it (message 0).
        UCMobileWebKit.getInstance();
        synchronized (WebViewCore.class) {
            if (coreThreadHandler == null) {
                Thread thread = new Thread(new WebCoreThreadRunner((byte) 0));
                thread.setName("WebViewCoreThread");
                thread.start();
                // Waits while the thread runs: one that died before publishing its handler
                // leaves the core without a thread.
                while (coreThreadHandler == null && thread.isAlive()) {
                    try {
                        WebViewCore.class.wait(100L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        if (coreThreadHandler != null) {
            coreThreadHandler.sendMessage(coreThreadHandler.obtainMessage(0, this));
        }
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public final BrowserFrame getBrowserFrame() {
        return browserFrame;
    }

    public final Context getContext() {
        return mContext;
    }

    /** The touch side of the event hub. */
    final CoreEventListener getEventHandler() {
        return messageThread;
    }

    /** A draw that was asked for is no longer wanted. */
    void clearDrawRequest() {
        mDrawState = 0;
    }

    /** The screen density of the context; 1 without one. */
    static float getDensityScale(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().density : 1.0f;
    }

    /** Places a view (a plugin's or a video's surface) in the page, at content coordinates. */
    public final ViewManager.ChildView addSurface(View view, int x, int y, int width, int height) {
        ViewManager.ChildView child = mWebView.viewManager.createView();
        child.mView = view;
        child.attachView(x, y, width, height);
        return child;
    }

    public final void updateSurface(ViewManager.ChildView child, int x, int y, int width, int height) {
        if (child != null) {
            child.attachView(x, y, width, height);
        }
    }

    public final void destroySurface(ViewManager.ChildView child) {
        if (child != null) {
            child.removeView();
        }
    }

    /**
     * The core thread's first message for this core: the page's main frame is made on that thread,
     * then the messages queued until now go to its handler.
     */
    final void transferMessages() {
        if (browserFrame == null) {
            browserFrame = new BrowserFrameEx(mContext, this, callbackHandler, WebSettings.getInstance(), new java.util.HashMap());
        }
        messageThread.startThread();
    }

    /** The core thread's own boost is given up while it runs in the background, and taken back after. */
    static void boostPriority() {
        ThreadPriorityBooster.getInstance().unboost();
    }

    static void restorePriority() {
        ThreadPriorityBooster booster = ThreadPriorityBooster.getInstance();
        booster.ready = false;
    }

    /** The messages the core thread's handler has no case of its own for. */
    final void handleOtherMessage(Message message) {
        handleMessage(message);
    }

    protected abstract void handleMessage(Message message);

    // What the core's extended side (WebViewCoreEx) does for the native core's calls.

    native void nativeHandlePluginTouchEvent(int paramInt1, float paramFloat1, float paramFloat2, int paramInt2);
    abstract boolean scheduleScriptedAnimations();
    abstract void scheduleFrameBegin();
    protected abstract void initEditField(int paramInt1, int paramInt2, int paramInt3, WebViewCore.TextFieldInitData paramTextFieldInitData);
    public abstract DeviceMotionService getDeviceMotionService();
    public abstract DeviceOrientationService getDeviceOrientationService();
    protected abstract void requestListBox(String[] paramArrayOfString, int[] paramArrayOfInt, int paramInt);
    protected abstract void requestListBox(String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2);
    public abstract void onBatteryChange(boolean paramBoolean, double paramDouble);
    abstract float getCoreActualScale();
    protected abstract void onFirstLayoutRequest();
    protected abstract void applyViewState(ViewState paramViewState);
    protected abstract void didFirstNonEmptyDraw();
    protected abstract void addPaintMsgDelay(int paramInt);
    protected abstract void applyViewState2(ViewState2 paramViewState2);

    final void loadUrl(String url, Map extraHeaders) {
        if (mNativeClass != 0) {
            nativeLoadUrl(mNativeClass, url, extraHeaders);
        }
    }

    /**
     * Stand-in for the native renderer, which this build does not have (the core never gets a
     * native object): a load is reported to the shell as the renderer reports one - started,
     * its visit (107), progress 100, finished, first layout (of the page the view now holds) - so that the shell's
     * page handling runs. It also keeps the view's back/forward list as the core would: a new
     * page's load adds its entry (after the current one, whose followers go; a reload adds none),
     * and the navigation state goes to the shell once the load starts (559).
     */
    final void reportLoadWithoutRenderer(String url, boolean newEntry) {
        // "ext:a:" marks a reload of the address after it (RuleCache.parseHost strips it too).
        boolean reload = url != null && url.startsWith("ext:a:");
        if (reload) {
            url = url.substring(6);
            newEntry = false;
        }
        // A file the renderer doesn't show (a type but text or a picture, as the engine's network
        // reads it from the address) is reported for download from the page that links it (118);
        // that page stays.
        String type = MimeTypes.getInstance().getMimeType(MimeTypes.getExtension(url));
        if (newEntry && type != null && !type.startsWith("text/") && !type.startsWith("image/") && browserFrame instanceof BrowserFrameEx) {
            ((BrowserFrameEx) browserFrame).download(url, mWebView.getUrl(), null, type, null, 0L, false, false, null, url);
            return;
        }
        WebBackForwardList history = callbackHandler.backForwardList;
        if (newEntry) {
            history.addHistoryItem(new WebHistoryItem(url, url, null));
        }
        Message started = callbackHandler.obtainMessage(100);
        started.getData().putString("url", url);
        callbackHandler.sendMessage(started);
        // The page goes into the visited history (107), as the core reports each committed load.
        callbackHandler.obtainMessage(107, reload ? 1 : 0, 0, url).sendToTarget();
        int index = history.getCurrentIndex();
        callbackHandler.obtainMessage(559, new BackForwardState(index, index > 0, index < history.getSize() - 1, true)).sendToTarget();
        callbackHandler.obtainMessage(106, 100, 0).sendToTarget();
        callbackHandler.obtainMessage(121, url).sendToTarget();
        callbackHandler.post(() -> callbackHandler.notifyFirstLayout(false));
    }

    /**
     * Stand-in for the native renderer's answer to a long press: without a layout, its hit test
     * of the point finds the page the view holds, as a link to the page's own address; the hit
     * test goes to the view (131) before the long press (114), as the renderer reports them.
     */
    final void longPressWithoutRenderer(int x, int y) {
        WebKitHitTest hit = hitTest(x, y, mWebView.getHitTestRadius(), false);
        hit.mLinkUrl = mWebView.getUrl();
        mWebView.mUiHandler.obtainMessage(131, hit).sendToTarget();
        mWebView.mUiHandler.sendEmptyMessage(114);
    }

    /** A history step (0x6a) without the renderer: the current entry moves by the steps and its page's load is reported. */
    final void goBackOrForwardWithoutRenderer(int steps) {
        WebBackForwardList history = callbackHandler.backForwardList;
        WebHistoryItem item = history.getItemAtIndex(history.getCurrentIndex() + steps);
        if (item != null) {
            history.setCurrentIndex(history.getCurrentIndex() + steps);
            reportLoadWithoutRenderer(item.getUrl(), false);
        }
    }

    /**
     * Stand-in for the native renderer's find in page (core message 221): the page it holds is
     * only its address, in which the text's matches are counted, case aside; the first is active.
     */
    final FrameRecord findWithoutRenderer(String url, String find) {
        FrameRecord record = new FrameRecord(url);
        record.findText = find;
        String page = String.valueOf(url).toLowerCase(java.util.Locale.ROOT);
        String text = find == null ? "" : find.toLowerCase(java.util.Locale.ROOT);
        for (int at = text.isEmpty() ? -1 : page.indexOf(text); at >= 0; at = page.indexOf(text, at + text.length())) {
            record.matchCount++;
        }
        return record;
    }

    /**
     * Stand-in for the native renderer's page save (core message 532): the page it holds is only
     * its address, which is written under the folder and name given; the result goes to the shell
     * as the renderer reports it (311).
     */
    final void savePageWithoutRenderer(SavePageRequest request) {
        boolean saved = false;
        java.io.File file = new java.io.File(request.pathName, request.fileName);
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(String.valueOf(mWebView.getUrl()).getBytes("UTF-8"));
            saved = true;
        } catch (java.io.IOException e) {
            saved = false;
        }
        Message result = callbackHandler.obtainMessage(311);
        result.getData().putBoolean("isSavePageSuc", saved);
        result.getData().putInt("functionType", request.functionType);
        callbackHandler.sendMessage(result);
    }

    /**
     * Stand-in for the native renderer's picture save (core message 531) of a picture with an
     * address: its bytes, read from there (picture), are written under the folder and name given;
     * the result goes to the shell as the renderer reports it (310). A save of the renderer's own
     * drawing (no address) has no stand-in.
     */
    final void savePictureWithoutRenderer(SavePictureRequest request) {
        byte[] bytes = picture(request.imageUrl);
        boolean saved = false;
        java.io.File file = new java.io.File(request.pathName, request.fileName);
        file.getParentFile().mkdirs();
        if (bytes != null) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(bytes);
                saved = true;
            } catch (java.io.IOException e) {
                // not saved
            }
        }
        Message result = callbackHandler.obtainMessage(310);
        result.getData().putString("file", file.getPath());
        result.getData().putString("url", request.imageUrl);
        result.getData().putBoolean("isSavePicSuc", saved);
        result.getData().putInt("functionType", request.functionType);
        callbackHandler.sendMessage(result);
    }

    /**
     * Stand-in for the native renderer's picture request (core message 542): the picture, read
     * from its address (picture), goes to the shell decoded with its size in bytes, as the
     * renderer reports a received picture (240, node 0); one that can't be read is not reported.
     */
    final void requestPictureWithoutRenderer(String url) {
        byte[] bytes = picture(url);
        android.graphics.Bitmap bitmap = bytes == null ? null : android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            Message result = callbackHandler.obtainMessage(240, bitmap);
            result.getData().putString("url", url);
            result.getData().putInt("fileSize", bytes.length);
            callbackHandler.sendMessage(result);
        }
    }

    /**
     * A picture's bytes, where this device holds them (a file: or content: address): the renderer
     * has no picture cache and no network here. Null for any other address.
     */
    private byte[] picture(String url) {
        try (java.io.InputStream in = mContext.getContentResolver().openInputStream(android.net.Uri.parse(url))) {
            return com.uc.util.hosts.StreamUtils.readAllBytes(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The core asks whether the page's origin may have the device's location: the shell prompts
     * (130), and the answer goes back to the core (180) through the callback.
     */
    @Jni
    final void geolocationPermissionsShowPrompt(String origin) {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("origin", origin);
        request.put("callback", new GeolocationPermissionCallback(this));
        callbackHandler.obtainMessage(130, request).sendToTarget();
    }

    final WebKitHitTest hitTest(int x, int y, int slop, boolean moveMouse) {
        WebKitHitTest hit = mNativeClass != 0 ? nativeHitTest(mNativeClass, x, y, slop, moveMouse) : null;
        if (hit == null) {
            hit = new WebKitHitTest();
        }
        hit.mHitTestX = x;
        hit.mHitTestY = y;
        hit.mHitTestSlop = slop;
        return hit;
    }

    final WebKitHitTest hitTestAt(int x, int y, int slop, boolean moveMouse) {
        return hitTest(x, y, slop, moveMouse);
    }

    /** The page's video goes full screen (or back): the core stops (or resumes) drawing it inline. */
    public final void setVideoFullScreen(boolean fullScreen) {
        if (mNativeClass != 0) {
            nativeEnterVideoFullScreen(mNativeClass, fullScreen);
        }
    }

    /** Keeps the screen on while the page plays a video. */
    final void keepScreenOn(final boolean screenOn) {
        final WebView view = mWebView;
        if (view != null) {
            view.post(new Runnable() {
                public void run() {
                    view.setKeepScreenOn(screenOn);
                }
            });
        }
    }

    /** A selection handle of the given type was dragged to a content point. */
    final void sendHandlePosition(int x, int y, Integer handleType) {
        sendMessage(Message.obtain(null, 213, x, y, handleType));
    }

    final boolean isPageCacheActive() {
        return mNativeClass != 0 && nativeIsPageCacheActive(mNativeClass);
    }

    final void discardPageCache() {
        if (mNativeClass != 0) {
            nativeDiscardPageCache(mNativeClass);
        }
    }

    final void refreshLayout() {
        if (mNativeClass != 0) {
            nativeRefreshLayout(mNativeClass);
        }
    }

    final void setSize(int width) {
        if (mNativeClass != 0) {
            nativeSetSize(mNativeClass, width);
        }
    }

    final void passToJs(int nativeClass, int generation, String text, int keyCode, int unicodeChar,
            boolean down, boolean shift, boolean alt, boolean sym) {
        if (nativeClass != 0) {
            nativePassToJs(nativeClass, generation, text, keyCode, unicodeChar, down, shift, alt, sym);
        }
    }

    final void runAutoComplete(KeyEvent event, int fieldPointer, boolean down, int generation) {
        passToJs(mNativeClass, generation, null, event.getKeyCode(), event.getUnicodeChar(), down,
                event.isShiftPressed(), event.isAltPressed(), event.isSymPressed());
    }

    final void scrollEditWithCursor(int x, int y) {
        if (mNativeClass != 0) {
            nativeScrollFocusedTextInput(mNativeClass, x, y);
        }
    }

    // Navigation and layout steps the core thread's handler runs; the native core does the work.

    /** A load or reload starts from the view's context: the page's state is saved first. */
    final void loadUrlFromContext() {
        if (mNativeClass != 0) {
            nativeSaveDocumentState(mNativeClass);
        }
    }

    final void prepareHistoryNavigation() {
        loadUrlFromContext();
    }

    final void clearPageDataForNavigation() {
        if (mNativeClass != 0) {
            nativeClearContent(mNativeClass);
        }
    }

    final void setViewState(ViewState viewState) {
        if (mNativeClass != 0) {
            nativeSetViewState(mNativeClass, viewState);
        }
    }

    final void updateViewport() {
        if (mNativeClass != 0) {
            nativeUpdateViewport(mNativeClass);
        }
    }

    final void resetZoom() {
        if (mNativeClass != 0) {
            nativeResetZoom(mNativeClass);
        }
    }

    final void flushPendingUpdates() {
        if (mNativeClass != 0) {
            nativeContentInvalidateAll(mNativeClass);
        }
    }

    final void moveSelectionToDirection() {
        if (mNativeClass != 0) {
            nativeRevealSelection(mNativeClass);
        }
    }

    /** A message to the core's own handler, queued behind the others. */
    final void sendCoreMessage(int what) {
        sendMessage(what);
    }

    final void postDelayedMessage(Message message, long delayMillis) {
        messageThread.postMessageDelayed(message, delayMillis);
    }

    final void removeCoreMessages(int what) {
        removeMessages(what);
    }

    public final void sendMessage(Message message) {
        messageThread.postMessage(message);
    }

    public final void sendMessage(int what) {
        messageThread.postMessage(Message.obtain(null, what));
    }

    public final void sendMessage(int what, int arg1) {
        messageThread.postMessage(Message.obtain(null, what, arg1, 0));
    }

    public final void sendMessage(int what, int arg1, int arg2) {
        messageThread.postMessage(Message.obtain(null, what, arg1, arg2));
    }

    public final void sendMessage(int what, Object obj) {
        messageThread.postMessage(Message.obtain(null, what, obj));
    }

    public final void sendMessage(int what, int arg1, int arg2, Object obj) {
        messageThread.postMessage(Message.obtain(null, what, arg1, arg2, obj));
    }

    public final void sendMessage(int what, int arg1, Object obj) {
        messageThread.postMessage(Message.obtain(null, what, arg1, 0, obj));
    }

    public final void postMessage(int what, int arg1, Object obj) {
        messageThread.postMessage(Message.obtain(null, what, arg1, 0, obj));
    }

    public final void removeMessages(int what) {
        messageThread.removeMessages(what);
    }

    // The native core's entry points, each on the view's native object.

    native int nativeHandleTouchEvent(int nativeClass, int arg1, int[] arg2, int[] arg3, int[] arg4, int arg5, int arg6, int arg7);
    native boolean nativeMouseClick(int nativeClass, int arg1, int arg2, boolean arg3);
    static native void nativePrefetch();
    native void nativeSetNewStorageLimit(int nativeClass, long arg1);
    native void nativeCloseIdleConnections(int nativeClass);
    native void nativeScrollFocusedTextInput(int nativeClass, float arg1, int arg2);
    native void nativeRevealSelection(int nativeClass);
    native void nativeSetScrollOffset(int nativeClass, boolean arg1, int arg2, int arg3);
    native void nativeSetSelection(int nativeClass, int arg1, int arg2);
    native void nativeReplaceTextfieldText(int nativeClass, int arg1, int arg2, String arg3, int arg4, int arg5, int arg6);
    native void nativeSetGlobalBounds(int nativeClass, int arg1, int arg2, int arg3, int arg4);
    native void nativeDeleteSelection(int nativeClass, int arg1, int arg2, int arg3);
    native void nativeSendListBoxChoices(int nativeClass, boolean[] arg1, int arg2);
    native void nativeSendListBoxChoice(int nativeClass, int arg1);
    native void nativeSetBackgroundColor(int nativeClass, int arg1, boolean arg2);
    native void nativeSaveDocumentState(int nativeClass);
    native void nativeMoveMouse(int nativeClass, int arg1, int arg2);
    native void nativeContentInvalidateAll(int nativeClass);
    native void nativeSetFocusControllerActive(int nativeClass, boolean arg1);
    native void nativePause(int nativeClass);
    native void nativeResume(int nativeClass);
    native void nativeFreeMemory(int nativeClass);
    native void nativeDumpDomTree(int nativeClass, boolean arg1);
    native void nativeDumpRenderTree(int nativeClass, boolean arg1);
    native void nativeSetJsFlags(int nativeClass, String arg1);
    native void nativeGeneralPermissionsProvide(int nativeClass, String arg1);
    native void nativeGeolocationPermissionsProvide(int nativeClass, String arg1, boolean arg2, boolean arg3);
    native void nativeProvideVisitedHistory(int nativeClass, String[] arg1);
    native void nativeFullScreenPluginHidden(int nativeClass, int arg1);
    native String nativeModifySelection(int nativeClass, int arg1, int arg2);
    native void nativeAutoFillForm(int nativeClass, int arg1);
    native void nativePluginSurfaceReady(int nativeClass);
    native void nativeNotifyAnimationStarted(int nativeClass);
    native void nativeScrollLayer(int nativeClass, int arg1, Rect arg2);
    native void nativeSetInitialFocus(int nativeClass, int arg1);
    static native void nativeEnterVideoFullScreen(int nativeClass, boolean arg1);
    native String nativeGetText(int nativeClass, int length);
    native void nativeDeleteText(int nativeClass, int length);
    native void nativeInsertText(int nativeClass, String text);
    native void nativeSelectText(int nativeClass, int handleType, int x, int y);
    native boolean nativeSelectWordAt(int nativeClass, int x, int y);
    native void nativeSelectAll(int nativeClass, int flags);
    native int nativeFindAll(int nativeClass, String text);
    native int nativeFindNext(int nativeClass, boolean forward);
    native void nativeKey(int nativeClass, int keyCode, int unichar, int repeatCount, boolean isShift,
            boolean isAlt, boolean isSym, boolean isDown, int modifiers, boolean isMobileType);
    native void nativeServiceScriptedAnimations(int nativeClass);
    native void nativeFrameBegin(int nativeClass);
    native void nativeClearContent(int nativeClass);
    native void nativeSetViewState(int nativeClass, ViewState viewState);
    native void nativeUpdateViewport(int nativeClass);
    native void nativeResetZoom(int nativeClass);
    native void nativeLoadUrl(int nativeClass, String url, Map extraHeaders);
    native WebKitHitTest nativeHitTest(int nativeClass, int x, int y, int slop, boolean moveMouse);
    native boolean nativeIsPageCacheActive(int nativeClass);
    native void nativeDiscardPageCache(int nativeClass);
    native void nativeRefreshLayout(int nativeClass);
    native void nativeSetSize(int nativeClass, int width);
    native void nativePassToJs(int nativeClass, int generation, String text, int keyCode, int unicodeChar,
            boolean down, boolean shift, boolean alt, boolean sym);
}
