/*
 * Shows a vertical popup of menu items beside an anchor point and reports the tag of the clicked
 * item to a listener. Items and dividers kept in two lists are styled from the current theme at
 * construction and again on each theme-change notification. When the dialog starts, its content is
 * measured against the display. The window is then placed left of the anchor in landscape or
 * ending at it in portrait, and is pushed up if it would run past the bottom. A click dismisses
 * the menu before the listener is called.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public final class WindowContextMenu extends BaseDialog implements View.OnClickListener, NotifyListener {
    
    /**
     * May be null; a click then only dismisses the menu.
     */
    ContextMenuListener listener;
    /**
     * applyTheme casts every element to TextView, and onClick reads each clicked view's tag as an
     * Integer.
     */
    List menuItems;
    List dividers;    
    
    /**
     * Screen point used by onStart to position the window; it starts at the origin.
     */
    Point anchor;
    
    LinearLayout menuLayout;
        
    WindowContextMenu(Context context) {
        super(context, R.style.contextmenu);
        
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        
        anchor = new Point(0,0);
        
        // Create the linear layout. The menu items will be added to the layout.
        menuLayout = new LinearLayout(context);
        menuItems = new ArrayList();
        dividers = new ArrayList();
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        
        setContentView(menuLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);        
        
        // Must follow creation of the layout and both lists, since applyTheme dereferences all
        // three.
        applyTheme();

        getWindow().setWindowAnimations(R.style.setting_combomenu_anim);
    }
    
    static void styleMenuItem(TextView tv, ThemeResources res) {
        // Null views or resources are ignored; padding is applied horizontally only, with zero at
        // the top and bottom.
        if (tv != null && res != null) {        	
        	int marginLeft = (int)ThemeResources.getDimen(R.dimen.ac_multiwin_manager_menu_item_left_margin);         
            int marginRight = (int)ThemeResources.getDimen(R.dimen.ac_multiwin_manager_menu_item_right_margin);
            
            // The color depends on isEnabled at styling time, so the item must be styled again
            // after its enabled state changes.
            if (tv.isEnabled()) {
            	tv.setTextColor(ThemeResources.getColor("multi_window_manager_menu_item_text_color"));
            } else {
            	tv.setTextColor(ThemeResources.getColor("multiwindowlist_side_btn_disable_text_color"));
            }            
            
            tv.setBackgroundDrawable(ThemeResources.getDrawable("multi_window_manager_menu_item_pressed.xml"));
            
            tv.setPadding(marginLeft, 0, marginRight, 0);
        }
    }
               
    private void applyTheme() {        
    	ThemeResources res = ThemeManager.getInstance().getResources();
                
        int padding = (int)ThemeResources.getDimen(R.dimen.ac_multiwin_manager_menu_padding);
                
        menuLayout.setBackgroundDrawable(ThemeResources.getDrawable("multi_window_manager_menu_bg.9.png"));
        menuLayout.setPadding(padding, padding, padding, padding);
                        
        for (int i = 0; i < this.menuItems.size(); i++) {
            styleMenuItem((TextView)this.menuItems.get(i), res);
        }
        
        for (int i = 0; i < this.dividers.size(); i++) {
            View divider = (View)this.dividers.get(i);
            divider.setBackgroundColor(ThemeResources.getColor("multi_window_manager_menu_split_color"));
        }
    }
    
    @Override
    public final void onStart() {
        super.onStart();

        Display display = getWindow().getWindowManager().getDefaultDisplay();        

        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        // AT_MOST specs let the layout wrap its content without exceeding the display in either
        // dimension.
        menuLayout.measure(
                MeasureSpec.makeMeasureSpec(displayWidth,
                        MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(displayHeight,
                        MeasureSpec.AT_MOST));

        int width = menuLayout.getMeasuredWidth();
        int height = menuLayout.getMeasuredHeight();

        // Calculate the x position.
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // Portrait example: anchor (700, 900) and a 300 x 400 menu give x = 400, so the menu's
        // right edge meets the anchor; y starts at 900.
        if (SystemUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // Start from the left edge in landscape mode.
            wmlp.x = anchor.x;
        } else {
            // Start from the right edge in portrait mode.
            wmlp.x = anchor.x - width;
        }

        // Calculate the y position.
        wmlp.y = anchor.y;

        // x and y are relative to the top left corner.
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;

        // If the y position is lower than the max height,
        // show it at the most bottom position.
        if (wmlp.y + height > displayHeight) {
            // On a 1200 px tall display, 900 + 400 overflows, so y becomes 800 and the menu's
            // bottom meets the display bottom.
            wmlp.y = displayHeight - height;
        }
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the callback runs; a clicked view whose tag is null or
        // not an Integer makes the cast and unboxing throw.
        dismiss();
        if (listener != null) {
            listener.onItemSelected(((Integer)view.getTag()).intValue());
        }
    }

    @Override
    public final void notify(NotifyEvent evt) {
        // Theme change is the only notification registered in the constructor, so it is the only
        // type handled.
        if (evt.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
            applyTheme();
        }
    }

}
