/*
 * Receives the text delivered to ContextMenuController after requestText.
 */
package com.uc.widget.contextmenu;

public interface ContextMenuCallback {
    public void onTextSelected(String text);
}
