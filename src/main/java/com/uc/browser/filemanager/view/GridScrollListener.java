/*
 * Records the grid's scroll state so that reloads wait until scrolling stops.
 */
package com.uc.browser.filemanager.view;

import android.widget.AbsListView;

final class GridScrollListener implements AbsListView.OnScrollListener {
	   final ImageGridView owner;
	   
	   GridScrollListener(ImageGridView owner) {
		   this.owner = owner;
	   }

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem,
		        int visibleItemCount, int totalItemCount) {
		
		}

		@Override
		public final void onScrollStateChanged(AbsListView view, int scrollState) {
	        owner.scrollState = scrollState;
	        // Once scrolling reaches idle, a reload that was deferred during the scroll runs now;
	        // otherwise the views are only redrawn.
	        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	            if (owner.pendingRefresh) {
	                owner.refreshGrid();
	            } else {
	                owner.getAdapter().notifyDataSetChanged();
	            }
	        }
		}
			    
	}
