/*
 * Holds a label string and the NavigationModel it belongs to; only the model is set at
 * construction.
 */
package com.uc.browser.navigation.model;

final class ItemHolder {
    String label;
    NavigationModel source;

    public ItemHolder(NavigationModel model) {
        this.source = model;
    }
}
