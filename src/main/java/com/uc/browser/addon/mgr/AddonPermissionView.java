/*
 * Chooses and hosts one permission panel for a single addon inside a titled window. An addon in
 * state 0 gets the built-in panel. An addon with no properties map, or with at most one entry,
 * gets the no-permission panel. Every other addon gets AddonTrustView, which lists its permissions
 * and offers the trust toggle.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.TitleToolbarWindow;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.MenuPanelCallback;
import com.uc.util.text.StringUtils2;

public final class AddonPermissionView extends TitleToolbarWindow {
    AddonWrapper addon;

    /**
     * The addon must be non-null, because its state is read before anything else is done with it.
     */
    public AddonPermissionView(Context context, MenuPanelCallback menuPanelCallback, AddonWrapper addon) {
        super(context, menuPanelCallback);
        this.addon = addon;
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        setTitle(ThemeResources.getString(1302));
        if (addon.getState() == 0) {
            this.contentView.addView(new AddonBuiltinPermissionView(getContext()), createSeparatorLayoutParams());
        } else if (addon.getProperties() == null || addon.getProperties().size() <= 1) {
            Context viewContext = getContext();
            // the low-version hint is shown for addons built against SDK 1.0 or older
            AddonInfo info;
            boolean lowVersion = addon != null && (info = addon.getAddonInfo()) != null
                    && StringUtils2.compareVersions(info.sdkVersion, "1.0") <= 0;
            this.contentView.addView(new AddonNoPermissionView(viewContext, lowVersion), createSeparatorLayoutParams());
        } else {
            this.contentView.addView(new AddonTrustView(getContext(), addon), createSeparatorLayoutParams());
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // As in the other overrides, any draw, key, measure or layout pass sets the interaction state to
        // 1.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
