package com.uc.browser.launcherlisteners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots the browser saves files under: the main external storage and the other
 * volumes the device has, with the roots used lately kept across runs.
 */
public final class RecentPaths {

    private static final String PREFS = "recent_paths";
    private static final String KEY = "paths";

    private static RecentPaths instance;

    private final ArrayList<String> roots = new ArrayList<>();
    private final ArrayList<String> recent = new ArrayList<>();

    private RecentPaths() {
    }

    public static synchronized RecentPaths getInstance() {
        if (instance == null) {
            instance = new RecentPaths();
            instance.findRoots(null);
        }
        return instance;
    }

    /** Finds the storage roots and reads back the roots used lately. */
    public static synchronized void init(Context context) {
        RecentPaths paths = getInstance();
        paths.findRoots(context);
        paths.recent.clear();
        if (context != null) {
            String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY, "");
            for (String path : saved.split("\n")) {
                if (path.length() > 0 && !paths.recent.contains(path)) {
                    paths.recent.add(path);
                }
            }
        }
    }

    private void findRoots(Context context) {
        roots.clear();
        String main = getMainPath();
        if (main.length() > 0) {
            roots.add(main);
        }
        if (context != null) {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs != null) {
                for (File dir : dirs) {
                    String root = rootOf(dir);
                    if (root != null && !roots.contains(root)) {
                        roots.add(root);
                    }
                }
            }
        }
    }

    /** The volume root of an app directory such as /storage/XXXX/Android/data/pkg/files. */
    private static String rootOf(File dir) {
        if (dir == null) {
            return null;
        }
        String path = dir.getAbsolutePath();
        int cut = path.indexOf("/Android/");
        return cut > 0 ? path.substring(0, cut) : null;
    }

    /** The main external storage, or "" when none is mounted. */
    public String getMainPath() {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? dir.getAbsolutePath() : "";
    }

    public boolean hasMainPath() {
        return getMainPath().length() > 0;
    }

    /** The storage roots, the main one first. */
    public List getPaths() {
        return new ArrayList<>(roots);
    }

    public List getRootPaths() {
        return getPaths();
    }

    /** The roots used lately, the latest first. */
    public List getRecentPaths() {
        return new ArrayList<>(recent);
    }

    /** The storage roots and then the other roots used lately. */
    public List getAllPaths() {
        ArrayList<String> all = new ArrayList<>(roots);
        for (String path : recent) {
            if (!all.contains(path)) {
                all.add(path);
            }
        }
        return all;
    }

    /** Keeps the roots in use for the next run. */
    public void persist(Context context) {
        for (String root : roots) {
            if (!recent.contains(root)) {
                recent.add(root);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String path : recent) {
            sb.append(path).append('\n');
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY,
                sb.toString()).apply();
    }
}
