/*
 * Draws a launcher folder tile: a block background holding up to four child icons in a 2x2 grid,
 * an optional badge summing the children's badge counts, and an ellipsized title beneath. layout
 * fills the offsets, child slots, title area and badge position. onDraw and the drag helpers all
 * read those values, so layout must run again whenever sizes or drawables change. loadIcons and
 * updateBadge get bitmaps and counts through the listener, which must be an IconProvider. Clicks,
 * long presses and child counting report to the LauncherController.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.cloudsync.TaskGroupComparator;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.FolderPanel;
import com.uc.browser.launcher.widget.LauncherController;
import com.uc.browser.launcher.widget.OnItemActionListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.BitmapUtil;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Collections;

public final class FolderWidget extends BaseLauncherWidget implements View.OnClickListener, View.OnLongClickListener, DragSource {
    private LauncherController controller;
    /**
     * Set by the first getCount call, so the controller receives STATE_EDIT only once per widget.
     */
    private boolean countRequested;
    /**
     * Four slots matched to childBounds by index; a slot stays null when no child sits in that
     * grid cell.
     */
    public Bitmap[] childIcons;
    public boolean[] childIconVisible;
    /**
     * Records whether a slot's child produced a bitmap; drawBlock uses it to decide whether to
     * draw the frame behind that slot.
     */
    private boolean[] childHasBitmap;
    public Rect[] childBounds;
    public Paint iconPaint;
    private Rect titleBounds;
    private TextPaint titlePaint;
    private String title;
    @IField("mTitleText")
    private String displayTitle;
    /**
     * Position of the block inside the view. onDraw translates by it, so the block, pressed and
     * badge drawables are placed in block-relative coordinates.
     */
    public int offsetX;
    public int offsetY;
    private boolean iconVisible;
    private boolean titleVisible;
    private Drawable pressedDrawable;
    private Drawable blockDrawable;
    private Drawable folderIconDrawable;
    private Drawable cornerDrawable;
    private boolean showBadge;
    private int badgeCount = 0;
    private String badgeText;

    private int titleX;
    private int titleY;
    private int badgeX;
    private int badgeY;

    private Rect cornerTextBounds;
    private TextPaint cornerTextPaint;

    /**
     * Shared by all folder widgets; when true, each widget sorts its children once, guarded by
     * sorted.
     */
    public static boolean sortEnabled;
    private boolean sorted;

    public FolderWidget(Context aContext, LauncherItem aItem, OnItemActionListener aListener, LauncherController aController) {
        super(aContext, aListener);

        launcherModel = aItem;

        controller = aController;

        childIcons = new Bitmap[4];
        childBounds = new Rect[4];
        titleBounds = new Rect();

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setFilterBitmap(true);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        childIconVisible = new boolean[4];
        childHasBitmap = new boolean[4];

        iconVisible = true;
        titleVisible = true;

        setOnClickListener(this);
        setOnLongClickListener(this);
        setWillNotDraw(false);

        ThemeManager.getInstance().getTheme();
        // These statics are overwritten by every widget that is constructed, and the landscape
        // values simply copy the portrait ones.
        childIconWidthPortrait = (int) ThemeResources.getDimension(R.dimen.launcher_widget_child_icon_width_portrait);
        childIconHeightPortrait = (int) ThemeResources.getDimension(R.dimen.launcher_widget_child_icon_height_portrait);
        childIconWidthLandscape = childIconWidthPortrait;
        childIconHeightLandscape = childIconHeightPortrait;

        childSpaceHorizontalPortrait = (int) ThemeResources.getDimension(R.dimen.launcher_folderwidget_childview_space_horizontal_portrait);
        childSpaceVerticalPortrait = (int) ThemeResources.getDimension(R.dimen.launcher_folderwidget_childview_space_vertical_portrait);
        childSpaceHorizontalLandscape = childSpaceHorizontalPortrait;
        childSpaceVerticalLandscape = childSpaceVerticalPortrait;

        // Must come before updateOrientation, because layout sets bounds on blockDrawable and
        // copies them from it.
        loadDrawables();

        updateOrientation();
    }

    private void updateOrientation() {
        // Landscape selects the current-size dimensions and portrait selects the portrait ones.
        layout(ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Computes all geometry for one set of sizes: the block bounds and offset, the four child
     * slots, the title area and the badge. The block is centered horizontally and placed at the
     * icon's top margin. For example, a view width of 120 with a block width of 100 gives offsetX
     * 10.
     */
    private void layout(boolean landscape) {
        if (landscape) {
            blockDrawable.setBounds(0, 0, currentIconWidth, currentIconHeight);
            offsetX = (currentWidth - currentIconWidth) / 2;
            offsetY = currentIconMarginTop;
        } else {
            blockDrawable.setBounds(0, 0, portraitIconWidth, portraitIconHeight);
            offsetX = (portraitWidth - portraitIconWidth) / 2;
            offsetY = portraitIconMarginTop;
        }
        // The pressed overlay copies the block bounds so it covers exactly the same area.
        if (pressedDrawable != null) {
            pressedDrawable.setBounds(blockDrawable.getBounds());
        }
        // The slot rects are allocated once, on the first layout, and are only reset after that.
        if (childBounds[0] == null) {
            for (int i = 0; i < childBounds.length; i++) {
                childBounds[i] = new Rect();
            }
        }
        int blockWidth = landscape ? currentIconWidth : portraitIconWidth;
        int blockHeight = landscape ? currentIconHeight : portraitIconHeight;
        int childIconWidth = landscape ? childIconWidthLandscape : childIconWidthPortrait;
        int childIconHeight = landscape ? childIconHeightLandscape : childIconHeightPortrait;

        int horizontalSpace = landscape ? childSpaceHorizontalLandscape : childSpaceHorizontalPortrait;
        int verticalSpace = landscape ? childSpaceVerticalLandscape : childSpaceVerticalPortrait;

        // Child icons are laid out as a centered 2x2 grid inside the block
        int left = (blockWidth - (childIconWidth << 1) - horizontalSpace) / 2;
        int top = (blockHeight - (childIconHeight << 1) - verticalSpace) / 2;
        // Worked example: block width 100, child width 30 and spacing 10 give left = (100 - 60 -
        // 10) / 2 = 15. Slot 0 then spans 15 to 45, and slot 1, shifted by 40, spans 55 to 85,
        // leaving 15 on each side. Slots 2 and 3 repeat this one row lower.
        childBounds[0].set(left, top, left + childIconWidth, top + childIconHeight);
        childBounds[1].set(childBounds[0]);
        childBounds[1].offset(horizontalSpace + childIconWidth, 0);
        childBounds[2].set(childBounds[0]);
        childBounds[2].offset(0, verticalSpace + childIconHeight);
        childBounds[3].set(childBounds[0]);
        childBounds[3].offset(horizontalSpace + childIconWidth, verticalSpace + childIconHeight);

        int titleTextSize = 0;
        ThemeManager.getInstance().getTheme();
        titleTextSize = landscape ? currentTitleTextSize : portraitTitleTextSize;
        // The title area spans the full width, from the bottom of the icon down to the view's
        // bottom minus the title margin.
        if (landscape) {
            titleBounds.set(0, currentIconHeight, currentWidth, currentHeight - currentTitleMarginBottom);
        } else {
            titleBounds.set(0, portraitIconHeight, portraitWidth, portraitHeight - portraitTitleMarginBottom);
        }

        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(ThemeResources.getColor("widget_title_color"));
        // With centered alignment, titleX (the midpoint of the area) is the text's center rather
        // than its left edge.
        titlePaint.setTextAlign(Paint.Align.CENTER);

        titleX = titleBounds.width() / 2;
        int center = (int) ((titlePaint.ascent() + titlePaint.descent()) / 2);
        titleY = titleBounds.height() / 2 - center;
        int lineHeight = (int) titlePaint.getFontMetrics().bottom;
        // This reduces to the area height minus the font's bottom metric, so the lowest glyph
        // extent touches the bottom of the area. For example, height 40 and bottom 5 give 35.
        titleY = titleY + (titleBounds.height() - (titleY + lineHeight));
        updateDisplayTitle(landscape);

        // The badge position depends on offsetX and offsetY, so it is recomputed after they
        // change.
        layoutBadge();
    }

    private void loadDrawables() {
        ThemeManager.getInstance().getTheme();
        blockDrawable = ThemeResources.getDrawable("folder_block.fixed.9.png");
        folderIconDrawable = ThemeResources.getDrawable("widget_folder_icon.fixed.9.png");
        ThemeManager.getInstance().getTheme().applyPaint(iconPaint);
        iconPaint.setFilterBitmap(true);
    }

    /**
     * Does nothing while badgeCount is zero. Otherwise it picks a background sized for the number
     * of digits and computes where the badge text goes.
     */
    private void layoutBadge() {
        if (badgeCount > 0) {
            if (cornerTextBounds == null) {
                cornerTextBounds = new Rect();
            }
            if (cornerTextPaint == null) {
                cornerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            }
            // Number of decimal digits in the badge count
            int badgeMore = 0;
            if (badgeCount > 0) {
                int num = badgeCount;
                // Example: 7 gives one digit, 42 gives two and 150 gives three. updateBadge shows
                // counts above 99 as the three-character "99+".
                do {
                    ++badgeMore;
                    num /= 10;
                } while (num > 0);
            }
            boolean landscape = ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
            String bgIcon = "widget_cornericon_for_one_number.png";
            switch (badgeMore) {
                case 2:
                    bgIcon = "widget_cornericon_for_two_number.png";
                    break;
                case 3:
                    bgIcon = "widget_cornericon_for_three_number.png";
                    break;
            }
            ThemeManager.getInstance().getTheme();
            cornerDrawable = ThemeResources.getDrawable(bgIcon);
            cornerTextPaint.setColor(ThemeResources.getColor("widget_cornerview_title_color"));
            cornerTextPaint.setTextAlign(Paint.Align.CENTER);
            cornerTextPaint.setTextSize(ThemeResources.getDimension(R.dimen.launcher_widget_corner_textsize));
            int drawableWidth = 0;
            switch (badgeMore) {
                case 2:
                    drawableWidth = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_width_for_two_number);
                    break;
                case 3:
                    drawableWidth = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_width_for_three_number);
                    break;
                default:
                    drawableWidth = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_width_for_one_number);
                    break;
            }
            int drawableHeight = (int) ThemeResources.getDimension(R.dimen.launcher_widget_corner_bg_height);
            // The badge is drawn after onDraw's translate, so subtracting the offsets puts it at
            // the view's own top-right corner. For example, view width 120, badge width 30 and
            // offsetX 10 give left 80, which is 90 to 120 in view coordinates.
            int left = (landscape ? currentWidth : portraitWidth) - drawableWidth - offsetX;
            int top = -offsetY;
            cornerDrawable.setBounds(left, top, left + drawableWidth, top + drawableHeight);
            // getPadding writes the drawable's padding into the rect. The next lines turn that
            // into the inner text area by insetting the drawable bounds by those amounts.
            cornerDrawable.getPadding(cornerTextBounds);
            cornerTextBounds.left = left + cornerTextBounds.left;
            cornerTextBounds.top = top + cornerTextBounds.top;
            cornerTextBounds.right = left + drawableWidth - cornerTextBounds.right;
            cornerTextBounds.bottom = top + drawableHeight - cornerTextBounds.bottom;
            badgeX = cornerTextBounds.centerX();
            badgeY = cornerTextBounds.centerY();
            // Moves from the centerline to a baseline by half of ascent plus descent, so the text
            // is centered vertically.
            int position = (int) (badgeY - ((cornerTextPaint.ascent() + cornerTextPaint.descent()) / 2));
            badgeY = position;
        }
    }

    @Override
    protected final void reloadCloseIcon() {
        super.reloadCloseIcon();
        loadDrawables();
        updateOrientation();
        loadPressedDrawable();
        loadIcons(false);
        invalidate();
    }

    @Override
    protected final void onEditStateChanged(boolean aInEditState) {
        // The edit-state flag goes straight to layout: true selects the current-size dimensions
        // and false selects the portrait ones.
        layout(aInEditState);
    }

    /**
     * Returns the model's child count, not a page number; loadIcons, updateBadge and the manager
     * use it as the child count.
     */
    public final int getPageIndex() {
        return launcherModel != null ? getCount(launcherModel) : 0;
    }

    /**
     * Returns 0 for a null root. The first call, whoever makes it, also sends STATE_EDIT to the
     * controller.
     */
    private int getCount(LauncherItem aRoot) {
        int count = 0;
        if (aRoot != null) {
            if (!countRequested) {
                controller.onItemAction(this, LauncherController.STATE_EDIT, null);
                countRequested = true;
            }
            count = aRoot.childCount();
        }
        return count;
    }

    /**
     * Valid indexes are 0 to 3, matching the four slots; any other index throws
     * IllegalArgumentException.
     */
    public final void setIconVisible(int aIndex, boolean aVisible) {
        if (aIndex < 0 || aIndex >= childIconVisible.length) {
            throw new IllegalArgumentException("setIconVisible index out out bounds:" + aIndex);
        }
        childIconVisible[aIndex] = aVisible;
    }

    /**
     * Sums the positive badge counts of all children, taken from the IconProvider listener; zero
     * and negative counts are ignored. With aValidateOnly, the count, text and badge layout are
     * refreshed but showBadge keeps its value.
     */
    public final void updateBadge(boolean aValidateOnly) {
        int childCount = getPageIndex();
        LauncherItem source = launcherModel;
        int count = 0;
        LauncherItem child;
        int badge;
        for (int i = 0; i < childCount; i++) {
            child = source.getChild(i);
            badge = ((IconProvider) listener).getBadgeCount(child.widgetId, child.refId);
            if (badge > 0) {
                count += badge;
            }
        }
        badgeCount = count;
        if (badgeCount > 0) {
            if (!aValidateOnly) {
                showBadge = true;
            }

            layoutBadge();

            // Caps the text at three characters, so a count of 100 becomes "99+".
            if (badgeCount > 99) {
                badgeText = "99+";
            } else {
                badgeText = String.valueOf(badgeCount);
            }
        } else {
            if (!aValidateOnly) {
                showBadge = false;
            }
        }
    }

    /**
     * Loads the child icons and then refreshes the badge, allowing the badge's visibility to
     * change.
     */
    public final void getAnimators() {
        loadIcons(false);
        updateBadge(false);
    }

    /**
     * Rebuilds the four slots from scratch. Every slot is cleared, the controller fills
     * originParams through STATE_FOLDER, and each enabled child without flag 65536 is placed by
     * its row and column. With aDraging, the slot at position count - 1 is hidden.
     */
    public final void loadIcons(boolean aDraging) {
        int count = getPageIndex();
        int length = childIconVisible.length;

        for (int i = 0; i < length; i++) {
            childIcons[i] = null;
            childIconVisible[i] = false;
            childHasBitmap[i] = false;
        }
        LauncherItem source = launcherModel;
        LauncherItem[] children = new LauncherItem[4];
        int[] originParams = new int[2];
        // Only originParams[1] is read below, where it serves as the number of columns in the
        // folder grid.
        controller.onItemAction(this, LauncherController.STATE_FOLDER, originParams);

        // Sorting happens once per widget; after that, the rows and columns stay as assigned.
        if (sortEnabled && !sorted) {
            ArrayList enabledChildren = source.children;
            if (enabledChildren != null) {
                Collections.sort(enabledChildren, new TaskGroupComparator());
                int m = 0;
                for (int i = 0; i < enabledChildren.size(); i++) {
                    LauncherItem widgetInfo = (LauncherItem) enabledChildren.get(i);
                    // Positions are reassigned in sorted order, wrapping every
                    // FolderPanel.pageRows items. For example, with 3, the fifth enabled child (m
                    // = 4) gets row 1, column 1. A disabled child takes the current position
                    // without advancing m, so the next enabled child shares that position.
                    int gridWidth = FolderPanel.pageRows;
                    if (widgetInfo != null) {
                        if (gridWidth > 0) {
                            widgetInfo.setRow(m / gridWidth);
                            widgetInfo.setColumn(m % gridWidth);
                        }
                        if (widgetInfo.enabled) {
                            m++;
                        }
                    }
                }
            }
            sorted = true;
        }
        LauncherItem item;
        int index;
        for (int i = 0; i < count; i++) {
            item = source.getChild(i);
            if (item.enabled && !item.hasFlag(65536)) {
                // Grid position of the child; only the first four cells are shown
                index = item.row * originParams[1] + item.column;
                // Example with 3 columns: row 0, column 2 lands in slot 2 and row 1, column 0
                // lands in slot 3, while row 1, column 1 gives 4 and is dropped. A later child
                // with the same index replaces an earlier one.
                if (index >= 0 && index < length) {
                    children[index] = item;
                }
            }
        }
        for (int i = 0; i < length; i++) {
            if (children[i] != null) {
                item = children[i];
                Bitmap bitmap = ((IconProvider) listener).getIcon(item.widgetId, item.refId);
                if (i >= 0 && i < childIcons.length) {
                    childIcons[i] = bitmap;
                    // When no bitmap is returned, the slot stays empty and neither its frame nor
                    // an icon is drawn.
                    if (bitmap != null) {
                        childIconVisible[i] = true;
                        childHasBitmap[i] = true;
                    } else {
                        childIconVisible[i] = false;
                        childHasBitmap[i] = false;
                    }
                }
            }
        }
        if (aDraging) {
            if (count <= 4) {
                childIconVisible[count - 1] = false;
            }
        }
        invalidate();
    }

    public final void setTitle(String aTitle) {
        // A null title is ignored and the previous title is kept.
        if (aTitle != null) {
            this.title = aTitle;
            updateDisplayTitle(ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE);
            invalidate();
        }
    }

    private void updateDisplayTitle(boolean aOrientationLanscape) {
        if (title != null) {
            float orientationMaxWidth = aOrientationLanscape ? currentWidth : portraitWidth;
            // Truncates with an ellipsis at the end so the title fits the full widget width for
            // the given orientation.
            CharSequence s = TextUtils.ellipsize(title, titlePaint, orientationMaxWidth, TextUtils.TruncateAt.END);
            this.displayTitle = s == null ? "" : s.toString();
        }
    }

    /**
     * Shared by all instances; these stay -1 until the first FolderWidget constructor loads them
     * from resources.
     */
    public static int childIconWidthPortrait = -1;
    public static int childIconHeightPortrait = -1;
    public static int childSpaceHorizontalPortrait = -1;
    public static int childSpaceVerticalPortrait = -1;

    public static int childIconWidthLandscape = -1;
    public static int childIconHeightLandscape = -1;
    public static int childSpaceHorizontalLandscape = -1;
    public static int childSpaceVerticalLandscape = -1;

    @Override
    public final View getDragView() {
        return null;
    }

    @Override
    public final void showIcon() {
        iconVisible = true;
        invalidate();
    }

    @Override
    public final void hideIcon() {
        iconVisible = false;
        invalidate();
    }

    @Override
    public final void showBadge() {
        // With a zero count this does nothing, so the badge cannot be shown with nothing to count.
        if (badgeCount > 0) {
            showBadge = true;
            invalidate();
        }
    }

    @Override
    public final void hideBadge() {
        showBadge = false;
        invalidate();
    }

    @Override
    public final Bitmap createDragBitmap() {
        return renderBitmap(true);
    }

    /**
     * Returns a block-sized bitmap with the block drawn at its origin, ignoring the offsets.
     * Returns null if either drawable is missing or the bitmap cannot be created. aDrawChildIcon
     * decides whether child icons are painted; their frames are drawn either way.
     */
    public final Bitmap renderBitmap(boolean aDrawChildIcon) {
        Bitmap bitmap = null;
        if (blockDrawable != null && folderIconDrawable != null) {
            Rect bounds = blockDrawable.getBounds();
            bitmap = BitmapUtil.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);

            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                drawBlock(canvas, aDrawChildIcon);
            }
        }
        return bitmap;
    }

    @Override
    public final boolean getIconBounds(Rect aRect) {
        boolean result = false;
        if (blockDrawable != null && aRect != null) {
            aRect.set(blockDrawable.getBounds());
            aRect.offset(offsetX, offsetY);
            result = true;
        }
        return result;
    }

    @Override
    public final boolean getScreenBounds(Rect aRect) {
        boolean result = false;
        if (aRect != null) {
            getLocationInWindow(locationInWindow);
            getIconBounds(aRect);
            aRect.offset(locationInWindow[0], locationInWindow[1]);
            result = true;
        }
        return result;
    }

    @Override
    public final Bitmap createTitleBitmap() {
        Bitmap bitmap = null;
        // Draws the title at the same position onDraw uses after translating to the title area.
        if (displayTitle != null && titlePaint != null && titleBounds != null) {
            bitmap = BitmapUtil.createBitmap(titleBounds.width(), titleBounds.height(), Bitmap.Config.ARGB_8888);

            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawText(displayTitle, titleX, titleY, titlePaint);
            }
        }
        return bitmap;
    }

    @Override
    public final boolean getTitleBounds(Rect aRect) {
        boolean result = false;
        if (titleBounds != null && aRect != null) {
            aRect.set(titleBounds);
            result = true;
        }
        return result;
    }
    /**
     * Reusable buffer for getLocationInWindow, so getScreenBounds allocates nothing per call.
     */
    public int[] locationInWindow = new int[2];

    @Override
    public final void onClick(View aView) {
        controller.onItemAction(this, LauncherController.STATE_IDLE, null);
        StatsModel.addCustomStats("sy_2");
    }

    @Override
    public final boolean onLongClick(View aView) {
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        controller.onItemAction(this, LauncherController.STATE_DRAG, null);
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent aEvent) {
        int action = aEvent.getAction();
        // The superclass runs first so click and long-click detection still happen; this method
        // only adds the pressed state that onDraw uses.
        boolean result = super.onTouchEvent(aEvent);
        if (pressedDrawable == null) {
            // The pressed overlay is loaded lazily on the first touch if reloadCloseIcon has not
            // loaded it yet.
            loadPressedDrawable();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                invalidate();
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setPressed(false);
                invalidate();
            }
            break;

            default:
                break;
        }
        return result;
    }

    private void loadPressedDrawable() {
        ThemeManager.getInstance().getTheme();
        pressedDrawable = ThemeResources.getDrawable("widget_block_pressed.fixed.9.png");
        if (pressedDrawable != null && blockDrawable != null) {
            pressedDrawable.setBounds(blockDrawable.getBounds());
        }
    }

    @Override
    protected final void onDraw(Canvas aCanvas) {
        // Everything up to restore is drawn in block coordinates. The badge clip stays in force
        // until restore, which is why the title is drawn only afterwards; drawn any earlier, it
        // would be clipped to the badge text area.
        aCanvas.save();
        aCanvas.translate(offsetX, offsetY);
        if (iconVisible) {
            drawBlock(aCanvas, true);
        }
        if (isPressed()) {
            if (pressedDrawable != null) {
                pressedDrawable.draw(aCanvas);
            }
        }
        if (showBadge) {
            if (cornerDrawable != null) {
                cornerDrawable.draw(aCanvas);
                aCanvas.clipRect(cornerTextBounds);
                aCanvas.drawText(badgeText, badgeX, badgeY, cornerTextPaint);
            }
        }
        aCanvas.restore();

        if (titleVisible) {
            aCanvas.save();
            aCanvas.translate(titleBounds.left, titleBounds.top);
            aCanvas.drawText(displayTitle, titleX, titleY, titlePaint);
            aCanvas.restore();
        }
    }

    /**
     * Draws the block, then for each of the four slots draws the frame drawable, moved to that
     * slot's bounds, under the child icon scaled into the same bounds. Recycled bitmaps are
     * skipped.
     */
    private void drawBlock(Canvas aCanvas, boolean aDrawIcon) {
        if (blockDrawable != null) {
            blockDrawable.draw(aCanvas);
            for (int i = 0; i < 4; i++) {
                if (childHasBitmap[i] && folderIconDrawable != null) {
                    folderIconDrawable.setBounds(childBounds[i]);
                    folderIconDrawable.draw(aCanvas);
                }
                if (childIconVisible[i] && aDrawIcon && childIcons[i] != null && !childIcons[i].isRecycled()) {
                    aCanvas.drawBitmap(childIcons[i], null, childBounds[i], iconPaint);
                }
            }
        }
    }
}
