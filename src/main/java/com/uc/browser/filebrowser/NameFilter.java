package com.uc.browser.filebrowser;

import java.io.File;

/**
 * Decides which files a file list shows, and exposes a name.
 */
public interface NameFilter {
	String getName();
	
	/**
	 * Tests if a specified file should be included in a file list.
	 * @param file  the file to be tested
	 * @return  true if and only if <code>file</code> should be included
	 */
	boolean accept(File file);
}
