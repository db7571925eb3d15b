/*
 * A floating menu bar built on FreeMenuView. Four shared static button lists are assembled once
 * when the class loads, from theme strings paired with fixed command ids. A caller passes one of
 * these lists to setItems, which measures the bar at its natural size and keeps that width and
 * height. dispatchTouchEvent records whether the latest event was a consumed finger lift.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.FreeMenuView;
import com.uc.widget.MenuItem;

import java.util.ArrayList;

public final class FloatingToolbar extends FreeMenuView {
        
	/**
	 * These lists share the same MenuItem instances, so one item object can sit in several lists;
	 * winList, for example, is in all four.
	 */
	public static final ArrayList defaultButtons = new ArrayList();
	public static final ArrayList pageButtons = new ArrayList();
	public static final ArrayList compactButtons = new ArrayList();
	public static final ArrayList extendedButtons = new ArrayList();

    private static final int STYLE_DEFAULT = 1;

    public FloatingToolbar(Context theme) {
        super(theme);
        applyBackground(STYLE_DEFAULT);
    }

    private RelativeLayout.LayoutParams layoutParamsCache;

    /**
     * The params object is created on the first call and the same instance is returned afterwards,
     * so a change one caller makes is seen by every later caller.
     */
    public final RelativeLayout.LayoutParams getDefaultLayoutParams() {
        if (layoutParamsCache == null) {
            layoutParamsCache = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        return layoutParamsCache;
    }

    int contentWidth;
    int contentHeight;
    int lastHeight;
    int lastWidth;
    boolean touchReleased;
    
    public final boolean dispatchTouchEvent(MotionEvent theEvent) {
        boolean result = super.dispatchTouchEvent(theEvent);
        // touchReleased becomes true only when the superclass consumed the event and the event was
        // ACTION_UP. Any other event clears it, including an ACTION_UP that was not consumed.
        if(!result || theEvent.getAction() != MotionEvent.ACTION_UP) {
            touchReleased = false;
        } else {
            touchReleased = true;
        }
        return result;
    }

    static {
        // ensureLoaded is called before each string lookup so every label is read from a loaded
        // theme.
        ThemeManager.getInstance().ensureLoaded();
        String buttonLabel = ThemeResources.getString(295);
        MenuItem winList = new MenuItem(buttonLabel, 40001);
        ThemeManager.getInstance().ensureLoaded();
        buttonLabel = ThemeResources.getString(1);
        MenuItem back = new MenuItem(buttonLabel, 40004);
        ThemeManager.getInstance().ensureLoaded();
        buttonLabel = ThemeResources.getString(2);
        MenuItem forward = new MenuItem(buttonLabel, 40005);
        ThemeManager.getInstance().ensureLoaded();
        buttonLabel = ThemeResources.getString(3);
        MenuItem menu = new MenuItem(buttonLabel, 40007);
        ThemeManager.getInstance().ensureLoaded();
        buttonLabel = ThemeResources.getString(4);
        MenuItem setting = new MenuItem(buttonLabel, 40021);
        ThemeManager.getInstance().ensureLoaded();
        buttonLabel = ThemeResources.getString(1895);
        MenuItem menuSetting = new MenuItem(buttonLabel, 40022);
        // The default and page lists hold the same four items in the same order, with menuSetting
        // first.
        defaultButtons.add(menuSetting);
        defaultButtons.add(winList);
        defaultButtons.add(back);
        defaultButtons.add(forward);
        pageButtons.add(menuSetting);
        pageButtons.add(winList);
        pageButtons.add(back);
        pageButtons.add(forward);
        // The compact list swaps back for menu, and the extended list adds setting after the three
        // navigation items.
        compactButtons.add(winList);
        compactButtons.add(menu);
        compactButtons.add(forward);
        extendedButtons.add(winList);
        extendedButtons.add(back);
        extendedButtons.add(forward);
        extendedButtons.add(setting);
    }
    
    @Override
    public final void setItems(ArrayList items) {
        super.setItems(items);
        // Measuring with UNSPECIFIED in both directions gives the bar its content size without any
        // parent limit; that size is stored in contentWidth and contentHeight.
        int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.measure(size, size);
        this.contentHeight = this.getMeasuredHeight();
        this.contentWidth = this.getMeasuredWidth();
    }
}
