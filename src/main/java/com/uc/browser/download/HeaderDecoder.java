/*
 * Decodes encoded header text for download file names. parseInto splits a run of encoded words
 * into FileNamePart pieces and adds them to a DownloadInfo. decodeText turns one piece's text into
 * a string, decoding it as base64 or through decodeUrl and then applying the given or a detected
 * character set.
 */
package com.uc.browser.download;

import java.net.URLDecoder;
import java.net.URLEncoder;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;

public final class HeaderDecoder {
    // Splits a sequence of encoded words ("=?...?= =?...?=") and adds each part to the info
    public static boolean parseInto(DownloadInfo info, String log) {
        boolean validated = false;
        // The pattern matches "?=", exactly one whitespace character and "=?", so "=?UTF-8?Q?a?=
        // =?UTF-8?Q?b?=" splits into "=?UTF-8?Q?a" and "UTF-8?Q?b?=".
        String[] segments = log.split("\\?=\\s=\\?");
        // For an empty log, split returns one empty segment, so the isEmpty check is what returns
        // true.
        if (segments == null || segments.length == 0 || StringUtils2.isEmpty(log)) {
            return true; // Empty input considered valid
        } else {
            segments[0] = StringUtils2.trim(segments[0]);
            // Assumes the first segment starts with "=?" and the last ends with "?=", cutting two
            // characters from each end; with one segment both cuts apply to it. The example above
            // becomes "UTF-8?Q?a" and "UTF-8?Q?b".
            segments[0] = segments[0].substring(2);
            segments[segments.length - 1] = StringUtils2.trim(segments[segments.length - 1]);
            segments[segments.length - 1] = segments[segments.length - 1].substring(0,
                    segments[segments.length - 1].length() - 2);
            for (int i = 0; i < segments.length; i++) {
                String segment = StringUtils2.trim(segments[i]);
                if (!StringUtils2.isEmpty(segment)) {
                    segment = StringUtils2.trim(segment);
                    FileNamePart fileNamePart = null;
                    if (!StringUtils2.isEmpty(segment)) {
                        // For "UTF-8?Q?a" there is no '*', so index1 is the first '?' (5) and
                        // index2 the last (7): value "UTF-8", language "Q", encodedText "a". For
                        // "UTF-8*en?a": value "UTF-8", language "en". A '*' found only after the
                        // last '?' makes index1 -1, so no part is built.
                        int index2 = segment.lastIndexOf('?');
                        if (index2 != -1) {
                            int index1 = segment.indexOf('*');
                            if (index1 == -1) {
                                index1 = segment.indexOf('?');
                            } else if (index1 > index2) {
                                index1 = -1;
                            }
                            if (index1 != -1) {
                                fileNamePart = new FileNamePart((byte) 0);
                                if (index1 == index2) {
                                    fileNamePart.value = segment.substring(0, index2);
                                } else {
                                    fileNamePart.value = segment.substring(0, index1);
                                    index1++;
                                    if (index1 < index2) {
                                        fileNamePart.language = segment.substring(index1, index2);
                                    }
                                }
                                if (index2 + 1 < segment.length()) {
                                    fileNamePart.encodedText = StringUtils2.trim(segment.substring(index2 + 1));
                                }
                            }
                        }
                    }
                    // A segment that yields no part ends parsing with false; parts added before it
                    // stay in info.
                    if (fileNamePart == null) {
                        return validated;
                    }
                    info.addPart(fileNamePart);
                }
            }
            return true;
        }
    }

    /**
     * Returns "" for empty text, null bytes or any exception. A charset of "B" in any case means
     * base64; any other value goes through decodeUrl and takes its ISO-8859-1 bytes. The bytes are
     * read with encoding when it is given and supported, otherwise as UTF-8 when they are valid
     * UTF-8 and as GBK when they are not.
     */
    public static String decodeText(String text, String encoding, String charset) {
        byte[] bArr;
        String str = "";
        if (!StringUtils2.isEmpty(text)) {
            String str2 = null;
            boolean isDecoded = false;
            try {
                if ("B".equalsIgnoreCase(charset)) {
                    bArr = BytesUtil.base64Decode(text);
                } else {
                    bArr = decodeUrl(text).getBytes("ISO_8859_1");
                }
                if (bArr != null) {
                    if (StringUtils2.isNotEmpty(encoding)) {
                        try {
                            str2 = new String(bArr, encoding);
                            isDecoded = true;
                        } catch (Exception e) {
                            str2 = null;
                            isDecoded = false;
                            ErrorReporter.reportException();
                        }
                    }
                    if (!isDecoded) {
                        if (BytesUtil.isValidUtf8(bArr)) {
                            str2 = new String(bArr, "UTF-8");
                        } else {
                            str2 = new String(bArr, "GBK");
                        }
                    }
                    if (!StringUtils2.isNotEmpty(str2)) {
                        str2 = ""; // Fall back to an empty string
                    }
                    str = str2;
                }
            } catch (Exception e2) {
                ErrorReporter.reportException();
            }
        }
        return str;
    }

    // Decodes the string only when it is a proper URL encoding of its decoded form
    private static String decodeUrl(String urlStr) {
        if (!StringUtils2.isEmpty(urlStr)) {
            try {
                // Example: "a%20b" decodes to "a b", which re-encodes as "a+b"; the first test
                // fails, but the second compares "a%20b" with "a+b" turned into "a%20b" and
                // accepts it. Raw ! ' ( ) ~ in the input count as their %XX forms. Input such as
                // "100%" makes decode throw and comes back unchanged.
                String decodeStr = URLDecoder.decode(urlStr, "ISO_8859_1");
                String encodedStr = URLEncoder.encode(decodeStr, "ISO_8859_1");
                if (urlStr.equalsIgnoreCase(encodedStr)) {
                    urlStr = decodeStr;
                } else if (urlStr.replace("!", "%21").replace("'", "%27").replace("(", "%28").replace(")", "%29")
                        .replace("~", "%7E").equalsIgnoreCase(encodedStr.replace("+", "%20"))) {
                    urlStr = decodeStr; // URL is properly encoded after specific character replacements
                }
            } catch (Exception e) {
                ErrorReporter.reportException();
            }
        }
        return urlStr;
    }
}
