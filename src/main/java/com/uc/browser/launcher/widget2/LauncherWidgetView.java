/*
 * Launcher tile view that paints its block background, icon, ellipsized title, badges and loading
 * spinner itself in onDraw, with no child views. The constructor calls bind, which picks the
 * title, icon name and background name from the AppCenterItem, lays out the title and decides on a
 * corner badge. refreshIcon then loads the drawables from ThemeResources and clears the cached
 * overlays, which the lazy getters rebuild and position on the next draw. All geometry comes from
 * inherited static sizes, the landscape "current" set or the portrait set, through
 * computeIconBounds or computeFullBounds into the shared tempRect2. getPageIndex starts the
 * spinner and posts DefaultIconLoader; refreshIcon or setLoadedIcon end it once an icon exists.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.appcenter.ItemStatus;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.LauncherController;
import com.uc.browser.launcher.widget.OnItemActionListener;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.msgcenter.MsgCenterHelper;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeStateListDrawable;
import com.uc.util.BitmapHelper;
import com.uc.util.hosts.ViewHelper2;

/**
 * 应用中心Widget视图。<br/>
 * 主要用于管理Widget显示。<br/>
 */
public final class LauncherWidgetView extends BaseLauncherWidget implements View.OnClickListener, View.OnLongClickListener, DragSource {
	
    /**
     * 添加新Widget时，首先绑定此图标。
     */
    static final String DEFAULT_ICON_NAME = "widget_default_icon.png";
    
    /**
     * Widget背景九宫格图片名称。
     */
    protected static final String BG_NAME_NORMAL = "widget_block.9.png";
    /**
     * 高亮状态下Widget背景图名称。
     */
    protected static final String BG_NAME_HIGHLIGHT = "widget_block_highlight.9.png";
    /**
     * 位于Folder中Widget背景图片名称。
     */
    private static final String BG_NAME_IN_FOLDER = "widget_block_in_folder.fixed.9.png";
    /**
     * Widget文字默认颜色标识。
     */
    protected static final String TITLE_COLOR_NORMAL = "widget_title_color";
    /**
     * 高亮状态下Widget文字颜色标识。
     */
    protected static final String TITLE_COLOR_HIGHLIGHT = "widget_title_highlight_color";
    /**
     * 位于Folder中Widget文字颜色标识。
     */
    private static final String TITLE_COLOR_IN_FOLDER = "widget_title_color_in_folder";
    /**
     * Widget文字阴影颜色标识。
     */
    private static final String TITLE_COLOR_SHADOW = "widget_shadow_color";
    /**
     * Widget加载图片名称。
     */
    private static final String LOADING_NAME_BACKGROUND = "loading_bg.png";
    /**
     * Drawn over loading_bg.png and rotated by rotationAngle while loading.
     */
    private static final String LOADING_NAME_LIGHT = "loading_light.png";
    /**
     * Widget新应用提示图片名称。
     */
    private static final String BADGE_NAME_NEW = "new_tip.png";
    /**
     * Widget选择状态图片名称。
     */
    private static final String BADGE_NAME_PRESSED = "widget_block_selector.xml";
    /**
     * Widget角标背景图片名称。
     */
    private static final String BITMAP_NAME_ONE_NUMBER = "widget_cornericon_for_one_number.png";
    /**
     * The .720 variants are used only when ViewHelper2.isLargeScreen() is true and are loaded with
     * getHdDrawable. The one, two or three variant follows the corner text length, capped at 3.
     */
    private static final String BITMAP_NAME_ONE_NUMBER_LARGE = "widget_cornericon_for_one_number.720.png";
    private static final String BITMAP_NAME_TWO_NUMBER = "widget_cornericon_for_two_number.png";
    private static final String BITMAP_NAME_TWO_NUMBER_LARGE = "widget_cornericon_for_two_number.720.png";
    private static final String BITMAP_NAME_THREE_NUMBER = "widget_cornericon_for_three_number.png";
    private static final String BITMAP_NAME_THREE_NUMBER_LARGE = "widget_cornericon_for_three_number.720.png";
    private static final String TITLE_COLOR_CORNERVIEW = "widget_cornerview_title_color";
    /**
     * Drawn at the top-right of the full tile, in place of the corner badge, while the tile is
     * highlighted.
     */
    private static final String SAVE_TIP = "save_tip_righttop.png";
    private static final String SAVE_TIP_LARGE = "save_tip_righttop.720p.png";
    /**
     * 角标背景图片名称。
     */
    private String cornerIconName;
    /**
     * Data模型指针
     */
    public AppCenterItem data;
    /**
     * Widget背景图片。
     */
    private Drawable blockDrawable = null;
    
    /**
     * Widget内容图标。
     */
    Drawable iconDrawable = null;
    /**
     * Widget加载背景图片。
     */
    private Drawable loadingBackground = null;
    /**
     * Widget加载图片。
     */
    private Drawable loadingLight = null;
    /**
     * Widget新应用图片。
     */
    private Drawable newTipDrawable = null;
    /**
     * Widget收藏图片。
     */
    private Drawable saveTipDrawable = null;
    /**
     * Widget选择状态图片。
     */
    private Drawable selectorDrawable = null;
    /**
     * Widget角标图片
     */
    private Drawable cornerViewDrawable = null;
    /**
     * Widget角标背景图片
     */
    private Drawable cornerIconDrawable = null;
    
    /**
     * 文字信息。
     */
    private String title = null;
    /**
     * 最终显示文字信息。
     */
    @IField("mText")
    private String displayText = null;
    /**
     * 文字色彩信息。
     */
    private TextPaint titlePaint = null;
    /**
     * 文字显示区域。
     */
    private Rect titleBounds = null;
    /**
     * 文字显示位置。
     */
    private Point titlePosition = null;
    
