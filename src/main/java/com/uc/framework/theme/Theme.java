package com.uc.framework.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The loaded theme: its strings, colours and drawables.
 * <p>
 * Where they ship (assets/ of the app):
 * <ul>
 * <li>strings: {@code resources/strings/*.properties} ({@code id=text}), one file per part; a
 * language's texts in {@code resources/strings/<lang>/*.properties} replace them, and so do the
 * files of a downloaded language pack in the folder {@link #setLocalePath} names;</li>
 * <li>colours: {@code theme/<theme>/color/*.properties} ({@code name=#AARRGGBB}), the default
 * theme's first, then the current theme's over them; a state list of colours the current theme
 * gives as {@code theme/<theme>/color/<name>.xml} comes before the app's res/color one;</li>
 * <li>drawables: {@code theme/<theme>/drawable/<file name>}, then the default theme's, then an
 * asset path given whole; last the app resource of the same name (without the extension).</li>
 * </ul>
 * Dimensions are the app's own R.dimen resources.
 */
public final class Theme {
    private static final String TAG = "Theme";
    public static final String DEFAULT_THEME_DIR = "theme/default/";

    static Context context;
    static String themeDir = DEFAULT_THEME_DIR;
    static int themeType;
    static String stringsPath = "resources/strings/";
    static String locale;
    static String localePath;

    private static SparseArray<String> strings;
    private static Map<String, Integer> colors;
    private static final HashMap<String, Drawable.ConstantState> drawables = new HashMap<>();

    private Theme() {
    }

    static synchronized void init(Context c) {
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
        reload();
    }

    /** Drops what is loaded; it is read again when next asked for. */
    static synchronized void reload() {
        strings = null;
        colors = null;
        drawables.clear();
    }

    static synchronized void setThemeDir(String dir, int type) {
        themeDir = dir.endsWith("/") ? dir : dir + "/";
        themeType = type;
        colors = null;
        drawables.clear();
    }

    static synchronized void setStringsPath(String path) {
        stringsPath = path.endsWith("/") ? path : path + "/";
        strings = null;
    }

    static synchronized void setLocale(String lang) {
        locale = lang;
        strings = null;
    }

    static synchronized void setLocalePath(String path) {
        localePath = path;
        strings = null;
    }

    static synchronized void clearDrawables() {
        drawables.clear();
    }

    // ---- strings

    /** The text of the theme's string id; an app resource id gives that resource's text. */
    public static String getString(int id) {
        if ((id >>> 24) != 0 && context != null) {
            return context.getString(id);
        }
        SparseArray<String> table = strings();
        String s = table.get(id);
        if (s == null) {
            Log.w(TAG, "no string " + id);
            return "";
        }
        return s;
    }

    private static synchronized SparseArray<String> strings() {
        if (strings == null) {
            SparseArray<String> table = new SparseArray<>();
            readStrings(table, assetProperties(stringsPath));
            if (locale != null && locale.length() > 0) {
                readStrings(table, assetProperties(stringsPath + locale + "/"));
            }
            if (localePath != null) {
                File[] files = new File(localePath).listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.getName().endsWith(".properties")) {
                            readStrings(table, fileProperties(f));
                        }
                    }
                }
            }
            strings = table;
        }
        return strings;
    }

    private static void readStrings(SparseArray<String> table, Properties p) {
        for (String key : p.stringPropertyNames()) {
            try {
                table.put(Integer.parseInt(key.trim()), p.getProperty(key));
            } catch (NumberFormatException e) {
                Log.w(TAG, "bad string id " + key);
            }
        }
    }

    // ---- colours

    /** The colour of the name; a name ending ".xml" gives its default state's colour. */
    public static int getColor(String name) {
        if (name == null) {
            return Color.BLACK;
        }
        Integer c = colors().get(name);
        if (c != null) {
            return c;
        }
        Resources res = resources();
        int id = res == null ? 0 : res.getIdentifier(resourceName(name), "color", context.getPackageName());
        if (id != 0) {
            return res.getColor(id, null);
        }
        Log.w(TAG, "no color " + name);
        return Color.BLACK;
    }

    public static ColorStateList getColorStateList(String name) {
        ColorStateList themed = themeColorStateList(name);
        if (themed != null) {
            return themed;
        }
        Resources res = resources();
        int id = res == null || name == null ? 0 : res.getIdentifier(resourceName(name), "color", context.getPackageName());
        if (id != 0) {
            return res.getColorStateList(id, null);
        }
        return ColorStateList.valueOf(getColor(name));
    }

    /**
     * The state list of colours that the current theme holds as color/NAME (an xml file in the
     * plain form of its drawables, color="#AARRGGBB" on each item); null where it holds none.
     */
    private static ColorStateList themeColorStateList(String name) {
        ArrayList<Object[]> items = name == null || context == null ? null
                : ThemeDrawable.readItems(open(themeDir + "color/" + name), "color");
        if (items == null) {
            return null;
        }
        int[][] states = new int[items.size()][];
        int[] values = new int[items.size()];
        for (int i = 0; i < values.length; i++) {
            states[i] = (int[]) items.get(i)[0];
            values[i] = Color.parseColor((String) items.get(i)[1]);
        }
        return new ColorStateList(states, values);
    }

    private static synchronized Map<String, Integer> colors() {
        if (colors == null) {
            HashMap<String, Integer> table = new HashMap<>();
            readColors(table, assetProperties(DEFAULT_THEME_DIR + "color/"));
            if (!DEFAULT_THEME_DIR.equals(themeDir)) {
                readColors(table, themeDir.startsWith("/") ? folderProperties(themeDir + "color/") : assetProperties(themeDir + "color/"));
            }
            colors = table;
        }
        return colors;
    }

    private static void readColors(Map<String, Integer> table, Properties p) {
        for (String key : p.stringPropertyNames()) {
            try {
                table.put(key.trim(), Color.parseColor(p.getProperty(key).trim()));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "bad color " + key);
            }
        }
    }

    // ---- dimensions

    public static float getDimension(int id) {
        Resources res = resources();
        return res == null ? 0 : res.getDimension(id);
    }

    // ---- drawables

    /** The drawable of the file name; a placeholder (transparent) when the theme has none. */
    public static Drawable getDrawable(String name) {
        Drawable d = findDrawable(name);
        if (d == null) {
            Log.w(TAG, "no drawable " + name);
            return new ColorDrawable(Color.TRANSPARENT);
        }
        return d;
    }

    /**
     * The drawable of the file name, scaled to the width and height given (in pixels) where both
     * are above 0; {@code highQuality} tries the ".hq" file first, {@code keepRatio} keeps the
     * image's proportions inside that size.
     */
    public static Drawable getDrawable(String name, boolean highQuality, boolean keepRatio, float width, float height) {
        Drawable d = null;
        if (highQuality) {
            d = findDrawable(variant(name, ".hq"));
        }
        if (d == null) {
            d = getDrawable(name);
        }
        if (width > 0 && height > 0 && d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            float w = width;
            float h = height;
            if (keepRatio && b.getWidth() > 0 && b.getHeight() > 0) {
                float scale = Math.min(width / b.getWidth(), height / b.getHeight());
                w = b.getWidth() * scale;
                h = b.getHeight() * scale;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(b, Math.max(1, (int) w), Math.max(1, (int) h), true);
            d = new BitmapDrawable(resources(), scaled);
        }
        return d;
    }

    /** The name with the suffix put before its extension: ("a.9.png", ".hq") gives "a.hq.9.png". */
    static String variant(String name, String suffix) {
        if (name == null) {
            return null;
        }
        int dot = name.endsWith(".9.png") ? name.length() - 6 : name.lastIndexOf('.');
        return dot < 0 ? name + suffix : name.substring(0, dot) + suffix + name.substring(dot);
    }

    /** The drawable of the file name, or null when neither the theme nor the app has it. */
    public static Drawable findDrawable(String name) {
        if (name == null || context == null) {
            return null;
        }
        Drawable.ConstantState cached;
        synchronized (Theme.class) {
            cached = drawables.get(name);
        }
        if (cached != null) {
            return cached.newDrawable(resources());
        }
        Drawable d = null;
        Bitmap bitmap = name.endsWith(".xml") ? null : getBitmap(name);
        if (name.endsWith("patchdrawable.xml") || name.endsWith(".xml") && isPatchDrawable(name)) {
            // a set of named parts: made afresh each time, since it holds no drawing state
            return new com.uc.framework.resources.PatchDrawableSet(name);
        } else if (name.endsWith(".xml") && (d = ThemeDrawable.load(name)) != null) {
            return d;
        } else if (bitmap != null) {
            d = new BitmapDrawable(resources(), bitmap);
        } else {
            Resources res = resources();
            int id = res.getIdentifier(resourceName(name), "drawable", context.getPackageName());
            if (id != 0) {
                d = res.getDrawable(id, null);
            }
        }
        if (d == null && name.indexOf('.') < 0) {
            // a picture named without its extension, as the menus' icon names are (MenuItem.iconName): its .png file
            return findDrawable(name + ".png");
        }
        if (d != null && d.getConstantState() != null) {
            synchronized (Theme.class) {
                drawables.put(name, d.getConstantState());
            }
        }
        return d;
    }

    /** The image file of the name from the current theme, the default theme or the asset path. */
    public static Bitmap getBitmap(String name) {
        if (name == null || context == null) {
            return null;
        }
        String[] paths = {themeDir + "drawable/" + name, DEFAULT_THEME_DIR + "drawable/" + name, name};
        for (String path : paths) {
            InputStream in = open(path);
            if (in != null) {
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    close(in);
                }
            }
        }
        return null;
    }

    /** "list_bg.9.png" gives "list_bg", the name of the app resource that may stand for it. */
    static String resourceName(String name) {
        String n = name;
        int slash = n.lastIndexOf('/');
        if (slash >= 0) {
            n = n.substring(slash + 1);
        }
        for (String ext : new String[]{".9.png", ".png", ".jpg", ".xml", ".webp"}) {
            if (n.endsWith(ext)) {
                n = n.substring(0, n.length() - ext.length());
                break;
            }
        }
        return n.replace('.', '_').replace('-', '_').toLowerCase();
    }

    // ---- files

    /** The theme's file of the name: the current theme's, else the default theme's; null when neither has it. */
    static InputStream openDrawableFile(String name) {
        if (name == null || context == null) {
            return null;
        }
        InputStream in = open(themeDir + "drawable/" + name);
        return in != null ? in : open(DEFAULT_THEME_DIR + "drawable/" + name);
    }

    static Resources resources() {
        return context == null ? null : context.getResources();
    }

    private static InputStream open(String path) {
        if (path.startsWith("/")) {
            try {
                return new FileInputStream(path);
            } catch (IOException e) {
                return null;
            }
        }
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** All *.properties files of the asset folder, the later file names over the earlier. */
    private static Properties assetProperties(String dir) {
        Properties all = new Properties();
        if (context == null) {
            return all;
        }
        AssetManager am = context.getAssets();
        String folder = dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
        try {
            String[] names = am.list(folder);
            if (names == null) {
                return all;
            }
            java.util.Arrays.sort(names);
            for (String n : names) {
                if (n.endsWith(".properties")) {
                    InputStream in = am.open(folder + "/" + n);
                    try {
                        all.load(new InputStreamReader(in, "UTF-8"));
                    } finally {
                        close(in);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "can't read " + dir, e);
        }
        return all;
    }

    /** All *.properties files of a skin folder on disk (a path starting "/", as drawables take). */
    private static Properties folderProperties(String dir) {
        Properties all = new Properties();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                if (f.getName().endsWith(".properties")) {
                    all.putAll(fileProperties(f));
                }
            }
        }
        return all;
    }

    private static Properties fileProperties(File f) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "can't read " + f, e);
        }
        return p;
    }

    /** Whether the xml picture is a set of named parts (its root is patchdrawable), as toolbar_webappmode_fullscreen.xml is. */
    private static boolean isPatchDrawable(String name) {
        InputStream in = openDrawableFile(name);
        if (in == null) {
            return false;
        }
        try {
            org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            return parser.nextTag() == org.xmlpull.v1.XmlPullParser.START_TAG && "patchdrawable".equals(parser.getName());
        } catch (Exception e) {
            return false;
        } finally {
            close(in);
        }
    }

    private static void close(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
