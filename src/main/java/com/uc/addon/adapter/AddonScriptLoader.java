/*
 * Loads a script bundled in the app's assets, XOR-decodes it with XorProtocol.KEY_LOCAL and
 * returns it as a String, or null if anything fails. A separate static helper passes a key to
 * AddonManager's data holder and returns the token it gives back. The loader keeps only the
 * Context whose AssetManager supplies the file.
 */
package com.uc.addon.adapter;

import android.content.Context;

import com.uc.framework.AddonManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;
import com.uc.util.hosts.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AddonScriptLoader {
    /**
     * Path relative to the assets root, joined with File.separator, which is '/' on Android.
     */
    private static final String SCRIPT_PATH = "UCMobile" + File.separator + "addon" + File.separator + "js_processor_insert_ucaddon.js";
    private Context context;

    public AddonScriptLoader(Context context2) {
        this.context = context2;
    }

    // Reads the encoded script bundled in the assets and returns it decoded, or null on failure.
    final String loadInsertScript() {
        String script;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = this.context.getAssets().open(SCRIPT_PATH);
            baos = new ByteArrayOutputStream();
            // The whole file is buffered before decoding because xorDecode works on a single byte
            // array.
            byte[] bytes = new byte[8192];
            while (true) {
                int len = is.read(bytes);
                // read returns -1 only at end of stream, which ends the loop.
                if (len == -1) {
                    break;
                }
                baos.write(bytes, 0, len);
            }
            // new String uses the platform default charset, which is UTF-8 on Android.
            script = new String(XorProtocol.xorDecode(baos.toByteArray(), XorProtocol.KEY_LOCAL));
        } catch (IOException e) {
            ErrorReporter.report();
            script = null;
        } catch (Exception e) {
            ErrorReporter.report();
            script = null;
        } finally {
            // Both streams are closed whether or not reading succeeded; is is still null here if
            // open() threw.
            StreamUtils.closeQuietly((Closeable) is);
            StreamUtils.closeQuietly(baos);
        }
        return script;
    }

    /**
     * Hands the key to AddonManager's data holder and returns its token as is.
     */
    static String getAddonString(String key) {
        return AddonManager.getInstance().getDataHolder().getOrCreateToken(key);
    }
}
