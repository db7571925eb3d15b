package com.MelvaLor.Network;

import android.os.Environment;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Collects HTTP diagnostic text. addLog stamps each message with the time and thread name and
 * posts it to LogHandler as message 0x101, and finishedHttpLog posts 0x102. writeToFile appends
 * dated lines to httprequest.log in the log directory, but only while both enabled and verbose are
 * set, which setEnabled switches together.
 */
public class HttpLog {
    private static final String HTTPFILE = "/httprequest.log";
    static boolean enabled = false;
    static OutputStreamWriter logWriter = null;
    static OutputStreamWriter requestWriter;
    static boolean verbose = false;
    private static OutputStreamWriter vm = null;
    private static OutputStreamWriter wf = null;

    @Jni
    public static void finishedHttpLog() {
        LogHandler.getHandler().obtainMessage(0x102).sendToTarget();
    }

    @Jni
    public static void addLog(String log) {
        LogHandler.getHandler().obtainMessage(0x101, System.currentTimeMillis() + ":" + Thread.currentThread().getName() + " " + log + "\n").sendToTarget();
    }

    public static void log(String msg) {
        addLog(msg);
    }

    static {
        if (Environment.getExternalStorageState().equals("mounted")) {
            Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    @Jni
    public static void debugT(String msg) {
    }

    static void noop() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
        verbose = enable;
    }

    static void writeToFile(String log) {
        if (enabled && verbose) {
            try {
                String path = FileUtils.getLogDirectory();
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                path = path + HTTPFILE;
                File logFile = new File(path);
                // If the log file was deleted while a writer was open, the old writer is closed so
                // that a new one appends to the recreated file.
                if (!logFile.exists()) {
                    if (requestWriter != null) {
                        requestWriter.close();
                        requestWriter = null;
                    }
                    logFile.createNewFile();
                }
                // The writer is opened in append mode once and reused by later calls until the
                // file goes missing.
                if (requestWriter == null) {
                    requestWriter = new OutputStreamWriter(new FileOutputStream(path, true));
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e2) {
            }
            String buffer = Thread.currentThread().getName() + " " + log;
            if (requestWriter != null) {
                try {
                    Date date = new Date();
                    // A failed write is ignored and the line is lost; flushing after every line
                    // keeps the file current.
                    requestWriter.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + " " + buffer + "\n");
                    requestWriter.flush();
                } catch (IOException e3) {
                }
            }
        }
    }
}
