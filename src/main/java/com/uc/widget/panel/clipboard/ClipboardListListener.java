/*
 * Callbacks from ClipboardPanelContent: item clicks and long clicks by list position, plus reloads
 * of either list.
 */
package com.uc.widget.panel.clipboard;

public interface ClipboardListListener {

	void onClipboardItemClick(int i);

	void onClipboardDataChanged();

	void onClipboardItemLongClick(int i);

	void onShortWordItemClick(int i);

	void onShortWordItemLongClick(int i);

	void onShortWordsDataChanged();
}
