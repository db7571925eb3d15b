/*
 * Multi-window manager overlay: a FrameLayout holding a menu bar, an indicator bar and a tool bar,
 * which forwards their gestures and menu clicks to a PagerListener. It also draws a reveal layer
 * during a 200 ms animation. Layout is rebuilt at construction and on each orientation-change
 * notification, and the tool bar moves between this view and the menu bar. captureOrigin should
 * run before startReveal so the layer grows from the tool bar point. The animation's end or cancel
 * clears that origin, marks the view idle and restores the themed background. currentIndex serves
 * as the card count for the indicator.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

public final class MultiWindowView extends FrameLayout implements PagerCallback, IndicatorCallback, MenuActionListener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, NotifyListener {
    /**
     * Receives all forwarded gestures and menu events; each forward is skipped when this is null.
     */
    PagerListener listener;
    /**
     * Theme color key for the background, looked up in refreshTheme and again whenever the reveal
     * animation ends or is cancelled.
     */
    String bgColorKey;
    /**
     * Window point the reveal grows from. An x of 0 means not yet captured, so captureOrigin fills
     * it only then, and animation end or cancel clears it back to 0.
     */
    private PointF origin;
    /**
     * Used as the card count by toFraction, scrollToIndex and setBarsVisible, not as a position.
     */
    private int currentIndex;
    /**
     * Rectangle painted in onDraw while a reveal runs; onAnimationUpdate recomputes it each frame.
     */
    private Rect clipRect;
    /**
     * True when no reveal is running. startReveal only starts from idle, and onDraw paints the
     * layer only when not idle.
     */
    private boolean idle;
    /**
     * Chooses the shrinking direction in onAnimationUpdate instead of the growing one.
     */
    boolean reverse;
    private Paint paint;
    private ValueAnimator revealAnimator;
    MenuButtonView menuBar;
    IndicatorBar indicator;
    ToolBar toolBar;
    /**
     * Layer alpha for onDraw; onAnimationUpdate keeps it between 127 and 255.
     */
    private int alpha = 255;

    /**
     * Share of the indicator one card takes: 1/count, or 0 for one card or none; e.g. 4 gives
     * 0.25.
     */
    private static float toFraction(int count) {
        return count <= 1 ? 0.0F : 1.0F / count;
    }

    /**
     * Computes the origin from the tool bar content view: its window x plus half its width, and
     * its window y plus a third of its width. E.g. a 90 px wide view at (300, 1000) gives (345,
     * 1030). A nonzero origin.x skips the work, so a captured point stays until the animation
     * clears it.
     */
    final void captureOrigin() {
        if (this.origin.x == 0.0F) {
            ToolBar toolBar = this.toolBar;
            int[] location = new int[2];
            toolBar.contentView.getLocationInWindow(location);
            location[0] += toolBar.contentView.getWidth() / 2;
            location[1] = toolBar.contentView.getWidth() / 3 + location[1];
            this.origin.x = location[0];
            this.origin.y = location[1];
        }

    }

    /**
     * Reapplies theme resources to the menu bar, the indicator (drawables and height set directly,
     * then invalidated), the tool bar, the layer paint and the background.
     */
    public final void refreshTheme() {
        ThemeManager.getInstance().getResources();
        this.menuBar.applyTheme();
        IndicatorBar indicator = this.indicator;
        ThemeManager.getInstance().getResources();
        indicator.barDrawable = ThemeResources.getDrawable("multi_window_manager_indicator_bar.9.png");
        indicator.bgDrawable = ThemeResources.getDrawable("multi_window_manager_indicator_bg.png");
        indicator.height = (int) ThemeResources.getDimension(R.dimen.multi_window_mgmt_indicator_height);
        indicator.invalidate();
        this.toolBar.applyTheme();
        this.paint.setColor(ThemeResources.getColor("multi_window_manager_tool_layer_bg_incognito"));
        this.setBackgroundColor(ThemeResources.getColor(this.bgColorKey));
    }

    /**
     * Creates the bars first, because updateLayout and refreshTheme use them. Then it builds a
     * 0-to-1 reveal animator with this view as both listener and update listener, lays out,
     * applies the theme and registers for orientation changes.
     */
    public MultiWindowView(Context context) {
        super(context);
        this.origin = new PointF();
        this.currentIndex = 0;
        this.clipRect = new Rect();
        this.idle = true;
        this.reverse = false;
        final FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.menuBar = new MenuButtonView(context, this);
        this.menuBar.setLayoutParams(menuParams);
        this.indicator = new IndicatorBar(context, this);
        this.toolBar = new ToolBar(context, this);
        final FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.toolBar.setLayoutParams(toolParams);
        // The tool bar is not added here; updateLayout decides whether it belongs to this view or
        // to the menu bar.
        this.addView(this.menuBar);
        this.addView(this.indicator);
        this.revealAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.revealAnimator.addListener(this);
        this.revealAnimator.addUpdateListener(this);
        this.revealAnimator.setDuration(200L);
        this.paint = new Paint(1);
        this.updateLayout();
        this.refreshTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.ORIENTATION_CHANGED);
    }

    /**
     * Places the tool bar by orientation and re-sizes the indicator. Each branch first detaches
     * the tool bar from its other parent, because an Android view can have only one parent. It
     * then adds the bar only where it is missing, so repeated calls do not add it twice.
     */
    private void updateLayout() {
        // Orientation value 2 puts the tool bar inside the menu bar with a right margin; any other
        // value puts it directly on this view.
        if (ViewHelper2.getOrientation() == 2) {
            if (this.indexOfChild(this.toolBar) >= 0) {
                this.removeView(this.toolBar);
            }

            this.toolBar.updateLayout();
            this.menuBar.updateLayout();
            final FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            toolParams.gravity = 21;
            toolParams.rightMargin = (int) this.mContext.getResources().getDimension(R.dimen.ac_multiwin_manager_toolbar_landscape_right_margin);
            this.toolBar.setLayoutParams(toolParams);
            if (this.menuBar.indexOfChild(this.toolBar) < 0) {
                this.menuBar.addView(this.toolBar);
            }
        } else {
            this.toolBar.updateLayout();
            this.menuBar.updateLayout();
            if (this.menuBar.indexOfChild(this.toolBar) >= 0) {
                this.menuBar.removeView(this.toolBar);
            }

            final FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            toolParams.gravity = 81;
            this.toolBar.setLayoutParams(toolParams);
            if (this.indexOfChild(this.toolBar) < 0) {
                this.addView(this.toolBar);
            }
        }

        ThemeManager.getInstance().getResources();
        final int indicatorHeight = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_manager_indicator_height);
        final int indicatorWidth = (int) ThemeResources.getDimension(R.dimen.multi_window_mgmt_indicator_width);
        final FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(indicatorWidth, indicatorHeight);
        indicatorParams.gravity = 81;
        final int topMargin = (int) this.mContext.getResources().getDimension(R.dimen.ac_multiwin_manager_indicator_top_margin);
        final int barHeight = (int) this.mContext.getResources().getDimension(R.dimen.ac_multiwin_manager_indicator_height);
        // The indicator sits at 20% of the window height minus its top margin and its height. E.g.
        // window 2000, margin 40, height 10 gives 400 - 40 - 10 = 350 from the bottom.
        indicatorParams.bottomMargin = (int) (DeviceInfo.windowHeight * 0.2F - topMargin - barHeight);
        this.indicator.setLayoutParams(indicatorParams);
        // The fraction is recomputed from currentIndex, and the stored progress is re-sent after
        // it, so the indicator reapplies both for its new size.
        this.indicator.setFraction(toFraction(this.currentIndex));
        IndicatorBar indicator = this.indicator;
        indicator.setProgress(indicator.progress);
        // Any open menu is dismissed on every layout change.
        this.menuBar.dismissMenu();
    }

    /**
     * Only a changed count updates the indicator; e.g. changing to 5 sets the fraction to 0.2.
     */
    public final void setCurrentIndex(int index) {
        if (index != this.currentIndex) {
            this.currentIndex = index;
            this.indicator.setFraction(toFraction(this.currentIndex));
        }

    }

    public final void setProgress(float progress) {
        this.indicator.setProgress(progress);
    }

    /** Moves the indicator to the card at index, of the currentIndex cards counted. */
    final void scrollToIndex(int index) {
        // Progress is index/(count-1), so the first card maps to 0 and the last to 1. E.g. index 2
        // of 5 gives 0.5; with one card or none the result is 0 and no division by zero occurs.
        setProgress(this.currentIndex <= 1 ? 0.0F : (float) index / (this.currentIndex - 1));
    }

    @Override
    public final void onCloseAll() {
        if (this.listener != null) {
            this.listener.onCloseAll();
        }

    }

    /**
     * Gesture callbacks forward under other names: a right swipe becomes onSwipe, up becomes
     * onCollapse and down becomes onExpand.
     */
    @Override
    public final void onSwipeRight() {
        if (this.listener != null) {
            this.listener.onSwipe();
        }

    }

    @Override
    public final void onSwipeUp() {
        if (this.listener != null) {
            this.listener.onCollapse();
        }

    }

    @Override
    public final void onSwipeDown() {
        if (this.listener != null) {
            this.listener.onExpand();
        }

    }

    @Override
    public final void onDragMove(float x, float y) {
        if (this.listener != null) {
            this.listener.onDragMove(x, y);
        }

    }

    @Override
    public final void onDragEnd(float x, float y) {
        if (this.listener != null) {
            this.listener.onDragRelease(x, y);
        }

    }

    @Override
    public final void notify(NotifyEvent events) {
        // Only orientation changes are handled here; other event types are ignored.
        if (events.type == NotificationCenter.ORIENTATION_CHANGED) {
            this.updateLayout();
        }
    }

    @Override
    public final void onReorder() {
        if (this.listener != null) {
            this.listener.onReorder();
        }

    }

    /**
     * Shows the window menu beside the menu button and builds it on first use. The first item is
     * enabled only when the listener reports it is scrollable, or when there is no listener. The
     * method then notifies the listener and records a setting flag and a stats event.
     */
    @Override
    public final void onMenuClicked() {
        boolean menuEnabled;
        if (this.listener != null) {
            menuEnabled = this.listener.isScrollable();
        } else {
            menuEnabled = true;
        }

        MenuButtonView menuBar = this.menuBar;
        int[] location = new int[2];
        menuBar.clickArea.getLocationInWindow(location);
        ThemeManager.getInstance().getResources();
        int menuMargin = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_manager_menu_top_margin);
        // With orientation value 2 the anchor x goes right of the click area by its width plus the
        // margin; otherwise it sits one margin left of the area. The anchor y is the margin alone,
        // not the button's window y.
        if (ViewHelper2.getOrientation() == 2) {
            location[0] += menuBar.clickArea.getWidth() + menuMargin;
        } else {
            location[0] -= menuMargin;
        }
        location[1] = menuMargin;

        // The menu is built once and reused afterwards.
        if (menuBar.menuDialog == null) {
            ThemeManager.getInstance().getResources();
            // Titles and ids 1 to 3 are paired by position; each id is stored as the matching
            // item's tag.
            String[] titles = new String[]{ThemeResources.getString(2618), ThemeResources.getString(2619), ThemeResources.getString(2620)};
            int[] ids = new int[]{1, 2, 3};
            menuBar.menuDialog = new WindowContextMenu(AppContext.context);
            WindowContextMenu menu = menuBar.menuDialog;
            menu.listener = menuBar;
            menu.menuItems.clear();
            menu.dividers.clear();
            menu.menuLayout.removeAllViews();
            ThemeResources theme = ThemeManager.getInstance().getResources();
            int maxWidth = 0;
            Context context = menu.getContext();
            ThemeManager.getInstance().getResources();
            int itemHeight = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_manager_menu_item_height);
            int textSize = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_manager_menu_item_text_size);

            // All three TextViews are created up front, so menuItems positions match the titles
            // even when an empty title means its item is never added to the layout.
            for (int i = 0; i < 3; ++i) {
                TextView item = new TextView(context);
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setSingleLine();
                item.setOnClickListener(menu);
                menu.menuItems.add(item);
            }

            for (int i = 0; i < 3; ++i) {
                // Empty titles are skipped, and a divider is added before each shown item whose
                // position is not 0.
                if (titles[i].length() != 0) {
                    if (i != 0) {
                        View divider = new View(menu.getContext());
                        divider.setBackgroundColor(ThemeResources.getColor("multi_window_manager_menu_split_color"));
                        divider.setBackgroundColor(ThemeResources.getColor("homepage_landscape_divider_color"));
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        dividerParams.topMargin = 1;
                        dividerParams.bottomMargin = 1;
                        menu.menuLayout.addView(divider, dividerParams);
                        menu.dividers.add(divider);
                    }

                    TextView item = (TextView) menu.menuItems.get(i);
                    item.setText(titles[i]);
                    item.setTag(ids[i]);
                    WindowContextMenu.styleMenuItem(item, theme);
                    // Each item is measured against the screen size to find its natural width; the
                    // widest value is kept in maxWidth.
                    item.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, Integer.MIN_VALUE));
                    maxWidth = Math.max(maxWidth, item.getMeasuredWidth());
                    menu.menuLayout.addView(item);
                }
            }

            // Every item, shown or not, gets the widest measured width, so all rows are equally
            // wide.
            for (int i = 0; i < 3; ++i) {
                ((TextView) menu.menuItems.get(i)).setWidth(maxWidth);
            }
        }

        WindowContextMenu menu = menuBar.menuDialog;
        menu.anchor.x = location[0];
        menu.anchor.y = location[1];
        WindowContextMenu dialog = menuBar.menuDialog;
        // The first item's enabled state and text color are refreshed on every click, because
        // scrollability is read anew each time.
        if (dialog.menuItems != null && dialog.menuItems.size() > 0 && dialog.menuItems.get(0) instanceof TextView) {
            TextView firstItem = (TextView) dialog.menuItems.get(0);
            firstItem.setEnabled(menuEnabled);
            ThemeManager.getInstance().getResources();
            if (menuEnabled) {
                firstItem.setTextColor(ThemeResources.getColor("multi_window_manager_menu_item_text_color"));
            } else {
                firstItem.setTextColor(ThemeResources.getColor("multi_window_manager_menu_item_disable_text_color"));
            }
        }

        menuBar.menuDialog.show();
        if (this.listener != null) {
            this.listener.onMenuButtonClicked();
        }

        // The flag and stats calls run after the menu is shown, whether or not a listener exists.
        SettingModel.setBooleanValueByKey("FlagNewMultiWinManagerMenuPanelHasGuided", true);
        StatsModel.addCustomStats("kly12");
    }

    @Override
    public final void onEnterEdit() {
        if (this.listener != null) {
            this.listener.onEnterEdit();
        }

    }

    @Override
    public final void onLongPress() {
        if (this.listener != null) {
            this.listener.onLongPress();
        }

    }

    /**
     * Starts only from idle and marks the view busy, so a call during a running reveal does
     * nothing. Set origin and reverse beforehand, because onAnimationUpdate reads them on every
     * frame.
     */
    final void startReveal() {
        if (this.idle && this.revealAnimator != null) {
            this.revealAnimator.start();
            this.idle = false;
        }

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer is drawn over the view's own content with the current alpha, and only while a
        // reveal runs.
        if (!this.idle) {
            this.paint.setAlpha(this.alpha);
            canvas.drawRect(this.clipRect, this.paint);
        }

    }

    /**
     * Cancel and end restore the same state: origin cleared for the next captureOrigin, idle
     * again, themed background, and the tool bar out of its transitioning mode.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        this.origin.x = 0.0F;
        ThemeManager.getInstance().getResources();
        this.setBackgroundColor(ThemeResources.getColor(this.bgColorKey));
        this.idle = true;
        this.toolBar.setTransitioning(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.origin.x = 0.0F;
        this.idle = true;
        ThemeManager.getInstance().getResources();
        this.setBackgroundColor(ThemeResources.getColor(this.bgColorKey));
        this.toolBar.setTransitioning(false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.toolBar.setTransitioning(true);
    }

    /**
     * Forward example at fraction 0.5, origin (345, 1030), view 1080x2000: left 172, top 515,
     * right 172+540=712, bottom 515+1000=1515, alpha 64+127=191. In reverse, fraction 1 collapses
     * the rect to the origin point with alpha 127.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The layer rect moves between the origin and the full view; its alpha between 127 and 255.
        if (this.reverse) {
            this.clipRect.left = (int) (this.origin.x * animator.getAnimatedFraction());
            this.clipRect.top = (int) (this.origin.y * animator.getAnimatedFraction());
            this.clipRect.right = (int) (this.getWidth() * (1.0F - animator.getAnimatedFraction())) + this.clipRect.left;
            this.clipRect.bottom = (int) (this.getHeight() * (1.0F - animator.getAnimatedFraction())) + this.clipRect.top;
            this.alpha = (int) ((1.0F - animator.getAnimatedFraction()) * 128.0F) + 127;
        } else {
            this.clipRect.left = (int) (this.origin.x * (1.0F - animator.getAnimatedFraction()));
            this.clipRect.top = (int) (this.origin.y * (1.0F - animator.getAnimatedFraction()));
            this.clipRect.right = (int) (this.getWidth() * animator.getAnimatedFraction()) + this.clipRect.left;
            this.clipRect.bottom = (int) (this.getHeight() * animator.getAnimatedFraction()) + this.clipRect.top;
            this.alpha = (int) (animator.getAnimatedFraction() * 128.0F) + 127;
        }

        // Invalidation makes onDraw repaint with the new rect and alpha.
        this.invalidate();
    }

    /**
     * Shows or hides the menu and tool bars; hiding uses GONE, so they take no layout space.
     */
    public final void setBarsVisible(boolean visible) {
        if (this.menuBar != null) {
            this.menuBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (this.toolBar != null) {
            this.toolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (this.indicator != null) {
            // The indicator follows the same visibility unless currentIndex is 1, in which case it
            // is always set invisible.
            if (this.currentIndex != 1) {
                IndicatorBar indicator = this.indicator;
                int visibility;
                if (visible) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                indicator.setVisibility(visibility);
            } else {
                this.indicator.setVisibility(View.INVISIBLE);
            }
        }

    }
}
