/*
 * A horizontal pair of themed buttons, zoom-out on the left and zoom-in on the right, that pass
 * clicks to an optional ZoomListener.
 */
package com.uc.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class ZoomControl extends LinearLayout implements View.OnClickListener {

    private Context context;
    public ZoomListener listener;
    public Button zoomOutButton;
    public Button zoomInButton;

    public ZoomControl(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        zoomInButton = new Button(this.context);
        zoomInButton.setBackgroundName("zoom_in_selector.xml");
        zoomInButton.setOnClickListener(this);
        zoomOutButton = new Button(this.context);
        // The order of addView, not of creation, sets the left-to-right order.
        addView(zoomOutButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(zoomInButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        zoomOutButton.setBackgroundName("zoom_out_selector.xml");
        zoomOutButton.setOnClickListener(this);
        // Runs after both background names are set, because refreshButtons applies the theme to
        // both buttons.
        refreshButtons();
    }

    public final void refreshButtons() {
        zoomInButton.applyTheme();
        zoomOutButton.applyTheme();
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // Buttons are matched by identity; with no listener, clicks do nothing.
            if (zoomInButton == v) {
                listener.onZoomIn();
            } else if (zoomOutButton == v) {
                listener.onZoomOut();
            }
        }
    }
}
