/*
 * Downloads one URL into a directory with a synchronous HTTP GET and saves the body under a given
 * or derived file name. start2 checks and creates the directory, derives a name from the URL path
 * when none was given, and starts a DownloadRedirectThread. openConnection,
 * parseContentDisposition and downloadTo are the package-private steps for the request, the name
 * and the file. The body is written to a ".tmp" file and then renamed to the final name, which
 * gets a "(n)" suffix when that name is taken. Status codes go as messages to a handler on the
 * main looper.
 */
package com.uc.browser.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.net.HttpRequest;
import com.uc.net.HttpResponse;
import com.uc.net.SyncHttpClient;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.StreamUtils;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FileDownloadTask {
    /**
     * Receives the download outcome; SilentDownloadIconManager registers itself here.
     */
    public FileDownloadListener callback;
    boolean nameResolved; // 文件名是否由url生成
    /**
     * Connection timeout in milliseconds given to the HTTP client; 20000 unless the owner changes
     * it.
     */
    int timeout;
    int retries;
    public String saveDir;
    public String url;
    String requestUrl; // 请求下载的url
    /**
     * Extra objects attached by the owner under non-empty keys, such as
     * SilentDownloadIconManager's dispatcher.
     */
    private HashMap params;
    private String baseName;
    /**
     * getFileName joins baseName and extension; extension keeps its leading dot, so "a.tar.gz" is
     * stored as "a.tar" plus ".gz".
     */
    private String extension;
    private HashMap headers;
    private SyncHttpClient client;
    private Handler handler;


    /**
     * An empty or null filename leaves baseName null and extension empty until start2 derives a
     * name from the URL.
     */
    public FileDownloadTask(String url, String folder, String filename) {
        this.params = new HashMap();
        this.headers = new HashMap();
        this.timeout = 20000;
        this.retries = 0;
        this.nameResolved = false;
        this.url = url;
        this.requestUrl = this.url;
        this.saveDir = folder;
        this.extension = "";
        parseFileName(filename);
        this.headers.put("User-Agent", SettingModel.getInstance().getUserAgent("MobileUA"));
        this.headers.put("Accept", "application/xml,application/vnd.wap.xhtml+xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
        this.headers.put("Connection", "keep-alive");
        // Status messages from postStatus are handled on the main thread, whichever thread posts
        // them.
        this.handler = new DownloadMessageHandler(this, getClass().getName() + "133", Looper.getMainLooper());
    }

    /**
     * A null value is not stored, so an existing entry under that key stays in place.
     */
    public final void putParam(String key, Object val) {
        if (StringUtils2.isNotEmpty(key) && val != null) {
            this.params.put(key, val);
        }
    }

    public final Object getParam(String key) {
        if (StringUtils2.isNotEmpty(key)) {
            return this.params.get(key);
        }
        return null;
    }

    /**
     * Splits at the last dot: "photo.jpg" gives "photo" and ".jpg"; ".bashrc" gives an empty base
     * and the whole name as extension; "." and "README" change only the base and keep any earlier
     * extension. Empty input changes nothing.
     */
    private void parseFileName(String fileName) {
        int dotIdx;
        if (StringUtils2.isNotEmpty(fileName)) {
            dotIdx = fileName.lastIndexOf(".");
            if (dotIdx > 0) {
                this.baseName = fileName.substring(0, dotIdx);
                this.extension = fileName.substring(dotIdx);
            } else if (dotIdx == 0) {
                this.baseName = "";
                if (fileName.length() > 1) {
                    this.extension = fileName;
                }
            } else {
                this.baseName = fileName;
            }
        }
    }

    public final String getFileName() {
        return this.baseName + this.extension;
    }

    /**
     * The status travels in msg.what with both args zero; start2 posts 3 when the directory or the
     * URL is unusable.
     */
    final void postStatus(int status) {
        Message statusMsg = Message.obtain(this.handler, status, 0, 0, null);
        this.handler.sendMessage(statusMsg);
    }

    /**
     * Tries base(1), base(2) and so on in saveDir with the current extension and keeps the first
     * free one; with "pic.png" and "pic(1).png" present, baseName becomes "pic(2)". Once the
     * counter reaches 1000 it stops checking and appends the epoch second, giving
     * "pic(1000)(seconds)". Relies on saveDir ending in "/".
     */
    private void makeUniqueName() {
        int idCount = 1;
        String newName = this.baseName + "(" + idCount + ")";
        String filePath = this.saveDir + newName + this.extension;
        for (File f = new File(filePath); f.exists(); f = new File(filePath)) {
            newName = this.baseName + "(" + (idCount + 1) + ")";
            filePath = this.saveDir + newName + this.extension;
            idCount++;
            if (idCount >= 1000) {
                break;
            }
        }
        if (idCount < 1000) {
            this.baseName = newName;
        } else {
            this.baseName = newName + "(" + (System.currentTimeMillis() / 1000) + ")";
        }
    }

    /**
     * Renames the temp file to the final name, switching to a numbered name first when that file
     * exists, and returns renameTo's result, or false for a null file. The name may change here,
     * so getFileName afterwards returns the name actually used.
     */
    private boolean moveToTarget(File tempFile) {
        boolean result = false;
        if (tempFile != null) {
            File destFile = new File(this.saveDir + getFileName());
            if (destFile.exists()) { // 如果目标文件已存在，使用新名称(xxx(1).jpg等)保存，否则直接保存
                makeUniqueName();
                destFile = new File(this.saveDir + getFileName());
            }
            result = tempFile.renameTo(destFile);
        }
        return result;
    }

    /**
     * Looks at each ';'-separated element for a key equal to filename in any case, URL-decodes its
     * value, strips quotes and ? / \ < > | : *, and re-parses the name; a later match overwrites
     * the earlier base. Example: attachment; filename="a%20b.txt" gives base "a b" and extension
     * ".txt". If decoding throws, the raw value is used.
     */
    final void parseContentDisposition(String contentDisposition) {
        if (!StringUtils2.isEmpty(contentDisposition)) {
            String[] elements = StringUtils2.split(contentDisposition, ";");
            if (elements.length != 0) {
                for (String element : elements) {
                    if (element != null) {
                        int equalsIdx = element.indexOf("=");
                        if (equalsIdx > 0 && "filename".equalsIgnoreCase(element.substring(0, equalsIdx).trim()) && equalsIdx < element.length() - 1) {
                            String encodedName = element.substring(equalsIdx + 1).trim();
                            try {
                                encodedName = URLDecoder.decode(encodedName).trim();
                            } catch (Throwable e) {
                                ErrorReporter.reportException();
                            }
                            encodedName = encodedName.replaceAll("[\"\\?/\\\\<>|:*]", "");
                            parseFileName(encodedName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the text after the last '/', returning "index.html" when the URL ends with '/'. The
     * text is URL-decoded, slashes produced by decoding are removed, and a name over 64 characters
     * keeps only its last 64. With no '/' or nothing left, the current epoch second becomes the
     * name.
     */
    private static String extractFileName(String url) {
        int slashIdx = url.lastIndexOf("/");
        if (slashIdx >= 0) {
            if (slashIdx == url.length() - 1) {
                return "index.html";
            }
            String fileName = url.substring(slashIdx + 1);
            if (StringUtils2.isNotEmpty(fileName)) {
                try {
                    fileName = URLDecoder.decode(fileName);
                } catch (Throwable e) {
                    ErrorReporter.reportException();
                }
                fileName = removeSeparators(fileName);
                if (StringUtils2.isNotEmpty(fileName)) {
                    return fileName.length() > 64 ? fileName.substring(fileName.length() - 64) : fileName;
                }
            }
        }
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String removeSeparators(String name) {
        return name.replaceAll("[/\\\\]", "");
    }

    /**
     * Copies the body in 4096-byte chunks into saveDir + name + ".tmp", replacing any old temp
     * file. Returns true only when the copy finished and the rename succeeded; a null body, an
     * exception or a failed rename returns false.
     */
    final boolean downloadTo(HttpResponse response) {
        boolean result = false;
        boolean completed = false;
        InputStream inputStream = null;
        File tempFile = null;
        FileOutputStream fos = null;
        try {
            inputStream = response.getBody();
            if (inputStream == null) {
                return false;
            }
            tempFile = new File(this.saveDir + getFileName() + ".tmp");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
            fos = new FileOutputStream(tempFile);
            byte[] buffer = new byte[4096];
            for (int count = inputStream.read(buffer); count != -1; count = inputStream.read(buffer)) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            completed = true;
        } catch (Throwable th) {
            ErrorReporter.reportException();
        } finally {
            if (inputStream != null) {
                StreamUtils.closeQuietly(inputStream);
            }
            // The temp file is moved to the target only when the whole body was written
            if (fos != null) {
                StreamUtils.closeQuietly(fos);
                if (completed) {
                    result = moveToTarget(tempFile);
                }
            }
        }
        return result;
    }

    /**
     * Returns the host part, or an empty string when the URL cannot be parsed.
     */
    static String getHostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (Throwable th) {
            ErrorReporter.reportException();
            return "";
        }
    }

    /**
     * Builds a new client on each call and keeps it in client, sends GET to requestUrl with every
     * entry of headers (null values sent as empty), and turns redirect following off. Any
     * exception is reported and gives null, so callers must check the result.
     */
    final HttpResponse openConnection() {
        try {
            this.client = new SyncHttpClient();
            HttpRequest request = this.client.createRequest(this.requestUrl);
            request.setMethod("GET");
            if (request != null) {
                for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if (value == null) {
                        value = "";
                    }
                    request.addHeader(key, value);
                }
            }
            this.client.setConnectionTimeout(timeout);
            this.client.followRedirects(false);
            return this.client.execute(request);
        } catch (Throwable th) {
            ErrorReporter.reportException();
            return null;
        }
    }

    /**
     * saveDir gets a trailing '/' before anything else, because every later path is saveDir and
     * the name joined directly. A missing directory is created; an empty directory, a failed
     * mkdirs or an empty URL posts status 3 and starts no thread.
     */
    public final void start2() {
        boolean z = true;
        if (StringUtils2.isEmpty(this.saveDir)) {
            z = false;
        } else {
            if (!this.saveDir.endsWith("/")) {
                this.saveDir += "/";
            }
            File file = new File(this.saveDir);
            if (!file.exists()) {
                z = file.mkdirs();
            }
        }
        if (!z) {
            postStatus(3);
        } else if (StringUtils2.isEmpty(this.url)) {
            postStatus(3);
        } else {
            if (StringUtils2.isEmpty(this.baseName)) {
                int idx = this.url.indexOf('?');
                String fileName = idx < 0 ? extractFileName(this.url) : extractFileName(this.url.substring(0, idx));
                parseFileName(fileName);
                nameResolved = true;
            }
            new DownloadRedirectThread(this, "DownloadTask").start();
        }
    }
}
