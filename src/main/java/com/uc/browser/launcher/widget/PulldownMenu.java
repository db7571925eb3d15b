/*
 * A horizontal launcher menu of equally weighted icon-and-label items, separated by thin divider
 * views and painted over a themed background and an optional skin. addItem builds the items and
 * dividers. updateTheme reapplies icons, colors and highlights to both and must run before any
 * background appears. findItemAt picks the item that a dragged rectangle overlaps most, and the
 * static factories build the slide-in and slide-out animations.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.skinmgmt.SkinPainter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public final class PulldownMenu extends LinearLayout {
    public boolean isOpen;
    /** While set, the menu isn't hidden (an icon is flying to it). */
    public boolean locked;
    public Animation showAnimation;
    public Animation hideAnimation;
    private Drawable background;
    /**
     * Scratch rectangle reused by findItemAt; intersect overwrites it with the overlap.
     */
    private Rect hitRect = new Rect();
    /**
     * The PulldownMenuItem views in order, without the dividers.
     */
    public ArrayList items = new ArrayList();
    /**
     * Divider views, kept so that updateTheme can recolor them.
     */
    private ArrayList dividers = new ArrayList();
    private Rect bgBounds = new Rect();

    public PulldownMenu(Context context) {
        super(context);
    }

    public final void addItem(int itemId, String itemName, String iconName, PulldownMenuItemListener listener) {
        // A null name adds nothing.
        if (itemName != null) {
            // A divider goes before every item except the first, so n items give n-1 dividers.
            if (getChildCount() != 0) {
                View divider = new View(getContext());
                dividers.add(divider);

                ThemeManager.getInstance().getTheme();

                int dividerWidth = (int) ThemeResources.getDimension(R.dimen.pulldownmenu_item_divider_width);
                LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(
                        dividerWidth, ViewGroup.LayoutParams.FILL_PARENT);
                dividerLp.topMargin = (int) ThemeResources.getDimension(R.dimen.pulldownmenu_item_divider_marginTop);
                dividerLp.bottomMargin = (int) ThemeResources.getDimension(R.dimen.pulldownmenu_item_divider_marginBottom);
                addView(divider, dividerLp);
            }
            PulldownMenuItem item = new PulldownMenuItem(getContext(), itemId, itemName, iconName, listener);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            // Weight 1 on every item splits the width left over after the dividers equally among
            // the items.
            itemLp.weight = 1.0f;
            addView(item, itemLp);
            items.add(item);
        }
    }

    protected final void dispatchDraw(Canvas canvas) {
        // The skin is painted first, then the themed background, with the children on top.
        if (SkinPainter.isSkinActive()) {
            bgBounds.set(0, 0, getWidth(), getHeight());
            SkinPainter.drawSkin(canvas, bgBounds, 1);
        }
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public final void setMenuVisible(boolean visible) {
        if (visible) {
            // Visibility changes only when it differs from the current state. Hiding uses
            // INVISIBLE, so the menu keeps its layout space.
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } else if (getVisibility() != View.INVISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    public static Animation createShowAnimation() {
        // Type 1 is RELATIVE_TO_SELF, so Y moves from one full menu height above down to the
        // resting place over 160 ms.
        Animation anim = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        anim.setDuration(160L);
        return anim;
    }

    static Animation createHideAnimation() {
        // The reverse slide: from the resting place up to one full menu height above it over 160
        // ms.
        Animation anim = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        anim.setDuration(160L);
        return anim;
    }

    public final PulldownMenuItem findItemAt(Rect rect) {
        float bestRatio = 0.0f;
        PulldownMenuItem bestItem = null;
        if (rect != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                PulldownMenuItem item = (PulldownMenuItem) it.next();
                int left = item.getLeft();
                int top = item.getTop();
                int right = item.getRight();
                hitRect.set(left, top, right, item.getBottom());
                // Overlap is measured as the intersection width divided by the rectangle's width.
                // Vertical overlap only needs to be nonzero.
                if (rect.width() > 0 && hitRect.intersect(rect)) {
                    float ratio = (hitRect.width() * 1.0f) / (rect.width() * 1.0f);
                    if (ratio > bestRatio) {
                        bestRatio = ratio;
                        bestItem = item;
                    }
                    // The first item whose ratio exceeds 0.5 is returned at once; for example, 60
                    // px of a 100 px rect gives 0.6. Otherwise the best ratio seen wins, and the
                    // result is null if nothing overlaps or if the rect is null or has zero width.
                    if (bestRatio > 0.5f) {
                        return bestItem;
                    }
                }
            }
        }
        return bestItem;
    }

    public final void updateTheme() {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            PulldownMenuItem item = (PulldownMenuItem) it.next();
            ThemeManager.getInstance().getTheme();
            // If the theme has no icon under this name, the old icon stays.
            Drawable iconDrawable = ThemeResources.getDrawable(item.iconName);
            if (iconDrawable != null) {
                item.iconView.setImageDrawable(iconDrawable);
            }
            int textColor = ThemeResources.getColor("launcher_pulldownmenu_text_color");
            item.labelView.setTextColor(textColor);
            // Rebuilds the item's highlight in the new theme color.
            item.createHighlight();
        }
        ThemeManager.getInstance().getTheme();
        int dividerColor = ThemeResources.getColor("inter_launcher_pulldownmenu_divider_color");
        Iterator dit = dividers.iterator();
        while (dit.hasNext()) {
            ((View) dit.next()).setBackgroundColor(dividerColor);
        }
        background = ThemeResources.getDrawable("titlebar_bg.fixed.9.png");
        invalidate();
    }
}
