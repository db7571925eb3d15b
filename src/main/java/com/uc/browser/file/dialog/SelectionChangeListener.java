/*
 * A single callback, which FileManagerView calls after reloading or after changing every item's
 * selection.
 */
package com.uc.browser.file.dialog;

public interface SelectionChangeListener {
	public void onSelectionChanged();
}
