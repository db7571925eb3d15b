/*
 * Callback receiving the list index of the window that became current.
 */
package com.uc.widget.multiwindowlist;

public interface SelectionListener {
    void onSelectionChanged(int index);
}
