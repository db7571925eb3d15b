/*
 * Holds a title bar's context, outer container and inner layout. It shows or hides the container
 * with VISIBLE or GONE and sets the layout's top padding. HolderAnimationListener writes the
 * animating flag.
 */
package com.uc.widget.titlebar.entrance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class TitleBarHolder {

    public Context context;
    public ViewGroup container;
    public  LinearLayout layout;

    public boolean shown;
    boolean animating;

    public final void setTopPadding(int topPadding) {
        layout.setPadding(0, topPadding, 0, 0);
    }

    public final void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final boolean isVisible() {
        return container.getVisibility() == View.VISIBLE;
    }
}
