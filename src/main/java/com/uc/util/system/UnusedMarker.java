/*
 * Empty class with no members; StorageManager.getStorageSnapshot creates one and discards it.
 */
package com.uc.util.system;

public final class UnusedMarker {
}
