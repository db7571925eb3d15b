package com.uc.browser.launcher.home;

import android.content.Context;

import com.uc.browser.launcher.registry.LauncherOwner;
import com.uc.browser.launcher.widget.LauncherHost;
import com.uc.framework.ModelListener;

/**
 * The controller of the home launcher: it loads the launcher model, builds the launcher view
 * and its pages, and runs the launcher's states.
 */
public class LauncherController extends ModelListener
        implements com.uc.browser.launcher.widget.LauncherController, LauncherHost, LauncherOwner {

    public final Context context;

    public LauncherController(Context context) {
        this.context = context;
    }
}
