/*
 * Base for a screen built from a content view above an AnimatedToolbar, both wrapped in the
 * RelativeLayout that getRootView returns. The constructor has the subclass fill the toolbar items
 * and build the content, then lays both out. Subclasses handle toolbar clicks through the
 * ToolbarListener methods, request their page through notifyListener, and can ignore double taps
 * with isRapidClick.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarListener;

public abstract class ToolbarPanel implements ToolbarListener {
    protected Bitmap bitmap;
    protected View content;
    protected Context context;
    protected int index = 0;
    PageListener listener;
    private long lastClickTime = 0;
    protected View rootView;
    protected AnimatedToolbar toolbar;

    protected abstract View createContent();

    protected abstract void setupToolbar(ToolbarItems items);

    abstract void bindData(Object data);

    public ToolbarPanel(Context context) {
        this.context = context;
        AnimatedToolbar animatedToolbar = new AnimatedToolbar(this.context);
        animatedToolbar.setListener(this);
        this.toolbar = animatedToolbar;
        ToolbarItems items = new ToolbarItems();
        // These calls run inside the base constructor, so subclass fields still hold their
        // defaults here and in createContent.
        this.setupToolbar(items);
        this.toolbar.setGroup(items);
        this.content = this.createContent();
        RelativeLayout layout = new RelativeLayout(this.context);
        int toolbarHeight = (int) this.context.getResources().getDimension(R.dimen.toolbar_height);
        // Toolbar at the bottom, content fills the space above it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, toolbarHeight);
        // Rule 12 is ALIGN_PARENT_BOTTOM, and -1 is RelativeLayout.TRUE.
        params.addRule(12, -1);
        // The fixed id lets the content's ABOVE rule, rule 2, refer to the toolbar.
        this.toolbar.setId(167251968);
        layout.addView(this.toolbar, params);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(2, 167251968);
        layout.addView(this.content, params);
        this.rootView = layout;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onItemClick(ToolbarItem item) {
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected final void notifyListener() {
        if (this.listener != null) {
            this.listener.onPageRequested(this);
        }

    }

    /** Returns true if the previous call was at most one second ago. */
    protected final boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = false;
        long last = this.lastClickTime;
        // On the first call lastClickTime is 0, so the result is false. Calls at 5000 and 5800 ms
        // give true, and a third call at 7000 ms gives false.
        if (now - last <= 1000) {
            rapid = true;
        }

        // The time is updated on every call, so a steady run of taps less than a second apart
        // stays rapid throughout.
        this.lastClickTime = now;
        return rapid;
    }
}
