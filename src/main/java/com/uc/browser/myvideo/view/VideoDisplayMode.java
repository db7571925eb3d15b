/*
 * Integer constants for showing videos as a list (1) or a grid (2).
 */
package com.uc.browser.myvideo.view;

public final class VideoDisplayMode {
	
	public static final int MODE_LIST = 1;
	
	public static final int MODE_GRID = 2;
	
	protected VideoDisplayMode() {
		
	}
	
	private static final int MODE_VALUES[] = {
		MODE_LIST, MODE_GRID,
	};
}
