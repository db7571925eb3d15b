/*
 * Runnable held as AnimationRenderer.refreshTask; running it detaches the renderer from its view.
 */
package com.uc.framework;

final class RenderRefreshTask implements Runnable {
	final AnimationRenderer renderer;

	RenderRefreshTask(AnimationRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		renderer.detach();
	}
}
