package com.uc.util;

import com.uc.browser.BrowserShell;
import com.uc.browser.ComponentLoader;

/**
 * Makes sure the shell library is loaded before its JNI methods are registered
 * (RegisterShellJniTask). A library loaded before is not loaded again.
 */
public final class ShellInitializer {
    private ShellInitializer() {
    }

    /** True when the shell library is loaded. */
    public static boolean init() {
        return ComponentLoader.load(BrowserShell.BROWSERSHELL_UC);
    }
}
