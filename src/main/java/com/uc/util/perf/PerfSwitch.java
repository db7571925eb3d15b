/*
 * Reads the shell_pa preference that gates all perf tooling here.
 */
package com.uc.util.perf;

import com.uc.util.hosts.PrefsHelper;

public final class PerfSwitch {
    public static boolean isPerfEnabled() {
        return PrefsHelper.getBoolean("shell_pa");
    }
}