    /**
     * 角标文字信息
     */
    @IField("mCornerText")
    private String cornerText = null;
    /**
     * 角标文字色彩信息
     */
    private Paint cornerPaint = null;
    /**
     * 角标文字显示区域
     */
    private Rect cornerIconBounds = null;
    /**
     * 角标文字显示位置
     */
    private Point cornerTextPosition = null;

    /**
     * Widget是否可见标识。
     * <code> true </code> 可见；
     * <code> false </code> 不可见。
     */
    private boolean visible = true;
    /**
     * Widget是否显示文字标识。
     * <code> true </code> 显示文字；
     * <code> false </code> 不显示文字，隐藏状态。
     */
    private boolean showTitle = true;
    /**
     * Widget是否处于加载标识。
     * <code> true </code> 正在加载；
     * <code> false </code> 未加载，正常状态。
     */
    private boolean loading = false;
    /**
     * 是否显示new标志
     * <code> true </code> 显示；
     * <code> false </code> 隐藏。
     */
    boolean showSaveTip = false;
    /**
     * 是否显示图片角标
     * <code> true </code> 显示；
     * <code> false </code> 隐藏。
     */
    @IField("mIsShowingCornerView")
    private boolean showCornerView = false;
    /**
     * Widget是否处于高亮状态标识。
     * <code> true </code> 高亮状态；
     * <code> false </code> 非高亮状态，正常状态。
     */
    private boolean highlighted = false;
    /**
     * Widget是否处于Folder中。
     * <code> true </code> 处于Folder中；
     * <code> false </code> 不处于Folder中。
     */
    private boolean inFolder = false;
    /**
     * 角标图片是否还需在主线程加载
     * <code> true </code> 待加载；
     * <code> false </code> 已加载。
     */
    public boolean cornerPending = false;
    
    /**
     * 用于拖动时位置信息。
     */
    private int[] location = new int[2];
    /**
     * 临时对象
     */
    private Rect tempRect2 = new Rect();
    
    /**
     * 加载动画对象。
     */
    private ValueAnimator loadingAnimator = null;
    /**
     * 加载旋转角度。
     */
    int rotationAngle = 0;
    /**
     * 图标显示区域。
     */
    Rect iconBounds = new Rect();
    
    /**
     * Widget背景图片名称。
     */
    private String blockBackgroundName;
    /**
     * Widget文字颜色标志。
     */
    private String titleColorName;
    /**
     * Widget文字阴影颜色标志。
     */
    private String shadowColorName;
    /**
     * Widget图标名称。
     */
    private String iconName;
    /**
     * Widget加载背景图片名称。
     */
    private String loadingBackgroundName;
    /**
     * Widget加载图片名称。
     */
    private String loadingLightName;
    /**
     * Widget新应用图片名称。
     */
    private String newTipName;
    /**
     * Widget选择状态图片名称。
     */
    private String selectorName;
    /**
     * 角标文字颜色标志。
     */
    private String cornerTitleColorName;
    
    /**
     * Widget库控制类
     */
    private LauncherController controller;
    
    /**
     * 显示默认图标任务
     */
    private Runnable defaultIconLoader = new DefaultIconLoader(this);

    /**
     * 设置加载得到的图标并停止加载动画。
     */
    static void setLoadedIcon(LauncherWidgetView view, BitmapDrawable drawable) {
        // Called by DefaultIconLoader. A null drawable changes nothing, so the loading animation
        // keeps running.
        if (drawable != null) {
            ThemeManager.getInstance().getTheme().cacheDrawable(drawable);
            view.iconDrawable = drawable;
            view.layoutIconDrawable(view.iconDrawable);
            // Clearing loading makes onDraw switch from the spinner branch to the icon branch.
            view.stopLoading();
        }
    }

    /**
     * 构造
     *
     * @param context  视图上下文
     * @param item     对应应用中心数据实体对象
     * @param listener 事件监听
     */
    public LauncherWidgetView(final Context context, LauncherItem launcherItem, final AppCenterItem item, final OnItemActionListener listener, LauncherController controller) {
        super(context, listener);
        this.controller = controller;
        iconName = null;
        blockBackgroundName = BG_NAME_NORMAL;
        titleColorName = TITLE_COLOR_NORMAL;
        shadowColorName = TITLE_COLOR_SHADOW;
        loadingBackgroundName = LOADING_NAME_BACKGROUND;
        loadingLightName = LOADING_NAME_LIGHT;
        newTipName = BADGE_NAME_NEW;
        selectorName = BADGE_NAME_PRESSED;
        cornerTitleColorName = TITLE_COLOR_CORNERVIEW;
        // No corner text exists yet, so this picks the one-number badge name.
        updateCornerIconName();
        // Clears the will-not-draw flag so the framework calls onDraw, where all of this widget's
        // content is painted.
        setWillNotDraw(false);
        this.launcherModel = launcherItem;
        setOnClickListener(this);
        setOnLongClickListener(this);
        // bind must come first: refreshIcon reads data and iconName, and data is still null before
        // bind runs.
        bind(item);
        refreshIcon();
    }

