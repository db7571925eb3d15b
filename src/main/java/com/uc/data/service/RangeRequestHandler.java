/*
 * Treats each request's decoded URI as a local file path and streams that file through
 * EncryptedFileInputStream, starting from a byte offset when a Range header gives one. Reported
 * lengths come from the fileSize given at construction, not from the file. A missing file gets a
 * 404 page, and an unreadable file or a directory gets a 403 page. Methods other than GET, HEAD
 * and POST raise MethodNotSupportedException.
 */
package com.uc.data.service;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.MethodNotSupportedException;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.util.EntityUtils;

final class RangeRequestHandler implements HttpRequestHandler {
    private int fileSize;
    private String decodeKey;

    public RangeRequestHandler(int fileSize, String decodeKey) {
        super();
        this.fileSize = fileSize;
        this.decodeKey = decodeKey;
    }

    public final void handle(final HttpRequest request, final HttpResponse response,
        final HttpContext context) throws HttpException, IOException {

        InputStreamEntity inputStreamEntity = null;

        // Upper-cases with the English locale, so locale rules such as the Turkish dotted i cannot
        // change the comparison.
        String method = request.getRequestLine().getMethod().toUpperCase(
            Locale.ENGLISH);
        if (!method.equals("GET") && !method.equals("HEAD") &&
            !method.equals("POST")) {
            throw new MethodNotSupportedException(method +
                " method not supported");
        }
        String target = request.getRequestLine().getUri();

        // A request body, as sent with POST, is read fully, but only its length is used.
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request)
                .getEntity();
            byte[] entityContent;
            entityContent = EntityUtils.toByteArray(entity);
            String debug = "Incoming entity content (bytes): ";
            debug = debug + entityContent.length;
        }

        // The URI is URL-decoded as UTF-8 and used directly as a file path, so "/sdcard/a%20b.mp4"
        // opens "/sdcard/a b.mp4".
        File file = new File(URLDecoder.decode(target, "UTF-8"));
        if (!file.exists()) {

            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            StringEntity entity = new StringEntity("<html><body><h1>File" +
                file.getPath() + " not found</h1></body></html>", "UTF-8");
            response.setEntity(entity);
            String debug;
            debug = "File ";
            debug = debug + file.getPath() + " not found";
        } else if (!file.canRead() || file.isDirectory()) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            StringEntity entity = new StringEntity(
                "<html><body><h1>Access denied</h1></body></html>",
                "UTF-8");
            entity.setContentType("text/html;charset=UTF-8");
            response.setEntity(entity);
            String debug;
            debug = "Cannot read file ";
            debug = debug + file.getPath();
        } else {

            long offset = 0;
            String rangeStr = null;
            long maxLen;
            // 解析Range请求头中的起始偏移
            Header[] headers = request.getHeaders("Range");
            // Takes the first header whose name is exactly "Range".
            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    Header header = headers[i];
                    if ("Range".equals(header.getName())) {
                        rangeStr = header.getValue();
                        break;
                    }
                }
            }
            // Only the start of the range is used: "bytes=500-999" becomes "500", giving offset
            // 500, and the end is ignored. "bytes=-500" leaves nothing and keeps offset 0. A
            // non-numeric start makes Long.valueOf throw NumberFormatException.
            if (rangeStr != null && rangeStr.length() > 0) {
                String rangeVal = null;
                if (rangeStr.replaceAll("bytes=", "") != null &&
                    rangeStr.replaceAll("bytes=", "").length() > 0) {
                    rangeVal = rangeStr.replaceAll("bytes=", "")
                        .replaceAll("-.*", "");
                }
                if (rangeVal != null && rangeVal.length() > 0) {
                    offset = Long.valueOf(rangeVal);
                }
            }

            if (offset > 0 && this.fileSize - offset > 0) {
                response.setHeader("Accept-Ranges", "bytes");
                response.setHeader("Content-Length", "" +
                    (this.fileSize - offset));
                String valueStr;
                valueStr = "bytes " + offset + "-" + (this.fileSize - 1) +
                    "/*";
                response.setHeader("Content-Range", valueStr);
                response.setStatusCode(206);
                String debug = "range: ";
                debug = debug + offset;
                debug = debug + valueStr;
            } else {
                response.setStatusCode(HttpStatus.SC_OK);
            }
            // serviceMode is the constant FILE, so the stream branch is taken. NONE leaves the
            // entity null, and any other mode returns without setting an entity.
            switch (RemoteHttpService.serviceMode) {
                case ServiceMode.FILE:
                    String debug;
                    debug = "HttpFileHandler handle ";
                    debug = debug + this.fileSize;
                    EncryptedFileInputStream fin;
                    // A null key and an empty key both lead to a stream built with a null key.
                    if (this.decodeKey != null && !"".equals(this.decodeKey)) {
                        fin = new EncryptedFileInputStream(file, this.decodeKey);
                    } else {
                        fin = new EncryptedFileInputStream(file, null);
                    }
                    // The stream skips to the same offset used in the headers. The entity length
                    // is the remaining configured size, which is 600 bytes in the example above.
                    if (offset > 0 && this.fileSize - offset > 0) {
                        maxLen = this.fileSize - offset;
                        fin.skip(offset);
                    } else {
                        fin.skip(0);
                        maxLen = this.fileSize;
                    }
                    inputStreamEntity = new InputStreamEntity(fin, maxLen);
                    break;
                case ServiceMode.NONE:
                    break;
                default:
                    return;
            }
            response.setEntity(inputStreamEntity);
        }
    }
}
