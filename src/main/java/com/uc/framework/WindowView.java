package com.uc.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A window of the app's window stack: a frame holding the window's bar layout (title bar, content
 * and toolbar), tied to the controller that handles its events.
 * <p>
 * The stack tells the window of its states through {@link #dispatchWindowState} (0 shown with an
 * animation, 1 show animation done, 2 shown, 3 hidden with an animation, 4 hide animation done,
 * 5 hidden, 12 attached, 13 detached); the window hands each to its controller.
 */
public class WindowView extends AbstractWindow {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public static final byte STATE_DETACHED = 13;

    protected Context mContext;
    /** The layout that holds the window's bars and content. */
    public BarLayout contentView;
    /** The layer over the content where bars pinned to the window's edges sit (RelativeLayout rules). */
    public RelativeLayout rootLayout;
    /** The controller the window reports to. */
    public WindowCallback windowCallback;
    public int tabStyle;
    /** 1 once the window has been drawn, measured, laid out or given a key. */
    public int interactionState;
    /** A layer the web window puts over its content (the toolbar layer). */
    public View toolbarLayer;
    public View layer;

    private boolean barVisible = true;
    private boolean systemWindow;
    private boolean transparent;
    private boolean opaque = true;
    private boolean useSnapshot;
    private boolean fullScreen;
    private boolean highlight;
    private int windowType = -1;
    private int windowAnimations;
    private byte state = -1;
    private boolean animationEnabled = true;
    private boolean swipeEnabled = true;

    public WindowView(Context context, WindowCallback callback) {
        this(context, callback, TabStyle.DEFAULT);
    }

    public WindowView(Context context, WindowCallback callback, int tabStyle) {
        super(context);
        this.mContext = context;
        this.windowCallback = callback;
        this.tabStyle = tabStyle;
        this.contentView = createContentLayout();
        addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup content = createContentView();
        if (content != null) {
            this.contentView.addView(content, getContentLayoutParams());
        }
        this.rootLayout = new RelativeLayout(context);
        addView(this.rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The layout of the bars and content; subclasses give their own. */
    protected BarLayout createContentLayout() {
        return new BarLayout(mContext);
    }

    /** The view of the content band, made once by the constructor; null for none. */
    protected ViewGroup createContentView() {
        return null;
    }

    /** Readies the window before it is added to the stack. */
    public void prepare() {
        initWindow();
    }

    /** Layout params that put a view in the middle (content) band of the window. */
    public BarLayoutParams getContentLayoutParams() {
        BarLayoutParams lp = new BarLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
        lp.slot = 1;
        return lp;
    }

    public BarLayoutParams createContentLayoutParams() {
        return getContentLayoutParams();
    }

    public BarLayoutParams createLayoutParams() {
        return getContentLayoutParams();
    }

    /** Sets the window up once its controller holds it; for subclasses. */
    public void initWindow() {
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public boolean isBarVisible() {
        return barVisible;
    }

    /** Shows or hides the window's title bar and toolbar (everything but the content band). */
    public void setBarVisible(boolean visible) {
        barVisible = visible;
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof BarLayoutParams && ((BarLayoutParams) lp).slot != 1) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    /** Shows or hides the window's title bar (the top band). */
    public void setTitleBarVisible(boolean visible) {
        setBandVisible(2, visible);
    }

    /** Shows or hides the window's toolbar (the bottom band). */
    public void setToolbarVisible(boolean visible) {
        setBandVisible(3, visible);
    }

    public void setToolBarVisible(boolean visible) {
        setToolbarVisible(visible);
    }

    private void setBandVisible(int slot, boolean visible) {
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof BarLayoutParams && ((BarLayoutParams) lp).slot == slot) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    // ---- state

    /** Tells the window and its controller of a new state of the window in the stack. */
    public void dispatchWindowState(byte newState) {
        state = newState;
        onWindowStateChanged(newState);
        if (windowCallback != null) {
            windowCallback.onWindowStateChange(newState);
        }
    }

    public void sendEvent(byte newState) {
        dispatchWindowState(newState);
    }

    public void notifyState(byte newState) {
        dispatchWindowState(newState);
    }

    public void setWindowState(byte newState) {
        dispatchWindowState(newState);
    }

    /** Called on each state the window is told of; for subclasses. */
    protected void onWindowStateChanged(byte newState) {
    }

    /** True once the window left the stack (state 13). */
    public boolean isDestroyed() {
        return state == STATE_DETACHED;
    }

    /** Called when the theme changes, for the window to take its new look. */
    public void onThemeChange() {
        onThemeChanged();
    }

    public void onThemeChanged() {
    }

    /** Called when the window comes to the top of the stack. */
    public void onStart() {
    }

    // ---- how the stack shows the window

    /** True for a window the stack adds to the system window manager instead of its own view. */
    public boolean isSystemWindow() {
        return systemWindow;
    }

    public void setSystemWindow(boolean value) {
        systemWindow = value;
    }

    /** True for a window the one beneath shows through, so that one stays. */
    public boolean isTransparentWindow() {
        return transparent;
    }

    public boolean isTranslucent() {
        return transparent;
    }

    public void setTranslucent(boolean value) {
        transparent = value;
    }

    /** A window shown over the current one, which stays visible beneath it. */
    public void initOverlayWindow() {
        setTranslucent(true);
    }

    /** False keeps the swipe-back gesture from closing this window. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean coversPrevious() {
        return !transparent;
    }

    /** True when the window beneath can be hidden at once when this one is pushed. */
    public boolean hidesPreviousWindow() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return opaque && !transparent;
    }

    public void setOpaque(boolean value) {
        opaque = value;
    }

    /** Draws from a snapshot while the window moves in the stack. */
    public void setUseSnapshot(boolean value) {
        useSnapshot = value;
    }

    public boolean isUseSnapshot() {
        return useSnapshot;
    }

    /**
     * The window as drawn now, into the bitmap given (drawn over, from its top left), or into a
     * new one of the window's size; null while the window has no size.
     */
    public Bitmap captureBitmap(Bitmap target) {
        if (target == null) {
            if (getWidth() <= 0 || getHeight() <= 0) {
                return null;
            }
            target = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        draw(new Canvas(target));
        return target;
    }

    /** The system window type of a system window; -1 leaves it to the stack. */
    /** Whether this window shows the home page; page windows say. */
    public boolean isHomePageShowing() {
        return false;
    }

    /** The last snapshot of the window, for the window list. */
    public Bitmap preview;

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public int getWindowType() {
        return windowType;
    }

    public void setWindowType(int type) {
        windowType = type;
    }

    /** The window animation style of a system window; 0 for none. */
    public int getWindowAnimations() {
        return windowAnimations;
    }

    public void setWindowAnimations(int style) {
        windowAnimations = style;
    }

    public boolean useRgbaFormat() {
        return transparent;
    }

    public boolean wantsHardwareAcceleration() {
        return false;
    }

    /** False makes the stack push and pop this window without animation. */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /** The animation the window leaves the stack with; null for the stack's own slide. */
    public Animation getPopAnimation() {
        return null;
    }

    /** The animation the window comes in with; null for none. */
    public Animation getShowAnimation() {
        return null;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean value) {
        fullScreen = value;
    }

    /** Marks the window as the one picked (in the window switcher). */
    public void setHighlight(boolean value) {
        if (highlight != value) {
            highlight = value;
            invalidate();
        }
    }

    public boolean isHighlight() {
        return highlight;
    }
}
