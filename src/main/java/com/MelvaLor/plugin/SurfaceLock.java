package com.MelvaLor.plugin;

/** Guards a plugin surface: exitRequested is set under lock when its full-screen view closes. */
public final class SurfaceLock {
    public final Object lock = new Object();
    public boolean exitRequested;
    public GLSurfaceViewUC surfaceView;
}
