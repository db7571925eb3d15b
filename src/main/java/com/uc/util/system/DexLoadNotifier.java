/*
 * Callback for a finished dex load: only on success does it pass the stored context and the two
 * flags to the helper's onDexLoaded. The flags argument is not read.
 */
package com.uc.util.system;

import android.content.Context;

final class DexLoadNotifier implements DexLoadCallback {

    final SystemHelper helper;

    DexLoadNotifier(SystemHelper helper, Context context, boolean forceReload, boolean async) {
        this.helper = helper;
        this.context = context;
        this.forceReload = forceReload;
        this.async = async;
    }

    final Context context;
    final boolean forceReload;
    final boolean async;

    @Override
    public final void onLoadFinished(boolean success, DexFlagOn flags) {
        // A failed load is dropped here, with nothing forwarded and nothing reported.
        if (success) {
            this.helper.onDexLoaded(this.context, this.forceReload, this.async);
        }
    }

}
