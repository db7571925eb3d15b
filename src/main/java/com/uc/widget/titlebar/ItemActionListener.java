/*
 * Callbacks a suggestion row uses to report picking its record, filling its key, or acting on it.
 */
package com.uc.widget.titlebar;

public interface ItemActionListener {

	 /** 取item */
	 void onItemSelect(UrlRecord record);
	
	 /** 
	  * 填item
	  */ 
	 void onItemSelectKey(String highlightKey, UrlRecord record);
	
	 /** 
	  * 操作item
	  */
	 void onItemAction(String highlightKey, UrlRecord record, boolean openUrl);
}
