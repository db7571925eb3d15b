/*
 * Callbacks for an address bar: it being hidden, shown or collapsed, item changes and selection by
 * index, and search start, end and cancel.
 */
package com.uc.widget.titlebar;

public interface AddressBarListener {
    void onBarHidden();

    void onBarShown();

    void onBarCollapsed();

    void onItemChanged(int index, boolean state);

    void onSearchStart();

    void onSearchEnd();

    void onSearchCancel();

    void onItemSelected(int index, boolean state);
}
