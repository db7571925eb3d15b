package com.uc.framework;

import android.view.View;

import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarListener;

/**
 * A toolbar item contract. It extends ToolbarListener, so every item also receives that listener's
 * callbacks itself.
 */
public interface ToolbarItem extends ToolbarListener {
    
    /**
     * Get toolbar item's view
     * @return View
     */
    View getView();
    
    /**
     * Set toolbar item's state
     * @param state the new state
     */
    void setState(byte state);
    
    /**
     * Get toolbar item's name
     * @return String
     */
    String getTitle();
    
    /**
     * Call when toolbar need show
     */
    void show();
    
    /**
     * Call when toolbar need refresh
     */
    void refresh();
    
    /**
     * @param items
     */
    void setMenuInfo(ToolbarItems items);
    
}
