/*
 * Accepts files whose names start with TMPSNAPSHOT, except the one equal to the owner's current
 * snapshotName, compared ignoring case.
 */
package com.uc.util.system;

import java.io.File;
import java.io.FileFilter;

final class SnapshotFileFilter implements FileFilter {
    SnapshotFileFilter(SnapshotOwner owner) {
        this.owner = owner;
    }

    final SnapshotOwner owner;

    @Override
    public final boolean accept(File file) {
        String str = file.getName();
        return str != null && str.startsWith("TMPSNAPSHOT") && !str.equalsIgnoreCase(this.owner.snapshotName);
    }
}