    /**
     * A null item is replaced by an empty AppCenterItem, so data is never null after bind. Passing
     * the current data again, as getAnimators does, keeps the same object.
     */
    private void bind(AppCenterItem item) {
        if (item == null) {
            data = new AppCenterItem();
        } else if (data != item) {
            data = item;
        }
        // Items with visibility -1 keep their previous title, icon name and background name.
        if (data.visibility != -1) {
            //标题
            if (data.title != null && !data.title.equals("")) {
                setTitle(data.title);
            } else {
                // A null or empty title falls back to the URL. setTitle ignores null, so if the
                // URL is null too, the old title stays.
                setTitle(data.url);
            }
            //图标
            if (data.icon == null) {
                // The theme's default icon is used only while the item has no bitmap of its own.
                iconName = DEFAULT_ICON_NAME;
            } else {
                iconName = null;
            }
            updateBlockBackgroundName();
        }
        if (showSaveTip) {
            // With the save tip shown, the item's badge data is reset to no style and no count.
            // refreshCornerView below then hides any badge.
            data.setSourceType(0);
            data.setLayoutStyle(ItemStatus.STATUS_NONE);
            data.setAlias(null);
            data.setIconPath(null);
        }
        //布局
        updateTitleBounds();
        // updateTitleBounds must run first: this method reads titleBounds, which is null until it
        // is created there.
        updateTitlePosition();
        //角标
        refreshCornerView();
    }

    /**
     * 更新背景图片名称。
     */
    private void updateBlockBackgroundName() {
        // Highlighting takes precedence over the folder state, and the icon is not inspected in
        // that case.
        if (highlighted) {
            blockBackgroundName = BG_NAME_HIGHLIGHT;
        } else if (data.icon == null) {
            blockBackgroundName = inFolder ? BG_NAME_IN_FOLDER : BG_NAME_NORMAL;
        } else {
            // 图标左上角透明时仍需要背景图
            if (data.icon.getWidth() > 0 && data.icon.getHeight() > 0 && data.icon.getPixel(1, 1) == 0) {
                // Reached when the icon's pixel at (1,1) is 0, that is fully transparent black.
                // The icon then needs the block image behind it.
                blockBackgroundName = inFolder ? BG_NAME_IN_FOLDER : BG_NAME_NORMAL;
            } else {
                // An icon with an opaque corner is drawn alone. loadBlockBackground then sets
                // blockDrawable to null.
                blockBackgroundName = null;
            }
        }
    }

    /**
     * 更新文字颜色标识。
     */
    private void updateTitleColorName() {
        // Highlighting takes precedence over the folder state. Inside a folder the shadow color
        // name is cleared.
        if (highlighted) {
            titleColorName = TITLE_COLOR_HIGHLIGHT;
            shadowColorName = TITLE_COLOR_SHADOW;
        } else if (inFolder) {
            titleColorName = TITLE_COLOR_IN_FOLDER;
            shadowColorName = null;
        } else {
            titleColorName = TITLE_COLOR_NORMAL;
            shadowColorName = TITLE_COLOR_SHADOW;
        }
    }

    /**
     * 加载背景和图标
     */
    private void refreshIcon() {
        //背景图片
        loadBlockBackground();
        //图标
        if (data.icon != null) {
            // The bitmap is wrapped again on every refresh, so a theme reload gets a fresh
            // drawable.
            BitmapDrawable temp = new BitmapDrawable(mContext.getResources(), data.icon);
            ThemeManager.getInstance().getTheme().cacheDrawable(temp);
            iconDrawable = temp;
            layoutIconDrawable(iconDrawable);
            // An icon that arrives during loading ends the spinner. DefaultIconLoader then also
            // finds data.icon set and does nothing.
            if (loading) {
                stopLoading();
            }
        } else if (iconName != null && !loading) {
            // While loading, the theme icon is not fetched, so the spinner stays. With no bitmap
            // and no icon name, the previous iconDrawable is kept.
            ThemeManager.getInstance().getTheme();
            Drawable temp = ThemeResources.getDrawable(iconName);
            layoutIconDrawable(temp);
            iconDrawable = temp;
        }
        //颜色色彩
        refreshTitleColor();
        //清空其他特殊视图
        loadingBackground = null;
        // The cached overlays are dropped so that their getters reload them from the current theme
        // and reposition them on the next draw.
        loadingLight = null;
        newTipDrawable = null;
        saveTipDrawable = null;
        selectorDrawable = null;
        cornerIconDrawable = null;
        // A visible badge is rebuilt. Otherwise the corner paint is dropped, and getCornerPaint
        // recreates it when a badge next appears.
        if (showCornerView) {
            refreshCornerView();
        } else {
            cornerPaint = null;
        }
    }

    /**
     * 加载Widget背景图片。
     */
    private void loadBlockBackground() {
        // A null name, for example an opaque icon, removes the background entirely.
        if (blockBackgroundName == null) {
            blockDrawable = null;
        } else {
            ThemeManager.getInstance().getTheme();
            Drawable temp = ThemeResources.getDrawable(blockBackgroundName);
            // The bounds are set before the field is published, so onDraw never sees an
            // unpositioned background.
            layoutBlockDrawable(temp);
            blockDrawable = temp;
        }
    }

    /**
     * 获取加载背景图片。
     *
     * @return 加载背景图片对象
     */
    private Drawable getLoadingBackground() {
        // The image is cached until refreshIcon clears it. If the theme returns null, each draw
        // tries the lookup again.
        if (loadingBackground == null) {
            ThemeManager.getInstance().getTheme();
            Drawable temp = ThemeResources.getDrawable(loadingBackgroundName);
            // Drawn at intrinsic size, centered in the icon area.
            centerDrawable(temp);
            loadingBackground = temp;
        }
        return loadingBackground;
    }

