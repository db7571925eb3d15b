package com.MelvaLor.Apollo;

/**
 * Handed to the Apollo view, which asks it for values kept outside the player.
 */
public final class ExternalValueListener {
}
