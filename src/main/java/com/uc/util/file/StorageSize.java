/*
 * Plain data holder with two public long fields, totalBytes and availBytes.
 */
package com.uc.util.file;

public final class StorageSize {
	public long totalBytes;
	public long availBytes;
}
