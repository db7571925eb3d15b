package com.uc.util.system;

/** Holds the name of the snapshot file in use, which SnapshotFileFilter spares. */
final class SnapshotOwner {
    String snapshotName;
}
