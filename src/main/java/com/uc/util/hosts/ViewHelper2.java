package com.uc.util.hosts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.launcher.widget.LauncherLayoutConfig;
import com.uc.framework.DrawableUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * View, text and launcher layout helpers.
 */
public final class ViewHelper2 {
    /** The top of the window container on the display (display height less container height), set on its layout. */
    public static int unsetValue;

    /** The system status bar's height in pixels, 0 where the system names none. */
    public static int statusBarHeight = readStatusBarHeight();

    /** Read by the web window host and the guides; isBrowserReady is set once the controllers are ready (BrowserController). */
    public static boolean isToolbarOnTop;
    public static boolean hidePanelsOnScroll;
    public static boolean isBrowserReady;
    public static boolean dirty;

    private static int readStatusBarHeight() {
        try {
            Resources res = Resources.getSystem();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        } catch (Exception e) {
            return 0;
        }
    }


    /** Current id generator seed */
    private static int    idSeed = 0x60000000;

    /**
     * Ids count up from 0x60000000, one per call, so within a process a value is never handed out
     * twice until the int wraps.
     */
    public static int nextId() {
        return idSeed++;
    }

    /**
     * Returns count fresh ids in ascending order. Zero gives an empty list. A negative count fails
     * the assertion and, if that returns, yields null.
     */
    public static List generateIds(int count) {
        UCAssert.mustOk(count >= 0);
        List ids = null;
        if (count < 0) {
        } else {
            ids = new ArrayList();
            while (count > 0) {
                ids.add(nextId());
                count--;
            }
        }
        return ids;
    }

