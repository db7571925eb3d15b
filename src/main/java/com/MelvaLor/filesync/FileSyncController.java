package com.MelvaLor.filesync;

import com.uc.framework.EmptyWindowListener;

/**
 * The file-sync window's controller (window type 92). The first commit holds only this entry
 * point, as for RecentWindow.
 */
public final class FileSyncController extends EmptyWindowListener {
}
