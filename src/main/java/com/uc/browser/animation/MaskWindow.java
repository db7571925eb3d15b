package com.uc.browser.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc.framework.WindowCallback;
import com.uc.framework.WindowView;
import com.uc.util.hosts.ThemeResources;

/**
 * A window that dims what lies under it and shows a guide picture or a view over it. Its id tells
 * the guide's controller which guide it is.
 */
public class MaskWindow extends WindowView {

    /** The dim colour behind the guide. */
    private static final int MASK_COLOR = 0x99000000;

    public final int id;
    /** The id handed to the guide's controller when the guide is done. */
    public int maskState;
    /** The guide's controller, or null when the window's controller doesn't listen to guides. */
    protected GestureListener window;
    private final LinearLayout content;

    public MaskWindow(int id, Context context, WindowCallback callback) {
        super(context, callback);
        this.id = id;
        this.maskState = id;
        this.window = callback instanceof GestureListener ? (GestureListener) callback : null;
        setBackgroundColor(MASK_COLOR);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setMaskColor(int color) {
        setBackgroundColor(color);
    }

    /** Shows the named theme picture as the guide. */
    public final MaskWindow setBackgroundImage(String name) {
        Drawable d = ThemeResources.getDrawable(name);
        content.setBackgroundDrawable(d);
        return this;
    }

    /** Fills the guide's area with a colour. */
    public final MaskWindow setBackgroundImage(int color) {
        content.setBackgroundColor(color);
        return this;
    }

    public final MaskWindow setContentGravity(int gravity) {
        content.setGravity(gravity);
        return this;
    }

    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        content.addView(view, params);
    }
}
