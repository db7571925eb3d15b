/*
 * Base for menu items that carry an optional badge dot over their content. The subclass supplies
 * the content view, its layout params and the show rule. The dot view is added at most once,
 * right-aligned, and only while the menu is expanded. On each NOTIFY_ID_3 event the dot is
 * invalidated, so BadgeDot.onDraw checks shouldShowBadge again.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

abstract class BadgedItem extends FrameLayout implements NotifyListener {
    private View badgeView;
    final MainMenuPanel menu;

    public BadgedItem(MainMenuPanel menu, Context context) {
        super(context);
        this.menu = menu;
        // createContentView and createLayoutParams run inside this base constructor, before the
        // subclass's own fields are assigned, so overrides must not rely on those fields.
        this.addView(this.createContentView(), this.createLayoutParams());
        this.updateBadge();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    protected abstract ViewGroup.LayoutParams createLayoutParams();

    protected abstract boolean shouldShowBadge();

    protected abstract View createContentView();

    private View getBadgeView() {
        if (this.badgeView == null) {
            this.badgeView = new BadgeDot(this, getContext());
        }
        return this.badgeView;
    }

    public void updateBadge() {
        // The parent check keeps the dot from being added twice. While the menu is not expanded,
        // the dot stays unattached until a later call finds isExpanded true.
        if (getBadgeView().getParent() == null && menu.isExpanded) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                    2 * menu.getTipSize(), FrameLayout.LayoutParams.MATCH_PARENT);
            p.gravity = Gravity.RIGHT;
            this.addView(getBadgeView(), p);
        }
        getBadgeView().invalidate();
    }

    @Override
    public void notify(NotifyEvent n) {
        if (NotificationCenter.NOTIFY_ID_3 == n.type) {
            updateBadge();
        }
    }
}
