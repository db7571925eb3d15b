/*
 * Source the wallpaper grid queries for its items by position, for selectability and for checked
 * state.
 */
package com.uc.browser.skinmgmt;

import java.util.List;

public interface SkinDataProvider {
    List getItems();

    boolean isPositionSelectable(int i);

    boolean isItemChecked(CropMarker cropMarker);

    boolean isCategoryChecked(SkinItem skinItem);
}
