/*
 * Accepts every file except one whose name equals the owner's exclude name, ignoring case; a null
 * name is rejected too.
 */
package com.uc.browser.webwindow;

import java.io.File;
import java.io.FileFilter;

final class NameExcludeFilter implements FileFilter {
    final ExcludeNameHolder owner;

    NameExcludeFilter(ExcludeNameHolder excludenameholder) {
        owner = excludenameholder;
    }

    @Override
    public final boolean accept(File file) {
        String s = file.getName();
        return s != null && !s.equalsIgnoreCase(owner.excludeName);
    }
}
