/*
 * A message dialog whose body is HTML rendered in a web view, and which shows only once that page
 * has loaded. showWebContent builds or reuses the web view, attaches UpgradeWebCallback, loads
 * pageContent and adds the view to the window. show either shows at once or sets pendingShow, and
 * the callback calls show again after loading. dismiss sets dismissed (which UpgradeDelayTask
 * checks), calls callback.onCancel and releases the web view. The text setters replace empty input
 * with theme strings.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.uc.browser.dialog.MessageDialog;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogEventListener;

@Deprecated
public final class UpgradeWebDialog extends MessageDialog implements DialogEventListener {
    /**
     * Receives onConfirm each time the dialog actually shows and onCancel on dismiss; may be null.
     */
    UpgradeListener callback;
    String pageContent = null;
    private WebViewController webWindow = null;
    private Context context2 = null;
    Handler handler = new Handler();
    private UpgradeWebCallback webCallback = null;
    /**
     * showWebContent resets pageLoaded and pendingShow. A show call before loading sets
     * pendingShow, so that UpgradeWebCallback can show the dialog once loaded.
     */
    boolean pageLoaded = false;
    boolean pendingShow = false;
    /**
     * Set by dismiss and never cleared in this class, so UpgradeDelayTask stops showing the dialog
     * after any dismissal.
     */
    boolean dismissed = false;

    public UpgradeWebDialog(Context context) {
        super(context, loadTitle());
        context2 = context;
        // The web view is also released when the underlying window itself is dismissed.
        window.setOnDismissListener(new UpgradeDismissListener(this));
    }

    // the theme is initialised before the title is looked up
    private static String loadTitle() {
        ThemeManager.getInstance().init();
        return ThemeResources.getString(1020);
    }

    @Override
    public final DialogWrapper setButtons(String text1, String text2) {
        // Empty or null labels are replaced separately, so supplying only one label keeps it and
        // fills the other from the theme.
        if (TextUtils.isEmpty(text1)) {
            ThemeManager.getInstance().init();
            text1 = ThemeResources.getString(999);
        }
        if (TextUtils.isEmpty(text2)) {
            ThemeManager.getInstance().init();
            text2 = ThemeResources.getString(1000);
        }
        return super.setButtons(text1, text2);
    }

    @Override
    public final DialogWrapper setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            ThemeManager.getInstance().init();
            title = ThemeResources.getString(999);
        }
        return super.setTitle(title);
    }

    @Override
    public final DialogWrapper setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            ThemeManager.getInstance().init();
            message = ThemeResources.getString(1000);
        }
        return super.setMessage(message);
    }

    @Override
    public final void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            ThemeManager.getInstance().init();
            text = ThemeResources.getString(1001);
        }
        super.setText(text);
    }

    /**
     * Does nothing once webWindow is null; a later showWebContent then creates a new web view.
     */
    final void releaseWebView() {
        if (webWindow != null) {
            webWindow.getContentView().setVisibility(View.GONE);
            webWindow.refresh();
            webWindow = null;
        }
    }

    final void showWebContent() {
        // Reset so that show waits for the new page to load, even if an earlier page had loaded.
        pendingShow = false;
        pageLoaded = false;
        // A null body is loaded as an empty page.
        if (pageContent == null) {
            pageContent = "";
        }

        if (webCallback == null) {
            webCallback = new UpgradeWebCallback(this);
        }

        // The web view is created once and reused until releaseWebView drops it.
        if (webWindow == null) {
            WebWindowFactory factory = new WebWindowFactory(context2);
            webWindow = factory.create();
            webWindow.onPageFinished();
            webWindow.setSettingsListener(webCallback);
        }

        // Loads pageContent as UTF-8 HTML.
        webWindow.putPageInfo("", pageContent, "text/html", "utf-8", "");
        window.prepare();
        window.addView(webWindow.getContentView());
    }

    @Override
    public final void onDismiss() {
        this.release();
        this.showWebContent();
    }

    @Override
    public final void dismiss() {
        // dismissed is set before the window closes, so a pending UpgradeDelayTask will not show
        // the dialog again.
        dismissed = true;
        super.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
        releaseWebView();
    }

    @Override
    public final void show() {
        // Before loading, show only records the request; on the load-state callback it runs again,
        // shows the dialog and notifies callback.onConfirm.
        if (pageLoaded) {
            super.show();
            if (this.callback != null) {
                this.callback.onConfirm();
            }
        } else {
            pendingShow = true;
        }
    }
}
