/*
 * The three sources a SelectionItemView can show a label and image for.
 */
package com.uc.browser.bookmark;

public enum BookmarkSource {
    bookmark, homepage, launcher
}