    /**
     * 获取加载图片。
     *
     * @return 加载图片对象
     */
    private Drawable getLoadingLight() {
        if (loadingLight == null) {
            ThemeManager.getInstance().getTheme();
            Drawable temp = ThemeResources.getDrawable(loadingLightName);
            centerDrawable(temp);
            loadingLight = temp;
        }
        return loadingLight;
    }

    /**
     * 获取新应用图片
     *
     * @return 新应用图片对象。
     */
    private Drawable getNewTip() {
        if (newTipDrawable == null) {
            ThemeManager.getInstance().getTheme();
            Drawable temp = ThemeResources.getDrawable(newTipName);
            // Placed at the top-left of the icon area, at intrinsic size.
            layoutDrawableTopLeft(temp);
            newTipDrawable = temp;
        }
        return newTipDrawable;
    }

    /**
     * 获取收藏图片
     *
     * @return 收藏图片对象。
     */
    private Drawable getSaveTip() {
        if (saveTipDrawable == null) {
            ThemeManager.getInstance().getTheme();
            Drawable temp;
            // Large screens use the .720p asset loaded with getHdDrawable.
            if (ViewHelper2.isLargeScreen()) {
                temp = ThemeResources.getHdDrawable(SAVE_TIP_LARGE);
            } else {
                temp = ThemeResources.getDrawable(SAVE_TIP);
            }
            if (temp != null) {
                // Anchored to the top-right of the full tile. For example, with a full width of
                // 100 and a 30×20 image, the bounds become (70, 0, 100, 20).
                int w = temp.getIntrinsicWidth();
                int h = temp.getIntrinsicHeight();
                computeFullBounds(tempRect2);
                tempRect2.left = tempRect2.right - w;
                tempRect2.bottom = tempRect2.top + h;
                temp.setBounds(tempRect2.left, tempRect2.top, tempRect2.right, tempRect2.bottom);
            }
            saveTipDrawable = temp;
        }
        return saveTipDrawable;
    }

    /**
     * 获取选择状态图片。
     *
     * @return 选择状态图片对象。
     */
    private Drawable getSelectorDrawable() {
        if (selectorDrawable == null) {
            ThemeManager.getInstance().getTheme();
            Drawable temp = ThemeResources.getDrawable(selectorName);
            if (temp != null) {
                // Theme state lists refresh their states before the pressed state is forced. The
                // selector is drawn only while isPressed() is true, so it always shows the pressed
                // look.
                if (temp instanceof ThemeStateListDrawable) {
                    ((ThemeStateListDrawable) temp).refreshStates();
                }
                temp.setState(View.PRESSED_ENABLED_STATE_SET);
                // The selector is given the same bounds as the icon, and iconBounds is rewritten
                // with them.
                layoutIconDrawable(temp);
            }
            selectorDrawable = temp;
        }
        return selectorDrawable;
    }

    /**
     * 获取文字色彩对象。
     *
     * @return 文字色彩对象。
     */
    private TextPaint getTitlePaint() {
        if (titlePaint == null) {
            // The orientation chooses the size only at creation; onEditStateChanged resets it
            // later based on the edit state.
            int textSize = isLargeMode() ? currentTitleTextSize : portraitTitleTextSize;
            TextPaint temp = new TextPaint();
            // Center alignment makes titlePosition.x the horizontal middle of titleBounds.
            temp.setTextAlign(Paint.Align.CENTER);
            temp.setTextSize(textSize);
            temp.setAntiAlias(true);
            titlePaint = temp;
        }
        return titlePaint;
    }

    /**
     * 更新文字显示信息。<br/>
     * <p/>
     * 主要用于对文字进行省略处理。<br/>
     */
    private void updateDisplayText() {
        if (title != null) {
            // Truncates with an ellipsis at the end to fit the whole tile width for the current
            // orientation. A null title leaves displayText untouched.
            float maxWidth = isLargeMode() ? currentWidth : portraitWidth;
            CharSequence text = TextUtils.ellipsize(title, getTitlePaint(), maxWidth, TextUtils.TruncateAt.END);
            // A null result becomes an empty string so onDraw still has text to draw.
            displayText = text == null ? "" : text.toString();
        }
    }

    /**
     * 刷新显示文字颜色标志。
     */
    private void refreshTitleColor() {
        // Ensures titlePaint exists before its color is set.
        getTitlePaint();
        ThemeManager.getInstance().getTheme();
        titlePaint.setColor(ThemeResources.getColor(titleColorName));
    }

    /**
     * 更新角标名称
     */
    private void updateCornerIconName() {
        // The badge image depends on the text length: a null text or "7" gives 1, "42" gives 2,
        // and "99+" gives 3. Longer text is capped at 3.
        int count = (cornerText == null) ? 1 : Math.min(3, cornerText.length());
        String temp;
        if (ViewHelper2.isLargeScreen()) {
            switch (count) {
                case 2:
                    temp = BITMAP_NAME_TWO_NUMBER_LARGE;
                    break;
                case 3:
                    temp = BITMAP_NAME_THREE_NUMBER_LARGE;
                    break;
                case 1:
                default:
                    temp = BITMAP_NAME_ONE_NUMBER_LARGE;
                    break;
            }
        } else {
            switch (count) {
                case 2:
                    temp = BITMAP_NAME_TWO_NUMBER;
                    break;
                case 3:
                    temp = BITMAP_NAME_THREE_NUMBER;
                    break;
                case 1:
                default:
                    temp = BITMAP_NAME_ONE_NUMBER;
            }
        }
        // The cached drawable is cleared only when the name changes, so getCornerIcon reloads it
        // only when needed.
        if (!temp.equals(cornerIconName)) {
            cornerIconDrawable = null;
            cornerIconName = temp;
        }
    }

