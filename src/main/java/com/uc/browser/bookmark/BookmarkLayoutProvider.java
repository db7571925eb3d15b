/*
 * Supplies the padding, text and right-icon offsets that bookmark rows read while drawing.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkLayoutProvider
{
    public abstract int getItemOffset(int state);
    
    public abstract int getOffsetStart();
    
    public abstract int getOffsetEnd();
}
