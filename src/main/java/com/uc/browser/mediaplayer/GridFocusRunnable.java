/*
 * Posted task that selects a position in a grid, taking focus in touch mode before setSelection
 * and requesting ordinary focus afterwards.
 */
package com.uc.browser.mediaplayer;

import android.widget.GridView;

final class GridFocusRunnable implements Runnable {
	
	final DramaSelectorView owner;
	
	final GridView grid;
	
	final int position;
	
	GridFocusRunnable(DramaSelectorView form, GridView grid2, int position2) {
		owner = form;
		grid = grid2;
		position = position2;
	}
	
	@Override
	public final void run() {
		grid.requestFocusFromTouch();
		grid.setSelection(position);
		grid.requestFocus();
	}
}
