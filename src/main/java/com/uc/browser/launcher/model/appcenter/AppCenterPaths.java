/*
 * Resolves and caches the on-disk directories for app center data under a configurable base path,
 * and opens record readers and writers on the model file inside the user directory. The common
 * directory is basePath/appcenter and the user directory adds the user id to it. Both are cached,
 * and refreshPaths rebuilds them when they are empty or when the base path no longer prefixes
 * them, so setBasePath must run before any path is requested. Sync paths are built from the
 * current account on each call and are not cached.
 */
package com.uc.browser.launcher.model.appcenter;

import android.text.TextUtils;

import com.uc.AppFlags;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;

import java.io.File;

public final class AppCenterPaths {
    private static boolean userScoped = false;
    private static String basePath;
    private static String commonPath;
    private static String userPath;

    public static void setBasePath(String basePath) {
        AppCenterPaths.basePath = basePath;
    }

    /**
     * Refreshes the cached paths first, so a base-path change takes effect on the next call; true
     * selects the per-user directory.
     */
    public static String getPath(boolean flag) {
        refreshPaths();
        return flag ? userPath : commonPath;
    }

    public static void refreshPaths() {
        // A cached path is rebuilt when it was never set or when the base path changed; for
        // example, a cached /a/appcenter fails the prefix test against basePath /b and is
        // recreated. With a null base path only the empty check applies.
        if (TextUtils.isEmpty(commonPath) || basePath != null && !commonPath.startsWith(basePath)) {
            commonPath = createPath(false);
        }
        if (TextUtils.isEmpty(userPath) || basePath != null && !userPath.startsWith(basePath)) {
            userPath = createPath(true);
        }
    }

    /**
     * Creates the directory when it is missing and returns the path without checking the result of
     * mkdirs.
     */
    private static String createPath(boolean isUser) {
        AccountController.getInstance();
        AccountStore.loadLatestAccount();
        String path = basePath + "/appcenter";

        if (isUser) {
            path += "/" + getUserId();
        }

        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }

        return path;
    }

    /**
     * Builds basePath/sync/<user id>/appcenter from the last account (true) or the latest stored
     * account (false), and returns null when there is no account; an empty user id becomes
     * default.
     */
    public static String getSyncPath(boolean isLastOrNew) {
        AccountInfo accountInfo;
        if (isLastOrNew) {
            AccountController.getInstance();
            accountInfo = AccountController.getLastAccount();
        } else {
            AccountController.getInstance();
            accountInfo = AccountStore.loadLatestAccount();
        }

        if (accountInfo == null) {
            return null;
        }

        String uuid = accountInfo.userId;
        if (!StringUtils2.isNotEmpty(uuid)) {
            uuid = "default";
        }

        StringBuilder sb = new StringBuilder(basePath);
        sb.append("/sync/");
        sb.append(uuid);
        sb.append("/appcenter");

        return sb.toString();
    }

    /**
     * Clearing both cached paths forces createPath on the next getPath call.
     */
    public static void setUserScoped(boolean isUserScoped) {
        userScoped = isUserScoped;
        commonPath = null;
        userPath = null;
    }

    public static void clearCachedPaths() {
        commonPath = null;
        userPath = null;
    }

    public static String getRootPath() {
        return basePath + "/appcenter";
    }

    /**
     * Queries the user id once and caches it in AppFlags.userId; later calls reuse the cached
     * value.
     */
    public static String getUserId() {
        if (AppFlags.userId == null) {
            AppFlags.userId = SystemUtil.queryUserId();
        }
        return AppFlags.userId;
    }

    /**
     * Both open the appcentermodel file in the user-scoped directory.
     */
    public static AppCenterRecordSource openRecordSource() throws Exception {
        return createRecordSource(getPath(true) + "/" + "appcentermodel");
    }

    public static AppCenterRecordWriter openRecordWriter(boolean syncMode) throws Exception {
        return createRecordWriter(getPath(true) + "/" + "appcentermodel", syncMode);
    }

    /**
     * A null path throws before any reader is built; ContentFileReader does the reading.
     */
    public static AppCenterRecordSource createRecordSource(String filePath) throws Exception {
        if (filePath == null) {
            throw new Exception("Please invoke setDataFilePath first!");
        }
        return new ContentFileReader(filePath);
    }

    public static AppCenterRecordWriter createRecordWriter(String filePath, boolean syncMode) throws Exception {
        if (filePath == null) {
            throw new Exception("Please invoke setDataFilePath first!");
        }
        return new ContentFileWriter(filePath, syncMode);
    }
}
