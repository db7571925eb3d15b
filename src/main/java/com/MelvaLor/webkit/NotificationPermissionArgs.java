package com.MelvaLor.webkit;

/** A page's notification permission as the user answered it. */
final class NotificationPermissionArgs {
    String origin;
    boolean allow;
    boolean remember;
}
