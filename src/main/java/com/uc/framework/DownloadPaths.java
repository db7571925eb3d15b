/*
 * Holds paths computed once from the storage root when the class loads, plus a fixed table of
 * preset integers.
 */
package com.uc.framework;

import com.uc.framework.common.StorageHelper;

public final class DownloadPaths
{
  public static final String downloadDir = StorageHelper.getStorageRoot() + "UCDownloads/";
  public static final String baseDir = StorageHelper.getStorageRoot();
  public static final int[] presetValues = { 1, 5, 10 };
}
