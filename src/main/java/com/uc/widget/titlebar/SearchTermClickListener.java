/*
 * Passes the tag of a clicked search term item to the layout's listener and logs a stats event
 * that tells the selected tail item apart from ordinary terms.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class SearchTermClickListener implements View.OnClickListener {
	final SearchTermLayout searchTermView;
    
    SearchTermClickListener(SearchTermLayout searchTermView) {
		this.searchTermView = searchTermView;
	}

	@Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set, and on views that are not a
        // SearchTermItemView or have no String tag.
        if (searchTermView.listener != null && (v instanceof SearchTermItemView) && (v.getTag() instanceof String)) {
        	searchTermView.listener.onTermSelected((String) v.getTag());
        	if (((SearchTermItemView) v).selected == true) {
        		StatsModel.addCustomStats("lr_73");
			} else {
				StatsModel.addCustomStats("lr_72");
			}
        }
    }
}
