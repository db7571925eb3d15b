/*
 * A vertical menu cell with an icon image above a title of up to two lines; its sizes and margins
 * come from dimension resources. The icon, background and title color are named by strings and
 * resolved against the current theme by applyResources or by MenuInfo.applyTheme. Two optional
 * overlays sit on the cell: a tip drawable, placed by layoutTip and onSizeChanged and painted in
 * onDraw, and a text badge painted in draw. Both appear only after layoutTip has set laidOut. The
 * highlighted flag adds a stroked rectangle around the cell.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.resources.PatchDrawableSet;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import android.graphics.drawable.StateListDrawable;
import com.uc.util.resource.ResourceHelper;

public final class MenuItem extends LinearLayout {
	/**
	 * Command id, matched by MenuInfo.findItemById and reported by the adapter as the item id.
	 */
	@IField("mId")
	public int id ;
	
	@IField("mTextView")
	private TextView titleView ;

	ImageView iconView ;

	private MenuPanelBase customView;
	private int tipWidth ;
	private int tipHeight ;
	public int badgeWidth ;
	public int badgeHeight ;
	public Drawable tipDrawable ;
	public MenuTipStyle badge ;
	private boolean useCustomView;

	/**
	 * Name of a PatchDrawableSet that holds the icon; when it is null, the icon name is looked up
	 * on its own.
	 */
	String themeName;
	public String iconName;
	public String backgroundName;
	public String textColorName;

	public int imageSize;
	
	/**
	 * Target rectangles for the tip and the badge, computed from the cell size and the offsets.
	 */
	private Rect tipBounds;
	public Rect badgeBounds;
	/**
	 * Set by layoutTip; until then neither the tip nor the badge is drawn.
	 */
	public boolean laidOut ;

	private int tipOffsetX ;
	private int tipOffsetY ;
	public int badgeRightMargin ;
	public int badgeTopMargin ;
	public boolean highlighted;
	private Paint highlightPaint;
	private int highlightBoundsWidth;
	private Rect clipBounds;

		/**
		 * One background shared by all items, rebuilt when the theme name changes;
		 * sCachedThemeName records which theme built it.
		 */
		private static StateListDrawable sBackgroundDrawable;
		private static String sCachedThemeName;


	public MenuItem(Context context, int id, String iconName, String themeName, String title) {
		this(context, id, iconName, themeName, title, false);
	}

	@Deprecated
	public MenuItem(Context context, int id, String iconName, String themeName, String title, boolean webApp) {
		super(context);

		this.id = 0;
		
		tipWidth = 0;
		tipHeight = 0;
		badgeWidth = 0;
		badgeHeight = 0;
		tipDrawable = null;
		badge = null;
		tipBounds = new Rect();
		badgeBounds = new Rect();
		laidOut = false;
		tipOffsetX = 0;
		tipOffsetY = 0;
		badgeRightMargin = 0;
		badgeTopMargin = 0;
		clipBounds = new Rect();
		init(context, id, null, iconName, themeName, title, webApp);
	}

	/**
	 * Uses a ready drawable for the icon, so no icon or theme name is kept and applyResources
	 * leaves this icon alone.
	 */
	public MenuItem(Context context, int id, Drawable iconDrawable, String title) {
		super(context);

		this.id = 0;
		
		tipWidth = 0;
		tipHeight = 0;
		badgeWidth = 0;
		badgeHeight = 0;
		tipDrawable = null;
		badge = null;
		tipBounds = new Rect();
		badgeBounds = new Rect();
		laidOut = false;
		tipOffsetX = 0;
		tipOffsetY = 0;
		badgeRightMargin = 0;
		badgeTopMargin = 0;
		clipBounds = new Rect();
		init(context, id, iconDrawable, null, null, title, false);
	}


	private void init(Context context, int id, Drawable iconDrwable, String iconName, String themeName, String title, boolean webApp) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setSoundEffectsEnabled(false);
		this.id = id;
		this.iconName = iconName;
		this.themeName = themeName;
		backgroundName = "menuitem_bg_selector.xml";
		this.useCustomView = false;
		iconView = new ImageView(context, null, 0);
		titleView = new TextView(context, null, 0);
		Resources resources = getResources();
		tipWidth = (int)resources.getDimension(R.dimen.update_tip_size);
		tipHeight = (int)resources.getDimension(R.dimen.update_tip_size);
		highlightBoundsWidth = (int)resources.getDimension(R.dimen.mainmenu_item_highlight_bounds_width);
		highlightPaint = new Paint();
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(highlightBoundsWidth);

		// With no name and no drawable the icon is hidden; a name alone leaves the image empty
		// until applyResources or applyTheme loads it.
		if (this.iconName == null && iconDrwable == null) {
			iconView.setVisibility(View.GONE);
		} else if (iconDrwable != null) {
			setIcon(iconDrwable);
		}

		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			// The text color name is set only for items with a title, so applyResources skips the
			// color for untitled items.
			textColorName = "menuitem_text_color_selector.xml";
			setTitle(title);
			titleView.setMaxLines(2);
			titleView.setGravity(Gravity.CENTER);
			float textSize = resources.getDimension(R.dimen.mainmenu_item_textsize_intl);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		
		if (this.useCustomView) {
			if (customView == null) {
				customView = new MenuItemImageFrame(this, getContext());
			}
			MenuPanelBase layout = customView;
			int width = (int) ResourceHelper.getDimension(R.dimen.mainmenu_item_image_width_height_intl);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
			int topMargin = (int) ResourceHelper.getDimension(R.dimen.mainmenu_item_image_margin_top_intl);
			params.topMargin = topMargin;
			addView(layout, params);
		} else {

			// Web-app items use their own icon size; imageSize serves as both width and height.
			if (webApp) {
				imageSize = (int) resources.getDimension(R.dimen.webapp_menu_item_image_width_height);
			} else {
				imageSize = (int) resources.getDimension(R.dimen.mainmenu_item_image_width_height_intl);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
			params.topMargin = (int) resources.getDimension(R.dimen.mainmenu_item_image_margin_top_intl);	
			addView(iconView, params);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.topMargin = (int) resources.getDimension(R.dimen.mainmenu_item_text_margin_top_intl);
		addView(titleView, params);
		tipOffsetX = (int)resources.getDimension(R.dimen.update_tip_right_offset_menuitem);
		tipOffsetY = (int)resources.getDimension(R.dimen.update_tip_top_offset_menuitem);
		badgeRightMargin = (int)resources.getDimension(R.dimen.menu_tip_msg_txt_right);
		badgeTopMargin = (int)resources.getDimension(R.dimen.menu_tip_msg_txt_top);
	}

	/** Same as applyResources: takes the icon named by iconName again. */
	public final void refresh() {
		applyResources();
	}

	/**
	 * Loads the icon as MenuInfo.applyTheme does but without the set cache, then sets the title
	 * color, trying createTextColor first.
	 */
	public final void applyResources() {
		ThemeManager.getInstance().getThemeResources();
		if (themeName != null && iconName != null) {
			PatchDrawableSet dSet = (PatchDrawableSet) ThemeResources.getDrawable(themeName);
			Drawable drawable = dSet.getDrawable(iconName);
			setIcon(drawable);
		} else if (iconName != null) {
			Drawable drawable = ThemeResources.getDrawable(iconName);
			setIcon(drawable);
		}
		if (textColorName != null) {
			ColorStateList colorStates = createTextColor();
			if (colorStates == null) {
				colorStates = ThemeResources.getColorStateList(textColorName);
			}
			titleView.setTextColor(colorStates);
		}
	}

	public final void setIcon(Drawable icon) {
		// A null icon is ignored, so a missing theme drawable keeps the previous icon.
		if (icon != null) {
			iconView.setImageDrawable(icon);
		}
	}

	public final void centerTitleTop() {
		if (titleView != null) {
			// Gravity value 49 replaces the centered gravity set in init.
			titleView.setGravity(49);
		}
	}

	public final StateListDrawable createBackground() {
		StateListDrawable drawable = null;
		// Only the default selector name gets a built background; any other name returns null, so
		// callers load it by name.
		if ("menuitem_bg_selector.xml".equals(backgroundName)) {
			ThemeResources resources = ThemeManager.getInstance().getThemeResources();
			String currentThemeName = resources.getThemeName();
			// Rebuild the shared background only when the theme has changed
			if (sBackgroundDrawable == null || (currentThemeName != null && !currentThemeName.equals(sCachedThemeName))) {
				sCachedThemeName = resources.getThemeName();
				StateListDrawable stateDrawable = new StateListDrawable();
				Drawable touchDrawable = ThemeResources.getDrawable("menuitem_bg_touch.9.png");
				// Pressed, focused and selected all show the same touch image; no default entry is
				// added, so other states draw nothing.
				stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, touchDrawable);
				stateDrawable.addState(View.FOCUSED_STATE_SET, touchDrawable);
				stateDrawable.addState(View.SELECTED_STATE_SET, touchDrawable);
				sBackgroundDrawable = stateDrawable;
			}
			// Each item gets its own copy from the shared constant state, and mutate keeps state
			// changes on one item from reaching the others.
			Drawable.ConstantState constantState = sBackgroundDrawable.getConstantState();
			Drawable item = constantState.newDrawable();
			drawable = (StateListDrawable)item.mutate();
		}
		return drawable;
	}

	public final ColorStateList createTextColor() {
		ColorStateList textColors = null;
		if ("menuitem_text_color_selector.xml".equals(textColorName)) {
			ThemeManager.getInstance().getThemeResources();
			textColors = ThemeResources.getColorStateList("menuitem_text_color_selector.xml");
		} else {
			textColors = null;
		}
		return textColors;
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void setTitleColor(ColorStateList colorStates) {
		titleView.setTextColor(colorStates);
	}

	

	@Override
	public final void setEnabled(boolean enabled) {
		if (enabled) {
			// Alpha 64 out of 255 dims a disabled icon to about a quarter of full opacity.
			iconView.setAlpha(255);
		} else {
			iconView.setAlpha(64);
		}
		titleView.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	/**
	 * Places the tip inside the cell with gravity value 53 and the tip offsets, marks the item as
	 * laid out and redraws; badge bounds are not touched here.
	 */
	public final void layoutTip() {
		laidOut = true;
		if (tipDrawable != null) {
			Rect anchor = new Rect(0, 0, getWidth(), getHeight());
			Gravity.apply(53, tipWidth, tipHeight, anchor, tipOffsetX, tipOffsetY, tipBounds);
			tipDrawable.setBounds(tipBounds);
		}
		invalidate();
	}

	

	

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes the tip and badge rectangles only when the width or height really changed,
		// using the same gravity as layoutTip.
		if (w != oldw || oldh != h) {
			if (tipDrawable != null) {
				Rect anchor = new Rect(0, 0, getWidth(), getHeight());
				Gravity.apply(53, tipWidth, tipHeight, anchor, tipOffsetX,
						tipOffsetY, tipBounds);
				tipDrawable.setBounds(tipBounds);
			}
			if (badge != null) {
				Rect anchor = new Rect(0, 0, getWidth(), getHeight());
				Gravity.apply(53, badgeWidth, badgeHeight, anchor,
						badgeRightMargin, badgeTopMargin, badgeBounds);
			}
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// onDraw runs before the children are drawn, so the tip lies beneath the icon and the
		// title.
		if (tipDrawable != null && laidOut) {
			ThemeResources resources = ThemeManager.getInstance().getThemeResources();
			resources.transformDrawable(tipDrawable);
			tipDrawable.setBounds(tipBounds);
			tipDrawable.draw(canvas);
		}
		if (highlighted) {
			canvas.getClipBounds(clipBounds);
			// Insets the highlight by one pixel from the clip bounds and strokes it with
			// highlightBoundsWidth.
			int i = (int)(1.0F);
			canvas.drawRect(i, i, clipBounds.right - i, clipBounds.bottom - i, highlightPaint);
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		// The badge is drawn after super.draw, so it covers the children, and the canvas is
		// shifted to the corner of badgeBounds.
		super.draw(canvas);
		if (badge != null && laidOut) {
			canvas.save();
			canvas.translate(badgeBounds.left, badgeBounds.top);
			MenuTipStyle bg = badge;
			if (bg.text != null) {
				bg.background.setBounds(bg.bounds);
				bg.background.draw(canvas);
				Paint.FontMetricsInt fm = bg.paint.getFontMetricsInt();
				// Centers the text vertically: with bounds 0 to 30 and font top -12, bottom 4,
				// (30-4-12)/2 is 7, plus 12 minus 1 gives a baseline of 18.
				int baseline = bg.bounds.top + (bg.bounds.bottom - bg.bounds.top - fm.bottom + fm.top) / 2 - fm.top - 1;
				canvas.drawText(bg.text, bg.bounds.centerX(), baseline, bg.paint);
			}
			canvas.restore();
		}
	}
}
