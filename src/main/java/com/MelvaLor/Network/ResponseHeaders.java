/*
 * Collects the headers of one HTTP response. Known header names go into fixed slots of the
 * parallel names and values arrays, Set-Cookie values go into a list, and all other headers go
 * into extra lists in arrival order. parseHeader splits a raw line and hands it to setHeader,
 * which also derives contentLength, transferMode and connectionType from their headers. writeTo
 * and toDebugString replay the slots in index order and then the extras, while
 * accessControlSummary and toMap give narrower views of the slots.
 */
package com.MelvaLor.Network;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HeaderElement;
import org.apache.http.message.BasicHeaderValueParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

public final class ResponseHeaders {
    /**
     * Slots 21 to 25 hold the Access-Control-Allow-Credentials, -Expose-Headers, -Max-Age,
     * -Allow-Methods and -Allow-Headers values, which accessControlSummary appends after the
     * origin.
     */
    private static final int[] accessControlIndices = {21, 22, 23, 24, 25};
    int resCode;
    /**
     * Each known header has a fixed slot (for example 0 transfer-encoding, 1 content-length, 15
     * set-cookie), and names keep the case the header arrived in.
     */
    String[] names = new String[28];
    /**
     * Set-Cookie can repeat, so its values are listed here while only its name lives in slot 15;
     * values[15] stays null.
     */
    ArrayList setCookies = new ArrayList(2);
    public String[] values = new String[28];
    /**
     * extraNames and extraValues are parallel: index i in one matches index i in the other.
     */
    ArrayList extraNames = new ArrayList(4);
    ArrayList extraValues = new ArrayList(4);
    InputStream inputStream = null;
    /**
     * -1 until a Content-Length value parses as a long.
     */
    long contentLength = -1;
    /**
     * 0 until Transfer-Encoding is seen, then -2 when its last coding is chunked and -1 otherwise.
     */
    long transferMode = 0;
    /**
     * 0 until a Connection or Proxy-Connection header is seen; 1 means it mentions close, 2
     * keep-alive.
     */
    int connectionType = 0;

    public final void parseHeader(CharArrayBuffer charArrayBuffer) {
        // 58 is ':'. The first colon splits the name from the value, so colons inside the value
        // survive; a line with no colon, a leading colon or a blank name is ignored.
        int indexOf = charArrayBuffer.indexOf(58);
        if (indexOf > 0) {
            String substringTrimmed = charArrayBuffer.substringTrimmed(0, indexOf);
            if (substringTrimmed.length() != 0) {
                setHeader(substringTrimmed, charArrayBuffer.substringTrimmed(indexOf + 1, charArrayBuffer.length()));
            }
        }
    }

