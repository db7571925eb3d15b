/*
 * Runs one download of a FileDownloadTask on its own thread and follows HTTP redirects by hand. It
 * requests the task's url through openConnection, streams a 200 response with downloadTo, and on
 * 301 or 302 rewrites requestUrl and loops. Progress is reported through postStatus: 1 at the
 * start, 2 on success and 3 on any failure, the codes DownloadMessageHandler turns into listener
 * callbacks.
 */
package com.uc.browser.download;

import com.uc.net.HttpResponse;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

final class DownloadRedirectThread extends Thread {
    final FileDownloadTask task;

    DownloadRedirectThread(FileDownloadTask owner, String name) {
        super(name);
        this.task = owner;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        // Both are reset so a run never starts from an earlier run's redirect target or redirect
        // count.
        this.task.requestUrl = this.task.url;
        this.task.retries = 0;
        this.task.postStatus(1);
        FileDownloadTask downloadTask = this.task;
        boolean done = false;
        while (!done) {
            try {
                HttpResponse connection = downloadTask.openConnection();
                if (connection == null) {
                    downloadTask.postStatus(3);
                    return;
                }
                int statusCode = connection.getStatusCode();
                switch (statusCode) {
                    case 200:
                        // The Content-Disposition header is parsed only while the task's
                        // nameResolved flag is set.
                        if (downloadTask.nameResolved && connection != null) {
                            downloadTask.parseContentDisposition(connection.getContentDisposition());
                        }
                        if (!downloadTask.downloadTo(connection)) {
                            downloadTask.postStatus(3);
                            done = true;
                            break;
                        } else {
                            downloadTask.postStatus(2);
                            done = true;
                            break;
                        }
                    case 301:
                    case 302:
                        downloadTask.retries++;
                        // retries counts the redirects in this run, so at most nine are followed
                        // and the tenth 301 or 302 posts failure.
                        if (downloadTask.retries < 10) {
                            String location = connection.getLocation();
                            if (StringUtils2.isEmpty(location)) {
                                // An empty Location clears requestUrl and the loop requests again
                                // with that empty url.
                                downloadTask.requestUrl = "";
                                done = false;
                                break;
                            } else {
                                String lowerCase = location.toLowerCase();
                                // The scheme is matched case-insensitively, but the target is
                                // stored in its original case.
                                if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
                                    downloadTask.requestUrl = location;
                                    done = false;
                                    break;
                                } else {
                                    // Relative redirect: resolve against the host or the current directory
                                    if (location.charAt(0) == '/') {
                                        // A target starting with '/' is appended to the host part
                                        // of the current url.
                                        String hostOf = FileDownloadTask.getHostOf(downloadTask.requestUrl);
                                        downloadTask.requestUrl = hostOf + location;
                                    } else {
                                        String baseUrl = downloadTask.requestUrl;
                                        int indexOf = baseUrl.indexOf(63);
                                        String substring = indexOf > 8 ? baseUrl.substring(0, indexOf) : baseUrl;
                                        int lastIndexOf = substring.lastIndexOf(47);
                                        String basePath = lastIndexOf < 8 ? "/" : substring.substring(0, lastIndexOf + 1);
                                        downloadTask.requestUrl = basePath + location;
                                    }
                                    done = false;
                                    break;
                                }
                            }
                        } else {
                            downloadTask.postStatus(3);
                            done = true;
                            break;
                        }
                    // Any other status ends the run as a failure.
                    default:
                        downloadTask.postStatus(3);
                        done = true;
                        break;
                }
            } catch (Throwable throwable) {
                // Any exception or error from the request, the download or the url handling is
                // reported and ends the run with status 3.
                ErrorReporter.report();
                downloadTask.postStatus(3);
                return;
            }
        }
    }
}
