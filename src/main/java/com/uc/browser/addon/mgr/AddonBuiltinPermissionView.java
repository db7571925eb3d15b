/*
 * Builds a fixed page entirely in the constructor. The page gets the theme's background colour,
 * and a ScrollView fills it. The ScrollView holds one wrapped vertical column containing an icon,
 * a title and a description, each centred horizontally. Every colour, drawable, size, margin and
 * string comes from a ThemeResources lookup, so the look is changed through theme entries rather
 * than here. Nothing is updated after construction.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ViewHelper2;

/**
 * Fixed page for type-0 addons: an icon, title and description centred in a scroll view. It reads
 * no addon data.
 */
public final class AddonBuiltinPermissionView extends PermissionWindowBase {
    /**
     * Each is assigned once in the constructor, and no method in this class reads them afterwards.
     */
    private ImageView icon;
    private TextView titleView;
    private TextView descriptionView;

    public AddonBuiltinPermissionView(Context context) {
        super(context);

        ThemeManager.getInstance().getTheme();
        // The scroll view sets no background of its own, so this colour shows behind the column.
        setBackgroundColor(ThemeResources.getColor("addon_permission_window_bg"));
        setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(context);
        // The scroll thumb and edge glow are themed the same way as on the other permission pages.
        ViewHelper2.setVerticalScrollThumb(scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setScrollViewEdgeGlow(scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        // Filling the page matters for centring, because the column's CENTER gravity is measured
        // against this scroll view's size.
        addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout topLayout = new LinearLayout(context);
        // The block wraps its content. Gravity 17 (CENTER) centres it when it is shorter than the
        // scroll view.
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topParams.gravity = Gravity.CENTER;
        // A ScrollView accepts only one direct child, so the icon and both texts go into this
        // column instead.
        scrollView.addView(topLayout, topParams);

        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gravity 1 is CENTER_HORIZONTAL; the title and description use the same value.
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon = new ImageView(context);
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(ThemeResources.getDrawable("addon_permission_builtin.png"));
        topLayout.addView(icon);

        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The cast truncates a fractional pixel value, so 12.7 becomes a 12 pixel gap above the
        // title.
        titleParams.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_uc_addon_title_marginTop);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleView = new TextView(context);
        ThemeManager.getInstance().getTheme();
        titleView.setText(ThemeResources.getString(1307));
        // Unit 0 is pixels, matching getDimension, which returns pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_uc_addon_title_text_size));
        titleView.setTextColor(ThemeResources.getColor("addon_permission_window_uc_addon_title_color"));
        // Text gravity centres each wrapped line inside the view, while the layout gravity above
        // centres the view in the column; a long title needs both.
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(titleParams);
        // The order of the addView calls sets the vertical order: icon, then title, then
        // description.
        topLayout.addView(titleView);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This margin is the gap between the title and the description.
        descParams.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_uc_addon_trust_marginTop);
        descParams.gravity = Gravity.CENTER_HORIZONTAL;
        descriptionView = new TextView(context);
        ThemeManager.getInstance().getTheme();
        descriptionView.setText(ThemeResources.getString(1308));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_uc_addon_trust_text_size));
        descriptionView.setTextColor(ThemeResources.getColor("addon_permission_window_uc_addon_trust_color"));
        descriptionView.setGravity(Gravity.CENTER);
        descriptionView.setLayoutParams(descParams);
        topLayout.addView(descriptionView);
    }
}
