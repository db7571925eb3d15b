/*
 * Shows a video's multi-download page in a web view inside a titled toolbar window, and switches
 * between loading, web and error panels. The handler sets videoId before pushing the window. When
 * the window reaches state 1, it puts the id into a configured or default address template,
 * creates a web controller, adds that controller's view and loads the address with listeners given
 * this window. State 13 refreshes the page. showState records the state and shows one panel while
 * hiding the others, creating the loading and error panels only when first needed.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.browser.UcParams;
import com.uc.browser.myvideo.view.EmptyView;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

public final class MultiDownloadWindow extends TitleToolbarWindow {
    /**
     * Holds the last value passed to showState, including values that match no case.
     */
    int state = WindowState.NONE;
    private View webView;
    private View loadingView;
    private EmptyView errorView;
    /**
     * Set by the handler before the push and read at state 1 to fill the template.
     */
    int videoId;
    WebViewController webWindow;

    public MultiDownloadWindow(Context context, MenuPanelCallback menuPanelCallback) {
        super(context, menuPanelCallback);
    }

    @Override
    public final View createSeparator() {
        // Running showState first creates the loading panel, adds it to contentView and makes it
        // visible, so the returned view is never null.
        showState(WindowState.LOADING);
        return this.loadingView;
    }

    @Override
    public final void onWindowStateChanged(byte b) {
        switch (b) {
            case (byte) 1:
                try {
                    String replace;
                    int i = this.videoId;
                    String param = UcParams.getParam("v_multi_download_url");
                    // A missing or empty configured template falls back to the built-in one.
                    if (StringUtils2.isEmpty(param)) {
                        param = "http://tv.video.example/download/$id?uc_param_str=frdnsnpfvecplabtbmntnwpvsslibieisi";
                    }
                    if (StringUtils2.isEmpty(param)) {
                        replace = param;
                    } else {
                        // For example, videoId 42 turns each "$id" into "42".
                        replace = StringUtils2.replace(param, "$id", String.valueOf(i));
                    }
                    // No web controller is created when the address is empty.
                    if (!(replace == null || replace.length() == 0)) {
                        this.webWindow = new WebWindowFactory(getContext()).create();
                        this.webWindow.scrollToIndex(1);
                        this.webWindow.onPageFinished();
                        this.webView = this.webWindow.getContentView();
                        // The web view is added without calling showState, so the loading panel
                        // stays visible until showState is called with WEB or ERROR.
                        this.contentView.addView(this.webView, createSeparatorLayoutParams());
                        if ((this.webWindow != null) & (this.webView != null)) {
                            this.webWindow.setSettingsListener(new MyVideoWebListener(this));
                            this.webWindow.setChromeListener(new MyVideoWebCallback(this));
                            this.webWindow.loadUrl(replace);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building or loading is reported, and the currently shown
                    // panel stays as it is.
                    ErrorReporter.report();
                }
                break;
            case (byte) 13:
                // State 13 does nothing until state 1 has created the controller.
                if (this.webWindow != null) {
                    this.webWindow.refresh();
                    break;
                }
                break;
        }
        // The base class handles every state, after this class's own handling.
        super.onWindowStateChanged(b);
    }

    final void showState(int param) {
        this.state = param;
        switch (this.state) {
            case WindowState.NONE:
                break;
            case WindowState.LOADING:
                // The panel is built once; later LOADING calls only change visibility.
                if (this.loadingView == null) {
                    this.loadingView = new FrameLayout(this.mContext);
                    View view = this.loadingView;
                    ThemeManager.getInstance().refreshTheme();
                    view.setBackgroundColor(ThemeResources.getColor("webviewBg"));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    this.loadingView.setLayoutParams(layoutParams);
                    this.contentView.addView(this.loadingView, createSeparatorLayoutParams());
                }
                hideWebView();
                hideErrorView();
                if (this.loadingView != null) {
                    this.loadingView.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // WEB does not create the web view, so before state 1 all panels end up hidden.
            case WindowState.WEB:
                hideLoadingView();
                hideErrorView();
                if (this.webView != null) {
                    this.webView.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case WindowState.ERROR:
                // Built once, with its text and icon taken from theme resources.
                if (this.errorView == null) {
                    this.errorView = new EmptyView(this.mContext);
                    EmptyView emptyView = this.errorView;
                    ThemeManager.getInstance().refreshTheme();
                    emptyView.setText(ThemeResources.getString(2118));
                    this.errorView.setIconKey("multi_download_error.png");
                    this.contentView.addView(this.errorView, createSeparatorLayoutParams());
                }
                hideLoadingView();
                hideWebView();
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // An unknown value is still stored in state but changes no visibility.
            default:
                return;
        }
    }

    /**
     * The hide helpers use GONE so hidden panels take no layout space, and each one skips a panel
     * that has not been created yet.
     */
    private void hideWebView() {
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    private void hideErrorView() {
        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }
    }
}
