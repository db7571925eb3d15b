/*
 * Builds strings for web pages and signed payloads. One method wraps code in a javascript: URL.
 * The other two build text, pass it through SystemHelper.nativeM9Encode and Base64-encode the
 * result with flag 2.
 */
package com.uc.shopping;

import android.text.TextUtils;

import com.uc.util.codec.BytesUtil;
import com.uc.util.system.SystemHelper;
import com.uc.util.text.StringUtils2;

public final class AlipayScriptUtil {
    private static AlipayScriptUtil instance = null;

    public static String wrapInJavascript(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Wraps the code in an immediately invoked function, with lines separated by CRLF. Empty
        // input gives null.
        return "javascript:\r\n(function(){\r\n" + str + "\r\n})();\r\n";
    }

    public static String encodeSignature(String str, String str2, String str3, String str4) {
        // At least six characters are needed so the first five and the last one never overlap. For
        // example, abcdefgh contributes abcde before str2, str3 and str4, and h after them.
        if (StringUtils2.isEmpty(str) || str.length() < 6) {
            return null;
        }
        String md5 = BytesUtil.md5((str.substring(0, 5) + str2 + str3 + str4 + str.substring(str.length() - 1)).getBytes());
        return BytesUtil.base64EncodeWithFlags(SystemHelper.getInstance().nativeM9Encode(md5.getBytes()), 2);
    }

    public static String encodeLoginPayload(String str, String str2, String str3, String str4) {
        return BytesUtil.base64EncodeWithFlags(SystemHelper.getInstance().nativeM9Encode(("token=" + str + "&uid=" + str2 + "&nickname=" + str3 + "&orders=" + str4).getBytes()), 2);
    }
}
