/*
 * Returns the web core interface only once the core is flagged as loaded; before that, callers get
 * null and must check for it.
 */
package com.uc.browser;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.uc.AppFlags;

public final class WebKitProvider {
    public static IUCMobileWebKit getWebKit() {
        return AppFlags.coreLoaded ? CoreFactory.getUCMobileWebKit() : null;
    }
}
