package com.MelvaLor.webkit;

public class NotificationPermissionArgs {
}
