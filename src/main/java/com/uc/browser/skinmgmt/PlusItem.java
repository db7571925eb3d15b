/*
 * Marker item with no state; PlusItemAdapter binds it by this item class.
 */
package com.uc.browser.skinmgmt;

public class PlusItem implements CropMarker {
    public PlusItem() {
    }
}
