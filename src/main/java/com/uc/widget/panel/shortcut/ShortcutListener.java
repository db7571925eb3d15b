/*
 * Callback told the grid position of a chosen shortcut.
 */
package com.uc.widget.panel.shortcut;

public interface ShortcutListener {
	public void onItemSelected(int position);
}
