package com.uc.util.system;

/** What runs after a dex load: the success handler or the failure handler. */
public final class DexLoadHandlers {
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public DexLoadHandlers(Runnable onSuccess, Runnable onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
