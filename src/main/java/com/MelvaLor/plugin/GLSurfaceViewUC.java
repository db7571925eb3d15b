package com.MelvaLor.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** The GL surface a plugin renders into; its render thread waits on the shared render lock. */
public class GLSurfaceViewUC extends GLSurfaceView {
    private static final Object RENDER_LOCK = new Object();

    public RenderThreadWaiter renderWaiter;

    public GLSurfaceViewUC(Context context) {
        super(context);
    }

    public static Object getRenderLock() {
        return RENDER_LOCK;
    }
}
