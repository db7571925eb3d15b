/*
 * Keeps a registry of remote float views keyed by package name and puts them into the current web
 * window. The constructor registers a FloatViewListener with AddonManager, so add-on events return
 * as FloatViewTasks on handler, which call the registry and window methods here. Every access to
 * floatViews locks on the map itself.
 */
package com.uc.browser.addon.floatview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.browser.webwindow.WebWindowToolbarLayer;
import com.uc.framework.AddonManager;
import com.uc.framework.NamedHandler;
import com.uc.framework.WindowView;

import java.util.HashMap;

public final class FloatViewManager {
    Context context;
    /**
     * FloatViewTask jobs are posted to this handler.
     */
    Handler handler = new NamedHandler(new StringBuilder(getClass().getName()).append("39").toString());
    /**
     * Raw HashMap of package name to RemoteFloatView, so values are cast on read.
     */
    public HashMap floatViews;
    private AddonListener listener;
    private WebWindowHost windowHost;

    public FloatViewManager(Context context, WebWindowHost webWindowController) {
        this.floatViews = new HashMap();
        this.listener = new FloatViewListener(this);
        this.context = context;
        this.windowHost = webWindowController;
        AddonManager.getInstance().addAddonListener(this.listener);
    }

    /**
     * Returns the registered instance for the argument's package, which may be a different object
     * from the argument.
     */
    public final RemoteFloatView findFloatView(RemoteFloatView remoteFloatView) {
        return remoteFloatView == null ? null : findFloatViewByPackage(remoteFloatView.getPackage());
    }

    final RemoteFloatView findFloatViewByPackage(String str) {
        RemoteFloatView remoteFloatView = null;
        if (str != null) {
            synchronized (this.floatViews) {
                if (this.floatViews.containsKey(str)) {
                    remoteFloatView = (RemoteFloatView) this.floatViews.get(str);
                }
            }
        }
        return remoteFloatView;
    }

    public final void removeFloatView(String str) {
        if (str != null) {
            synchronized (this.floatViews) {
                this.floatViews.remove(str);
            }
        }
    }

    /**
     * A later put for the same package replaces the earlier entry; a view without a package is not
     * stored.
     */
    public final void putFloatView(RemoteFloatView remoteFloatView) {
        if (remoteFloatView != null) {
            String str = remoteFloatView.getPackage();
            if (str != null) {
                synchronized (this.floatViews) {
                    this.floatViews.put(str, remoteFloatView);
                }
            }
        }
    }

    /**
     * Removes the add-on's view from the current window only and assumes that window's layer is a
     * WebWindowToolbarLayer.
     */
    public static void removeFloatViewFromWindow(String str) {
        if (str != null) {
            WindowView windowView = WebWindowHost.getCurrentWebWindow();
            if (windowView != null) {
                FloatViewContainer floatViewContainer = ((WebWindowToolbarLayer) windowView.layer).addonContainer;
                FloatView findFloatView = floatViewContainer.findFloatView(str);
                if (findFloatView != null) {
                    floatViewContainer.removeView(findFloatView);
                }
            }
        }
    }

    /**
     * Shows the view only if there is a current window, the add-on is installed and enabled, and
     * the view is not of layer type 1000 while the home page is showing. Any failed check returns
     * quietly.
     */
    public final void showFloatView(RemoteFloatView remoteFloatView) {
        boolean enabled = false;
        WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
        if (webWindow != null && remoteFloatView != null) {
            boolean isHomePageShowing = webWindow.isHomePageShowing();
            if (remoteFloatView.getLayerType() != 1000 || !isHomePageShowing) {
                String str = remoteFloatView.getPackage();
                if (str != null) {
                    AddonWrapper findAddon = AddonManager.getInstance().findAddon(str);
                    if (findAddon != null) {
                        enabled = findAddon.isEnabled();
                    }
                }
                if (enabled) {
                    View view;
                    if (remoteFloatView != null) {
                        view = remoteFloatView.apply(this.context, null);
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        WebWindowToolbarLayer webWindowToolbarLayer = (WebWindowToolbarLayer) webWindow.layer;
                        // addonId and floatView must be set before applyLayout, because the saved
                        // keys use the id and applyLayout does nothing while floatView is null.
                        FloatView floatView = new FloatView(this.context);
                        floatView.floatView = remoteFloatView;
                        floatView.view = view;
                        floatView.addonId = remoteFloatView.getPackage();
                        floatView.layoutId = remoteFloatView.getLayoutId();
                        floatView.applyLayout();
                        floatView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        // If the container already holds a view with this id and layout id, the
                        // new one is dropped.
                        webWindowToolbarLayer.addonContainer.addFloatView(floatView);
                    }
                }
            }
        }
    }
}
