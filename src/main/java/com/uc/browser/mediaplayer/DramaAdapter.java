/*
 * Feeds the episode grid of a DramaSelectorView. The item count comes from the owner's series
 * items. Each cell is a PlayerControls subclass chosen by the series follow type, then bound to
 * one VideoItem and to state read from the owner's mode, selected index and its added, marked and
 * pending index sets. getItem and getItemId return the position itself, and the click listener
 * reads the item back from the cell through getCurrentItem.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.ErrorReporter;

final class DramaAdapter extends BaseAdapter {
	
	final DramaSelectorView owner;
	
	final Context context;
	
	DramaAdapter(DramaSelectorView form, Context form2) {
		owner = form;
		context = form2;
	}

	@Override
	public final int getCount() {
		int retVal = 0;
		try {
			retVal = owner.series.items.size();
		} catch (Exception e) {
			ErrorReporter.reportException();
		}
		return retVal;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PlayerControls item = null;
		// Layout is set up only when a cell is created; a recycled convertView keeps the size,
		// gravity and padding it got then.
		if (null == convertView) {
			FollowType type = owner.series.follow;
			// Only related series get RelatedDramaItemView; local, variety and any other follow
			// type get DramaItemView.
			switch (type) {
				case varietyCanFollow:
				case local:
					item = new DramaItemView(context);
					break;
				case related:
					item = new RelatedDramaItemView(context);
					break;
				default:
					item = new DramaItemView(context);
					break;
			}
			// Variety and related cells share the variety font size, left-centred title and left
			// padding, and differ only in row height; other types keep the view's own defaults.
			if (FollowType.varietyCanFollow == type) {
				item.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_drama_font_size_for_variety));
				item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_grid_view_contain_size_for_variety)));
				item.getTitleView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				item.getTitleView().setPadding((int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_grid_view_left_or_right_padding), 0, 0, 0);
			} else if (FollowType.related == type) {
				item.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_drama_font_size_for_variety));
				item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_grid_view_contain_size_for_related)));
				item.getTitleView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				item.getTitleView().setPadding((int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_grid_view_left_or_right_padding), 0, 0, 0);
			}
		} else {
			item = (PlayerControls) convertView;
		}
		VideoItem tag = null;
		// A failed lookup leaves tag null and is reported instead of thrown.
		try {
			tag = (VideoItem) owner.series.items.get(position);
		} catch (Exception e) {
			tag = null;
			ErrorReporter.reportException();
		}
		PlayStatus variant = null;
		// Status depends on the mode. In select mode the selected position is playing and
		// positions in the added set are played. In download mode marked positions are
		// downloading. Anything else is normal. Example: selectedIndex 3 and added {1, 3} give 3
		// playing, 1 played and 2 normal.
		if (SelectMode.SELECT_MODE == owner.mode) {
			if (owner.selectedIndex == position) {
				variant = PlayStatus.playing;
			} else if (owner.getAddedIndices().contains(Integer.valueOf(position))) {
				variant = PlayStatus.played;
			}
		} else if (SelectMode.DOWNLOAD_MODE == owner.mode) {
			if (owner.getMarkedIndices().contains(Integer.valueOf(position))) {
				variant = PlayStatus.downloading;
			}
		}
		if (null == variant) {
			variant = PlayStatus.normal;
		}
		if (null != variant) {
			item.setListener(variant);
		}
		item.setStyle(owner.mode);
		// In download mode the cell's enabled look follows the item's downloadable flag.
		if (SelectMode.DOWNLOAD_MODE == owner.mode) {
			boolean full = tag.downloadable;
			item.setFullScreen(full);
		}
		// The new-item flag shows only for an in-range item marked isNew that is not pending and
		// not already added (select mode) or marked (download mode).
		boolean titleVisible = false;
		if (null != owner.series) {
			if (null != owner.series.items) {
				if (position >= 0 && position < owner.series.items.size()) {
					if (((VideoItem) owner.series.items.get(position)).isNew) {
						if (SelectMode.SELECT_MODE == owner.mode) {
							if (!owner.getAddedIndices().contains(Integer.valueOf(position)) && !owner.getPendingIndices().contains(Integer.valueOf(position))) {
								titleVisible = true;
							}
						} else if (SelectMode.DOWNLOAD_MODE == owner.mode) {
							if (!owner.getMarkedIndices().contains(Integer.valueOf(position)) && !owner.getPendingIndices().contains(Integer.valueOf(position))) {
								titleVisible = true;
							}
						}
					}
				}
			}
		}
		item.setTitleVisible(titleVisible);
		// True for the cell just after the selected one; for example, selectedIndex 3 sets it on
		// position 4.
		boolean playing = owner.selectedIndex + 1 == position;
		item.setPlaying(playing);
		boolean locked = owner.getPendingIndices().contains(Integer.valueOf(position)) ? true : false;
		item.setLocked(locked);
		item.setCurrentItem(tag);
		// For every non-variety series this runs on each bind. It replaces the font size set at
		// creation for related cells and clears the end ellipsis that RelatedDramaItemView gives
		// its title.
		if (FollowType.varietyCanFollow != owner.series.follow) {
			// Titles of four or more characters use the smaller font
			if (4 <= tag.title.length()) {
				item.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_drama_font_size_for_long_title));
			} else {
				item.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_drama_font_size));
			}
			item.getTitleView().setEllipsize(null);
		}
		return item;
	}
}
