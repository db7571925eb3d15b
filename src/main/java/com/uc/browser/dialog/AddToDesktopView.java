/*
 * Builds the add-to-desktop dialog body in code and fills it from the theme. The constructor
 * creates the views, sets their margins and text size, and nests them as ScrollView, then
 * LinearLayout, then four rows. It then stores the title id and icon name and calls onClose, which
 * sets every text, colour and the icon. getView hands the dialog host the ScrollView as the root.
 * onClose reads titleResId and iconName, so both fields must be set before it runs.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogViewItem;

/**
 * Dialog body for the add-to-desktop prompt: title, icon and two text lines stacked in one centred
 * column inside a scroll view, so the text can scroll when the screen is short.
 */
public final class AddToDesktopView implements DialogViewItem {
    private TextView firstLineView;
    private ImageView iconView;
    /**
     * Drawable name looked up through ThemeResources on each onClose call and drawn as the icon
     * row's background.
     */
    private String iconName;
    private LinearLayout container;
    private ScrollView scrollView;
    private TextView secondLineView;
    /**
     * String id for the title, resolved through ThemeResources on each onClose call rather than
     * once.
     */
    private int titleResId;
    private TextView titleView;

    public AddToDesktopView(Context context1, int resId, String iconResName)
    {
        scrollView = new ScrollView(context1);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        // Fill the viewport so the column stretches to the dialog height even when its content is
        // shorter.
        scrollView.setFillViewport(true);
        container = new LinearLayout(context1);
        // 1 is vertical; gravity 1 centres each row horizontally.
        container.setOrientation(LinearLayout.VERTICAL);
        // FrameLayout params, because a ScrollView is a FrameLayout and lays out its child with
        // these.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutparams);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context1);
        // rowBottom goes under the title and the second line; secondRowBottom goes under the icon.
        int rowBottom = (int)AppContext.context.getResources().getDimension(R.dimen.add_to_desktop_dialog_row_bottom_padding_one);
        int secondRowBottom = (int)AppContext.context.getResources().getDimension(R.dimen.add_to_desktop_dialog_row_bottom_padding_two);
        // The title spans the full width, so the container's horizontal centring does not move it
        // and its text keeps the TextView's default gravity; the other three rows wrap their
        // content and are centred.
        LinearLayout.LayoutParams linearlayout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearlayout_layoutparams.bottomMargin = rowBottom;
        titleView.setLayoutParams(linearlayout_layoutparams);
        iconView = new ImageView(context1);
        linearlayout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearlayout_layoutparams.bottomMargin = secondRowBottom;
        iconView.setLayoutParams(linearlayout_layoutparams);
        firstLineView = new TextView(context1);
        // No bottom margin here, so the first text line sits directly on top of the second.
        linearlayout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstLineView.setLayoutParams(linearlayout_layoutparams);
        secondLineView = new TextView(context1);
        linearlayout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearlayout_layoutparams.bottomMargin = rowBottom;
        secondLineView.setLayoutParams(linearlayout_layoutparams);
        // Read from the passed context's resources, while the margins above come from the app
        // context; the int cast drops any fractional pixel.
        int i = (int)context1.getResources().getDimension(R.dimen.dialog_item_text_size);
        // Unit 0 is pixels, because getDimension already returned pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
        firstLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
        secondLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
        // Insertion order is top-to-bottom order: title, icon, first line, second line.
        container.addView(titleView);
        container.addView(iconView);
        container.addView(firstLineView);
        container.addView(secondLineView);
        // A ScrollView takes a single direct child, hence the wrapping container.
        scrollView.addView(container);
        titleResId = resId;
        iconName = iconResName;
        // Runs last so that the views exist and both stored fields are set before texts, colours
        // and icon are applied.
        onClose();
    }

    @Override
    public final void onClose()
    {
        ThemeManager thememanager = ThemeManager.getInstance();
        thememanager.getTheme();
        titleView.setText(ThemeResources.getString(titleResId));
        titleView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        firstLineView.setTextColor(ThemeResources.getColor("guide_add_to_home_screen"));
        firstLineView.setText(ThemeResources.getString(2596));
        secondLineView.setTextColor(ThemeResources.getColor("guide_add_to_home_screen"));
        secondLineView.setText(ThemeResources.getString(2597));
        // Set as the background, so with WRAP_CONTENT the icon view takes the drawable's own size.
        iconView.setBackgroundDrawable(ThemeResources.getDrawable(iconName));
    }

    @Override
    public final View getView()
    {
        // Returns the outer scroll view, which holds the container and all four rows.
        return scrollView;
    }
}
