package com.MelvaLor.plugin;

import android.content.Context;
import android.widget.FrameLayout;

/** A plugin's full-screen view, holding its GL surface behind a SurfaceLock. */
public class PluginSurfaceView extends FrameLayout {
    public final SurfaceLock surfaceLock = new SurfaceLock();

    public PluginSurfaceView(Context context, GLSurfaceViewUC surfaceView) {
        super(context);
        surfaceLock.surfaceView = surfaceView;
        addView(surfaceView);
    }
}
