/*
 * Builds one web window for the home page through a factory and configures it in the constructor,
 * taking its chrome listener, settings listener and long-click listener from the callbacks.
 * getView then hands out the window's content view. A static counter gives each holder with a
 * window its own index. GlobalFlags.webViewInitialized gates onError, so a holder created after
 * the flag is set skips that call.
 */
package com.uc.browser.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.uc.browser.webwindow.ChromeEventListener;
import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.U3WebViewOverride;
import com.uc.browser.webwindow.WebWindowFactory;

/**
 * 首页WebWindow容器
 */
public final class HomePageWebHolder {

    /**
     * If the factory returns null, nothing is set up and getView returns null.
     */
    public HomePageWebHolder(Context context, HomePageWindowCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        webWindow = new WebWindowFactory(this.context).create();
        if (webWindow != null) {
            // Static counter shared by all holders, pre-incremented so the first index is 1. The
            // same index goes to setCurrentIndex and getWindowParams.
            int currentIndex = ++instanceCount;
            // callbacks must be non-null here, since both listeners are fetched before any window
            // setup.
            ChromeEventListener chromeListener = this.callbacks.getWebWindowConfig();
            PageListener settingListener = this.callbacks.getWindowParams(currentIndex);

            webWindow.setCurrentIndex(currentIndex);
            webWindow.onDetachWindow();
            webWindow.setSecure(true);
            webWindow.onPageFinished();
            webWindow.onNavigate();
            webWindow.setSettingsListener(settingListener);
            webWindow.setChromeListener(chromeListener);

            // 只在第一次创建时调用
            if (!GlobalFlags.webViewInitialized) {
                // onError runs before the flag is set, so if it throws, the flag stays false and
                // the next holder calls it again.
                webWindow.onError();
                GlobalFlags.webViewInitialized = true;
            }
            webWindow.scrollToIndex(1);
            // Fills parent width; height follows content.
            webWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View contentView = webWindow.getContentView();
            if (contentView != null) {
                // The long-click listener goes on the content view, not on the window itself.
                contentView.setOnLongClickListener(this.callbacks.getLongClickListener());
                if (contentView instanceof IWebViewU3) {
                    // Only content views implementing IWebViewU3 get layoutCondition cleared;
                    // other views are left as they are.
                    U3WebViewOverride u3WebViewOverride = U3WebViewOverride.fromView(contentView);
                    u3WebViewOverride.layoutCondition = null;
                }
            }
        }
    }

    public final View getView() {
        // Null when the factory gave no window or the window has no content view.
        return webWindow != null ? webWindow.getContentView() : null;
    }

    public WebViewController webWindow;
    private Context context;
    private HomePageWindowCallbacks callbacks;
    /* instance count */
    private static int instanceCount = 0;
}
