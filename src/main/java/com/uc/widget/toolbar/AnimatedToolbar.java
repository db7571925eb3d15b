/*
 * Horizontal toolbar row that builds its child views from a ToolbarItems group, forwards item
 * clicks and long clicks to a ToolbarListener, and slides in or out with animations loaded on
 * first use. setGroup makes this bar the group's click and long-click listener and may show or
 * hide the bar by item count. It then calls refreshGroup, which rebuilds the children through
 * rebuildIfNeeded and layoutItems when the group is new or dirty, then reapplies the themed
 * background and refreshes the items. Theme-change and redraw notifications lead to refresh or
 * invalidate. The show animation makes the bar VISIBLE when it starts, and the hide animation
 * makes it INVISIBLE when it ends.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.skinmgmt.SkinPainter;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.system.SystemUtil;
import com.uc.widget.ToolbarItemRow;

import java.util.List;

/**
 * 工作条视图，该类主要完成工作条视图的展示功能。
 * <p>
 * 同时支持工作条的动画效果，并支持动态绑定数据。
 */
public class AnimatedToolbar extends ToolbarItemRow implements View.OnClickListener,
        View.OnLongClickListener, Animation.AnimationListener, NotifyListener {

    /**
     * The one group on display; null until setGroup, and the methods here check for null before
     * using it.
     */
    public ToolbarItems group;
    /**
     * Receives item clicks and long clicks; while null, both are dropped.
     */
    protected ToolbarListener listener;
    /**
     * Loaded on the first animated show or hide and reused afterwards.
     */
    protected Animation showAnimation = null;
    protected Animation hideAnimation = null;

    /**
     * 临时变量，主要用于缓冲绘制的rect。
     */
    private Rect drawingRect = new Rect();

    /**
     * While true, requestLayout calls are dropped; set only through setAnimating.
     */
    private boolean layoutLocked;

    /** Whether setGroup shows or hides the bar by its group's item count; subclasses with their own rows turn it off. */
    protected boolean autoLayout = true;

    /** The state last given to updateState. */
    public int state = 0;

    /**
     * While false, dispatchTouchEvent consumes every event before any child sees it.
     */
    public boolean touchEnabled = true;
    /**
     * 背景图名
     */
    protected String backgroundName;

    /**
     * 是否需要阴影
     */
    protected boolean shadowEnabled;

    /** Whether the toolbar keeps a drawing cache to capture itself from. */
    private boolean captureEnabled;

    /**
     * 构造函数.
     *
     * @param context 上下文环境
     */
    public AnimatedToolbar(final Context context) {
        // Goes through the private overload, which picks no shadow and the fixed toolbar
        // background image.
        this(context, (byte) 0);
    }

    private AnimatedToolbar(final Context context, final byte unused) {
        this(context, false, "toolbar_bg.fixed.9.png");
    }

    /**
     * 构造函数.
     *
     * @param context      上下文环境
     * @param shadow       是否需要阴影。
     * @param bgName       背景图名.
     */
    public AnimatedToolbar(final Context context, final boolean shadow,
            final String bgName) {
        super(context);
        // These registrations let notify answer theme changes with refresh and redraw requests
        // with invalidate.
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.REDRAW_NEEDED);
        backgroundName = bgName;
        shadowEnabled = shadow;
        // ViewGroups skip their own drawing by default; clearing the flag makes draw run, so the
        // skin pass and background appear.
        setWillNotDraw(false);
        // Read once here and applied to the drawing cache on each refresh.
        captureEnabled = SystemUtil.isCaptureSupported();
    }

    /**
     * 应用背景图。
     */
    public final void applyBackground() {
        // The name is null after setBackgroundImage, so later refreshes keep the external
        // drawable.
        if (backgroundName != null) {
            ThemeManager themeManager = ThemeManager.getInstance();
            // Skips the background while theme resources are not yet available.
            if ((themeManager != null) && (themeManager.getResources() != null)) {
                Drawable drawable = ThemeResources
                        .getDrawable(backgroundName);
                setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     *  
     * 外部设置背景图。此设置不会释放之前的背景图。
     * @param drawable
     * 背景图
     */
    public final void setBackgroundImage(Drawable drawable) {
        setBackgroundDrawable(drawable);
        // Clearing the name stops applyBackground, on a refresh or theme change, from replacing
        // this drawable with the themed one.
        backgroundName = null;
    }

    /**
     * 刷新背景以及当前组的所有元素.
     */
    public void refresh() {
        // Order: themed background, then the group's items, then the drawing-cache flag, then a
        // redraw.
        applyBackground();
        if (group != null) {
            group.refreshItems();
        }
        refreshCapture();
        invalidate();
    }

    private void refreshCapture() {
        setDrawingCacheEnabled(captureEnabled);
    }

    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (!touchEnabled) {
            // Returning true consumes the event, so no child receives touches while disabled.
            return true;
        }
        // group may be null. When it is set, every item's press state is cleared before
        // each event is dispatched.
        if (group != null) {
            // Clears every item's pressed look before the event reaches the children.
            List<ToolbarItem> items = (List<ToolbarItem>) group.items;
            for (ToolbarItem item : items) {
                item.updatePressState(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 更新工作条视图的显示.
     * <p>
     * 需要时在此处先绘制皮肤部分.
     *
     * @param canvas 待绘制的画布.
     */
    public void draw(final Canvas canvas) {
        // Skin pass beneath the normal drawing, only for a visible bar with shadow enabled while a
        // skin is active; drawingRect is reused so no Rect is allocated per frame.
        if ((getVisibility() == VISIBLE) && shadowEnabled && SkinPainter.isSkinActive()) {
            Rect drawRect = drawingRect;
            getDrawingRect(drawRect);
            SkinPainter.drawSkin(canvas, drawRect, 2);
        }
        super.draw(canvas);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * 设置按钮是否响应用户触摸动作.
     *
     * @param enabled 是否响应
     */
    public final void setTouchEnabled(final boolean enabled) {
        if (enabled != touchEnabled) {
            touchEnabled = enabled;
        }
    }

    /**
     * 更新当前组的显示内容.
     *
     * @param forceLayout 是否强制布局
     */
    public final void refreshGroup(final boolean forceLayout) {
        // Does nothing without a group; otherwise rebuilds the children if needed, then refreshes
        // the background and items.
        if (group != null) {
            rebuildIfNeeded(forceLayout);
            refresh();
        }
    }

    /**
     * 获取指定索引位置的组对象.
     *
     * @param index 组索引
     * @return 组对象
     */
    public ToolbarItems getGroupAt(final int index) {
        // There is only one group, so the index is not consulted.
        return group;
    }

    /**
     * 设置组对象.
     *
     * @param toolbarItems 组对象
     */
    public final void setMenuInfo(final ToolbarItems toolbarItems) {
        // Same as setGroup, as are setMenuItems and setItems below.
        setGroup(toolbarItems);
    }

    public final void setMenuItems(final ToolbarItems toolbarItems) {
        setGroup(toolbarItems);
    }

    public final void setItems(final ToolbarItems toolbarItems) {
        setGroup(toolbarItems);
    }

    public void setGroup(final ToolbarItems toolbarItems) {
        // Worked out before the assignment so that only a different group object forces a rebuild;
        // passing the same group again rebuilds only if it reports dirty.
        boolean newGroup = group != toolbarItems;
        group = toolbarItems;
        // A null group is stored, but the children and visibility stay as they were.
        if (group != null) {
            // The bar itself takes every item's clicks and long clicks and hands them to listener.
            group.setClickListener((View.OnClickListener)this);
            group.setLongClickListener((View.OnLongClickListener)this);
            if (autoLayout) {
                // With autoLayout, an empty group hides the bar with GONE, so it takes no space;
                // any items make it VISIBLE.
                setVisibility(toolbarItems.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            }
            refreshGroup(newGroup);
        }
    }

    /**
     * Stores the state, shows its row (onItemEnabled, the subclass's mode hook) and refreshes the
     * current group; without animation a running one is cleared.
     */
    public final void updateState(int newState, boolean animated) {
        state = newState;
        if (!animated) {
            // Without animation, a running show or hide is stopped at once.
            clearAnimation();
        }
        // Hands the subclass hook the new state and the animated flag.
        onItemEnabled(newState, animated);
        // false here means the children are rebuilt only if the group has gone dirty.
        refreshGroup(false);
    }

    /**
     * 设置按键动作监听器.
     *
     * @param w 监听器
     */
    public final void setListener(final ToolbarListener w) {
        listener = w;
    }

    /**
     * 获取按键动作监听器.
     *
     * @return 动作监听器
     */
    public final ToolbarListener getListener() {
        return listener;
    }

    /**
     * 显示工作条，并支持动画.
     *
     * @param animated 如果为true，表示要动画效果，否则不用动画
     */
    public final void showAnimated(final boolean animated) {
        if (animated) {
            // Fill-after holds the end transform; this bar as listener makes it visible when the
            // animation starts and clears it when it ends.
            if (showAnimation == null) {
                Context context = getContext();
                showAnimation = AnimationUtils.loadAnimation(context, R.anim.toolbar_popup);
                showAnimation.setFillAfter(true);
                showAnimation.setAnimationListener(this);
            }
            startAnimation(showAnimation);
        } else {
            // Dropping a running animation also drops its fill-after transform before the bar is
            // shown directly.
            clearAnimation();
            setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏工作条，并支持动画.
     *
     * @param animated 如果为true，表示要动画效果，否则不用动画
     */
    public final void hideAnimated(final boolean animated) {
        if (animated) {
            if (hideAnimation == null) {
                Context context = getContext();
                hideAnimation = AnimationUtils.loadAnimation(context, R.anim.toolbar_popdown);
                hideAnimation.setFillAfter(true);
                hideAnimation.setAnimationListener(this);
            }
            startAnimation(hideAnimation);
        } else {
            clearAnimation();
            // INVISIBLE keeps the bar's layout space, unlike the GONE that setGroup uses for an
            // empty group.
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 返回是否正在显示工作条.
     * <p>
     * 由工作条的状态来判断.
     *
     * @return true 正在显示
     */
    public final boolean isShowing() {
        // While an animation is attached, the bar counts as showing only if that animation is the
        // show one, even mid-slide; otherwise visibility alone decides.
        boolean shown = (getAnimation() != null) ? getAnimation() == showAnimation
                : (getVisibility() == VISIBLE);
        return shown;
    }

    /**
     * 实现单击回调接口.
     * <p>
     * 查找用户点击的按钮，回调相关的事件接口。
     *
     * @param v 按钮对应的视图
     */
    public void onClick(final View v) {
        if (listener != null) {
            // Clicks from views other than ToolbarItem are ignored.
            if (v instanceof ToolbarItem) {
                ToolbarItem toolbarButton = (ToolbarItem)v;
                listener.onItemClick(toolbarButton);
            }
        }
    }

    /**
     * 实现长按回调接口.
     * <p>
     * 查找用户长按的按钮，回调相关的事件接口。
     *
     * @param v 按钮对应的视图
     * @return true 事件处理结束
     */
    public boolean onLongClick(final View v) {
        if (listener != null) {
            if (v instanceof ToolbarItem) {
                ToolbarItem toolbarButton = (ToolbarItem)v;
                listener.onItemLongClick(toolbarButton);
            }
        }
        // Reports the long click as handled even with no listener, so Android does not also
        // deliver a click.
        return true;
    }

    /**
     * 事件通知接口.
     * <p>
     * 包括 {@link NotificationCenter#THEME_CHANGED 主题变更} 等
     *
     * @param event 事件对象，支持 {@link NotificationCenter 通知id}
     */
    public void notify(final NotifyEvent event) {
        if (event.type == NotificationCenter.THEME_CHANGED) {
            refresh();
        } else if (event.type == NotificationCenter.REDRAW_NEEDED) {
            invalidate();
        }
    }

    public void onAnimationStart(final Animation anime) {
        if (anime != null) {
            if (anime == showAnimation) {
                // Made visible as the slide-in begins, since an earlier hide left the bar
                // INVISIBLE.
                setVisibility(VISIBLE);
            }
        }
    }

    public void onAnimationEnd(final Animation anime) {
        if (anime != null) {
            if (anime == hideAnimation) {
                // The bar becomes INVISIBLE only after the hide animation has played out.
                setVisibility(INVISIBLE);
            }
        }
        // Clearing after any animation ends removes the fill-after transform, and isShowing falls
        // back to visibility.
        clearAnimation();
    }

    public void onAnimationRepeat(final Animation anime) {
    }

    public void requestLayout() {
        // Requests are dropped while locked; setAnimating(false) makes one request in their place.
        if (!layoutLocked) {
            super.requestLayout();
        }
    }

    /** While the bar's window animates it, layout requests wait; the end lays the bar out once. */
    public final void setAnimating(boolean animating) {
        layoutLocked = animating;
        if (!animating) {
            // Unlocking asks for one layout pass to catch up on requests dropped while locked.
            requestLayout();
        }
    }

    /**
     * 根据需要重建工作条的子视图。仅当组有变化或强制布局时重建。
     *
     * @param forceLayout 是否强制布局.
     */
    public void rebuildIfNeeded(final boolean forceLayout) {
        if ((group != null && group.isDirty()) || forceLayout) {
            // Every child goes, including the empty spacer views of an earlier one- or two-item
            // layout.
            removeAllViews();
            layoutItems();
        }
    }

    public void layoutItems() {
        if (group != null) {
            ViewGroup.LayoutParams layoutParams;
            List<ToolbarItem> items = (List<ToolbarItem>) group.getItems();

            // One item: two empty spacers, then the item, all with weight 1 and sharing one params
            // object, so the item takes the right-hand third of the width.
            if (items.size() == 1) {
                detachFromParent(items.get(0));
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) layoutParams).weight = 1;
                for (int i = 0; i < 2; ++i) {
                    addView(new View(mContext), layoutParams);
                }
                addView(items.get(0), layoutParams);
            } else if (items.size() == 2) {
                // Two items: one at each end with an empty spacer between them, each taking a
                // third.
                detachFromParent(items.get(0));
                detachFromParent(items.get(1));
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) layoutParams).weight = 1;
                addView(items.get(0), layoutParams);
                addView(new View(mContext), layoutParams);
                addView(items.get(1), layoutParams);
            } else if (items.size() > 2) {
                for (final ToolbarItem item : items) {
                    detachFromParent(item);
                    layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams linearLayoutParams =
                            (LinearLayout.LayoutParams) layoutParams;
                    if (item.fixedWidth > 0) {
                        linearLayoutParams.width = item.fixedWidth;
                    } else if (item.isPlaceholder()) {
                        linearLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (item.weight != 0) {
                        linearLayoutParams.weight = item.weight;
                    } else {
                        linearLayoutParams.weight = 1;
                    }
                    addView(item, layoutParams);
                }
            }
            // Runs even for an empty group, so rebuildIfNeeded skips the next rebuild unless it is
            // forced or the group changes again.
            group.clearDirty();
        }
    }

    /**
     * A view may have only one parent, and addView throws for a child that still has one, so an
     * item still attached elsewhere is removed first.
     */
    private static void detachFromParent(final ToolbarItem item) {
        ViewParent oldParent = item.getParent();
        if (oldParent != null) {
            ((ViewGroup) oldParent).removeView(item);
        }
    }

    /**
     * 设置当前item项的enable属性，供子类使用
     * @param btnId 按钮id
     * @param enable 是否可用
     */
    public void onItemEnabled(final int btnId, final boolean enable) {
    }

}
