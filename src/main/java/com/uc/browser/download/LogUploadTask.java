package com.uc.browser.download;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the download log to the given address, tagged with the device id. When the limit file
 * holds a byte count, only that many bytes from the log's end are sent. Deletes the log once the
 * server answers 200.
 */
public final class LogUploadTask extends AsyncTask<Void, Void, Boolean> {
    final String logDir;
    final String deviceId;
    final String logFileName;
    final String uploadUrl;
    final String limitFile;

    public LogUploadTask(String logDir, String deviceId, String logFileName, String uploadUrl, String limitFile) {
        this.logDir = logDir;
        this.deviceId = deviceId;
        this.logFileName = logFileName;
        this.uploadUrl = uploadUrl;
        this.limitFile = limitFile;
    }

    static long readLimit(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return -1L;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? -1L : Long.parseLong(line.trim());
        } catch (Exception e) {
            return -1L;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File log = new File(logDir, logFileName);
        HttpURLConnection connection = null;
        try (RandomAccessFile in = new RandomAccessFile(log, "r")) {
            long limit = readLimit(limitFile);
            long length = in.length();
            long start = limit > 0L && length > limit ? length - limit : 0L;
            byte[] body = new byte[(int) (length - start)];
            in.seek(start);
            in.readFully(body);
            String sep = uploadUrl.indexOf('?') < 0 ? "?" : "&";
            URL url = new URL(uploadUrl + sep + "device_id=" + URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            if (ok) {
                log.delete();
            }
            return ok;
        } catch (Exception e) {
            return Boolean.FALSE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
