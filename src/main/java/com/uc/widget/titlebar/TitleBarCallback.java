/*
 * Hooks a title bar host gets when the bar shows or its view attaches or detaches.
 */
package com.uc.widget.titlebar;

import android.view.View;

public interface TitleBarCallback {

    public void onShown();
    
    public void onViewAttached(View titlebar);
    public void onViewDetached(View titlebar);
    
}
