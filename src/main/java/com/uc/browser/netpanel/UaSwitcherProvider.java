/*
 * Contract the host panel uses to list hosts and to read or set each host's page-version index.
 */
package com.uc.browser.netpanel;

import com.uc.framework.MenuPanelCallback;

import java.util.List;
import java.util.Map;

public interface UaSwitcherProvider extends MenuPanelCallback {
    void setUaType(String host, int uaType);

    List getSpecialSiteHosts();

    Map getUaTypes();
}
