/*
 * Holds an IQuotaUpdater in a package-visible field that the constructor sets.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IQuotaUpdater;

public final class WrappedQuotaUpdater
{

    public WrappedQuotaUpdater(IQuotaUpdater iquotaupdater)
    {
        this.updater = iquotaupdater;
    }

    IQuotaUpdater updater;
}
