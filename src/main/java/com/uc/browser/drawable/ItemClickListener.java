/*
 * Callback that TextBitmapItem.notifyClick invokes with the clicked item.
 */
package com.uc.browser.drawable;

public interface ItemClickListener {

    public void onClick(AnimatedImageItem item);
}
