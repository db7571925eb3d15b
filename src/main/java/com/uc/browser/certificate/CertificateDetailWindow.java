/*
 * Window that lists certificate issuers: it places a CertificateInfoView filling the content area,
 * then sets its title from string 932.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.Map;

final class CertificateDetailWindow extends PropertyWindow {
    public CertificateDetailWindow(Context context, CertificateWindowHost callback, Map map) {
        super(context, callback);
        // The same callback serves both as the window's close listener and as the view's issuer
        // provider.
        CertificateInfoView infoView = new CertificateInfoView(this.mContext, map, callback);
        this.contentLayout.addView(infoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ThemeManager.getInstance().ensureInitialized();
        setTitle(ThemeResources.getString(932));
    }
}
