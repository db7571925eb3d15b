/*
 * Holds the progress dialog and the timing shared by the recovery listener and the delayed dismiss
 * task, and copies data out of a content provider. copyFromProvider builds an encoded argument
 * string, streams the provider's content into targetPath, and unzips it into that file's
 * directory. The handler field is the RecoveryHandler that shows the recovery prompt.
 */
package com.uc.browser.recover;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.uc.util.codec.BytesUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.file.ZipUtil;
import com.uc.util.system.SystemHelper;
import com.uc.widget.dialog.ContentDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecoveryController {
    /**
     * Set by RecoveryDialogListener when recovery starts and read later by DelayedDismissTask.
     */
    ContentDialog dialog = null;
    /**
     * Milliseconds from System.currentTimeMillis, used to keep the dialog up for at least five
     * seconds.
     */
    long startTime = 0;
    long endTime = 0;
    Handler handler = new RecoveryHandler(this, getClass().getName() + "188");

    /**
     * Returns false without doing anything when context is null, targetPath is empty, or the
     * arguments cannot be built. The parent directory of targetPath is created first. After a
     * successful copy the file is unzipped in place and true is returned. A null stream from the
     * resolver returns true without copying, and exceptions are reported and give false.
     */
    static boolean copyFromProvider(Context context, String uriPrefix, String sourcePath, String targetPath, int type) {
        boolean z = false;
        if (context != null && !TextUtils.isEmpty(targetPath)) {
            String args = buildArgs(context, sourcePath, type);
            if (!TextUtils.isEmpty(args)) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri parse = Uri.parse(uriPrefix + args);
                File file = new File(targetPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    InputStream openInputStream = contentResolver.openInputStream(parse);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // 1 KB buffer; each pass writes only the number of bytes that read actually
                    // returned.
                    byte[] bArr = new byte[1024];
                    if (openInputStream != null) {
                        while (true) {
                            int read = openInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.flush();
                        openInputStream.close();
                        fileOutputStream.close();
                        // Extracts into the same directory as the copied file, so
                        // .../recovery/naviImport.data unpacks into .../recovery.
                        ZipUtil.unzip(targetPath, file.getParent());
                        return true;
                    }
                    z = true;
                } catch (FileNotFoundException e) {
                    ErrorReporter.report();
                } catch (IOException e2) {
                    ErrorReporter.report();
                } catch (Throwable th) {
                    ErrorReporter.report();
                }
            }
        }
        return z;
    }

    /**
     * Packs the package name, a fixed version string, the type, the requested path and an MD5
     * signature value from SystemHelper into JSON. It encodes that with nativeM9Encode and then
     * Base64. Returns the empty string when context is null or building the JSON fails, and
     * copyFromProvider then stops.
     */
    private static String buildArgs(Context context, String path, int type) {
        if (context != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("p", context.getPackageName().toString());
                jSONObject.put("v", "10.1.2.540");
                jSONObject.put("t", type);
                jSONObject.put("f", path);
                jSONObject.put("a", SystemHelper.getUCMSignatureMD5());
                String jSONObject2 = jSONObject.toString();
                return BytesUtil.base64EncodeToString(SystemHelper.getInstance().nativeM9Encode(jSONObject2.getBytes()));
            } catch (JSONException e) {
                ErrorReporter.report();
            }
        }
        return "";
    }
}
