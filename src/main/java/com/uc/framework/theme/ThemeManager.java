package com.uc.framework.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.uc.util.hosts.ThemeResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current theme (skin): which one it is, and the {@link ThemeResources} through which
 * the app reads its strings, colours and drawables ({@link Theme} loads them). The built-in
 * themes are the folders under the assets' {@code theme/}; downloaded skins are folders whose
 * path the skin manager hands in.
 */
public final class ThemeManager {
    public static final int TYPE_DAY = 0;
    public static final int TYPE_NIGHT = 1;
    public static final int TYPE_WALLPAPER = 2;

    private static ThemeManager instance;
    private static boolean enabled = true;

    private final ThemeResources resources = new ThemeResources(this);
    private final List<Drawable> drawableCache = new ArrayList<>();
    private final List<ThemeInfo> downloaded = new ArrayList<>();
    private ThemeInfo current = builtIn("default", Theme.DEFAULT_THEME_DIR, TYPE_DAY);

    private ThemeManager() {
    }

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /** Starts the theme system on the app's context. */
    public static void init(Context context) {
        Theme.init(context);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Lets go the drawables the theme keeps. */
    public static void releaseCache() {
        ThemeManager m = getInstance();
        synchronized (m.drawableCache) {
            m.drawableCache.clear();
        }
        Theme.clearDrawables();
    }

    /** Goes back to the default theme; {@code keepDownloads} false forgets the downloaded skins. */
    public static void reset(boolean keepDownloads) {
        ThemeManager m = getInstance();
        if (!keepDownloads) {
            m.downloaded.clear();
        }
        m.setCurrentTheme(m.current == null || m.current.type != TYPE_DAY
                || (!m.current.builtIn && !m.downloaded.contains(m.current)) ? m.getThemeList(false).get(0) : m.current);
    }

    /** Removes a downloaded skin: its files, and it from the list. */
    public static void removeTheme(ThemeInfo theme) {
        if (theme == null || theme.builtIn) {
            return;
        }
        ThemeManager m = getInstance();
        m.downloaded.remove(theme);
        if (theme.path != null) {
            deleteTree(new File(theme.path));
        }
        if (m.current == theme) {
            reset(true);
        }
    }

    /** Lets go what the skin loaded, once another one is applied. */
    public static void releaseTheme(ThemeInfo theme) {
        releaseCache();
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    private static ThemeInfo builtIn(String name, String dir, int type) {
        ThemeInfo info = new ThemeInfo();
        info.id = name;
        info.name = name;
        // a built-in skin has no version of its own: its name stands there
        info.version = name;
        info.path = dir;
        info.type = type;
        info.builtIn = true;
        info.builtin = true;
        info.enabled = true;
        info.selected = true;
        return info;
    }

    // ---- the current theme

    public ThemeResources getTheme() {
        return resources;
    }

    public ThemeResources getResources() {
        return resources;
    }

    public ThemeResources getThemeResources() {
        return resources;
    }

    public ThemeResources getCurrentTheme() {
        return resources;
    }

    public ThemeResources getCurrent() {
        return resources;
    }

    public ThemeResources ensureLoaded() {
        return resources;
    }

    public ThemeResources ensureInitialized() {
        return resources;
    }

    public ThemeResources ensureThemeLoaded() {
        return resources;
    }

    public ThemeResources prepare() {
        return resources;
    }

    public ThemeResources init() {
        return resources;
    }

    public ThemeResources load() {
        return resources;
    }

    /** Reads the theme's files again. */
    public ThemeResources reload() {
        Theme.reload();
        return resources;
    }

    public ThemeResources refresh() {
        return reload();
    }

    public ThemeResources refreshTheme() {
        return reload();
    }

    public ThemeResources update() {
        return reload();
    }

    public ThemeResources reset() {
        return reload();
    }

    public ThemeResources clearCache() {
        releaseCache();
        return resources;
    }

    /** Applies the current skin: its folder becomes the one the theme reads. */
    public ThemeResources apply() {
        Theme.setThemeDir(current.path, current.type);
        return resources;
    }

    public ThemeResources loadTheme() {
        return apply();
    }

    public void setCurrentTheme(ThemeInfo theme) {
        if (theme != null) {
            current = theme;
            apply();
        }
    }

    /** Applies the skin in the folder at the path, known or not. */
    public ThemeResources loadTheme(String path) {
        if (path != null) {
            ThemeInfo found = null;
            for (ThemeInfo info : getThemeList(true)) {
                if (path.equals(info.path)) {
                    found = info;
                    break;
                }
            }
            if (found == null) {
                found = new ThemeInfo();
                found.path = path;
                found.name = path;
            }
            setCurrentTheme(found);
        }
        return getCurrentTheme();
    }

    /**
     * Checks a skin package before it is imported: 2 when the file is not there, 4 when the skin
     * of that name is the one in use (replacing it needs the user's word), 5 when an older copy is
     * installed (it is replaced), else 0. The installed skin, if any, is put in found[0].
     */
    public int checkImport(String file, Object[] found) {
        if (file == null || !new java.io.File(file).isFile()) {
            return 2;
        }
        String name = new java.io.File(file).getName();
        if (name.endsWith(".uct")) {
            name = name.substring(0, name.length() - 4);
        }
        for (ThemeInfo info : downloaded) {
            if (name.equals(info.name)) {
                if (found != null && found.length > 0) {
                    found[0] = info;
                }
                return info == current ? 4 : 5;
            }
        }
        return 0;
    }

    public ThemeInfo getCurrentThemeInfo() {
        return current;
    }

    public int getThemeType() {
        return current.type;
    }

    public String getThemeDir() {
        return current.path;
    }

    public List<Drawable> getDrawableCache() {
        return drawableCache;
    }

    /** The built-in themes (default, night, wallpaper), and with {@code withDownloads} the downloaded skins too. */
    public List<ThemeInfo> getThemeList(boolean withDownloads) {
        List<ThemeInfo> list = new ArrayList<>();
        list.add(current.path.equals(Theme.DEFAULT_THEME_DIR) ? current : builtIn("default", Theme.DEFAULT_THEME_DIR, TYPE_DAY));
        list.add("theme/night/".equals(current.path) ? current : builtIn("night", "theme/night/", TYPE_NIGHT));
        list.add("theme/transparent/".equals(current.path) ? current : builtIn("transparent", "theme/transparent/", TYPE_WALLPAPER));
        for (ThemeInfo info : list) {
            // the skin list's picture of a built-in theme: the preview in its folder
            info.icon = Theme.getDrawable(info.path + "preview.png");
        }
        if (withDownloads) {
            list.addAll(downloaded);
        }
        return list;
    }

    /** Adds a downloaded skin to the list. */
    public void addTheme(ThemeInfo theme) {
        if (theme != null && !downloaded.contains(theme)) {
            downloaded.add(theme);
        }
    }

    /** The name of the skin whose folder or file is at the path; null when none is. */
    public String getNameByPath(String path) {
        for (ThemeInfo info : getThemeList(true)) {
            if (info.path != null && info.path.equals(path)) {
                return info.name;
            }
        }
        return null;
    }

    public Service getThemeService() {
        return new Service();
    }

    /** What the upgrade dialog asks: the skin in use. */
    public final class Service {
        public ThemeInfo getCurrentTheme() {
            return current;
        }
    }

    // ---- for ThemeResources

    public void setStringsPath(String path) {
        Theme.setStringsPath(path);
    }

    public void setLocalePath(String path) {
        Theme.setLocalePath(path);
    }

    public void setLocale(String lang) {
        Theme.setLocale(lang);
    }

    /** The file name an app resource id stands for in the theme ("icon" for R.drawable.icon). */
    public String getResourceName(int id) {
        Resources res = Theme.resources();
        try {
            return res == null ? null : res.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static String variant(String name, String suffix) {
        return Theme.variant(name, suffix);
    }
}
