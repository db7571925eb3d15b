/*
 * Loads, reconciles and saves the list of addon records kept as an XOR-encoded manifest in
 * app-private storage. loadAddonList reads the stored manifest and falls back to the bundled asset
 * manifest. When the adapter is enabled, it compares a private backup copy of the asset with the
 * current asset to drop removed defaults, add new ones and refresh existing records, then rewrites
 * the stored file. parseManifest and writeManifest share the XorProtocol.KEY_LOCAL decode/encode
 * step, and every write goes to a temp file that is then renamed over the main one. saveAddons
 * persists records built from live addon wrappers.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.res.AssetManager;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * All members are static and reach storage and assets only through EngineGlobals.context, so that
 * context must be set before any call.
 */
public final class AddonManifestLoader {

    /**
     * Name of the working manifest in the app's private files directory, read by openFileInput and
     * replaced by the rename in writeManifest.
     */
    private static final String ADDON_MANIFEST_FILE_NAME = "AddonsManifest.xml";

    /**
     * Name of the file that writeManifest writes first and then renames to the working manifest
     * name.
     */
    private static final String ADDON_MANIFEST_FILE_NAME_TEMP = "AddonsManifest_temp.xml";

    /**
     * Private copy of the asset manifest as it was at the last backup, used as the baseline for
     * detecting changed defaults.
     */
    private static final String ADDON_MANIFEST_FILE_NAME_BACKUP = "AddonsManifest_default_backup.xml";

    /**
     * Asset path of the bundled default manifest, opened through the AssetManager rather than the
     * files directory.
     */
    private static final String ADDON_MANIFEST_FILE_PATH = "UCMobile/addon/AddonsManifest.xml";

