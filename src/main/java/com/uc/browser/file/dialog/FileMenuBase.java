package com.uc.browser.file.dialog;

import com.uc.framework.EmptyWindowListener;

/**
 * A class representing a base class of file-related
 * context menu compose and show.
 * 
 */
public abstract class FileMenuBase extends EmptyWindowListener implements FileCommandListener
{
	/**
	 * Refresh does nothing by default. Subclasses override it when they need to react.
	 */
	@Override
	public void onRefresh() 
	{
	}
}