    /**
     * 获取角标图标
     *
     * @return 角标图标对象。
     */
    private Drawable getCornerIcon() {
        if (cornerIconDrawable == null) {
            ThemeManager.getInstance().getTheme();
            Drawable temp;
            if (ViewHelper2.isLargeScreen()) {
                // Large screens load the .720 badge with getHdDrawable.
                temp = ThemeResources.getHdDrawable(cornerIconName);
            } else {
                temp = ThemeResources.getDrawable(cornerIconName);
            }
            // The badge is sized from dimension resources matching the text length, not from the
            // image's intrinsic size.
            positionCornerBadge(temp);
            cornerIconDrawable = temp;
        }
        return cornerIconDrawable;
    }

    /**
     * 获取角标颜色
     *
     * @return 角标颜色对象。
     */
    private Paint getCornerPaint() {
        if (cornerPaint == null) {
            ThemeManager.getInstance().getTheme();
            Paint temp = new Paint();
            temp.setTextAlign(Paint.Align.CENTER);
            // Only the text size is set here; showBadge sets the color.
            temp.setTextSize(ThemeResources.getDimension(R.dimen.launcher_widget_corner_textsize));
            temp.setAntiAlias(true);
            cornerPaint = temp;
        }
        return cornerPaint;
    }

    /**
     * 计算整体区域。
     *
     * @param outRect
     */
    private static void computeFullBounds(Rect outRect) {
        // Bounds start at the view origin and cover the whole tile for the current orientation. A
        // null rect is ignored.
        if (outRect != null) {
            if (isLargeMode()) {
                outRect.set(0, 0, currentWidth, currentHeight);
            } else {
                outRect.set(0, 0, portraitWidth, portraitHeight);
            }
        }
    }

    /**
     * 计算图标显示区域，即：居中底图区域。
     *
     * @param outRect
     */
    private static void computeIconBounds(Rect outRect) {
        if (outRect != null) {
            if (isLargeMode()) {
                // The icon is centered horizontally. For example, a width of 120 with an icon
                // width of 80 gives left 20 and right 100.
                final int left = (int) ((currentWidth - currentIconWidth) / 2f);
                // The top margin is portraitIconMarginTop in both orientations.
                final int top = portraitIconMarginTop;
                final int right = left + currentIconWidth;
                final int bottom = top + currentIconHeight;
                outRect.set(left, top, right, bottom);
            } else {
                final int left = (int) ((portraitWidth - portraitIconWidth) / 2f);
                final int top = portraitIconMarginTop;
                final int right = left + portraitIconWidth;
                final int bottom = top + portraitIconHeight;
                outRect.set(left, top, right, bottom);
            }
        }
    }

    /**
     * 更新文字显示区域。
     *
     * @see #updateTitlePosition()
     */
    private void updateTitleBounds() {
        if (titleBounds == null) {
            titleBounds = new Rect();
        }
        if (isLargeMode()) {
            // The title area runs from the icon-height offset down to the bottom margin, across
            // the full width.
            titleBounds.set(0, currentIconHeight, currentWidth, currentHeight - currentTitleMarginBottom);
        } else {
            titleBounds.set(0, portraitIconHeight, portraitWidth, portraitHeight - portraitTitleMarginBottom);
        }
    }

    /**
     * 更新文字显示位置。
     *
     * @see #updateTitleBounds()
     */
    private void updateTitlePosition() {
        if (titlePosition == null) {
            titlePosition = new Point();
        }
        Paint paint = getTitlePaint();
        // Center alignment puts x at the middle of the area.
        final int horizontal = titleBounds.width() / 2;
        final int vertical = (int) (titleBounds.height() / 2 - (paint.descent() + paint.ascent()) / 2f);
        // The vertical terms cancel, so the baseline is the area height minus the font's bottom
        // metric. For example, a height of 30 and a bottom of 5 put the baseline at 25, which
        // keeps descenders inside the area.
        titlePosition.set(horizontal, titleBounds.height() - (vertical + (int) paint.getFontMetrics().bottom) + vertical);
    }

    /**
     * 更新角标文字显示区域。
     */
    private void updateCornerIconBounds() {
        if (cornerIconBounds == null) {
            cornerIconBounds = new Rect();
        }
        // This may create and position the badge image. If it is null, cornerIconBounds keeps its
        // previous or empty value.
        Drawable cornerIcon = getCornerIcon();
        if (cornerIcon != null) {
            Rect rect = cornerIcon.getBounds();
            Rect padding = cornerIconBounds;
            // getPadding writes the image's padding into cornerIconBounds, which the next lines
            // turn into the inner text area. For example, bounds (70, 0, 100, 20) with padding 4,
            // 2, 4, 2 give (74, 2, 96, 18).
            cornerIcon.getPadding(padding);
            padding.left += rect.left;
            padding.top += rect.top;
            padding.right = rect.right - padding.right;
            padding.bottom = rect.bottom - padding.bottom;
        }
    }

    /**
     * 更新角标文字显示位置
     */
    private void updateCornerTextPosition() {
        if (cornerTextPosition == null) {
            cornerTextPosition = new Point();
        }
        Paint paint = getCornerPaint();
        // This relies on updateCornerIconBounds having run; onDraw translates by the bounds' left
        // and top, so these values are relative to them.
        final int horizontal = cornerIconBounds.width() / 2;
        // height()/2 is integer division, so an odd height of 17 gives 8.0.
        final float vertical = cornerIconBounds.height() / 2;
        // This centers the glyphs vertically. For example, with a half-height of 8, an ascent of
        // -11 and a descent of 3, the baseline is 8 - (-4) = 12.
        final float baseline = vertical - (paint.ascent() + paint.descent()) / 2f;
        cornerTextPosition.set(horizontal, (int) baseline);
    }

