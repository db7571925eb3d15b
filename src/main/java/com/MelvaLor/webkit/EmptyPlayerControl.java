/*
 * Does-nothing IMediaPlayerControl: every invoke method ignores its method id and argument map and
 * returns a fixed default, which is nothing, 0, false, null or 0.0F. None of these methods reads
 * either stored player, so all calls give the same result whatever players were passed in.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;

import java.util.Map;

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
		return 0;
	}

	@Override
	public final boolean invokeBooleanMethod(int methodid, Map points) {
		return false;
	}

	public final Object invokeObjectMethod(int methodid, Map points) {
		return null;
	}

	public final String invokeStringMethod(int methodid, Map points) {
		return null;
	}

	/**
	 * Returns a boxed 0.0F rather than null, unlike the object and string variants.
	 */
	public final Float invokeFloatMethod(int methodid, Map points) {
		return 0.0F;
	}
}
