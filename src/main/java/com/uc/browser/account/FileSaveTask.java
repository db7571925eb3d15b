/*
 * Runnable that writes an InputStream to a file path, creating missing parent directories first.
 * On success it posts a SaveNotifyTask through TaskScheduler so listeners learn the save finished.
 * Both streams are closed on success and on an IOException, and a failure posts no notification.
 */
package com.uc.browser.account;

import com.uc.util.assistant.TaskScheduler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Copies the input stream to the file at path and notifies listeners on success
final class FileSaveTask implements Runnable {
    final AccountStore owner;
    final String path;
    final InputStream input;

    FileSaveTask(AccountStore accountStore, String str, InputStream inputStream) {
        this.owner = accountStore;
        this.path = str;
        this.input = inputStream;
    }

    @Override
    public final void run() {
        File file = new File(path);
        File parentFile = file.getParentFile();
        // The result of mkdirs is not checked; if the directory is still missing, opening the
        // stream throws an IOException that the catch below handles.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // Copies the data in 5120-byte chunks until read returns -1.
            byte[] buffer = new byte[5120];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            // Flushes the buffer into the file stream and syncs the descriptor, so the data
            // reaches the device before listeners are told the save is done.
            bufferedOutputStream.flush();
            FileDescriptor fd = fileOutputStream.getFD();
            if (fd != null) {
                fd.sync();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The notification is posted only after both streams are closed, so listeners see a
            // complete file.
            TaskScheduler.post(2, new SaveNotifyTask(this));
        } catch (IOException e) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
