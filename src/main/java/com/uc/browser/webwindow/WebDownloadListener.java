package com.uc.browser.webwindow;

import android.webkit.DownloadListener;

import com.MelvaLor.Public.Interface.IDownloadListener;

/**
 * Single type combining the platform DownloadListener with the core's IDownloadListener, so one
 * object can serve both interfaces.
 */
public interface WebDownloadListener extends DownloadListener, IDownloadListener {
}
