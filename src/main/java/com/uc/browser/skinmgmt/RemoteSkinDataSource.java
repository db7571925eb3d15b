/*
 * Supplies the remote skin grid from the owner view's remoteItems list and reports checked state
 * from the view's remoteSelected list.
 */
package com.uc.browser.skinmgmt;

import java.util.List;

final class RemoteSkinDataSource implements SkinDataProvider {
    final SkinManagerView owner;

    RemoteSkinDataSource(SkinManagerView owner) {
        this.owner = owner;
    }

    @Override
    public final List getItems() {
        return owner.remoteItems;
    }

    @Override
    public final boolean isPositionSelectable(int position) {
        // This is the reverse of the local source: positions are selectable only while editing,
        // and then only the entry reported as the current skin.
        return owner.controller.isEditing() ? SkinUtils.isCurrentSkin(((CropMarker) owner.remoteItems
                .get(position))) : false;
    }

    @Override
    public final boolean isItemChecked(CropMarker item) {
        return owner.isSelected(item);
    }

    @Override
    public final boolean isCategoryChecked(SkinItem skinItem) {
        // Remote items never report a checked category.
        return false;
    }
}
