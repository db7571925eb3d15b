/*
 * Builds a fixed page in the constructor, like the built-in page but with its own icon, message
 * and colours. It has a themed background, a ScrollView filling it, and a centred vertical column
 * inside. The lowVersion argument is stored first and then decides whether an extra text line is
 * created. Because children are added in order, that line lands between the icon and the message.
 * After construction nothing here changes the views.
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
 * Page for addons with at most one property. It optionally adds a low-version line between the
 * icon and the message.
 */
final class AddonNoPermissionView extends PermissionWindowBase {
    /**
     * Set from the constructor argument before any view is built; it is read once, for the branch
     * that creates the low-version line.
     */
    private boolean lowVersion = false;
    /**
     * Stays null when lowVersion is false, so any code touching it needs a null check.
     */
    private TextView lowVersionText;
    private ImageView icon;
    private TextView messageText;

    public AddonNoPermissionView(Context context, boolean lowVersion) {
        super(context);
        // The check further down reads this field, not the parameter, so the assignment must come
        // first.
        this.lowVersion = lowVersion;

        ThemeManager.getInstance().getTheme();
        // The scroll view has no background of its own, so this colour shows behind the column.
        setBackgroundColor(ThemeResources.getColor("addon_permission_window_bg"));
        setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(context);
        ViewHelper2.setVerticalScrollThumb(scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setScrollViewEdgeGlow(scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        // -1 is MATCH_PARENT, so the scroll view fills the page.
        addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout layout = new LinearLayout(context);
        // Wrapping the height lets the column sit centred when it is shorter than the scroll view
        // and scroll when it is taller.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Gravity 17 (CENTER) centres the wrapped column inside the scroll view.
        layoutParams.gravity = Gravity.CENTER;
        // A ScrollView takes only one direct child, so every item goes into this column.
        scrollView.addView(layout, layoutParams);

        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        icon = new ImageView(context);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(ThemeResources.getDrawable("addon_permission_no_perimission.png"));
        layout.addView(icon);

        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams versionTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The low-version line is added only when the flag is set; otherwise lowVersionText stays
        // null.
        if (this.lowVersion) {
            versionTextParams.gravity = Gravity.CENTER_HORIZONTAL;
            // This margin is the gap between the icon and the low-version line.
            versionTextParams.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_no_permission_low_version_text_marginTop);
            lowVersionText = new TextView(context);
            lowVersionText.setText(ThemeResources.getString(1306));
            // Unit 0 means the size is in pixels, as getDimension returns.
            lowVersionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_no_permission_low_version_text_size));
            lowVersionText.setTextColor(ThemeResources.getColor("addon_permission_window_no_permission_low_version_color"));
            // Centring the text keeps wrapped lines centred, while the layout gravity centres the
            // view itself.
            lowVersionText.setGravity(Gravity.CENTER);
            lowVersionText.setLayoutParams(versionTextParams);
            layout.addView(lowVersionText);
        }

        // The message is always added last, so it sits below the low-version line when that line
        // is present.
        LinearLayout.LayoutParams messageTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The gap is measured from whichever view precedes the message: the low-version line when
        // present, the icon otherwise.
        messageTextParams.topMargin = (int) ThemeResources.getDimension(R.dimen.addon_permission_window_no_permission_text_marginTop);
        messageText = new TextView(context);
        ThemeManager.getInstance().getTheme();
        messageText.setText(ThemeResources.getString(1305));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_window_no_permission_text_size));
        messageText.setTextColor(ThemeResources.getColor("addon_permission_window_no_permission_color"));
        messageText.setGravity(Gravity.CENTER);
        messageText.setLayoutParams(messageTextParams);
        layout.addView(messageText);
    }
}
