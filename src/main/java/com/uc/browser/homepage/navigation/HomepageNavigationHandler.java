/*
 * Window-state callbacks for the homepage search view that send web-page events back to the host
 * view. On init it finds the pager item whose page view id equals the current mode and turns off
 * the secure flag on that item's web window. URL callbacks pass the URL to the host's web host as
 * title and URL; some "ext:" URLs are first cut down to their market part. JavaScript results open
 * an input dialog, and its confirmation goes through InputCallbackForwarder.
 */
package com.uc.browser.homepage.navigation;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.homepage.HomePageWebHolder;
import com.uc.browser.homepage.HomePageWindowState;
import com.uc.browser.webwindow.WebViewController;
import com.uc.widget.dialog.ActivityHolder;

import java.util.Iterator;

final class HomepageNavigationHandler extends HomePageWindowState {
    final HomepageSearchView host;

    private HomepageNavigationHandler(HomepageSearchView owner) {
        host = owner;
    }

    HomepageNavigationHandler(HomepageSearchView owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onInit() {
        super.onInit();
        HomePageWebHolder webHolder;
        FoldingBar pagerView = host.pagerView;
        // mode comes from the superclass and is matched against each page view's id.
        int i = mode;
        Iterator it = pagerView.items.iterator();
        // Linear search; webHolder is set to null when no item matches, so a holder from a
        // non-matching item is never used.
        while (true) {
            if (!it.hasNext()) {
                webHolder = null;
                break;
            }
            FoldingBarItemView item = (FoldingBarItemView) it.next();
            if (item != null && (webHolder = item.pageHolder) != null && webHolder.getView() != null && webHolder.getView().getId() == i) {
                break;
            }
        }
        if (webHolder != null && webHolder.webWindow != null) {
            webHolder.webWindow.setSecure(false);
        }
    }

    @Override
    public final boolean shouldOverrideUrl(WebViewController controller, String str) {
        host.webHost.setTitleAndUrl(str, null);
        // Every URL is handed to the web host with no favicon and reported as handled.
        return true;
    }

    @Override
    public final boolean shouldInterceptUrl(String str) {
        // The external handler sees every URL before the prefix checks below.
        new ExtUrlHandler(null).handleUrl(null, str, host.getContext(), 1);
        // Anything outside these five prefixes is left to normal handling.
        if (!str.startsWith("ext:as:") && !str.startsWith("ext:es:") && !str.startsWith("ext:a:") && !str.startsWith("ext:e:") && !str.startsWith("ext:ns:")) {
            return false;
        }
        if (str.startsWith("ext:as:") || str.startsWith("ext:es:")) {
            String substring = str.substring(0, 5);
            String substring2 = str.substring(str.indexOf(":", 7));
            substring = substring + substring2;
            int indexOf = substring.indexOf("market://");
            if (indexOf != -1) {
                substring = substring.substring(indexOf);
            }
            str = substring;
        } else if (str.startsWith("ext:ns:")) {
            int indexOf = str.indexOf("market://");
            if (indexOf != -1) {
                str = str.substring(indexOf);
            }
        }
        // "ext:a:" and "ext:e:" URLs reach this point unchanged; the favicon is taken from the
        // current window when there is one.
        WebViewController currentWebWindow = host.currentWebWindow();
        String faviconUrl = currentWebWindow != null ? currentWebWindow.getFaviconUrl() : null;
        host.webHost.setTitleAndUrl(str, faviconUrl);
        return true;
    }

    @Override
    public final void onJavascriptResult(String str) {
        ActivityHolder activityHolder = new ActivityHolder(host.getContext(), true, str);
        // The dialog's confirmed text goes back to the current web window through this forwarder.
        activityHolder.confirmListener = new InputCallbackForwarder(this);
        activityHolder.show();
    }

    @Override
    public final void onSelectionChanged(int i, int i2, int i3) {
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult iGenenalSyncResult) {
        host.webHost.onSyncResult(iGenenalSyncResult);
    }
}
