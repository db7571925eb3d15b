/*
 * Checks and repairs the per-module code files an app loads: a jar copied from assets into the
 * private asset_dex directory and a dex in the private dex directory. A file's digest is the
 * FileUtil.hashFile string followed by the file length in bytes. Asset jars are compared with
 * digests read from an XOR-encoded config inside the APK assets, and installed dex files with
 * digests kept in SharedPreferences under a fixed key per module. ensureDexReady recopies a jar
 * that fails its check and checkAndVerifyDex deletes a dex that fails; both log elapsed time
 * through StatsModelOffline, and saveDexHash must run after a dex is written for it to pass later.
 */
package com.uc.util.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModelOffline;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ViewHelper2;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public final class DexInstallManager {
    /**
     * Path inside the APK assets, opened through AssetManager rather than from the filesystem.
     */
    private static final String configPath = "UCMobile" + File.separator + "dex.config";
    /**
     * Maps a jar name to its expected digest; loadAssetHashes fills it once and every later check
     * reads the same map. It stays empty if the config cannot be read.
     */
    private static final HashMap assetHashes = new HashMap();
    /**
     * Set only after the whole config has been parsed without an exception, so a failed read is
     * tried again on the next call.
     */
    private static boolean assetConfigLoaded;

    /**
     * Returns true when the jar in asset_dex matches its listed digest. If no digests could be
     * loaded the check passes for any file, even a missing one; if digests exist but none is
     * listed for this name it fails. A null context gives false.
     */
    private static boolean checkAssetHash(Context context, String dexJarName) {
        boolean result = false;

        if (context != null) {
            String fileHash = computeFileDigest(new File(context.getDir("asset_dex", 0), dexJarName));
            loadAssetHashes(context);
            if (assetHashes.size() > 0) {
                String hash = (String)assetHashes.get(dexJarName);
                result = hash != null ? hash.equals(fileHash) : false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the digest as the hashFile string with the byte length appended, e.g. hash h on a
     * 2048-byte file gives h followed by 2048. Null, missing and unreadable files all give an
     * empty string, so callers cannot tell them apart.
     */
    private static String computeFileDigest(File file) {
        String result = "";
        if (file != null) {
            try {
                if (file.exists())
                    result = FileUtil.hashFile(file, 0L) + file.length();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Sizes the buffer by available(), reads once, XOR-decodes with XorProtocol.KEY_LOCAL and
     * splits the UTF-8 text on any of the three line-ending styles.
     */
    private static void loadAssetHashes(Context context) {
        if (!assetConfigLoaded) {
            if (context != null) {
                try {
                    InputStream inputStream = context.getResources().getAssets().open(configPath);
                    byte[] tagBuffer = new byte[inputStream.available()];
                    inputStream.read(tagBuffer);
                    byte[] contentBytes = XorProtocol.xorDecode(tagBuffer, XorProtocol.KEY_LOCAL);
                    String content = new String(contentBytes, "UTF-8");
                    String[] lines = content.split("\r\n|\n|\r");

                    // Entries are groups of three lines: file name, then the hash split over two lines
                    String fileName = null;
                    String fileHash = null;
                    // For lines a, x, y, b, p, q the loop stores a mapped to xy and b mapped to
                    // pq: after a name, the first hash line is held while the name is carried
                    // forward, and the second completes the entry and clears both. A blank line
                    // counts as a line, and a trailing incomplete group is dropped.
                    for (String l : lines) {
                        String next = l;
                        if (fileName != null) {
                            if (fileHash == null) {
                                fileHash = l;
                                next = fileName;
                            } else {
                                assetHashes.put(fileName, fileHash + l);
                                fileHash = null;
                                next = null;
                            }
                        }
                        fileName = next;
                    }
                    assetConfigLoaded = true;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Removes the copied jar so ensureDexReady can copy a fresh one; returns false when the file
     * is absent, deletion fails or lookup throws.
     */
    private static boolean deleteAssetDex(Context context, DexModule module) {
        try {
            File file = getAssetDexFile(context, module);
            if (file != null && file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns null only when building the path throws, e.g. for a null context or module.
     */
    private static File getAssetDexFile(Context context, DexModule module) {
        File file = null;
        try {
            file = new File(context.getDir("asset_dex", 0), module.jarName);
        } catch (Exception e) {
        }
        return file;
    }

    /**
     * Exceptions from delete are not caught here; a null context makes the lookup return null, so
     * this returns false.
     */
    public static boolean deleteInstalledDex(Context context, DexModule module) {
        File file = getInstalledDexFile(context, module);
        if (file != null && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * True only when a stored digest exists for the module and equals the current file digest. A
     * missing stored entry, read as empty, or a missing file gives false, as does a dex whose
     * digest was never saved through saveDexHash.
     */
    public static boolean isDexValid(Context context, DexModule module) {
        boolean result = false;
        if (context != null) {
            File file = getInstalledDexFile(context, module);
            if (file != null) {
                String key = getHashKey(module);
                if (key != null) {
                    String tagValue = readStoredHash(context, key);
                    String fileValue = computeFileDigest(file);

                    if (!TextUtils.isEmpty(tagValue))
                        result = tagValue.equals(fileValue);
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a null argument or any failure and an empty string when the key is absent;
     * isDexValid treats both as no stored digest.
     */
    private static String readStoredHash(Context context, String key) {
        String result = null;
        if (context != null && key != null) {
            try {
                // Must name the same preferences file that storeHash writes, or saved digests will
                // never be found.
                SharedPreferences p = context.getSharedPreferences("D821938912FB031DD975B6C7D5669F6B", 0);
                if (p != null) {
                    result = p.getString(key, "");
                }
            } catch (Throwable t) {
            }
        }
        return result;
    }

    /**
     * Locates the module's dex under the private dex directory; returns null on the same failures
     * as getAssetDexFile.
     */
    public static File getInstalledDexFile(Context context, DexModule module) {
        File file = null;
        try {
            file = new File(context.getDir("dex", 0), module.dexName);
        } catch (Exception e) {
        }
        return file;
    }

    /**
     * Records the installed dex's current digest as the value isDexValid will expect. Nothing is
     * stored when the file is missing, because storeHash skips an empty digest.
     */
    public static void saveDexHash(Context context, DexModule module) {
        if (context != null) {
            String key = getHashKey(module);
            if (key != null) {
                try {
                    storeHash(context, key, computeFileDigest(getInstalledDexFile(context, module)));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Skips a null context, empty key or empty value without any signal, leaving the stored digest
     * unchanged; the write is committed through ViewHelper2.commitPrefs.
     */
    private static void storeHash(Context context, String key, String fileValue) {
        if ((context != null) && (!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(fileValue))) {
            try {
                SharedPreferences p = context.getSharedPreferences("D821938912FB031DD975B6C7D5669F6B", 0);
                if (p != null) {
                    SharedPreferences.Editor editor = p.edit();
                    if (editor != null) {
                        editor.putString(key, fileValue);
                        ViewHelper2.commitPrefs(editor);
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * All seven modules have their own key; a null module gets null, which callers treat as
     * nothing to check or store.
     */
    private static String getHashKey(DexModule m) {
        String key = null;
        if (DexModule.BARCODE.equals(m))
            key = "8AE75B03B561022B6CA564B16CC30B31";
        else if (DexModule.WECHAT.equals(m))
            key = "B9A093EE54A2CE3FC0A2B3BAE54F3AE8";
        else if (DexModule.WEIBO.equals(m))
            key = "584804C7CA358538E3838499CE26C4C8";
        else if (DexModule.NOVEL.equals(m))
            key = "E64A3BAEB00E5856E0921D5014CE6D1A";
        else if (DexModule.CORE.equals(m))
            key = "F329FD1625DFCA842C822126C772C76C";
        else if (DexModule.ALIPAY.equals(m))
            key = "5BDA061A25FEBEDE9B699D503AA9764F";
        else if (DexModule.TAE.equals(m))
            key = "BAB71EE9D9B07415C0518E74B1BF1168";
        return key;
    }

    public static boolean isDexInstalled(Context context, DexModule module) {
        File file = getInstalledDexFile(context, module);
        return file != null && file.exists();
    }

    /**
     * Overwrites the saved digest with "0", so isDexValid compares the dex against "0" instead of
     * its old digest until saveDexHash runs again.
     */
    public static void resetDexHash(Context context, DexModule module) {
        storeHash(context, getHashKey(module), "0");
    }

    /**
     * Returns true only for an installed dex that matches its saved digest; a mismatching one is
     * deleted and a missing one just gives false. The elapsed milliseconds are logged under
     * ucedex_s07 plus the module ordinal, e.g. ucedex_s071 for NOVEL.
     */
    public static boolean checkAndVerifyDex(Context context, DexModule module) {
        long startTime = System.currentTimeMillis();
        // stays at this marker value when the check fails with an exception
        long endTime = -123456789L;
        boolean status = false;
        try {
            if (isDexInstalled(context, module)) {
                if (isDexValid(context, module)) {
                    status = true;
                } else {
                    deleteInstalledDex(context, module);
                    status = false;
                }
            } else {
                status = false;
            }
            endTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
        StatsModelOffline.addOfflineShellSelfStats(String.format("ucedex_s07%d", new Object[] { Integer.valueOf(module.ordinal()) }), String.valueOf(endTime - startTime));
        return status;
    }

    /**
     * Makes sure the asset jar matches its listed digest, recopying it once through
     * DexLoader.copyDexFromAssets when it does not. Before copying, the installed dex's saved
     * digest is reset, so that dex fails isDexValid until its digest is saved again. Returns the
     * second check's result and logs elapsed time under ucedex_s06 plus the ordinal.
     */
    public static boolean ensureDexReady(Context context, DexModule module) {
        long currentTime = System.currentTimeMillis();

        boolean status = checkAssetHash(context, module.jarName);

        if (!status) {
            deleteAssetDex(context, module);
            resetDexHash(context, module);

            // Copy failures are ignored here; the recheck below decides the result.
            try {
                DexLoader.copyDexFromAssets(context, module);
            } catch (Exception e) {
            }

            status = checkAssetHash(context, module.jarName);
        }

        currentTime = System.currentTimeMillis() - currentTime;
        StatsModelOffline.addOfflineShellSelfStats(String.format("ucedex_s06%d", new Object[] { Integer.valueOf(module.ordinal()) }), String.valueOf(currentTime));
        return status;
    }
}
