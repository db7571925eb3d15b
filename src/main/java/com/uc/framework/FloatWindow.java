/*
 * Abstract base for a window stack shown as an overlay through FullScreenController, with
 * subclasses supplying the stack operations. One LayoutParams object is reused by show,
 * addToWindow, refresh, setFocusable and updateBounds. Each of these acts only when contentView
 * exists and mDispatchKeys is set, and they check the view's parent to add only when detached and
 * update or remove only when attached. saveWindowState and restoreWindowState store and reapply
 * the activity's brightness and fullscreen state, and a setting flag limits the restore to once
 * per save.
 */
package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.MelvaLor.model.SettingFlags;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.PrefsHelper;

/**
 * 浮窗口
 */
public abstract class FloatWindow {
    protected Context context;
    protected PanelContainer contentView = null;
    protected boolean focusable = false;
    /**
     * The only LayoutParams used when adding or updating contentView, so changes made by one
     * method persist into the next.
     */
    protected final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    
    public FloatWindow(Context context) {
        this.context = context;
        
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
        
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        // It starts not focusable, matching focusable = false. Screen-on keeping is explicitly
        // cleared.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onStart();

    public abstract void onDestroy();

    public abstract void handleAction(TouchFilter action);
    
    public abstract void setFullscreen(boolean fullscreen);

    public abstract boolean handleTouch(MotionEvent ev);

    public abstract void pushWindow(WindowView window, boolean immediateShow);
    public abstract void popWindow(boolean animate);
    /**
     * Same as getWindowCount.
     */
    public final int getCount() {
        return getWindowCount();
    }

    /** Shows the window on top, as pushWindow does. */
    public final void insertWindow(WindowView window, boolean immediateShow) {
        pushWindow(window, immediateShow);
    }

    public abstract boolean addWindow(WindowView window);

    public abstract WindowView getCurrentWindow();

    public abstract WindowView getNextWindow(WindowView from);
    
    public abstract boolean addWindowAt(WindowView window, int index);

    public abstract void setCurrentIndex(int index);
    
    public abstract int getCurrentIndex();

    public abstract WindowView peekWindow(int index);

    public abstract void removeWindow(WindowView window);

    public abstract WindowView getWindowAt(int position);

    public abstract boolean containsWindow(WindowView window);

    public abstract int indexOfWindow(WindowView child);
    
    public abstract boolean switchWindow(WindowView window, int index);
    
    public abstract WindowView getTopWindow();

    public abstract int getWindowCount();

    public abstract boolean handleBackKey();

    public abstract void setInputEnabled(boolean enabled);

    public abstract boolean hasWindowAt(int position);
    
    /**
     * 窗口数量是否已达上限
     */
    public final boolean isFull() {
        // Full at MAX_COUNT (10) windows or more.
        return getWindowCount() >= MAX_COUNT;
    }

    /**
     * 将该浮动窗口从窗体隐藏，并非从内存中清除
     */
    public final void hide() {
        // Removes the view from the window only while it is attached; the object and its children
        // are kept, and show adds it again.
        if (contentView != null && contentView.mDispatchKeys && contentView.getParent() != null) {
            FullScreenController.removeViewFromWindow(context, contentView);
        }
    }
    
    /**
     * 将需要刷新的控件刷新
     */
    public final void refresh() {
        if (contentView != null && contentView.mDispatchKeys) {
            // The reset position and size take effect only when show adds the view. show does
            // nothing while the view already has a parent, so an attached view keeps its old
            // params.
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;

            PanelContainer container = this.contentView;

            boolean needRefresh = false;
            final int size = container.getChildCount();
            for (int i = 0 ; i < size; i++) {
                if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                    needRefresh = true;
                    break;
                }
            }

            if (needRefresh) {
                // Re-added only if at least one child is visible.
                show();
            }
        }
    }
    
