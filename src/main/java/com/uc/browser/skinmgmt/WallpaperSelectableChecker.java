/*
 * In edit mode every grid position responds; otherwise non-skin items always respond, and SkinInfo
 * items respond only when WallpaperGridFragment.isSelectable accepts them.
 */
package com.uc.browser.skinmgmt;

import com.uc.util.view.ItemEnabledChecker;

final class WallpaperSelectableChecker implements ItemEnabledChecker {
    final WallpaperGridFragment fragment;

    WallpaperSelectableChecker(WallpaperGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isItemEnabled(int position) {
        if (fragment.editMode) {
            return true;
        }
        CropMarker item = (CropMarker) fragment.dataSource.getItems().get(position);
        return !(item instanceof SkinInfo) || WallpaperGridFragment.isSelectable((SkinInfo) item);
    }
}
