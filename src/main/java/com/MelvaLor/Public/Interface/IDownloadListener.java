package com.MelvaLor.Public.Interface;

/** Told of downloads a page starts, and of video the core hands over for download. */
public interface IDownloadListener {
    void onDownloadStart(String url, String refUrl, String contentDisposition, String mimeType, String textEncoding,
            long contentLength, boolean isPost, boolean isMultiPart, String postBody, String originalUrl);

    void onDownloadStartEx(String url, String refUrl, String contentDisposition, String mimeType, String textEncoding,
            long contentLength, boolean isPost, String postBody, int flags, Object extra);
}
