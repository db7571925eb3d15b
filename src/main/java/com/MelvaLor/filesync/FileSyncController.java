package com.MelvaLor.filesync;

import com.uc.framework.EmptyWindowListener;

/**
 * The file-sync window's controller (window type 92). As RecentWindow, it holds no handling of
 * its own, so each message is left to the controllers' default (nothing is done).
 */
public final class FileSyncController extends EmptyWindowListener {
}
