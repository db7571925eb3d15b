/*
 * Does the same as StorageQuotaUpdater: it passes a new quota and the core's mNativeClass handle
 * straight to nativeSetNewStorageLimit.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IQuotaUpdater;

final class StorageQuotaUpdaterAlt implements IQuotaUpdater
{
    final WebViewCore core;
    
    StorageQuotaUpdaterAlt(final WebViewCore core) {
        this.core = core;
    }
    
    @Override
    public final void updateQuota(final long quota) {
        this.core.nativeSetNewStorageLimit(this.core.mNativeClass, quota);
    }
}
