/*
 * Finds and checks the folder that downloads are saved to, kept in the SavePath setting.
 * getSavePath does one check, guarded by AppFlags.savePathChecked. The check takes the stored
 * path, or a default under the main storage path, and if isMountedPath accepts it, creates or
 * adjusts the folder and writes the result back. isMountedPath judges paths on primary external
 * storage by that storage's readiness, and other volumes through the hidden mount service, reached
 * by reflection.
 */
package com.uc.util.system;

import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.MelvaLor.model.SettingModel;
import com.uc.AppFlags;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public final class StoragePathHelper {

    public static String getSavePath() {
        // Once the flag is set, later calls only read the stored setting, even if the folder has
        // since gone.
        if (!AppFlags.savePathChecked) {
            String strValueByKey = SettingModel.getValueByKey("SavePath");
            if (StringUtils2.isEmpty(strValueByKey)) {
                // With no stored value, the default is a fixed subfolder of the main storage path.
                strValueByKey = getMainStoragePath() + "/UCDownloads";
            } else {
                strValueByKey = FileUtils.expandSdcardPath(strValueByKey);
            }
            // If the volume is not mounted, nothing is created or stored, and the setting is left
            // as it was.
            if (isMountedPath(strValueByKey)) {
                // appends "1" while the path is taken by a regular file
                while (true) {
                    File file = new File(strValueByKey);
                    if (!file.exists()) {
                        // If mkdir fails, one retry is made with "1" appended. The setting takes
                        // the suffixed name only if that folder was made or already exists as a
                        // directory; otherwise it keeps the path without the suffix.
                        boolean result = file.mkdir();
                        if (!result) {
                            file.delete();
                            file = new File(strValueByKey + "1");
                            if (!file.exists()) {
                                result = file.mkdir();
                            }
                            if (result) {
                                strValueByKey = strValueByKey + "1";
                            } else {
                                if (file.exists() && file.isDirectory()) {
                                    strValueByKey = strValueByKey + "1";
                                }
                            }
                            SettingModel.setValueByKey("SavePath", strValueByKey);
                            break;
                        }
                        SettingModel.setValueByKey("SavePath", strValueByKey);
                        break;
                    } else {
                        boolean isValidPath = file.isDirectory();
                        if (isValidPath) {
                            SettingModel.setValueByKey("SavePath", strValueByKey);
                            break;
                        } else {
                            // A regular file named Dl makes the loop try Dl1, then Dl11, until a
                            // name is either absent or a directory.
                            strValueByKey = strValueByKey + "1";
                        }
                    }
                }
            }
            AppFlags.savePathChecked = true;
        }
        // Returns the stored value trimmed, whether or not the check above wrote it.
        return SettingModel.getValueByKey("SavePath").trim();
    }

    /** The folder downloads are saved in (the "SavePath" setting). */
    public static String getDownloadPath() {
        return getSavePath();
    }

    public static String getDefaultDownloadPath() {
        return getSavePath();
    }

    /** True when the path is a folder this app may write in. */
    public static boolean isWritable(String path) {
        // A null or empty path is not writable, and neither is a regular file, even a writable
        // one.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isDirectory() && file.canWrite();
    }

    public static String getVideoDataPath() {
        // Gives the VideoData folder, with a trailing separator, under the video download path;
        // returns null when that path is empty.
        String downloadPath = DownloadManager.getDownloadPath();
        if(StringUtils2.isNotEmpty(downloadPath)) {
            return StringUtils2.join(new CharSequence[] {downloadPath, File.separator, "UCDownloads", File.separator, "VideoData/"});
        }
        return null;
    }

    /**
     * Creates only the last path component (mkdir, not mkdirs), so a missing parent makes this
     * return false; an existing directory returns true.
     */
    public static boolean ensureDirectory(String destPath) {
        File file = new File(destPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.exists() && file.isDirectory();
    }

    private static String getMainStoragePath() {
        new StringBuilder("main ").append(RecentPaths.getInstance().getMainPath());
        for (Object path : RecentPaths.getInstance().getPaths()) {
        }
        // Prefers the recorded main path, then the first known path, and falls back to
        // getMainPath() when there are no paths.
        if (RecentPaths.getInstance().hasMainPath()) {
            return RecentPaths.getInstance().getMainPath();
        }
        return RecentPaths.getInstance().getPaths().size() > 0 ? (String) RecentPaths.getInstance().getPaths().get(0) : RecentPaths.getInstance().getMainPath();
    }

    /**
     * Gets the mount binder from the hidden ServiceManager and wraps it with asInterface of the
     * first nested class of IMountService. Returns null on any failure or when that interface has
     * no nested classes.
     */
    private static final Object getMountService() {
        try {
            IBinder service = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", new Class[]{String.class}).invoke(null, new Object[]{"mount"});
            Class[] classes = Class.forName("android.os.storage.IMountService").getClasses();
            return (classes == null || classes.length == 0) ? null : classes[0].getMethod("asInterface", new Class[]{IBinder.class}).invoke(classes[0], new Object[]{service});
        } catch (Exception e) {
            return null;
        }
    }

    public static final boolean isMountedPath(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Paths that are not under primary external storage are checked against the known volume
        // paths.
        if (externalStorageDirectory == null || !str.contains(externalStorageDirectory.toString())) {
            try {
                Object service = getMountService();
                if (service != null) {
                    Method method = service.getClass().getMethod("getVolumeState", new Class[] { String.class });
                    List paths = RecentPaths.getInstance().getPaths();
                    for (int i = 0; i < paths.size(); i++) {
                        String path = (String) paths.get(i);
                        // A path counts as mounted only if it contains a known volume path whose
                        // state is "mounted". For example, /storage/sdcard1/Dl under the volume
                        // /storage/sdcard1 reporting "mounted" gives true.
                        if (str.contains(path) && ((String) method.invoke(service, new Object[] { path })).equalsIgnoreCase("mounted")) {
                            return true;
                        }
                    }
                    return false;
                }
                // With no mount service, or on any reflection failure, the path is assumed to be
                // mounted.
                return true;
            } catch (Throwable e) {
                return true;
            }
        }else{
            return FileUtil.isExternalStorageReady();
        }
    }
}
