/*
 * Exposes the fragment's data-source items to the grid builder, reading fragment.dataSource on
 * every getItems call.
 */
package com.uc.browser.skinmgmt;

import com.uc.util.view.DataSource;

import java.util.List;

final class WallpaperItemsProvider implements DataSource {
    final WallpaperGridFragment fragment;

    WallpaperItemsProvider(WallpaperGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List getItems() {
        return fragment.dataSource.getItems();
    }
}
