/*
 * Handles the dialog about one site. Yes closes every window whose current web view is the one the
 * dialog was shown for. No adds the url to the owner's blocked list and records a statistic. Both
 * clear the owner's pending flag, and other buttons change nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;

import java.util.ArrayList;

final class SiteBlockCallback implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;
    final IWebViewU3 webView;
    final String url;

    SiteBlockCallback(WebWindowDialogs owner, IWebViewU3 webView, String url) {
        this.owner = owner;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.BUTTON_YES) {
            // Only the host is checked for null here; the window list comes from the static
            // WebWindowHost.
            if (this.owner.host != null) {
                for (WebWindow window : (ArrayList<WebWindow>) WebWindowHost.getWebWindows()) {
                    if (window != null && window.getCurrentWebView() == this.webView) {
                        WebWindowHost.closeWindow(window);
                    }
                }
            }

            this.owner.pendingFlag = false;
        } else if (buttonId == AbstractDialog.BUTTON_NO) {
            // The list is created on first use, as in the back-key path.
            if (this.owner.blockedSites == null) {
                this.owner.blockedSites = new ArrayList<>();
            }

            this.owner.blockedSites.add(this.url);
            StatsModel.addCustomStats("h_265");
            this.owner.pendingFlag = false;
        }

        return false;
    }
}