    public final void setHeader(String str, String str2) {
        // Matching uses the lowercased name while the stored name keeps its original case. A
        // repeated header overwrites its slot, except Cache-Control, which is comma-joined, and
        // Set-Cookie, which is added to the list.
        String lowerCase = str.toLowerCase();
        switch (lowerCase.hashCode()) {
            case -1964881738:
                if (lowerCase.equals("x-content-security-policy")) {
                    this.values[26] = str2;
                    this.names[26] = str;
                }
                return;
            case -1555150275:
                if (lowerCase.equals("access-control-max-age")) {
                    this.values[23] = str2;
                    this.names[23] = str;
                }
                return;
            case -1345594014:
                if (lowerCase.equals("x-permitted-cross-domain-policies")) {
                    this.values[18] = str2;
                    this.names[18] = str;
                }
                return;
            case -1309235404:
                if (lowerCase.equals("expires")) {
                    this.values[11] = str2;
                    this.names[11] = str;
                }
                return;
            case -1267267485:
                if (lowerCase.equals("content-disposition")) {
                    this.values[9] = str2;
                    this.names[9] = str;
                }
                return;
            case -1132779846:
                if (lowerCase.equals("content-length")) {
                    this.values[1] = str2;
                    this.names[1] = str;
                    try {
                        // An unparseable length keeps the raw text in the slot but leaves
                        // contentLength at its previous value.
                        this.contentLength = Long.parseLong(str2);
                        return;
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                return;
            case -996968093:
                if (lowerCase.equals("access-control-allow-origin")) {
                    this.values[20] = str2;
                    this.names[20] = str;
                }
                return;
            case -980228804:
                if (lowerCase.equals("pragma")) {
                    this.values[16] = str2;
                    this.names[16] = str;
                }
                return;
            case -775651618:
                if (lowerCase.equals("connection")) {
                    this.values[4] = str2;
                    this.names[4] = str;
                    updateConnectionType(str2);
                }
                return;
            case -301767724:
                if (lowerCase.equals("proxy-authenticate")) {
                    this.values[8] = str2;
                    this.names[8] = str;
                }
                return;
            case -243037365:
                if (lowerCase.equals("www-authenticate")) {
                    this.values[7] = str2;
                    this.names[7] = str;
                }
                return;
            case -231917857:
                if (lowerCase.equals("access-control-allow-credentials")) {
                    this.values[21] = str2;
                    this.names[21] = str;
                }
                return;
            case -208775662:
                if (lowerCase.equals("cache-control")) {
                    this.names[12] = str;
                    // Example: "no-cache" followed by "max-age=0" gives "no-cache,max-age=0".
                    if (this.values[12] == null || this.values[12].length() <= 0) {
                        this.values[12] = str2;
                        return;
                    } else {
                        this.values[12] = this.values[12] + "," + str2;
                        return;
                    }
                }
                return;
            case 3123477:
                if (lowerCase.equals("etag")) {
                    this.values[14] = str2;
                    this.names[14] = str;
                }
                return;
            case 150043680:
                if (lowerCase.equals("last-modified")) {
                    this.values[13] = str2;
                    this.names[13] = str;
                }
                return;
            case 211181701:
                if (lowerCase.equals("keep-alive")) {
                    this.values[19] = str2;
                    this.names[19] = str;
                }
                return;
            case 285929373:
                if (lowerCase.equals("proxy-connection")) {
                    this.values[6] = str2;
                    this.names[6] = str;
                    updateConnectionType(str2);
                }
                return;
            case 785670158:
                if (lowerCase.equals("content-type")) {
                    this.values[2] = str2;
                    this.names[2] = str;
                }
                return;
            case 1085444827:
                if (lowerCase.equals("refresh")) {
                    this.values[17] = str2;
                    this.names[17] = str;
                }
                return;
            case 1156508905:
                if (lowerCase.equals("access-control-allow-headers")) {
                    this.values[25] = str2;
                    this.names[25] = str;
                }
                return;
            case 1237214767:
                if (lowerCase.equals("set-cookie")) {
                    this.names[15] = str;
                    this.setCookies.add(str2);
                }
                return;
            case 1274458357:
                if (lowerCase.equals("transfer-encoding")) {
                    int i;
                    this.values[0] = str2;
                    this.names[0] = str;
                    CharArrayBuffer charArrayBuffer = new CharArrayBuffer(str2.length());
                    charArrayBuffer.append(str2);
                    // The value is split into comma-separated codings with their parameters, so
                    // only the final coding decides whether the body is chunked.
                    HeaderElement[] parseElements = BasicHeaderValueParser.DEFAULT.parseElements(charArrayBuffer, new ParserCursor(0, str2.length()));
                    int length = parseElements.length;
                    // Example: "gzip, chunked" ends in chunked and gives -2; "chunked, gzip" and
                    // "identity" give -1.
                    if (!"identity".equalsIgnoreCase(str2) && length > 0) {
                        length--;
                        if ("chunked".equalsIgnoreCase(parseElements[length].getName())) {
                            i = 1;
                            if (i == 0) {
                                this.transferMode = -1;
                                return;
                            } else {
                                this.transferMode = -2;
                                return;
                            }
                        }
                    }
                    i = 0;
                    if (i == 0) {
                        this.transferMode = -1;
                        return;
                    } else {
                        this.transferMode = -2;
                        return;
                    }
                }
                return;
            case 1316735253:
                if (lowerCase.equals("access-control-allow-methods")) {
                    this.values[24] = str2;
                    this.names[24] = str;
                }
                return;
            case 1397189435:
                if (lowerCase.equals("accept-ranges")) {
                    this.values[10] = str2;
                    this.names[10] = str;
                }
                return;
            case 1857009962:
                if (lowerCase.equals("x-webkit-csp")) {
                    this.values[27] = str2;
                    this.names[27] = str;
                }
                return;
            case 1901043637:
                if (lowerCase.equals("location")) {
                    this.values[5] = str2;
                    this.names[5] = str;
                }
                return;
            case 2095084583:
                if (lowerCase.equals("content-encoding")) {
                    this.values[3] = str2;
                    this.names[3] = str;
                }
                return;
            case 2140737398:
                if (lowerCase.equals("access-control-expose-headers")) {
                    this.values[22] = str2;
                    this.names[22] = str;
                }
                return;
            default:
                // Unknown headers keep their arrival order and duplicates, unlike the slots.
                this.extraNames.add(str);
                this.extraValues.add(str2);
                return;
        }
    }

    public final void writeTo(HeaderSink headerSink) {
        int i = 0;
        int i2 = 0;
        // Slotted headers come out in slot order, not arrival order, and before every extra
        // header.
        while (i2 < 28) {
            // Each cookie is sent separately under the stored Set-Cookie name; nothing is sent
            // when the list is empty.
            if (i2 == 15) {
                Iterator it = this.setCookies.iterator();
                while (it.hasNext()) {
                    headerSink.onHeader(this.names[15], (String) it.next());
                }
            } else if (this.names[i2] != null) {
                headerSink.onHeader(this.names[i2], this.values[i2]);
            }
            i2++;
        }
        int size = this.extraNames.size();
        while (i < size) {
            headerSink.onHeader((String) this.extraNames.get(i), (String) this.extraValues.get(i));
            i++;
        }
    }

    final String toDebugString() {
        int i = 0;
        String str = "";
        int i2 = 0;
        // Builds one line per header, indented four spaces as "name: value", in the same order
        // writeTo uses.
        while (i2 < 28) {
            String stringBuilder;
            if (i2 == 15) {
                if (this.setCookies.size() > 0) {
                    Iterator it = this.setCookies.iterator();
                    while (it.hasNext()) {
                        stringBuilder = str + "    " + this.names[15] + ": " + ((String) it.next()) + "\n";
                        str = stringBuilder;
                    }
                }
            } else if (this.names[i2] != null) {
                stringBuilder = str + "    " + this.names[i2] + ": " + this.values[i2] + "\n";
                str = stringBuilder;
            }
            i2++;
        }
        int size = this.extraNames.size();
        while (i < size) {
            str = str + "    " + ((String) this.extraNames.get(i)) + ": " + ((String) this.extraValues.get(i)) + "\n";
            i++;
        }
        return str;
    }

    private void updateConnectionType(String str) {
        String toLowerCase = str.toLowerCase();
        // Close is checked first, so a value containing both close and keep-alive gives 1; a value
        // containing neither leaves connectionType unchanged.
        if (toLowerCase.indexOf("Close".toLowerCase()) >= 0) {
            this.connectionType = 1;
        } else if (toLowerCase.indexOf("Keep-Alive".toLowerCase()) >= 0) {
            this.connectionType = 2;
        }
    }

    public final String accessControlSummary() {
        String str = this.values[20];
        // Without a non-empty Allow-Origin the summary is empty, even if other access-control
        // headers are present.
        if (!TextUtils.isEmpty(str)) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each entry is name~value followed by a backtick. The origin uses the fixed lowercase
            // name and the others their stored names, so origin "*" and Access-Control-Max-Age
            // "600" give "access-control-allow-origin~*`Access-Control-Max-Age~600`".
            stringBuilder.append("access-control-allow-origin").append("~").append(str).append("`");
            int i = 0;
            while (i < accessControlIndices.length) {
                if (!TextUtils.isEmpty(this.values[accessControlIndices[i]])) {
                    stringBuilder.append(this.names[accessControlIndices[i]]).append("~").append(this.values[accessControlIndices[i]]).append("`");
                }
                i++;
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        // Only filled slots go in; cookies and extras are left out, since values[15] is null and
        // the extra lists are not read.
        for (int i = 0; i < this.names.length; i++) {
            if (!(this.names[i] == null || this.values[i] == null)) {
                // Values are lowercased as well as names, so an ETag of "AbC" is stored as "abc".
                hashMap.put(this.names[i].toLowerCase(), this.values[i].toLowerCase());
            }
        }
        // resCode is added under "rescode" as a decimal string, for example "200".
        hashMap.put("rescode", "" + this.resCode);
        return hashMap;
    }
}
