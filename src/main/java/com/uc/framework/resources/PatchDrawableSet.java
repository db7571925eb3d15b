package com.uc.framework.resources;

import com.uc.framework.theme.ThemeDrawableSet;

/** The theme's "*_patchdrawable.xml" sets, under the name the menus and toolbars use. */
public class PatchDrawableSet extends ThemeDrawableSet {
    public PatchDrawableSet(String fileName) {
        super(fileName);
    }
}
