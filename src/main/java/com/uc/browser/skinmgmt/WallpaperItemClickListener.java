/*
 * Routes a grid tap by item type and mode. In edit mode, the unset skin is deselected, any other
 * SkinInfo is selected, and any other marker, such as a PlusItem, calls selectAll on the panel's
 * listener. Outside edit mode, a SkinInfo toggles its selection in the panel. The panel is then
 * told its data changed so that cells rebind.
 */
package com.uc.browser.skinmgmt;

import android.view.View;
import android.widget.AdapterView;

import com.uc.util.assistant.UCAssert;

final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperGridFragment panel;

    WallpaperItemClickListener(WallpaperGridFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        CropMarker cropMarker = (CropMarker) this.panel.dataSource.getItems().get(i);
        if (this.panel.editMode) {
            if ((cropMarker instanceof SkinInfo)) {
                if (SkinUtils.isUnsetSkin(cropMarker)) {
                    this.panel.listener.deselectItem(cropMarker);
                } else {
                    this.panel.listener.selectItem(cropMarker);
                }
            } else {
                this.panel.listener.selectAll();
            }
        } else if ((cropMarker instanceof SkinInfo)) {
            this.panel.toggleSelection(cropMarker);
        } else {
            UCAssert.fail();
        }
        this.panel.notifyDataChanged();
    }
}
