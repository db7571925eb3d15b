/*
 * Cell view for one shortcut. The constructor inflates the item layout once with theme colors and
 * sizes, and bind fills it from a ShortcutItem, so a recycled cell needs only another bind.
 */
package com.uc.widget.panel.shortcut;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ShortcutItemView extends LinearLayout {
	@IField("mIconView")
	private ImageView iconView;
	@IField("mTitle")
	private TextView titleView;
	@IField("mIDString")
	private String idString;

	public ShortcutItemView(Context context) {
		super(context);
		ThemeManager.getInstance().getThemeResources();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		// Inflated without a parent, then added below with the item width and height as its layout
		// params.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.shortcut_panel_item, null);
		titleView = (TextView) layout.findViewById(R.id.shortcut_panel_item_title);
		titleView.setTextColor(ThemeResources.getColor("shortcut_panel_engine_name_color"));
		iconView = (ImageView) layout.findViewById(R.id.shortcut_panel_item_icon);
		setGravity(Gravity.CENTER);
		// The icon gets a square size from the search image dimension.
		iconView.setLayoutParams(new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.shortcut_panel_item_search_image_size),
		(int) ThemeResources.getDimension(R.dimen.shortcut_panel_item_search_image_size)));
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.shortcut_panel_item_width),
		(int) ThemeResources.getDimension(R.dimen.shortcut_panel_item_height));
		addView(layout, params2);
	}

	public final void bind(ShortcutItem item) {
		// Builds a fresh state list on each bind; entries are matched in the order added, so the
		// empty state set goes last as the fallback normal icon.
		StateListDrawable listDrawable = new StateListDrawable();
		ThemeResources resources = ThemeManager.getInstance().getThemeResources();
		listDrawable.addState(View.PRESSED_ENABLED_STATE_SET, ThemeResources.getDrawable(item.pressedIcon));
		listDrawable.addState(View.FOCUSED_STATE_SET, ThemeResources.getDrawable(item.pressedIcon));
		listDrawable.addState(View.SELECTED_STATE_SET, ThemeResources.getDrawable(item.pressedIcon));
		// The disabled image is optional; without it, an idle disabled cell shows the normal icon.
		if (item.disabledIcon != null) {
			listDrawable.addState(new int[] { -android.R.attr.state_enabled }, ThemeResources.getDrawable(item.disabledIcon));
		}
		listDrawable.addState(new int[0], ThemeResources.getDrawable(item.normalIcon));
		if (item.cacheable) {
			resources.transformDrawable(listDrawable);
		}
		iconView.setImageDrawable(listDrawable);
		// Both the icon and the title get the enabled flag, so each shows its own disabled look.
		titleView.setEnabled(item.enabled);
		titleView.setText(item.title);
		iconView.setEnabled(item.enabled);
		// The view id comes from viewId, which defaults to 0, and idString keeps the item's id.
		setId(item.viewId);
		idString = item.id;
	}
}
