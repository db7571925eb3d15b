/*
 * Horizontal toolbar row that shows the items of a ToolbarItems collection and reports their
 * clicks and long clicks to a ToolbarListener. setItems installs the row as the items' listener
 * and rebuilds the children when the collection is new or dirty. It then re-themes everything
 * through refreshAll, which also runs on NOTIFY_ID_3, while NOTIFY_ID_4 only repaints. Show and
 * hide Animations switch visibility at their start and end, and a skin can be painted behind the
 * row before normal drawing.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.uc.browser.skinmgmt.SkinPainter;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.ToolbarItemRow;

import java.util.Iterator;
import java.util.List;

public class ToolbarView extends ToolbarItemRow implements View.OnClickListener, View.OnLongClickListener, Animation.AnimationListener, NotifyListener {
    protected ToolbarItems itemManager;
    protected ToolbarListener itemListener;
    protected boolean skinBorderEnabled;
    private boolean relayoutLocked;
    /** Low-end devices draw the toolbar without a drawing cache. */
    private boolean lowEndDevice;
    protected Animation showAnimation = null;
    protected Animation hideAnimation = null;
    private Rect drawingRect = new Rect();
    /**
     * When false, dispatchTouchEvent swallows every touch so no item receives it.
     */
    private boolean touchEnabled = true;
    /**
     * Theme drawable that refreshAll uses as the background; it defaults to toolbar_bg.fixed.9.png
     * through the public constructor.
     */
    protected String backgroundName;

    private ToolbarView(Context context, byte b) {
        this(context, "toolbar_bg.fixed.9.png");
    }

    public ToolbarView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * Registers with the notification center for two events and caches the low-end check used by
     * refreshStyle.
     */
    private ToolbarView(Context context, String str) {
        super(context);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_4);
        this.backgroundName = str;
        this.skinBorderEnabled = false;
        setWillNotDraw(false);
        this.lowEndDevice = SystemUtil.isLowEndDevice();
    }

    /**
     * Reapplies the background only when a theme is available, then re-themes the items, resets
     * the drawing cache and repaints.
     */
    private void refreshAll() {
        if (this.backgroundName != null) {
            ThemeManager themeManager = ThemeManager.getInstance();
            if (!(themeManager == null || themeManager.getTheme() == null)) {
                setBackgroundDrawable(ThemeResources.getDrawable(this.backgroundName));
            }
        }
        if (this.itemManager != null) {
            this.itemManager.refreshItems();
        }
        refreshStyle();
        invalidate();
    }

    private void refreshStyle() {
        // Low-end devices keep the drawing cache off, and all other devices turn it on.
        setDrawingCacheEnabled(!lowEndDevice);
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return true;
        }
        if (this.itemManager != null) {
            for (ToolbarItem toolbarItem : (List<ToolbarItem>) this.itemManager.items) {
                toolbarItem.updatePressState(false);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void draw(Canvas canvas) {
        // The skin is drawn first so the background and children paint over it, and only a visible
        // toolbar draws it.
        if (getVisibility() == View.VISIBLE && this.skinBorderEnabled && SkinPainter.isSkinActive()) {
            getDrawingRect(this.drawingRect);
            SkinPainter.drawSkin(canvas, this.drawingRect, 2);
        }
        super.draw(canvas);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Passing null stores null and does nothing else, leaving the current children in place.
     * Otherwise the toolbar listens to the items, hides itself when there are none, and rebuilds
     * the children only if the collection is new or dirty. It always re-themes through refreshAll.
     */
    public final void setItems(ToolbarItems toolbarItems) {
        boolean z;
        if (this.itemManager != toolbarItems) {
            z = true;
        } else {
            z = false;
        }
        this.itemManager = toolbarItems;
        if (this.itemManager != null) {
            this.itemManager.setClickListener(this);
            this.itemManager.setLongClickListener(this);
            if (toolbarItems.getItemCount() == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            if (this.itemManager != null) {
                boolean z2;
                if (this.itemManager == null || !this.itemManager.isDirty()) {
                    z2 = false;
                } else {
                    z2 = true;
                }
                if ((z2 || z) && this.itemManager != null) {
                    // Every child is removed first, so with zero items nothing is added back.
                    removeAllViews();
                    if (this.itemManager != null) {
                        List items = this.itemManager.getItems();
                        LinearLayout.LayoutParams layoutParams;
                        // One or two items are padded with empty views so they keep their slot width
                        if (items.size() == 1) {
                            // One item: two empty views, then the item, each at weight 1, so the
                            // item fills the last third.
                            removeFromParent((ToolbarItem) items.get(0));
                            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.weight = 1.0f;
                            for (int i2 = 0; i2 < 2; i2++) {
                                addView(new View(this.mContext), layoutParams);
                            }
                            addView((View) items.get(0), layoutParams);
                        } else if (items.size() == 2) {
                            // Two items: item, spacer, item, each at weight 1, which puts the
                            // items in the first and last thirds.
                            removeFromParent((ToolbarItem) items.get(0));
                            removeFromParent((ToolbarItem) items.get(1));
                            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.weight = 1.0f;
                            addView((View) items.get(0), layoutParams);
                            addView(new View(this.mContext), layoutParams);
                            addView((View) items.get(1), layoutParams);
                        } else if (items.size() > 2) {
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                ToolbarItem toolbarItem = (ToolbarItem) it.next();
                                removeFromParent(toolbarItem);
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                // Width rules, in order: a positive fixedWidth, then wrap-content
                                // for placeholders, then the item's own weight, else weight 1. A
                                // CustomViewItem is never a placeholder here.
                                if (toolbarItem.fixedWidth > 0) {
                                    layoutParams2.width = toolbarItem.fixedWidth;
                                } else if (toolbarItem.isPlaceholder()) {
                                    layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                } else if (toolbarItem.weight != 0) {
                                    layoutParams2.weight = (float) toolbarItem.weight;
                                } else {
                                    layoutParams2.weight = 1.0f;
                                }
                                addView(toolbarItem, layoutParams2);
                            }
                        }
                        // Cleared only after a rebuild, so a later setItems with the same
                        // collection skips rebuilding until that collection changes again.
                        this.itemManager.clearDirty();
                    }
                }
                refreshAll();
            }
        }
    }

    public final void setItemListener(ToolbarListener toolbarListener) {
        this.itemListener = toolbarListener;
    }

    public void onClick(View view) {
        // Spacer views and non-item views are ignored, and nothing happens without a listener.
        if (this.itemListener != null && (view instanceof ToolbarItem)) {
            this.itemListener.onItemClick((ToolbarItem) view);
        }
    }

    /**
     * Always returns true, which consumes the long press even when no listener is set, so no click
     * follows it.
     */
    public boolean onLongClick(View view) {
        if (!(this.itemListener == null || !(view instanceof ToolbarItem) || this.itemListener == null)) {
            this.itemListener.onItemLongClick((ToolbarItem) view);
        }
        return true;
    }

    public void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_3) {
            refreshAll();
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_4) {
            invalidate();
        }
    }

    /**
     * Only showAnimation makes the toolbar visible at its start, so the toolbar can animate in
     * from a hidden state.
     */
    public void onAnimationStart(Animation animation) {
        if (animation != null && animation == this.showAnimation) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * hideAnimation leaves the toolbar INVISIBLE, still holding its space. Any animation that ends
     * is cleared from the view.
     */
    public void onAnimationEnd(Animation animation) {
        if (animation != null && animation == this.hideAnimation) {
            setVisibility(View.INVISIBLE);
        }
        clearAnimation();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void requestLayout() {
        if (!this.relayoutLocked) {
            super.requestLayout();
        }
    }

    /**
     * Items may still be attached to an earlier parent, and Android refuses to add a view that has
     * one, so each item is detached first.
     */
    private static void removeFromParent(ToolbarItem toolbarItem) {
        ViewParent parent = toolbarItem.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(toolbarItem);
        }
    }

    public void onIndexChanged(int i) {
    }

    public void onValueChanged(int i, Object obj) {
    }
}