    /**
     * Returns the parsed record list, or null when neither the stored nor the default manifest can
     * be parsed.
     */
    public static ArrayList loadAddonList() throws IOException {
        InputStream manifestStream;
        boolean writeIfGetDefault = false;

        try {
            manifestStream = EngineGlobals.context.openFileInput(ADDON_MANIFEST_FILE_NAME);
        } catch (FileNotFoundException e) {
            ErrorReporter.reportMissingFile();

            // A missing stored manifest means first use, so the default is loaded and the backup
            // is written at the end.
            manifestStream = openDefaultManifest();
            writeIfGetDefault = true;
        }

        ArrayList currentAddons = null;

        if (manifestStream != null) {
            currentAddons = parseManifest(manifestStream);
            manifestStream.close();

            // A stored file that fails to decode or parse is replaced in memory by the default
            // list; if the default also fails, null is returned.
            if (currentAddons == null) {
                manifestStream = openDefaultManifest();
                currentAddons = parseManifest(manifestStream);
                manifestStream.close();
            }
        }

        // Reconciliation and the backup write happen only when the adapter is enabled and a list
        // was loaded; a missing backup file throws FileNotFoundException, which the outer catch
        // reports.
        if (EngineGlobals.adapter.isEnabled()) {
            if (currentAddons != null) {
                try {
                    // 先读一下备份的默认 manifest，
                    // 如果拿不到就不需要继续对比了。
                    manifestStream = EngineGlobals.context.openFileInput(ADDON_MANIFEST_FILE_NAME_BACKUP);
                    if (manifestStream != null) {
                        ArrayList defaultBackupAddons = parseManifest(manifestStream);
                        manifestStream.close();

                        if (defaultBackupAddons != null) {
                            manifestStream = openDefaultManifest();
                            if (manifestStream != null) {
                                ArrayList newDefaultAddons = parseManifest(manifestStream);
                                manifestStream.close();

                                if (newDefaultAddons != null) {
                                    ArrayList needRemoveAddons = new ArrayList();
                                    ArrayList needAddAddons = new ArrayList();
                                    // Tally map keyed by id: 1 marks presence in the old backup
                                    // default and 2 is added for presence in the new default, so 1
                                    // means removed, 2 means newly added and 3 means present in
                                    // both.
                                    HashMap mapIds = new HashMap();

                                    Iterator i = defaultBackupAddons.iterator();
                                    while (i.hasNext()) {
                                        AddonRecord ar = (AddonRecord) i.next();
                                        mapIds.put(ar.id, 1);
                                    }

                                    i = newDefaultAddons.iterator();
                                    while (i.hasNext()) {
                                        AddonRecord ar = (AddonRecord) i.next();
                                        Integer iPre = (Integer) mapIds.get(ar.id);
                                        Integer iCur;
                                        if (iPre != null) {
                                            // For example, an id in both manifests goes 1 then
                                            // 1+2=3 and lands in neither list, while an id only in
                                            // the new asset gets 2.
                                            iCur = iPre + 2;
                                        } else {
                                            iCur = 2;
                                        }
                                        
                                        mapIds.put(ar.id, iCur);
                                    }

                                    // 遍历所有 id，找出不在新默认plugin manifest 中的
                                    Iterator iter = mapIds.entrySet().iterator();
                                    while (iter.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iter.next();
                                        if (((Integer) entry.getValue()).intValue() == 1)
                                            needRemoveAddons.add(entry.getKey());
                                        else if (((Integer) entry.getValue()).intValue() == 2)
                                            needAddAddons.add(entry.getKey());
                                    }

                                    // Index of the current records by id, built before any removal
                                    // so that lookups for both the remove and add steps see the
                                    // original list.
                                    mapIds = new HashMap();
                                    for (int mi = 0; mi < currentAddons.size(); mi++) {
                                        AddonRecord currentPlugin = (AddonRecord) currentAddons.get(mi);
                                        mapIds.put(currentPlugin.id, currentPlugin);
                                    }

                                    // 如果需要移除的 addon，还存在的话，就移除掉
                                    if (needRemoveAddons.size() != 0) {
                                        for (int ri = 0; ri < needRemoveAddons.size(); ri++) {
                                            AddonRecord arRecord = (AddonRecord) mapIds.get(needRemoveAddons.get(ri));
                                            if (arRecord != null) {
                                                // Removal is by object identity from the index, so
                                                // user-installed records with ids that never
                                                // appeared in the old default are untouched.
                                                currentAddons.remove(arRecord);
                                            }
                                        }
                                    }

                                    if (needAddAddons.size() != 0) {
                                        HashMap defaultIds = new HashMap();
                                        for (int mi = 0; mi < newDefaultAddons.size(); mi++) {
                                            AddonRecord currentPlugin = (AddonRecord) newDefaultAddons.get(mi);
                                            defaultIds.put(currentPlugin.id, currentPlugin);
                                        }

                                        for (int ai = 0; ai < needAddAddons.size(); ai++) {
                                            String addtId = (String) needAddAddons.get(ai);
                                            // 确保当前已经安装列表中没有这个 plugin
                                            AddonRecord arRecord = (AddonRecord) mapIds.get(addtId);
                                            // Skips a new default whose id the user list already
                                            // holds, preventing duplicates.
                                            if (arRecord == null) {
                                                AddonRecord needAddplugin = (AddonRecord) defaultIds.get(addtId);
                                                if (needAddplugin != null) {
                                                    // Each added default is inserted at index 0, so new
                                                    // defaults end up ahead of existing entries; their
                                                    // relative order follows the HashMap iteration
                                                    // order.
                                                    currentAddons.add(0, needAddplugin);
                                                }
                                            }
                                        }
                                    }

                                    i = currentAddons.iterator();
                                    while (i.hasNext()) {
                                        AddonRecord addon = (AddonRecord) i.next();
                                        if (addon.id == null) {
                                            continue;
                                        }
                                        // Type 0 records take all copied fields from the matching
                                        // new default whenever their version strings differ;
                                        // records without an id or version are skipped.
                                        if (addon.type == 0) {
                                            if (addon.version == null) {
                                                continue;
                                            }

                                            Iterator j = newDefaultAddons.iterator();
                                            while (j.hasNext()) {
                                                AddonRecord defaultAddon = (AddonRecord) j.next();

                                                if (defaultAddon.id == null || defaultAddon.version == null) {
                                                    continue;
                                                }

                                                if (addon.id.equals(defaultAddon.id) && !addon.version.equals(defaultAddon.version)) {
                                                    copyAddonFields(addon, defaultAddon);
                                                }
                                            }
                                        } else if (addon.type == 2) {
                                            boolean gotInfo;

                                            try {
                                                Context pkgCtx = EngineGlobals.context.createPackageContext(addon.id,
                                                        Context.CONTEXT_RESTRICTED);

                                                if (pkgCtx != null) {
                                                    AssetManager addonAsset = pkgCtx.getAssets();
                                                    InputStream inputStream = addonAsset.open("addon/addon_config.xml");

                                                    if (inputStream != null) {
                                                        BufferedInputStream addonConfigStream =
                                                                new BufferedInputStream(inputStream);

                                                        // A fresh record carries the id and type so the
                                                        // parser fills only the remaining fields before they
                                                        // are copied over.
                                                        AddonRecord config = new AddonRecord();
                                                        config.id = addon.id;
                                                        config.type = 2;
                                                        gotInfo = AddonManifestParser.parseAddonInfo(addonConfigStream,
                                                                config);
                                                        if (gotInfo) {
                                                            copyAddonFields(addon, config);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    // An empty list is never written back, so the stored manifest
                                    // is not replaced by an empty one here.
                                    if (currentAddons.size() != 0) {
                                        writeManifest(currentAddons);
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException ioe) {
                    ErrorReporter.reportException();
                }
            }

            // Any enabled run refreshes the backup, so the next run compares against the asset
            // present now.
            writeIfGetDefault = true;
        }

        if (writeIfGetDefault) {
            backupDefaultManifest();
        }

        return currentAddons;
    }

    /**
     * Copies ten descriptive fields; id and type stay as they are, and a null on either side makes
     * this a no-op.
     */
    private static void copyAddonFields(AddonRecord origin, AddonRecord update) {
        if (origin == null || update == null) {
            return;
        }
        origin.description = update.description;
        origin.name = update.name;
        origin.icon = update.icon;
        origin.updateUrl = update.updateUrl;
        origin.permissions = update.permissions;
        origin.entry = update.entry;
        origin.version = update.version;
        origin.author = update.author;
        origin.signature = update.signature;
        origin.minEngineVersion = update.minEngineVersion;
    }

    /**
     * Reads the whole stream into memory in 4096-byte chunks, XOR-decodes it and parses the
     * result; every failure is reported and yields null. The caller still owns and closes the
     * input stream.
     */
    private static ArrayList parseManifest(InputStream manifestStream) {
        if (manifestStream == null) {
            return null;
        }

        byte[] buffer = new byte[1024 << 2];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            int readn;
            while ((readn = manifestStream.read(buffer)) != -1) {
                baos.write(buffer, 0, readn);
            }

            // A null from the decoder means the bytes could not be decoded, which is treated like
            // a parse failure.
            byte[] decodeBytes = XorProtocol.xorDecode(baos.toByteArray(), XorProtocol.KEY_LOCAL);
            if (decodeBytes == null) {
                return null;
            }

            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(decodeBytes);
                BufferedInputStream bis = new BufferedInputStream(bais);

                return AddonManifestParser.parseAddonList(bis);
            } catch (Throwable e) {
                ErrorReporter.reportException();
                return null;
            } finally {
                closeQuietly(baos);
                closeQuietly(bais);
            }
        } catch (Throwable e) {
            ErrorReporter.reportException();
            return null;
        } finally {
            closeQuietly(baos);
        }
    }

    /**
     * Returns null when there is no AssetManager or the asset cannot be opened; callers check for
     * null before parsing or copying.
     */
    private static InputStream openDefaultManifest() {
        InputStream is = null;

        AssetManager assetManager = EngineGlobals.context.getAssets();
        if (assetManager != null) {
            try {
                is = assetManager.open(ADDON_MANIFEST_FILE_PATH);
            } catch (IOException e) {
                ErrorReporter.reportException();
            }
        }

        return is;
    }

    /**
     * Copies the asset manifest byte for byte into the private backup file, overwriting any
     * earlier copy; the bytes stay encoded because they are not decoded here.
     */
    private static void backupDefaultManifest() {
        InputStream is = openDefaultManifest();

        if (is != null) {
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
                FileOutputStream backupFos = null;
                try {
                    backupFos = EngineGlobals.context.openFileOutput(ADDON_MANIFEST_FILE_NAME_BACKUP,
                            Context.MODE_PRIVATE);

                    if (backupFos != null) {
                        BufferedOutputStream backStream = new BufferedOutputStream(backupFos);

                        byte[] bks = new byte[1024];
                        while (true) {
                            int readn = bis.read(bks);
                            // A read of zero or -1 ends the copy.
                            if (readn <= 0) {
                                break;
                            }

                            backStream.write(bks, 0, readn);
                        }

                        closeQuietly(backStream);
                        closeQuietly(bis);
                    }
                } catch (FileNotFoundException fnfe) {
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Every element must be an AddonWrapper. Wrappers without an addon, or whose toConfig returns
     * null, are skipped, and an empty result is still written, unlike the load path.
     */
    public static boolean saveAddons(ArrayList addons) {
        if (addons == null) {
            return false;
        }

        ArrayList addonRecords = new ArrayList();
        for (int i = 0; i < addons.size(); i++) {
            AddonWrapper addon = (AddonWrapper) addons.get(i);

            AddonRecord config = null;
            if (addon.addon != null) {
                config = addon.addon.toConfig();
            }

            if (config != null) {
                addonRecords.add(config);
            }
        }

        return writeManifest(addonRecords);
    }

    /**
     * Serializes the records in memory, encodes them, writes the temp file and renames it over the
     * working manifest, so a failed write leaves the old manifest in place. Returns the rename
     * result, or false if serialization, encoding or opening fails.
     */
    private static boolean writeManifest(ArrayList addonRecords) {
        if (addonRecords == null) {
            return false;
        }

        ByteArrayOutputStream baosCache = new ByteArrayOutputStream();
        // A false result from writeAddonList skips all file work and returns false.
        if (AddonManifestParser.writeAddonList(addonRecords, baosCache)) {
            boolean writeOk = false;
            BufferedOutputStream bos = null;
            FileOutputStream fos = null;

            try {
                byte[] bytes = XorProtocol.xorEncode(baosCache.toByteArray(), XorProtocol.KEY_LOCAL);
                if (bytes != null) {
                    writeOk = true;
                    fos = EngineGlobals.context.openFileOutput(ADDON_MANIFEST_FILE_NAME_TEMP, Context.MODE_PRIVATE);
                    if (fos == null) {
                        return false;
                    }
                    bos = new BufferedOutputStream(fos);
                    bos.write(bytes);
                }
            } catch (Throwable e) {
                writeOk = false;
                ErrorReporter.reportException();
            } finally {
                // The buffered stream is closed before the rename so that all bytes have been
                // flushed to the temp file.
                closeQuietly(bos);
            }

            closeQuietly(baosCache);

            // 重命名临时 plugin manifest 文件
            if (writeOk) {
                String path = EngineGlobals.context.getFilesDir().getAbsolutePath();
                File backupFile = new File(path, ADDON_MANIFEST_FILE_NAME);
                File oriFile = new File(path, ADDON_MANIFEST_FILE_NAME_TEMP);
                // The boolean from renameTo is the method's result; the working manifest only
                // changes if the rename succeeds.
                return oriFile.renameTo(backupFile);
            }
        }
        return false;
    }


    /**
     * Closes an output stream if it is not null and ignores any exception, so it can be called in
     * finally blocks.
     */
    private static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The input-stream counterpart of the overload above, with the same null check and ignored
     * exceptions.
     */
    private static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }
}
