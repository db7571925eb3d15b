/*
 * Runs on the monitor looper thread and handles three message kinds. What 100 forwards a
 * slow-message summary, with system info and a captured stack, to HandlerStat. What 200 uploads a
 * trace record over HTTP and may then save it to a native trace log. What 300 archives log files
 * into zip files on external storage. Posting this work here keeps network and file I/O off the
 * looper being timed.
 */
package com.MelvaLor.utils;

import android.net.Proxy;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.business.stat.HandlerStat;
import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.utils.SystemInfo;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

final class MonitorHandler extends Handler {
    final LooperThread thread;

    MonitorHandler(LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            SlowMessageInfo smi = (SlowMessageInfo)msg.obj;
            HandlerStat.getInstance().reportHandler(smi.stack.tag, smi.stack.detail, smi.costMs, smi.cpuMs, smi.stack.header,
                    SystemInfo.getInfoC(), SystemInfo.getInfoE(), SystemInfo.getInfoF(), smi.count, smi.category, smi.stack.pid,
                    smi.stack.threadName, StackInfo.capture());
            break;

        case 200:
            TraceRecord tr = (TraceRecord)msg.obj;
            String content = tr.content;
            boolean saveLocal = tr.reportable;
            int startTime = tr.startTime;
            int endTime = tr.endTime;
            try {
                // The connection goes through the system's default HTTP proxy when a proxy host is
                // set.
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                HttpURLConnection conn = null;
                URL mURL = new URL("http://stats.example:30008/handler_php/sqlinsert.php");
                if (host != null && !"".equals(port)) {
                    InetSocketAddress sa = new InetSocketAddress(InetAddress.getByName(host), port);
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, sa);
                    conn = (HttpURLConnection)mURL.openConnection(proxy);
                }
                else {
                    conn = (HttpURLConnection)mURL.openConnection();
                }
                // The body is the raw content string written as bytes. Any exception, including a
                // failed connection, is swallowed, and it also skips the local save, because that
                // save comes after the upload.
                conn.setChunkedStreamingMode(512 + content.length());
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;");
                DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
                ds.writeBytes(content);
                ds.flush();
                ds.close();
                if (saveLocal) {
                    String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/handlerTraceLog.txt";
                    UCMobileWebKit.nativeRecordTraceLog(content, filepath, startTime, endTime);
                }
            }
            catch (Exception e) {
            }
            break;

        case 300:
            String base = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Only the trace log passes true; the ANR traces and the crash log, which come from
            // paths outside external storage, pass false.
            TraceArchiver.archive(base + "/handlerTraceLog.txt", base + "/handlerTraceLog.zip", true);
            TraceArchiver.archive("/data/anr/traces.txt", base + "/traces.zip", false);
            TraceArchiver.archive(TraceArchiver.getCrashLogPath(), base + "/crash.zip", false);
            break;
        }
    }
}
