/*
 * Wraps a CertificateListPanel in a PropertyWindow, filling the window's content layout and taking
 * the title from theme string 930.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class CertificateListWindow extends PropertyWindow
{
  public CertificateListWindow(Context paramDataStorage, CertificateHost paramCertificatePageController, SparseArray paramSparseArray)
  {
    super(paramDataStorage, paramCertificatePageController);
    // The host is also the panel's callback, so the panel's buttons call back into it.
    CertificateListPanel localCertificateListPanel = new CertificateListPanel(this.mContext, paramSparseArray, paramCertificatePageController);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.contentLayout.addView(localCertificateListPanel, localLayoutParams);
    ThemeManager.getInstance().ensureLoaded();
    String str = ThemeResources.getString(930);
    setTitle(str);
  }
}