    /**
     * 记住浮动窗口的窗体属性
     */
    public final void saveWindowState() {
        // Each value is written in its own try block, so a failure on brightness is reported and
        // the fullscreen write still runs.
        Activity activity = (Activity)context;
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        float brightness = attrs.screenBrightness;
        if (context != null) {
            try {
                if ((PrefsHelper.prefs = context.getSharedPreferences("9664302A405DA1820E68DD54BE1E9868", Context.MODE_PRIVATE)) != null
                        && (PrefsHelper.prefsEditor = PrefsHelper.prefs.edit()) != null) {
                    PrefsHelper.prefsEditor.putFloat("2166aca86da0e879150d6c978f74c99f", brightness);
                    PrefsHelper.prefsEditor.commit();
                }
            } catch (Throwable e) {
                ErrorReporter.reportThrowable();
            }
        }
        int fullscreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean isFullscreen = (fullscreen == WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (context != null) {
            try {
                if ((PrefsHelper.prefs = context.getSharedPreferences("9664302A405DA1820E68DD54BE1E9868", Context.MODE_PRIVATE)) != null
                        && (PrefsHelper.prefsEditor = PrefsHelper.prefs.edit()) != null) {
                    PrefsHelper.prefsEditor.putBoolean("14C12959D29FD78C3F71A152710BEA79", isFullscreen);
                    PrefsHelper.prefsEditor.commit();
                }
            } catch (Throwable e) {
                ErrorReporter.reportThrowable();
            }
        }
        // Marks that a state has been saved; restoreWindowState acts only while this is set.
        SettingFlags.setFlag("bc24179f48debc6363464559422d1e1e", true);
    }
    
    /**
     * 恢复浮动窗口的窗体属性
     */
    protected final void restoreWindowState() {
        if (SettingFlags.getFlag("bc24179f48debc6363464559422d1e1e")) {
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                Window window = activity.getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                boolean attrChanged = false;
                float brightness = PrefsHelper.getFloat(context, "9664302A405DA1820E68DD54BE1E9868", 
                                                        "2166aca86da0e879150d6c978f74c99f");
                // Only a value in 0..1 is applied, so a stored -1 leaves the brightness as it is.
                if (brightness >= 0 && brightness <= 1) {
                    attrs.screenBrightness = brightness;
                    attrChanged = true;
                }
                boolean isFullscreen = PrefsHelper.getBoolean(context, "9664302A405DA1820E68DD54BE1E9868", 
                                                          "14C12959D29FD78C3F71A152710BEA79");
                // A saved fullscreen turns fullscreen on and clears the forced non-fullscreen
                // flag; a saved false changes nothing.
                if (isFullscreen) {
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrChanged = true;
                }
                // The attributes are written back only when something changed.
                if (attrChanged) {
                    window.setAttributes(attrs);
                }
                // Clearing the flag makes later restores do nothing until the state is saved
                // again. It is cleared only when the context is an Activity.
                SettingFlags.setFlag("bc24179f48debc6363464559422d1e1e", false);
            }
        }
    }
    
    /**
     * 用当前布局器显示该浮动窗口
     */
    public final void show() {
        if (contentView != null && contentView.mDispatchKeys && contentView.getParent() == null) {
            layoutParams.token = null;
            FullScreenController.addViewToWindow(context, contentView, layoutParams);
        }
    }
    
    /**
     * 预先将浮动窗口加载到窗体上，隐藏窗口
     */
    public final void addToWindow(Context context) {
        if (contentView != null && contentView.getParent() == null && contentView.mDispatchKeys) {
            // Added as GONE, so a later setVisibility shows it without adding it to the window
            // again.
            contentView.setVisibility(View.GONE);
            layoutParams.token = null;
            FullScreenController.addViewToWindow(context, contentView, layoutParams);
        }
    }
    
    /**
     * 设置当前浮动窗口是否可获得焦点
     * @param focusable
     */
    public final void setFocusable(boolean focusable) {
        // Acts only while the view is attached and the value differs; the new flags are pushed
        // with updateViewInWindow.
        if (contentView != null && contentView.mDispatchKeys && contentView.getParent() != null) {
            if (focusable != this.focusable) {
                if (focusable) {
                    layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    this.focusable = true;
                } else {
                    this.focusable = false;
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                }
                FullScreenController.updateViewInWindow(context, contentView, layoutParams);
            }
        }
    }
    
    /**
     * 展示/隐藏该浮动窗口
     */
    public final void setVisibility(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }
    
    public final boolean isFocusable() {
        return focusable;
    }

    /**
     * 设置浮动窗口的边界
     * @param x
     * @param y
     * @param width
     * @param height
     */
    protected final void updateBounds(int x, int y, int width, int height) {
        // Also requires mAttached. A failed update is reported, but the new bounds stay in
        // layoutParams for the next add.
        if (contentView != null && contentView.getParent() != null && contentView.mAttached) {
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.width = width;
            layoutParams.height = height;
            try {
                FullScreenController.updateViewInWindow(context, contentView, layoutParams);
            } catch (Throwable e) {
                ErrorReporter.reportThrowable();
            }
        }
    }

    public final PanelContainer getContentView() {
        return contentView;
    }
    
    public abstract void addContentView(View contentView);

    public abstract void removeContentView(View contentView);

    public abstract void setTitleView(View titleView);

    public abstract void setTitleVisible(boolean visible);

    public abstract void setToolbarVisible(boolean visible);

    public abstract void onStatusChange(int status);

    /**
     * The limit used by isFull.
     */
    private static final int MAX_COUNT = 10;

    /** The layer the panels are put in. */
    public final PanelContainer getLayerContainer() {
        // Returns the same view as getContentView.
        return contentView;
    }

    /** Shows or hides the overlay views over the pages. */
    public abstract void setOverlayVisible(boolean visible);
}