    /**
     * 计算块背景图显示区域。
     *
     * @param drawable
     */
    private void layoutBlockDrawable(Drawable drawable) {
        if (drawable != null) {
            computeIconBounds(tempRect2);
            // When highlighted, the block grows on every side. For example, an extension of 4
            // makes the rect 8 pixels wider and taller.
            if (highlighted) {
                tempRect2.inset(-iconHighlightExtend, -iconHighlightExtend);
            }
            drawable.setBounds(tempRect2.left, tempRect2.top, tempRect2.right, tempRect2.bottom);
        }
    }

    /**
     * 计算图标显示区域。
     *
     * @param drawable
     */
    private void layoutIconDrawable(Drawable drawable) {
        if (drawable != null) {
            computeIconBounds(tempRect2);
            // On very small screens the icon shrinks by 2 pixels on each side.
            if (tempRect2 != null && ViewHelper2.isVerySmallScreen()) {
                tempRect2.inset(2, 2);
            }
            drawable.setBounds(tempRect2.left, tempRect2.top, tempRect2.right, tempRect2.bottom);

            // iconBounds keeps a copy of the last icon layout for code outside this class.
            iconBounds.set(tempRect2.left, tempRect2.top, tempRect2.right, tempRect2.bottom);
        }
    }

    /**
     * 居中显示区域计算。
     *
     * @param drawable
     */
    private void centerDrawable(Drawable drawable) {
        if (drawable != null) {
            computeIconBounds(tempRect2);
            // This centers the image at its intrinsic size. For example, an 80-pixel-wide area
            // with a 40-pixel image gives a 20-pixel border. An image larger than the area gets
            // negative borders and overflows it.
            final int borderH = (tempRect2.width() - drawable.getIntrinsicWidth()) / 2;
            final int borderV = (tempRect2.height() - drawable.getIntrinsicHeight()) / 2;
            drawable.setBounds(tempRect2.left + borderH, tempRect2.top + borderV, tempRect2.right - borderH, tempRect2.bottom - borderV);
        }
    }

    /**
     * 左上角布局。
     *
     * @param drawable
     */
    private void layoutDrawableTopLeft(Drawable drawable) {
        if (drawable != null) {
            computeIconBounds(tempRect2);
            // Keeps the icon area's top-left corner and uses the image's intrinsic size.
            tempRect2.right = tempRect2.left + drawable.getIntrinsicWidth();
            tempRect2.bottom = tempRect2.top + drawable.getIntrinsicHeight();
            drawable.setBounds(tempRect2.left, tempRect2.top, tempRect2.right, tempRect2.bottom);
        }
    }