    /**
     * Landscape only when sizeB is strictly smaller than sizeA; equal sizes count as portrait.
     */
    public static int getOrientation() {
        return (DeviceInfo.sizeB < DeviceInfo.sizeA ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Both sides must be under the limit: 320x480 is small, 480x800 is not.
     */
    public static boolean isSmallScreen() {
        return DeviceInfo.getMinSize() < 480 && DeviceInfo.getMaxSize() < 800;
    }

    /**
     * Example: 240x320 qualifies, 240x400 does not.
     */
    public static boolean isVerySmallScreen() {
        return (DeviceInfo.getMaxSize() <= 320 && DeviceInfo.getMinSize() <= 240);
    }

    /**
     * Computed once and cached for the process, so screenDensity must be set before the first
     * call; later size or density changes are not seen. Density 320 or more is always large. Below
     * that both sides must reach 1184x720, so 1280x720 qualifies and 1024x600 does not.
     */
    public static boolean isLargeScreen() {
        boolean result;
        if (hasCachedLargeScreen) {
            return cachedLargeScreen;
        } else {
            if (screenDensity < 320) {
                result = (Math.max(DeviceInfo.sizeA, DeviceInfo.sizeB) >= 1184 && Math.min(
                        DeviceInfo.sizeA, DeviceInfo.sizeB) >= 720);
            } else {
                result = true;
            }

            hasCachedLargeScreen = true;
            cachedLargeScreen = result;
            return cachedLargeScreen;
        }
    }

    /**
     * True only when sizeA is the larger side and at least 791 pixels, e.g. sizeA 1280 with sizeB
     * 800.
     */
    public static void updateTabletFlag() {
        int mSize = DeviceInfo.getMaxSize();
        if (DeviceInfo.sizeA >= mSize && mSize >= 791) {
            ViewHelper2.isTabletLandscape = true;
        } else {
            ViewHelper2.isTabletLandscape = false;
        }

    }

    /**
     * Sums left/top of the child and of every view parent below the ancestor, so the result is
     * relative to the ancestor's own top-left; scroll offsets are not subtracted. With a null
     * argument offset is left untouched. If the ancestor is never reached, false is returned and
     * offset holds partial sums.
     */
    public static boolean getOffsetWithinParent(View ancestor, View child, int[] offset) {
        boolean result;
        if (!(child != null && ancestor != null && offset != null)) {
            result = false;
        } else {
            offset[0] = child.getLeft();
            offset[1] = child.getTop();
            ViewParent p = child.getParent();
            while ((p instanceof View) && (p != ancestor)) {
                View parent = (View) p;
                offset[0] += parent.getLeft();
                offset[1] += parent.getTop();
                p = parent.getParent();
            }
            result = (p == ancestor);
        }
        return result;
    }

    /** Cached: current screen density */
    public static int        screenDensity;
    /** Set by updateTabletFlag() */
    public static boolean    isTabletLandscape = false;

    public static int        currentState = -1;

    public static boolean    stateFlag = false;

    /**
     * The 0.5 lets a caller's (int) cast round to nearest. Example: 3dp at density 1.5 gives 5.0,
     * so the cast yields 5. The value itself is returned unrounded.
     */
    public static float dpToPx(Context context, float dp) {
        float pxd = dp * context.getResources().getDisplayMetrics().density + 0.5f;
        return pxd;
    }

    /**
     * Null or empty text comes back unchanged; a non-positive width returns null. Both paints are
     * static and shared with measureTextWidth, so each call sets the text size before measuring.
     */
    public static String ellipsizeText(String text, int textSize, int maxWidth,
            TextUtils.TruncateAt eT) {
        if (measurePaint == null) {
            measurePaint = new Paint();
        }
        if (ellipsizePaint == null) {
            ellipsizePaint = new TextPaint();
        }
        String result;
        if (text == null || text.length() == 0) {
            result = text;
        } else if (maxWidth <= 0) {
            result = null;
        } else {
            measurePaint.setTextSize(textSize);
            // The TextPaint copies the size just set, because TextUtils.ellipsize takes a
            // TextPaint.
            ellipsizePaint.set(measurePaint);
            CharSequence s = TextUtils.ellipsize(text, ellipsizePaint, maxWidth, eT);
            result = String.valueOf(s);
        }
        return result;
    }

    private static Paint     measurePaint;

    private static TextPaint ellipsizePaint;

    /**
     * The width is truncated to whole pixels. A non-positive size or null text gives 0.
     */
    public static int measureTextWidth(float textSize, String text) {
        int result;
        if (textSize <= 0 || text == null) {
            result = 0;
        } else {
            if (measurePaint == null) {
                measurePaint = new Paint();
            }
            measurePaint.setTextSize(textSize);
            result = (int) measurePaint.measureText(text);
        }
        return result;
    }

    /**
     * Reflection turns a platform without setSystemUiVisibility into a reported false result
     * instead of an error.
     */
    public static boolean setLowProfileUi(View view) {
        boolean result = true;
        Method m;
        try {
            m = View.class.getMethod("setSystemUiVisibility", int.class);
            m.invoke(view, 1);
        } catch (Exception e) {
            ErrorReporter.reportException();
            result = false;
        }
        return result;
    }

    public static boolean setVerticalScrollThumb(View view, Drawable drawable) {
        return setScrollBarDrawable(view, drawable, "setVerticalThumbDrawable");
    }

    /**
     * Reaches the scroll bar through non-public View fields. Returns false when the view has no
     * scroll cache yet, or when the field or method is absent on this platform.
     */
    private static boolean setScrollBarDrawable(View view, Drawable drawable, String method) {
        boolean result = true;
        try {
            Object scrollBar = getScrollBarObject(view);
            if (scrollBar != null) {
                Method m = scrollBar.getClass().getMethod(method, Drawable.class);
                m.invoke(scrollBar, drawable);
            } else {
                result = false;// scrollBar is null
            }
        } catch (Exception e) {
            ErrorReporter.reportError();
            result = false;
        }
        return result;
    }

    /**
     * Returns null when mScrollCache is unset or either field is absent. Failures are reported,
     * not thrown.
     */
    private static Object getScrollBarObject(View view) {
        Object scrollBar = null;

        try {
            Field f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object scrollCache = f.get(view);
            if (scrollCache != null) {
                Field field = scrollCache.getClass().getDeclaredField("scrollBar");
                field.setAccessible(true);
                scrollBar = field.get(scrollCache);
            }
        } catch (Exception e) {
            ErrorReporter.reportError();
        }

        return scrollBar;
    }

    /**
     * Each of the two glow objects gets top as its edge drawable and bottom as its glow drawable.
     * The result is false if either assignment fails.
     */
    public static boolean setScrollViewEdgeGlow(ScrollView view, Drawable top, Drawable bottom) {
        boolean result = true;
        result &= setEdgeGlowDrawables(view, ScrollView.class, "mEdgeGlowTop", top, bottom);
        result &= setEdgeGlowDrawables(view, ScrollView.class, "mEdgeGlowBottom", top, bottom);
        return result;
    }

    /**
     * Same as the ScrollView variant, applied to the AbsListView fields.
     */
    public static boolean setAbsListViewEdgeGlow(AbsListView view, Drawable top, Drawable bottom) {
        boolean result = true;
        result &= setEdgeGlowDrawables(view, AbsListView.class, "mEdgeGlowTop", top, bottom);
        result &= setEdgeGlowDrawables(view, AbsListView.class, "mEdgeGlowBottom", top, bottom);
        return result;
    }

    /**
     * The drawables are prepared before the reflective part, so they stay prepared even when it
     * fails. A missing field or a null glow object ends in a reported false. If mEdge was set but
     * mGlow is missing, the edge stays changed.
     */
    private static boolean setEdgeGlowDrawables(View view, Class clazz, String key, Drawable edge,
            Drawable glow) {
        boolean result = true;
        DrawableUtils.applyThemeFilter(edge, 1);
        DrawableUtils.applyThemeFilter(glow, 1);
        Field f;
        Field fEdge;
        Field fGlow;
        try {
            f = clazz.getDeclaredField(key);
            f.setAccessible(true);
            Object mEdgeGlow = f.get(view);
            fEdge = mEdgeGlow.getClass().getDeclaredField("mEdge");
            fEdge.setAccessible(true);
            fEdge.set(mEdgeGlow, edge);
            fGlow = mEdgeGlow.getClass().getDeclaredField("mGlow");
            fGlow.setAccessible(true);
            fGlow.set(mEdgeGlow, glow);
        } catch (Exception e) {
            ErrorReporter.reportError();
            result = false;
        }
        return result;
    }

    /*
     * Sets the over-scroll mode to OVER_SCROLL_NEVER via reflection.
     */

    public static boolean disableOverScroll(View view) {
        return setOverScrollNever(view);
    }

    /**
     * 2 is View.OVER_SCROLL_NEVER. Reflection lets platforms without setOverScrollMode return
     * false.
     */
    private static boolean setOverScrollNever(View view) {
        boolean result = true;
        try {
            Method m = View.class.getMethod("setOverScrollMode", int.class);
            m.invoke(view, 2);
        } catch (Exception e) {
            ErrorReporter.reportError();
            result = false;
        }

        return result;
    }

    /**
     * CLEAR erases destination pixels and SRC replaces them without blending; plainPaint keeps
     * default settings. These instances are shared, so changing one affects every user.
     */
    public static final Paint clearPaint = new Paint();
    public static final Paint srcPaint = new Paint();
    public static final Paint plainPaint = new Paint();

    static {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    private static boolean hasCachedLargeScreen = false;

    private static boolean cachedLargeScreen = false;

    /**
     * Selects all text on the first click.
     */
    public static EditText bindSelectOnClick(Context context, EditText editText) {
        return bindClickSelect(context, editText, true);
    }

    /**
     * Makes the EditText non-focusable until it is clicked; on the first click
     * it selects the text and shows the soft keyboard.
     * 
     * @param context The context used to get the input method service
     * @param editText The edit text to bind
     * @param isAll Whether to select all text; otherwise only the text before
     *            the last '.' is selected
     * @return the given edit text
     */
    public static EditText bindClickSelect(Context context, EditText editText, boolean isAll) {
        // setFocusable(false) also clears focusable-in-touch-mode, which the click listener tests
        // to detect the first click.
        editText.setFocusable(false);
        editText.setOnClickListener(new EditTextClickListener(isAll, context));
        return editText;
    }

    /**
     * Recomputes from the application context while any value is still zero. Order is portrait
     * columns, portrait rows, landscape columns, landscape rows.
     */
    public static int[] getLauncherGrid() {
        if (launcherColumns == 0 || launcherRows == 0 || launcherPageColumns == 0
                || launcherPageRows == 0) {
            computeLauncherLayout(AppContext.context, null);
        }

        return new int[] {
                launcherColumns, launcherRows, launcherPageColumns, launcherPageRows
        };
    }

    /**
     * Portrait cell count, e.g. 4 x 4 = 16.
     */
    public static int getGridCellCount() {
        if (launcherColumns * launcherRows == 0) {
            computeLauncherLayout(AppContext.context, null);
        }

        return launcherColumns * launcherRows;
    }

    public static void setEnabledFlag(boolean enabled) {
        ViewHelper2.enabledFlag = enabled;
    }

    public static boolean isEnabledFlag() {
        return enabledFlag;
    }

    private static int            launcherColumns     = 0;

    private static int            launcherRows        = 0;

    private static int            launcherPageColumns = 0;

    private static int            launcherPageRows    = 0;

    private static boolean        enabledFlag         = true;

    private static int            mode                = 0;

    static long durationMs = 300, startTimeMs = 0, lastTimeMs = 0;

    static long lastId = -1;

    static double scaleX = 0, scaleY = 0;

    static int cachedWidth = 0, cachedHeight = 0;

    static Paint tmpPaint1 = null, tmpPaint2 = null, tmpPaint3 = null, tmpPaint4 = null;

    /**
     * Width is always the short side and height the long one, whatever the current orientation.
     * out may be null; then only the static grid is updated.
     */
    public static void computeLauncherLayout(Context context, LauncherLayoutConfig out) {
        Resources resources = context.getResources();

        int width = DeviceInfo.getMinSize();
        int height = DeviceInfo.getMaxSize();

        int titleBarHeight = resources.getDimensionPixelSize(R.dimen.titlebar_height);
        int toolBarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height);

        // whether portrait&large screen
        boolean portraitLarge = (height >= 800);

        final int portiaitCellWidth = resources
                .getDimensionPixelSize(R.dimen.launcher_widget_width_portrait);
        final int portiaitCellHeight = resources
                .getDimensionPixelSize(R.dimen.launcher_widget_height_portrait);

        // Example: 480x800 gives 1.67 and 480x720 gives 1.5.
        float normalAspect = height / (float) width;
        int columns = 4, rows = 4;
        int pageColumns = 6, pageRows = 3;

        final int w;
        boolean isTabletDevice = ((DeviceInfo.getScreenInches() >= 5.5) && (width >= 720));
        // Columns stay 4 in every branch. Tablets get 4x5 portrait and 7x3 landscape pages. Tall
        // or wide phones get 4x4 and 6x3, and the rest get 4x3 and 5x3.
        if (isTabletDevice) {
            // big screen device
            rows = 5;
            pageColumns = 7;
            pageRows = 3;
        } else if (normalAspect >= 1.6f || width >= 720) {
            rows = 4;
            pageColumns = 6;
            pageRows = 3;
        } else if (normalAspect < 1.6f && width < 720) {
            rows = 3;
            pageColumns = 5;
            pageRows = 3;
        }

        // Overrides only the landscape page. For example, 480x720 keeps 4x3 portrait and gets 6x2
        // pages.
        if (normalAspect < 1.6f && width <= 480) {
            // low resolution device
            pageColumns = 6;
            pageRows = 2;
        }

        // decide once whether to use 4 rows instead of 3, then remember it
        {
            // Decided on the first call and reused afterwards, even if the screen or resources
            // change. Only the 12-cell case is measured; any other count stores false.
            boolean lowerRows = false;
            final String key = "095847B82AB1D4FC916852EFD9FC257A";
            final String value = "3919A8C6EA30EA652B44D251E2D8BFDB";
            if (SettingFlags.getFlag(key)) {
                lowerRows = SettingFlags.getFlag(value);
            } else {
                final int count = columns * rows;
                if (count == 12) {
                    Resources res = context.getResources();
                    int sw = DeviceInfo.getMinSize();
                    int sh = DeviceInfo.getMaxSize();
                    final int toolbarHeight = (int) res.getDimension(R.dimen.toolbar_height);
                    int gridColumns;
                    int gridRows;
                    if (DeviceInfo2.isLowEndDevice()) {
                        final int paddingTop = (int) res
                                .getDimension(R.dimen.launcher_celllayout_paddingtop_portrait_for_largedevice);
                        final int paddingBottom = (int) res
                                .getDimension(R.dimen.launcher_celllayout_paddingbottom_portrait_for_largedevice);
                        final float ratio = (float) (sh - paddingTop - paddingBottom - toolbarHeight)
                                / (float) sw;
                        if (ratio > 1f) {
                            gridColumns = (int) res.getDimension(R.dimen.launcher_grid_x_portrait_for_largedevice);
                            gridRows = (int) res.getDimension(R.dimen.launcher_grid_y_portrait_for_largedevice);
                        } else {
                            gridColumns = (int) res.getDimension(R.dimen.launcher_grid_x_portrait_for_largedevice);
                            gridRows = (int) res.getDimension(R.dimen.launcher_grid_y_portrait_for_largedevice_with_short_height);
                        }
                    } else {
                        final int paddingTop = (int) res
                                .getDimension(R.dimen.launcher_celllayout_paddingtop_portrait);
                        final int paddingBottom = (int) res
                                .getDimension(R.dimen.launcher_celllayout_paddingbottom_portrait);
                        final float ratio = (float) (sh - paddingTop - paddingBottom - toolbarHeight)
                                / (float) sw;
                        if (ratio > 9f / 8f) {
                            gridColumns = (int) res.getDimension(R.dimen.launcher_grid_x_portrait);
                            gridRows = (int) res.getDimension(R.dimen.launcher_grid_y_portrait);
                        } else {
                            gridColumns = (int) res.getDimension(R.dimen.launcher_grid_x_portrait_for_smalldevice);
                            gridRows = (int) res.getDimension(R.dimen.launcher_grid_y_portrait_for_smalldevice);
                        }
                    }
                    // Four rows are used when the resource grid holds more than 12 cells, e.g.
                    // 4x4.
                    lowerRows = count < gridColumns * gridRows;
                }

                // The value is written before the flag marking it done. An interrupted write
                // therefore leaves the check to run again.
                SettingFlags.setFlag(value, lowerRows);
                SettingFlags.setFlag(key, true);
            }

            // Restores 4x4 with 6x3 pages, which also undoes the low-resolution 6x2 page.
            if (lowerRows) {
                columns = 4;
                rows = 4;
                pageColumns = 6;
                pageRows = 3;
            }
        }

        // portrait: free vertical space is split into (rows + 2) parts
        float portraitMarginV = ((float) (height - titleBarHeight - toolBarHeight) - rows
                * portiaitCellHeight)
                / (rows + 2);

        // portrait: free horizontal space is split into 7 parts, 2 on each side
        w = (int) (((float) width - portiaitCellWidth * 4) / 7f) * 2;
        // Landscape uses the long side as width. Example: 800 with six 100-px cells leaves 200/7,
        // about 28 px, in each of 7 gaps.
        float landscapePageMarginH = ((float) height - pageColumns * portiaitCellWidth)
                / (pageColumns + 1);

        // landscape page marginTop
        float landscapePageMarginV = (width - titleBarHeight - (portraitLarge ? 0 : toolBarHeight) - pageRows
                * portiaitCellHeight)
                / (float) (pageRows + 1);

        if (out != null) {
            // Truncated before doubling. Example: width 480 with four 100-px cells gives (80/7 =
            // 11) * 2 = 22 per side.
            out.portraitPaddingLeft = w;
            // Top and bottom take 0.84 and 2.16 of three margin parts; the other rows - 1 parts
            // fall between rows. Example: height 800, both bars 50, cell height 100, 4 rows:
            // (800-100-400)/6 = 50, so top is 92 and bottom 108.
            out.portraitPaddingTop = (int) (0.84f * portraitMarginV) + titleBarHeight;
            
            out.portraitPaddingRight = w;
            out.portraitPaddingBottom = (int) (portraitMarginV * 2.16f);
            
            out.landscapePaddingLeft = (int) landscapePageMarginH;
            // Toolbar height is subtracted only when the long side is under 800.
            out.landscapePaddingTop = (int) landscapePageMarginV + titleBarHeight;
            
            out.landscapePaddingRight = (int) landscapePageMarginH;
            out.landscapePaddingBottom = (int) landscapePageMarginV;
            out.portraitColumns = columns;
            out.portraitRows = rows;
            out.landscapeColumns = pageColumns;
            out.landscapeRows = pageRows;

            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                out.cellWidth = portiaitCellWidth;
                out.cellHeight = portiaitCellHeight;
            } else {
                out.cellWidth = portiaitCellWidth;
                out.cellHeight = portiaitCellHeight;
            }
        }

        // Stored last, so getLauncherGrid sees non-zero values only after a full computation.
        launcherColumns = columns;
        launcherRows = rows;
        launcherPageColumns = pageColumns;
        launcherPageRows = pageRows;
    }
    
    /**
     * Cached reflective handle to SharedPreferences.Editor.apply()
     */
    private static Method applyMethod;

    /**
     * Save data (uses apply method when API >= 9, commit method otherwise)
     */
    public static void commitPrefs(SharedPreferences.Editor editor) {
        // A null editor is ignored.
        if (editor == null) {
            return;
        }
        // apply() exists from API 9 and writes asynchronously, while commit() blocks. Any failure
        // in the reflective call falls back to commit, so the changes are still saved.
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                // Looked up once, then reused.
                if (applyMethod == null) {
                    applyMethod = SharedPreferences.Editor.class.getDeclaredMethod("apply");
                }
                applyMethod.invoke(editor);
            } catch (Throwable e) {
                ErrorReporter.reportException();
                editor.commit();
            }
        } else {
            editor.commit();
        }
    }

    /**
     * Replaces "[spstr1]" with args[0], "[spstr2]" with args[1], and so on. Every occurrence of
     * each token is replaced, null args become "null", and a null src is returned as null.
     */
    public static String replaceStrPlaceholders(String src, String... args) {
        if (src != null) {
            for (int i = 0; i < args.length; i++) {
                src = src.replace("[spstr" + (i + 1) + "]", "" + args[i]);
            }
        }

        return src;
    }

    /**
     * Only "[spstr1]" is replaced, by args[0]; an empty args array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String replaceIntPlaceholders(String src, int... args) {
        if (src != null) {
            for (int i = 0; i < 1; i++) {
                src = src.replace("[spstr" + (i + 1) + "]", "" + args[i]);
            }
        }

        return src;
    }

    /**
     * Alpha 64 of 255, about 25% opaque red, green and blue.
     */
    private static final int[] debugColors = new int[] {
            Color.argb(64, 255, 0, 0), Color.argb(64, 0, 255, 0),Color.argb(64, 0, 0, 255)
        };

    // ---- the names other callers use

    /** The 720p art is for large screens. */
    public static boolean isHighResolution() {
        return isLargeScreen();
    }

    public static int[] getGridMetrics() {
        return getLauncherGrid();
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        commitPrefs(editor);
    }

    public static boolean setScrollbarThumb(View view, Drawable drawable) {
        return setVerticalScrollThumb(view, drawable);
    }

    public static boolean setScrollbarDrawable(View view, Drawable drawable) {
        return setVerticalScrollThumb(view, drawable);
    }

    /** Edge and glow art of a scroll view or a list; other views have none to set. */
    public static boolean setOverscrollDrawables(View view, Drawable edge, Drawable glow) {
        if (view instanceof ScrollView) {
            return setScrollViewEdgeGlow((ScrollView) view, edge, glow);
        } else if (view instanceof AbsListView) {
            return setAbsListViewEdgeGlow((AbsListView) view, edge, glow);
        }
        return false;
    }

    /** The activity a view is shown in, or null. */
    public static android.app.Activity getAttachedActivity(View view) {
        Context context = view.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The text with "[spstr1]", "[spstr2]"... replaced by the arguments in order. */
    public static String format(String src, String[] args) {
        return replaceStrPlaceholders(src, args);
    }
}
