package com.uc.util.system;

/** Told when a dex module has been loaded (or failed to be). */
public interface DexLoadCallback {
    void onLoadFinished(boolean success, DexFlagOn result);
}
