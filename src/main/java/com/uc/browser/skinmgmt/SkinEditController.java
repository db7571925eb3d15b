/*
 * Receives edit-mode actions; WallpaperItemClickListener calls selectItem, deselectItem and
 * selectAll on it through the panel's listener field.
 */
package com.uc.browser.skinmgmt;

import java.util.Set;

import com.uc.widget.toolbar.ToolbarItems;

public interface SkinEditController {
    void enterEditMode();

    void selectItem(CropMarker cropMarker);

    void setToolbar(ToolbarItems toolbarItems);

    void setSelection(Set set);

    void exitEditMode();

    void deselectItem(CropMarker cropMarker);

    void selectAll();

    void toggleItem(CropMarker cropMarker);

    void deleteSelected();
}
