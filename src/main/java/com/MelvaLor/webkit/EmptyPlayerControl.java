package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;

import java.util.Map;

/**
 * Inert control: every call ignores its id and map and returns a neutral value (0, false, null, or
 * 0.0F). owner and fallbackPlayer are stored but never read here.
 */
public final class EmptyPlayerControl implements IMediaPlayerControl {

	final VideoPlayerBase owner;
	private VideoPlayerBase fallbackPlayer;

	public EmptyPlayerControl(VideoPlayerBase owner, VideoPlayerBase fallbackPlayer) {
		this.owner = owner;
		this.fallbackPlayer = fallbackPlayer;
	}

	@Override
	public final void invokeVoidMethod(int methodid, Map points) {
		return;
	}

	@Override
	public final int invokeIntMethod(int methodid, Map points) {
		int result = 0;
		return result;
	}

	@Override
	public final boolean invokeBooleanMethod(int methodid, Map points) {
		boolean result = false;
		return result;
	}

	public final Object invokeObjectMethod(int methodid, Map points) {
		Object result = null;
		return result;
	}

	public final String invokeStringMethod(int methodid, Map points) {
		String result = null;
		return result;
	}

	public final Float invokeFloatMethod(int methodid, Map points) {
		Float result = 0.0F;
		return result;
	}
}
