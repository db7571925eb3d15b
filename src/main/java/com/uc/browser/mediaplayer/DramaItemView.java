/*
 * One cell of the drama selector grid: a centred single-line title view with a full-size press
 * overlay stacked on top of it. Its play state, enabled, downloaded and new-marker fields are set
 * through the PlayerControls setters. DramaItemTextView and DramaItemOverlay read those fields
 * when they draw or handle touches. After its children draw, the cell adds a "new" marker at the
 * top-right when the flag is set and the cell is not playing. setLocked, setTitleVisible and
 * setListener only store their value and request no redraw.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

public final class DramaItemView extends PlayerControls {
    /**
     * Chooses the title view's colours and markers; while it is null, the title view draws nothing
     * at all.
     */
    PlayStatus playState;
    private VideoItem currentItem;
    /**
     * False switches the title to the disabled font colour and stops presses from tinting the
     * overlay.
     */
    boolean enabled = true;
    private boolean showNewFlag = false;
    boolean downloaded = false;
    private TextView titleView;
    private View overlayView;
    /**
     * Static, so every cell and its title view share one Paint; each user resets it before
     * drawing.
     */
    final static Paint sharedPaint = new Paint();
    /**
     * Written by DramaItemTextView.onDraw with the downloaded badge's text origin and box on each
     * draw that shows the badge.
     */
    Point flagPoint = null;
    Rect flagRect = null;

    /**
     * Downloaded flag height
     */
    float flagHeight;

    /**
     * Downloaded flag width
     */
    float flagWidth;

    /**
     * Flag text content
     */
    String flagText;

    /**
     * Created on first use and then kept in a static field shared by all cells, so its text size
     * is read from the theme only once per process.
     */
    static Paint flagTextPaint = null;

    /**
     * Centre alignment makes the x passed to drawText the middle of the text, which is why
     * DramaItemTextView passes the badge's horizontal centre.
     */
    static Paint getFlagPaint() {
        if (flagTextPaint == null) {
            Paint p = new Paint();
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize((int) DramaSelectorView.getThemeConfig()
                    .getDimension(R.dimen.media_controller_drama_selector_downloaded_flag_textsize));
            p.setAntiAlias(true);
            p.setColor(Color.WHITE);
            flagTextPaint = p;
        }
        return flagTextPaint;
    }

    public DramaItemView(Context context) {
        super(context);
        {
            // The badge size and text are read from the theme once, when each cell is constructed.
            flagHeight = DramaSelectorView.getThemeConfig().getDimension(
                    R.dimen.media_controller_drama_selector_downloaded_flag_height);
            flagWidth = DramaSelectorView.getThemeConfig().getDimension(
                    R.dimen.media_controller_drama_selector_downloaded_flag_width);
            flagText = com.uc.framework.theme.ThemeManager.getInstance().getTheme()
                    .getString(1664);
        }
        int height = (int) DramaSelectorView.getThemeConfig().getDimension(
                R.dimen.drama_view_grid_view_contain_size);

        // AbsListView parameters because the cell is placed in a GridView. The height is a fixed
        // theme dimension and the width fills the column.
        setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.FILL_PARENT, height));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Equal margins on every side inset the title, while the overlay added next has no
        // margins, so the overlay covers the whole cell including the gap.
        lp.setMargins(
                (int) DramaSelectorView.getThemeConfig()
                        .getDimension(R.dimen.drama_view_grid_item_view_padding),
                (int) DramaSelectorView.getThemeConfig()
                        .getDimension(R.dimen.drama_view_grid_item_view_padding),
                (int) DramaSelectorView.getThemeConfig()
                        .getDimension(R.dimen.drama_view_grid_item_view_padding),
                (int) DramaSelectorView.getThemeConfig()
                        .getDimension(R.dimen.drama_view_grid_item_view_padding));
        lp.gravity = Gravity.CENTER;
        // The overlay is added after the title, so it draws above the title and is offered touches
        // before it.
        addView(getTitleView(), lp);
        addView(getOverlayView(),
                new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT));
    }


    @Override
    public final void setStyle(int style) {
    }

    @Override
    public final void setLocked(boolean locked) {
        // Stores the downloaded state that makes the title view draw the downloaded badge.
        this.downloaded = locked;
    }

    @Override
    public final void setPlaying(boolean playing) {
    }

    @Override
    public final void setTitleVisible(boolean visible) {
        // Stores whether dispatchDraw paints the "new" marker.
        this.showNewFlag = visible;
    }

    @Override
    public final void setFullScreen(boolean enabled) {
        // Only a real change recolours the title and invalidates, so repeated calls with the same
        // value do nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            updateTextColor();
            invalidate();
        }
    }

    @Override
    public final void hideControls() {
        // Clears the press tint that DramaItemOverlay sets on ACTION_DOWN. GridTouchListener calls
        // this on every cell for touch actions other than down and move.
        View o = getOverlayView();
        o.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void setListener(PlayStatus s) {
        // Stores the play state that DramaItemTextView reads on its next draw.
        this.playState = s;
    }

    @Override
    public final VideoItem getCurrentItem() {
        return currentItem;
    }

    @Override
    public final void setCurrentItem(VideoItem item) {
        // A null item is ignored, so the previous item and title stay in place; otherwise the
        // title is trimmed before it is shown.
        if (item != null) {
            this.currentItem = item;
            getTitleView().setText(currentItem.title.trim());
        }
    }

    /**
     * Created on the first call; the constructor's call guarantees the overlay exists before it is
     * added as a child.
     */
    final View getOverlayView() {
        if (overlayView == null) {
            overlayView = new DramaItemOverlay(this, getContext());
        }
        return overlayView;
    }

    @Override
    public final TextView getTitleView() {
        // Created lazily so the constructor and setCurrentItem can both call this. updateTextColor
        // works here because titleView is assigned just before the call.
        if (titleView == null) {
            titleView = new DramaItemTextView(this, getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DramaSelectorView
                    .getThemeConfig().getDimension(
                            R.dimen.drama_view_drama_font_size));
            titleView.setGravity(Gravity.CENTER);
            updateTextColor();
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return titleView;
    }

    /**
     * Does nothing until the title view exists.
     */
    private void updateTextColor() {
        if (titleView != null) {
            if (enabled) {
                titleView
                        .setTextColor(DramaSelectorView.getThemeConfig().getColor(
                                "drama_view_drama_font_color"));
            } else {
                titleView
                        .setTextColor(DramaSelectorView.getThemeConfig().getColor(
                                "drama_view_drama_font_color_disable"));
            }
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the marker sits above both the title and the overlay.
        super.dispatchDraw(canvas);
        if (showNewFlag) {
            // The playing cell gets no "new" marker, just as it gets no downloaded badge.
            if (PlayStatus.playing != playState) {
                Bitmap b = DramaSelectorView.getThemeConfig().getBitmap(
                        "drama_new_flag.png");
                sharedPaint.reset();
                // Anchored to the top-right corner by subtracting the bitmap's width from the
                // cell's width.
                canvas.drawBitmap(b, getWidth() - b.getWidth(), 0, sharedPaint);
            }
        }
    }
}
