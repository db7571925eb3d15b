/*
 * Uncaught-exception handler that sets a persistent setting flag and then passes the crash on to
 * the handler it replaced.
 */
package com.uc.browser.download.service;

import com.MelvaLor.model.SettingFlags;
import com.uc.util.assistant.ErrorReporter;

final class DownloadServiceCrashHandler implements Thread.UncaughtExceptionHandler
{
    final RemoteDownloadService service;
    final Thread.UncaughtExceptionHandler defaultHandler;

    DownloadServiceCrashHandler(RemoteDownloadService service, Thread.UncaughtExceptionHandler defaultHandler)
    {
        this.service = service;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e)
    {
        // A failure to set the flag is logged and swallowed, so the chained handler below still
        // runs.
        try
	{
            SettingFlags.setFlag("a9736f43a707e505752a47d13de42bac", true, true);
        }
	catch (Exception ex)
	{
            ErrorReporter.logException();
        }

	// With no previous handler, the crash stops here after the flag is set.
	if (this.defaultHandler != null)
            this.defaultHandler.uncaughtException(t, e);
    }
}
