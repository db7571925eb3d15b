/*
 * Turns grid taps into calls on the selector's DramaItemListener, taking the VideoItem from the
 * tapped cell rather than from the adapter.
 */
package com.uc.browser.mediaplayer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class DramaItemClickListener implements AdapterView.OnItemClickListener {
	
	final DramaSelectorView owner;
	
	DramaItemClickListener(DramaSelectorView form) {
		owner = form;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (null != owner.listener && view instanceof PlayerControls) {
			final VideoItem tag = ((PlayerControls) view).getCurrentItem();
			if (null != tag && position >= 0 && owner.getEpisodeCount() > 0) {
				// In select mode a tap on the already selected position does nothing. Otherwise
				// the listener is told first, then selectedIndex moves and the position joins the
				// added set that the adapter shows as played.
				if (SelectMode.SELECT_MODE == owner.mode) {
					if (owner.selectedIndex != position) {
						owner.listener.onItemSelected(tag);
						owner.selectedIndex = position;
						List indices = new ArrayList();
						indices.add(Integer.valueOf(position));
						owner.addAddedIndices(indices);
					}
				} else {
					// Any other mode forwards only downloadable items.
					if (tag.downloadable) {
						owner.listener.onItemAction(tag);
					}
				}
			}
		}
	}
}