    /**
     * 右上角布局。
     *
     * @param drawable
     */
    private void positionCornerBadge(Drawable drawable) {
        if (drawable != null) {
            computeFullBounds(tempRect2);
            // Uses the same length rule as updateCornerIconName, so the width matches the chosen
            // badge image.
            int count = (cornerText == null) ? 1 : Math.min(3, cornerText.length());
            ThemeManager.getInstance().getTheme();
            int w, h;
            switch (count) {
                case 2:
                    w = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_width_for_two_number);
                    break;
                case 3:
                    w = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_width_for_three_number);
                    break;
                default:
                    w = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_width_for_one_number);
            }
            h = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_height);
            // Anchors the badge to the top-right corner of the full tile.
            tempRect2.left = tempRect2.right - w;
            tempRect2.bottom = tempRect2.top + h;
            drawable.setBounds(tempRect2.left, tempRect2.top, tempRect2.right, tempRect2.bottom);
        }
    }

    /**
     * Landscape orientation selects the "current" size set; any other orientation uses the
     * portrait set.
     */
    private static boolean isLargeMode() {
        return ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected final void reloadCloseIcon() {
        super.reloadCloseIcon();
        // Theme resources are reloaded after the base class's own reload, and then the view is
        // redrawn.
        refreshIcon();
        invalidate();
    }

    @Override
    protected final void onEditStateChanged(boolean isEdit) {
        // Every drawable already cached is laid out again, because the sizing can differ in the
        // new state.
        if (blockDrawable != null) {
            layoutBlockDrawable(blockDrawable);
        }
        if (iconDrawable != null) {
            layoutIconDrawable(iconDrawable);
        }
        //文字
        int textSize = isEdit ? currentTitleTextSize : portraitTitleTextSize;
        getTitlePaint().setTextSize(textSize);
        updateTitleBounds();
        updateTitlePosition();
        updateDisplayText();
        //其他位置图片
        if (loadingBackground != null) {
            centerDrawable(loadingBackground);
        }
        if (loadingLight != null) {
            centerDrawable(loadingLight);
        }
        if (newTipDrawable != null) {
            layoutDrawableTopLeft(newTipDrawable);
        }
        if (selectorDrawable != null) {
            layoutBlockDrawable(selectorDrawable);
        }
        //角标
        if (cornerIconDrawable != null) {
            positionCornerBadge(cornerIconDrawable);
        }
        if (cornerViewDrawable != null) {
            positionCornerBadge(cornerViewDrawable);
        }
        // The text-badge area is recomputed only for the text badge; an image badge was
        // repositioned above.
        if (showCornerView && cornerViewDrawable == null) {
            updateCornerIconBounds();
            updateCornerTextPosition();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // The base class handles the event first, so click and long-click detection still run. The
        // pressed state set below controls drawing of the selector.
        final boolean consumed = super.onTouchEvent(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;
            default:
                break;
        }
        return consumed;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        //加载
        if (loading) {
            if (blockDrawable != null) {
                blockDrawable.draw(canvas);
            }
            if (getLoadingBackground() != null) {
                getLoadingBackground().draw(canvas);
            }
            if (getLoadingLight() != null) {
                Drawable light = getLoadingLight();
                Rect bounds = light.getBounds();
                canvas.save();
                // Rotates around the light's own center by the angle that RotationUpdater feeds
                // in.
                canvas.rotate(rotationAngle, bounds.centerX(), bounds.centerY());
                light.draw(canvas);
                canvas.restore();
            }
        } else if (visible) {
            //图标
            if (blockDrawable != null) {
                blockDrawable.draw(canvas);
            }
            if (iconDrawable != null) {
                iconDrawable.draw(canvas);
            }
        }
        //新应用
        if (showSaveTip && getNewTip() != null) {
            // The "new" tip is drawn whenever showSaveTip is set, whether or not the tile is
            // loading or visible.
            getNewTip().draw(canvas);
        }
        //选中
        if (isPressed() && getSelectorDrawable() != null) {
            getSelectorDrawable().draw(canvas);
        }
        //文字
        if (showTitle && displayText != null) {
            // titlePosition is relative to titleBounds, so the canvas is shifted there and shifted
            // back afterwards.
            canvas.translate(titleBounds.left, titleBounds.top);
            canvas.drawText(displayText, titlePosition.x, titlePosition.y, getTitlePaint());
            canvas.translate(-titleBounds.left, -titleBounds.top);
        }
        //角标
        if (showCornerView && !highlighted) {
            // An image badge takes precedence over a text badge. While the tile is highlighted,
            // the save tip is drawn instead of either.
            if (cornerViewDrawable != null) {
                cornerViewDrawable.draw(canvas);
            } else if (cornerText != null) {
                if (getCornerIcon() != null) {
                    if (getCornerPaint() != null) {
                        getCornerIcon().draw(canvas);
                        canvas.save();
                        // The text is clipped to the inner badge area, so wide text cannot spill
                        // past the badge image.
                        canvas.translate(cornerIconBounds.left, cornerIconBounds.top);
                        canvas.clipRect(0, 0, cornerIconBounds.width(), cornerIconBounds.height());
                        canvas.drawText(cornerText, cornerTextPosition.x, cornerTextPosition.y, getCornerPaint());
                        canvas.restore();
                    }
                }
            }
        } else if (highlighted && getSaveTip() != null) {
            getSaveTip().draw(canvas);
        }
    }

    @Override
    public final void onClick(View v) {
        if (data != null) {
            String url = data.url;
            // For items with an app message, the displayed text replaces the URL, and the message
            // is marked used and saved.
            if (data.shouldCheckAppMsg()) {
                url = data.getDisplayText();
                MsgCenterHelper.markAppMsgUsed(data.appId);
                MsgCenterHelper.saveToDb();
            }
            // The alias is cleared on every open.
            data.setAlias(null);
            if("ext:open_myvideo".equals(url)){
				StatsModel.addCustomStats("offline3");
			}
            // The controller receives the URL first. The listener is then notified with a fixed
            // action code and no payload.
            controller.onItemAction(this, LauncherController.STATE_IDLE, url);
            listener.onItemAction(this, -268435455, null);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows the drag start.
        controller.onItemAction(this, LauncherController.STATE_DRAG, null);
        return true;
    }

    /**
     * 将本Widget视图设置为在“文件夹”中
     *
     * @param in 是否在“文件夹”中
     */
    public final void setInFolder(boolean in) {
        // Nothing happens when the state is unchanged. The names must be updated before the
        // background and color are reloaded from them.
        if (inFolder != in) {
            inFolder = in;
            updateTitleColorName();
            updateBlockBackgroundName();
            loadBlockBackground();
            refreshTitleColor();
            invalidate();
        }
    }

    /**
     * 设置当前图标的高亮状态
     */
    public final void setHighlighted(boolean highlighted) {
        // This uses the same sequence as setInFolder. It also changes whether onDraw shows the
        // badge or the save tip.
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            updateTitleColorName();
            updateBlockBackgroundName();
            loadBlockBackground();
            refreshTitleColor();
            invalidate();
        }
    }

    /**
     * 开始加载动画
     */
    public final void getPageIndex() {
        // This starts the loading state. Clearing iconDrawable also makes createDragBitmap return
        // null until an icon arrives.
        this.loading = true;
        this.iconDrawable = null;

        // The animator is created once and reused on later calls.
        if (loadingAnimator == null) {
            // The animation runs from 0 to 360 degrees, linearly, over 1.5 seconds, and repeats
            // until stopLoading cancels it.
            ValueAnimator temp = ValueAnimator.ofInt(0, 360);
            temp.addUpdateListener(new RotationUpdater(this));
            temp.setInterpolator(new LinearInterpolator());
            temp.setDuration(1500);
            temp.setRepeatCount(-1);//ValueAnimator.INFINITE
            loadingAnimator = temp;
        }
        loadingAnimator.start();
        invalidate();
        // If no icon bitmap has arrived after 30 seconds, DefaultIconLoader shows the default
        // icon.
        postDelayed(defaultIconLoader, 30000);
    }

    /**
     * 停止下载动画
     */
    final void stopLoading() {
        loading = false;
        // The angle is reset so the next spinner starts unrotated.
        rotationAngle = 0;
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        invalidate();
    }

    public final void getAnimators() {
        // Rebinds the current data and reloads all drawables, for example after the item's fields
        // change.
        bind(data);
        refreshIcon();
        invalidate();
    }

    public final void setTitle(String title) {
        // A null title is ignored and the previous text stays.
        if (title != null) {
            this.title = title;
            updateDisplayText();
            invalidate();
        }
    }

    @Override
    public final View getDragView() {
        // Returns a new blank view on each call.
        return new View(mContext);
    }

    @Override
    public final void showIcon() {
        // The visible flag affects only the non-loading branch of onDraw.
        visible = true;
        invalidate();
    }

    @Override
    public final void hideIcon() {
        visible = false;
        invalidate();
    }

    @Override
    public final void showBadge() {
        // A numeric badge appears when the style is BADGE and the count is positive.
        if (ItemStatus.STATUS_BADGE == data.layoutStyle && data.getSourceType() > 0) {
            cornerText = null;
            cornerViewDrawable = null;
            if (data.getSourceType() > 0) {
                // Counts above 99 show "99+": 150 gives "99+", while 7 gives "7".
                if (data.getSourceType() > 99) {
                    cornerText = "99+";
                } else {
                    cornerText = String.valueOf(data.getSourceType());
                }
                // The text must be set first, because the badge image and width depend on its
                // length. The bounds must be computed before the text position, which reads them.
                updateCornerIconName();
                getCornerPaint();
                ThemeManager.getInstance().getTheme();
                cornerPaint.setColor(ThemeResources.getColor(cornerTitleColorName));
                updateCornerIconBounds();
                updateCornerTextPosition();
            }
            showCornerView = true;
            invalidate();
        }else if(ItemStatus.STATUS_UPDATE == data.layoutStyle && 1 == data.getSourceType()){
        	cornerText = null;
        	// The bitmap is loaded only on the main thread. Otherwise cornerPending tells a
        	// main-thread caller to call loadCornerBitmap later. Until then, onDraw shows any
        	// earlier cornerViewDrawable, or no badge because cornerText is null.
        	boolean isUi = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
        	if(isUi){
        		loadCornerBitmap();
        		cornerPending = false;
        	}else{
        		cornerPending = true;
        	}
        	showCornerView = true;
        	invalidate();
        }
    }


	@Override
    public final void hideBadge() {
        // Nothing is redrawn if no badge is showing. The cached badge drawables and text are kept
        // for the next showBadge.
        if (showCornerView) {
            showCornerView = false;
            invalidate();
        }
    }

    @Override
    public final Bitmap createDragBitmap() {
        final Bitmap bitmap;
        // Returns null when there is no icon, for example while loading.
        if (iconDrawable != null) {
            computeIconBounds(tempRect2);
            bitmap = BitmapHelper.createBitmap(tempRect2.width(), tempRect2.height(), Bitmap.Config.ARGB_8888);
            final Canvas bitmapCanvas = new Canvas(bitmap);
            // The icon area is shifted to the bitmap origin, and the block background is drawn
            // under the icon. A highlighted, enlarged block is cut off at the bitmap edges.
            bitmapCanvas.translate(-tempRect2.left, -tempRect2.top);
            if (blockDrawable != null) {
                blockDrawable.draw(bitmapCanvas);
            }
            iconDrawable.draw(bitmapCanvas);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public final boolean getIconBounds(Rect outRect) {
        // Always succeeds. The rect is in view coordinates, without the highlight extension.
        computeIconBounds(outRect);
        return true;
    }

    @Override
    public final boolean getScreenBounds(Rect outRect) {
        // The offset comes from getLocationInWindow, so the rect is in window coordinates.
        getLocationInWindow(location);
        computeIconBounds(outRect);
        outRect.offset(location[0], location[1]);
        return true;
    }

    @Override
    public final Bitmap createTitleBitmap() {
        final Bitmap bitmap;
        // The title is drawn at titlePosition directly, because that position is already relative
        // to the title area.
        if (displayText != null && titleBounds != null && titlePosition != null) {
            bitmap = BitmapHelper.createBitmap(titleBounds.width(), titleBounds.height(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(displayText, titlePosition.x, titlePosition.y, getTitlePaint());
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public final boolean getTitleBounds(Rect outRect) {
        boolean ret;
        // False only while titleBounds has never been created; bind creates it during
        // construction.
        if (titleBounds != null) {
            outRect.set(titleBounds);
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

   final void refreshCornerView() {
    // These conditions mirror the two branches of showBadge. A visible save tip always hides the
    // badge.
    boolean showCornerBadge = !showSaveTip &&
            data != null &&
            ItemStatus.STATUS_NONE != data.layoutStyle &&
            ((ItemStatus.STATUS_BADGE == data.layoutStyle && data.getSourceType() > 0) || 
            (ItemStatus.STATUS_UPDATE == data.layoutStyle && 1 == data.getSourceType()));
    if (showCornerBadge) {
        showBadge();
    } else {
        hideBadge();
    }
 }
    
    public final void loadCornerBitmap(){
        // The flag passed to CornerBitmapManager is true when the theme mode equals 1. The
        // resulting bitmap is wrapped and placed in the top-right badge area.
        boolean isNightMode = 1 == ThemeManager.getInstance().getTheme().getMode();
    	Bitmap bitmap = CornerBitmapManager.getCornerBitmap(data.iconPath, isNightMode);
    	cornerViewDrawable = new BitmapDrawable(getResources(), bitmap);
    	positionCornerBadge(cornerViewDrawable);
    }


}
