/*
 * Collects the wallpaper skins shown to the user into three lists and imports new ones from zip
 * archives. reload empties the lists, adds a single default entry to localSkins, then parses every
 * .ini file in the download and recommended directories into SkinInfo objects and sorts the two
 * file-based lists. Both loaders share one IniReader and clear it before each load, so loads on
 * one instance have to run one at a time. importSkinFile unpacks an archive into the download
 * directory only when it holds an .ini entry and every entry resolves inside that directory.
 */
package com.uc.browser.skinmgmt;

import com.uc.GlobalConst;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.file.IniReader;
import com.uc.util.file.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class SkinListManager {
    String downloadDir = (GlobalConst.gDataDir + "/downWallpaper/");
    private IniReader fileHelper = new IniReader();
    private String recommendDir = (GlobalConst.gDataDir + "/recommendResource/wallpaper/");
    private String defaultTitle;
    private String downloadTitlePrefix;
    private String recommendTitle;
    List localSkins = new ArrayList();
    List downloadedSkins = new ArrayList();
    List recommendedSkins = new ArrayList();

    public SkinListManager() {
        ThemeManager.getInstance().getTheme();
        this.defaultTitle = ThemeResources.getString(998);
        this.downloadTitlePrefix = ThemeResources.getString(997);
        this.recommendTitle = ThemeResources.getString(963);
    }

    /**
     * Reads downloadDir plus iniFileName and returns null after reporting an IOException. The
     * display name is the download prefix plus one more than the current list size, so during
     * reload the third file found is named with the prefix followed by 3, numbered in listFiles
     * order before sorting. Keys are read without a section, and missing keys become empty
     * strings.
     */
    public final SkinInfo loadDownloadedSkin(String iniFileName) {
        this.fileHelper.clear();
        try {
            this.fileHelper.load(this.downloadDir + iniFileName);
            SkinInfo skinInfo = new SkinInfo();
            skinInfo.dirPath = this.downloadDir;
            skinInfo.iniFileName = iniFileName;
            skinInfo.name = this.downloadTitlePrefix + (this.downloadedSkins.size() + 1);
            skinInfo.fileName = this.fileHelper.getStringOrDefault(null, "wallpaperFileName", "");
            skinInfo.logoFileName = this.fileHelper.getStringOrDefault(null, "logoFileName", "");
            skinInfo.md5 = this.fileHelper.getStringOrDefault(null, "fileMd5", "");
            skinInfo.fileSize = this.fileHelper.getStringOrDefault(null, "size", "");
            return skinInfo;
        } catch (IOException e) {
            ErrorReporter.report();
            return null;
        }
    }

    /**
     * Works like loadDownloadedSkin, but every key comes from the wallpaperinfo section, every
     * entry gets the same recommended title, and the downloadurl value is stored in category.
     */
    private SkinInfo loadRecommendedSkin(String iniFileName) {
        this.fileHelper.clear();
        try {
            this.fileHelper.load(this.recommendDir + iniFileName);
            SkinInfo skinInfo = new SkinInfo();
            skinInfo.dirPath = this.recommendDir;
            skinInfo.iniFileName = iniFileName;
            skinInfo.name = this.recommendTitle;
            skinInfo.logoFileName = this.fileHelper.getStringOrDefault("wallpaperinfo", "logofilename", "");
            skinInfo.category = this.fileHelper.getStringOrDefault("wallpaperinfo", "downloadurl", "");
            skinInfo.setLevel(this.fileHelper.getStringOrDefault("wallpaperinfo", "level", ""));
            skinInfo.md5 = this.fileHelper.getStringOrDefault("wallpaperinfo", "filemd5", "");
            skinInfo.fileSize = this.fileHelper.getStringOrDefault("wallpaperinfo", "size", "");
            return skinInfo;
        } catch (IOException e) {
            ErrorReporter.report();
            return null;
        }
    }

    public final void reload() {
        this.localSkins.clear();
        this.downloadedSkins.clear();
        this.recommendedSkins.clear();
        // The default entry has an empty dirPath and relative image paths, and it is the first and
        // only entry in localSkins.
        SkinInfo defaultSkin = new SkinInfo();
        defaultSkin.dirPath = "";
        defaultSkin.fileName = "UCMobile/images/default_customskin.jpg";
        defaultSkin.logoFileName = "UCMobile/images/default_customskin_logo.jpg";
        defaultSkin.name = this.defaultTitle;
        this.localSkins.add(defaultSkin);
        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // list empty. Only names ending in .ini are parsed, and files whose parse fails are
        // skipped.
        File[] files = new File(this.downloadDir).listFiles();
        if (files != null) {
            int length = files.length;
            int i = 0;
            while (i < length) {
                String string = files[i].getName();
                if (string.endsWith(".ini")) {
                    SkinInfo skin = loadDownloadedSkin(string);
                    if (skin != null) {
                        this.downloadedSkins.add(skin);
                    }
                }
                i++;
            }
        }
        files = new File(this.recommendDir).listFiles();
        if (files != null) {
            int length = files.length;
            int i = 0;
            while (i < length) {
                String string = files[i].getName();
                if (string.endsWith(".ini")) {
                    SkinInfo skin = loadRecommendedSkin(string);
                    if (skin != null) {
                        this.recommendedSkins.add(skin);
                    }
                }
                i++;
            }
        }
        // Sorting uses SkinInfo's natural ordering and happens after loading, so the numbered
        // names reflect discovery order rather than sorted position.
        Collections.sort(this.downloadedSkins);
        Collections.sort(this.recommendedSkins);
    }

    /**
     * Returns 2 when the archive can't be listed or holds no entry whose name contains .ini, 4
     * when an .ini file of that name already exists in downloadDir, and 0 otherwise. Only the
     * first matching entry is considered; a name such as skin.ini.bak also matches, since contains
     * is used here while reload checks endsWith.
     */
    public final int getSkinStatus(String path) {
        List fileList;
        try {
            fileList = ZipUtil.listFiles(path);
        } catch (Throwable th) {
            ErrorReporter.report();
            return 2;
        }
        String iniFileName = null;
        boolean foundIniFile = false;
        Iterator it = fileList.iterator();
        while (it.hasNext()) {
            iniFileName = ((File) it.next()).getName();
            if (iniFileName != null && iniFileName.contains(".ini")) {
                foundIniFile = true;
                break;
            }
        }
        int status;
        if (foundIniFile) {
            if (new File(this.downloadDir + iniFileName).exists()) {
                status = 4;
            } else {
                status = 0;
            }
        } else {
            status = 2;
        }
        return status;
    }

    /**
     * Returns the name of the first entry containing .ini after unpacking the archive into
     * downloadDir, or null when the archive can't be listed, has no such entry, or has an entry
     * that would resolve outside downloadDir. The directory is created before both the containment
     * check and the unzip.
     */
    public final String importSkinFile(String path) {
        List<File> fileList;
        try {
            fileList = ZipUtil.listFiles(path);
        } catch (Throwable th) {
            ErrorReporter.report();
            return null;
        }
        boolean foundIniFile = false;
        String iniFileName = "";
        for (File name : fileList) {
            iniFileName = name.getName();
            if (iniFileName != null && iniFileName.contains(".ini")) {
                foundIniFile = true;
                break;
            }
        }
        if (foundIniFile) {
            File dir = new File(this.downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                if (entriesStayInside(path, dir)) {
                    ZipUtil.unzip(path, this.downloadDir);
                } else {
                    iniFileName = null;
                }
            } catch (Throwable th) {
                ErrorReporter.report();
            }
        } else {
            iniFileName = null;
        }
        return iniFileName;
    }

    /**
     * Canonical paths are compared with a trailing separator appended to both sides, so an entry
     * like ../x.ini, or one resolving into a sibling such as downWallpaper2, fails the prefix
     * test. The ZipFile is closed in finally even on an early return.
     */
    private static boolean entriesStayInside(String zipPath, File dir) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String target = new File(dir, entries.nextElement().getName()).getCanonicalPath() + File.separator;
                if (!target.startsWith(base)) {
                    return false;
                }
            }
        } finally {
            zip.close();
        }
        return true;
    }

    public static boolean deleteSkin(SkinInfo skin) {
        String dirPath = skin.dirPath;
        // The non-short-circuit | makes all three deletes run even after one fails; the result is
        // true if any of the three files was removed.
        boolean b = new File(dirPath + skin.iniFileName).delete() | new File(dirPath + skin.fileName).delete();
        return new File(dirPath + skin.logoFileName).delete() | b;
    }
}
