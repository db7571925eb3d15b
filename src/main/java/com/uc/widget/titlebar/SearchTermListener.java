/*
 * Callback that receives the tag of a clicked search term item.
 */
package com.uc.widget.titlebar;

public interface SearchTermListener {
	
	void onTermSelected(String term);
	
}
