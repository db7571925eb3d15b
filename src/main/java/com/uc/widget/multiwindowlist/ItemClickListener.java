/*
 * Callback that MultiWindowItem.onClick invokes with the item itself.
 */
package com.uc.widget.multiwindowlist;

interface ItemClickListener {
    void onItemClick( MultiWindowItem item);
}
