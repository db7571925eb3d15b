package com.uc.util.resource;

import com.uc.util.hosts.ThemeResources;

/** The theme's strings (see {@link ThemeResources#getString}). */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(int id) {
        return ThemeResources.getString(id);
    }
}
