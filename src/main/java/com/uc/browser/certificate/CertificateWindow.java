/*
 * Receives a message whose payload lists certificates, builds issuer names and formatted details
 * keyed by position, and opens a detail window that lists the names. When a row button is pressed,
 * the window calls getIssuer with that key, which returns the formatted text built here. Closing
 * pops the window and drops the reference.
 */
package com.uc.browser.certificate;

import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PopupPanel;
import com.uc.widget.panel.menupanel.MenuItem;

import java.util.HashMap;
import java.util.Map;

public final class CertificateWindow extends EmptyWindowListener implements CertificateWindowHost {
    private CertificateDetailWindow window;
    private Map issuerNames;
    private SparseArray issuerDisplays;

    @Override
    public final void handleMessage(Message msg) {
        // Certificates arrive as one string, entries separated by "^^"
        String[] split = ((String) msg.obj).split("\\^\\^");
        // Both maps are rebuilt for every message, so details from an earlier message are
        // discarded.
        this.issuerNames = new HashMap();
        this.issuerDisplays = new SparseArray();
        // Only entries containing issuerName= take a key, so keys run 0, 1, 2 with no gaps. For
        // "issuerName=A|x^^y^^issuerName=B|" the entries get keys 0 and 1, and the middle one is
        // skipped.
        int index = 0;
        for (String str : split) {
            int indexOf = str.indexOf("issuerName=");
            if (indexOf != -1) {
                // A "|" must follow the issuer name value within the entry; otherwise indexOf
                // returns -1 and substring throws.
                String substring = str.substring(indexOf + 11, str.indexOf("|", indexOf));
                getIssuerNames().put(index, substring);
                String formatCertificate = CertificateFormatter.formatCertificate(mContext, str);
                getIssuerDisplays().put(index, formatCertificate);
                index++;
            }
        }
        this.window = new CertificateDetailWindow(this.mContext, this, getIssuerNames());
        mWindowMgr.showWindow(this.window, true);
        super.handleMessage(msg);
    }

    @Override
    public final boolean onKey(int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final void onPanelShowing(PopupPanel popupPanel, boolean z) {
    }

    @Override
    public final void onPanelShown(PopupPanel popupPanel) {
    }

    @Override
    public final void onPanelHiding(PopupPanel popupPanel, boolean z) {
    }

    @Override
    public final void onPanelHidden(PopupPanel popupPanel) {
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
    }

    @Override
    public final void onCloseWindow() {
        mWindowMgr.popWindow(true);
        this.window = null;
    }

    @Override
    public final String getIssuer(int i) {
        return (String) getIssuerDisplays().get(i);
    }

    private Map getIssuerNames() {
        if (this.issuerNames == null) {
            this.issuerNames = new HashMap();
        }
        return this.issuerNames;
    }

    private SparseArray getIssuerDisplays() {
        if (this.issuerDisplays == null) {
            this.issuerDisplays = new SparseArray();
        }
        return this.issuerDisplays;
    }
}
