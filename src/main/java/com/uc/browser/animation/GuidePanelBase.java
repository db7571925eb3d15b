package com.uc.browser.animation;

import android.content.Context;

import com.uc.framework.BarLayoutParams;
import com.uc.framework.WindowCallback;
import com.uc.framework.WindowView;

/**
 * The base of the first-run guide windows: a window whose controller, when it listens to
 * guides, is told when the guide comes up and when it is to close.
 */
public abstract class GuidePanelBase extends WindowView {

    /** The guide's controller, or null when the window's controller doesn't listen to guides. */
    protected GestureListener window;
    /** 1 once the guide has been drawn, measured, laid out or given a key. */
    protected int viewState;

    protected GuidePanelBase(Context context, WindowCallback callback) {
        super(context, callback);
        this.window = callback instanceof GestureListener ? (GestureListener) callback : null;
    }

    /** Layout params for the guide's content in the window's content band. */
    protected BarLayoutParams createContentParams() {
        return getContentLayoutParams();
    }

    /** Called once the guide's content is in place. */
    protected void onContentReady() {
        contentView.requestLayout();
    }
}
