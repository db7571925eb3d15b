/*
 * Marker interface with no methods. BookmarkEditController implements it.
 */
package com.uc.browser.bookmark;

public interface BookmarkDialogListener {
}
