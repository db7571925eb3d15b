/*
 * Copies a directory tree and reports the outcome to a handler in message arg1: -1 if copying
 * threw, 0 otherwise. Directories are walked recursively, files are copied in 8 KB chunks, and
 * empty directories are recreated.
 */
package com.uc.browser.recover;

import android.os.Handler;
import android.os.Message;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class FileCopyRunnable implements Runnable
{
    final BackupManager owner;
    private String sourcePath;
    private String targetPath;
    private Handler handler;
    
    FileCopyRunnable(final BackupManager owner, final String s, final String s2, final Handler handler) {
        this.owner = owner;
        this.sourcePath = s;
        this.targetPath = s2;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        final Message obtain = Message.obtain();
        // Stays -1 if copyDirectory throws, for example a NullPointerException when list returns
        // null because the source is not a readable directory.
        obtain.arg1 = -1;
        try {
            System.currentTimeMillis();
            this.copyDirectory(new File(this.sourcePath), new File(this.targetPath));
            obtain.arg1 = 0;
            System.currentTimeMillis();
        }
        catch (Throwable t) {
            ErrorReporter.report();
        }
        // Sent on both success and failure, so the handler always gets a reply.
        this.handler.sendMessage(obtain);
    }
    
    private void copyDirectory(final File parent, final File file) {
        final String[] list = parent.list();
        for (int i = 0; i < list.length; ++i) {
            final String name = list[i];
            final File file2 = new File(parent.getAbsolutePath(), name);
            if (file2.isDirectory()) {
                this.copyDirectory(file2, new File(file.getAbsolutePath() + File.separatorChar + name));
            }
            else {
                // Each file gets its own 8192-byte buffer.
                copyFile(file2, new File(file, name), new byte[8192]);
            }
        }
        // Only an empty source directory needs an explicit mkdirs; for other directories, the
        // target is created when their files' parent directories are made.
        if (list.length == 0 && !file.exists()) {
            file.mkdirs();
        }
    }
    
    private static void copyFile(final File source, final File target, final byte[] buffer) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(source);
            final File parentFile = target.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // If the target already exists as a directory, the file is written inside it under the
            // source name.
            final File destination = target.isDirectory() ? new File(target, source.getName()) : target;
            outputStream = new FileOutputStream(destination);
            while (true) {
                final int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                // Slows the copy by at least 1 ms per chunk: a 1 MB file takes 128 chunks, so at
                // least 128 ms.
                Thread.sleep(1L);
            }
        }
        catch (Exception ex) {
            // A failed file is reported and skipped; it does not change the result that run sends.
            ErrorReporter.report();
        }
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            catch (Exception ex) {
                ErrorReporter.report();
            }
        }
    }
}
