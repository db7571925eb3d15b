/*
 * Player backed by a SurfaceView: that view is what getPlayerView returns, setZOrderOnTop maps to
 * setZOrderMediaOverlay, and preload always reports false.
 */
package com.MelvaLor.media;

import android.view.SurfaceView;
import android.view.View;

public final class SurfaceViewPlayer extends BasePlayerEmulator {
	private SurfaceView surfaceView;

	@Override
	public final View getPlayerView() {
		return surfaceView;
	}

	@Override
	public final void setZOrderOnTop(boolean flag) {
		surfaceView.setZOrderMediaOverlay(flag);
	}

	@Override
	public final boolean preload(String url, String key) {
        return false;
    }
}
