/*
 * Popup panel showing shortcuts in a grid inside an inflated container whose title and divider
 * line stay hidden. Each time removeContainer runs, it hands the items list to a new
 * ShortcutAdapter and picks the column count from the orientation. A theme change restyles the
 * grid and container, then rebuilds the adapter. resizeToContent sets up the slide-in and
 * slide-out animations and the margins taken from anchor. Tapping an item hides the panel, then
 * reports the position to shortcutListener.
 */
package com.uc.widget.panel.shortcut;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutPanel extends PopupPanel implements
		AdapterView.OnItemClickListener {
	public ShortcutListener shortcutListener;
	
	/**
	 * Only its y value is used and passed to setMargins; a null anchor gives 0.
	 */
	public Point anchor;
	/**
	 * Shared by reference with each adapter created in removeContainer.
	 */
	public List items;
	
	private byte mode;
	private LinearLayout container;
	private GridView gridView;
	private TextView titleView;

	/**
	 * One shared ease-out curve for every show animation.
	 */
	private static final Interpolator showInterpolator = new ShortcutInterpolator();
	

	public ShortcutPanel(Context context, String title) {
		super(context);
		mode = (byte) 5;
		items = new ArrayList();
		gridView = null;
		shortcutListener = null;
		titleView = null;
		ThemeManager.getInstance().getThemeResources();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		container = (LinearLayout) inflater.inflate(R.layout.shortcut_panel, null);
		gridView = (GridView) container.findViewById(R.id.shortcut_panel_container);
		gridView.setVerticalFadingEdgeEnabled(false);
		// The panel itself handles taps on grid cells.
		gridView.setOnItemClickListener(this);
		setLongClickable(true);
		mode = 5;
		gridView.setHorizontalSpacing((int) ThemeResources.getDimension(R.dimen.shortcut_panel_item_search_horizontalSpacing));
		gridView.setVerticalSpacing((int) ThemeResources.getDimension(R.dimen.shortcut_panel_item_search_verticalSpacing));
		titleView = (TextView) container.findViewById(R.id.shortcut_panel_title);
		titleView.setText(title);
		// The title and divider line stay hidden, although onThemeChanged still colors them.
		titleView.setVisibility(View.GONE);
		container.findViewById(R.id.shortcut_panel_frame_line).setVisibility(View.GONE);
		gridView.setPadding((int) ThemeResources.getDimension(R.dimen.shortcut_panel_search_padding_left), (int) ThemeResources.getDimension(R.dimen.shortcut_panel_search_padding_top),
		(int) ThemeResources.getDimension(R.dimen.shortcut_panel_search_padding_right), (int) ThemeResources.getDimension(R.dimen.shortcut_panel_search_padding_bottom));
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public final void onThemeChanged() {
		ThemeManager.getInstance().getThemeResources();
		Drawable drawable = ThemeResources.getDrawable("scrollbar_thumb.9.png");
		ViewHelper2.setVerticalScrollThumb(gridView, drawable);
		Drawable drawable2 = ThemeResources.getDrawable("overscroll_edge.png");
		Drawable drawable3 = ThemeResources.getDrawable("overscroll_glow.png");
		ViewHelper2.setAbsListViewEdgeGlow(gridView, drawable2, drawable3);
		Drawable drawable4 = ThemeResources.getDrawable("shortcut_panel_item_bg_selector.xml");
		gridView.setSelector(drawable4);
		container.findViewById(R.id.shortcut_panel_frame_line).setBackgroundColor(ThemeResources.getColor("shortcut_panel_divider_line_color"));
		titleView.setTextColor(ThemeResources.getColor("shortcut_panel_title_color"));
		container.setBackgroundDrawable(ThemeResources.getDrawable("shortcut_panel_bg.fixed.9.png"));
		int i = (int) ThemeResources.getDimension(R.dimen.shortcut_panel_padding_horizontal);
		// Only the horizontal padding comes from the theme; the top and bottom keep their current
		// values.
		container.setPadding(i, container.getPaddingTop(), i,	container.getPaddingBottom());
		// A new adapter makes the grid create its cells again, and each new ShortcutItemView reads
		// the theme text color in its constructor.
		removeContainer();
	}

	
	public final void removeContainer() {
		boolean isLandscape = false;
		if(ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
			isLandscape = true;
		}
		// Five columns in landscape, four otherwise.
		gridView.setNumColumns(isLandscape ? 5 : 4);
		ShortcutAdapter adapter = new ShortcutAdapter(getContext());
		adapter.items = items;
		gridView.setAdapter(adapter);
	}

	

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The panel hides before the listener runs, and the listener gets the position, not the
		// item.
		hideToolLayer(false);
		if (shortcutListener != null) {
			ShortcutListener listener = shortcutListener;
			items.get(position);
			listener.onItemSelected(position);
		}
	}

	@Override
	public final void resizeToContent() {
		int i = 0;
		if (anchor != null) {
			i = anchor.y - 0;
		} else {
			i = 0;
		}
		AnimationSet set = null;
		TranslateAnimation animation = null;
		AnimationSet set2 = null;
		TranslateAnimation animation2 = null;
		set = new AnimationSet(false);
		// The show animation moves along Y from -1.0 to 0.0 with X fixed, over 400 ms with the
		// exponential curve; fill-after keeps the end position.
		animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
		animation.setDuration(400L);
		animation.setInterpolator(showInterpolator);
		set.addAnimation(animation);
		set.setFillAfter(true);
		set.setAnimationListener(this);
		setShowAnimation(set);
		set2 = new AnimationSet(false);
		// The hide animation runs the reverse, from 0.0 to -1.0, in 250 ms, slowing toward the
		// end.
		animation2 = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
		animation2.setDuration(250L);
		animation2.setInterpolator(new DecelerateInterpolator());
		set2.addAnimation(animation2);
		set2.setFillAfter(true);
		set2.setAnimationListener(this);
		setHideAnimation(set2);
		// An anchor at y 120 passes (0, 120) to setMargins.
		setMargins(0, i);
	}

	@Override
	public final void notify(NotifyEvent msg) {
		if (msg.type == NotificationCenter.PANEL_DISMISS) {
			// A dismiss event for a panel that is not shown is ignored.
			if (shown) {
				hideToolLayer(false);
			} else {
				return;
			}
		} else if (msg.type == NotificationCenter.THEME_CHANGED) {
			onThemeChanged();
		}
	}
}
