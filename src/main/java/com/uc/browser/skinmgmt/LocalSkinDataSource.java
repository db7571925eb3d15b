/*
 * Supplies the local skin list to a panel from the owner view's local list, and reports checked
 * state from the view's two selection lists.
 */
package com.uc.browser.skinmgmt;

import java.util.List;

final class LocalSkinDataSource implements SkinDataProvider {
    final SkinManagerView owner;

    LocalSkinDataSource(SkinManagerView owner) {
        this.owner = owner;
    }

    @Override
    public final List getItems() {
        return owner.local;
    }

    @Override
    public final boolean isPositionSelectable(int position) {
        // While the controller reports editing, no position is selectable. Otherwise only the
        // entry SkinUtils reports as the current skin is.
        return owner.controller.isEditing() ? false : SkinUtils.isCurrentSkin(((CropMarker) owner.local
                .get(position)));
    }

    @Override
    public final boolean isItemChecked(CropMarker item) {
        return owner.isSelected(item);
    }

    @Override
    public final boolean isCategoryChecked(SkinItem skin) {
        return owner.localSelected.contains(skin);
    }
}
