/*
 * Builds a vertical LinearLayout of themed checkboxes for ExitDialog and keeps their colors and
 * drawables in step with the theme. The constructor builds each box the same way (init, vertical
 * padding from one dimension, a theme string, centred gravity, text size in pixels, wrap-content
 * params) and adds the boxes in display order, then runs refreshTheme once. While the dialog is
 * shown, ExitDialog keeps this view registered with NotificationCenter, and notify reruns
 * refreshTheme on NOTIFY_ID_3. The owning ExitDialog must already have dialogContext set, because
 * the constructor reads it.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.widget.CheckBox;

/**
 * Checkbox column for the exit dialog. The first (clear data) and second (don't ask again) boxes
 * always appear. The send-to-desktop box (third) is added between them only if it was never chosen
 * and no shortcut exists, so thirdCheckBox may be null.
 * extraCheckBox is not created here.
 */
public final class ExitDialogContent extends LinearLayout implements NotifyListener {

    CheckBox extraCheckBox;
    public CheckBox firstCheckBox;
    /**
     * Owning dialog; set first in the constructor because the send-to-desktop check below reads
     * its dialogContext.
     */
    final ExitDialog owner;
    /** Set when no-footmark mode is on: clearing on exit then only turns that mode off. */
    public boolean noFootmark;
    public CheckBox thirdCheckBox;
    public CheckBox secondCheckBox;

    public ExitDialogContent(ExitDialog dialog, Context context) {
        super(context);
        owner = dialog;
        setOrientation(LinearLayout.VERTICAL);
        Resources resources = context.getResources();
        setPadding((int)resources.getDimension(R.dimen.dialog_exit_dialog_content_leftpadding), 0, 0, 0);
        firstCheckBox = new CheckBox(context);
        firstCheckBox.init();
        // Keeps the box's own left padding and pads top and bottom by the same dimension. The
        // right padding comes from this layout's getPaddingRight, which is 0 after the setPadding
        // above.
        firstCheckBox.setPadding(firstCheckBox.getPaddingLeft(), (int)resources.getDimension(R.dimen.dialog_exit_dialog_checkbox_padding), getPaddingRight(), (int)resources.getDimension(R.dimen.dialog_exit_dialog_checkbox_padding));
        CheckBox checkbox = firstCheckBox;
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        checkbox.setText(ThemeResources.getString(897));
        firstCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        checkbox = firstCheckBox;
        // COMPLEX_UNIT_PX because getDimension already returns a pixel value; any other unit would
        // convert the size a second time.
        checkbox.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_button_text_size));
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(0, 0, 0, 0);
        addView(firstCheckBox, layoutparams);
        // flag is true if the send-to-desktop choice was stored as selected or a shortcut already
        // exists. For example, a stored false and no shortcut give false, so the third box is
        // built.
        boolean flag = SettingModel.getBooleanValueByKey("intl_exit_has_selected_send_to_desktop") || ShortcutUtil.isShortcutCreated(owner.dialogContext);
        if (!flag)
        {
            // Built before secondCheckBox is added, which places it above that box; the stats
            // event counts each construction that includes this box.
            thirdCheckBox = new CheckBox(context);
            thirdCheckBox.init();
            thirdCheckBox.setPadding(thirdCheckBox.getPaddingLeft(), (int)resources.getDimension(R.dimen.dialog_exit_dialog_checkbox_padding), getPaddingRight(), (int)resources.getDimension(R.dimen.dialog_exit_dialog_checkbox_padding));
            checkbox = thirdCheckBox;
            themeManager = ThemeManager.getInstance();
            themeManager.getTheme();
            checkbox.setText(ThemeResources.getString(2592));
            thirdCheckBox.setGravity(Gravity.CENTER_VERTICAL);
            checkbox = thirdCheckBox;
            checkbox.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_button_text_size));
            layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.setMargins(0, 0, 0, 0);
            addView(thirdCheckBox, layoutparams);
            StatsModel.addCustomStats("lyn_11");
        }
        secondCheckBox = new CheckBox(context);
        secondCheckBox.init();
        secondCheckBox.setPadding(secondCheckBox.getPaddingLeft(), (int)resources.getDimension(R.dimen.dialog_exit_dialog_checkbox_padding), getPaddingRight(), (int)resources.getDimension(R.dimen.dialog_exit_dialog_checkbox_padding));
        checkbox = secondCheckBox;
        themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        checkbox.setText(ThemeResources.getString(899));
        secondCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        checkbox = secondCheckBox;
        checkbox.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_button_text_size));
        layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(0, 0, 0, 0);
        addView(secondCheckBox, layoutparams);
        // Runs only after all boxes exist, because refreshTheme uses firstCheckBox and
        // secondCheckBox without null checks.
        refreshTheme();
    }

    /**
     * Applies the theme text color and the checkbox selector drawable to each box. Each box's
     * button image is set to transparent, so the left compound drawable is the visible check mark.
     * getDrawable is called once per box instead of sharing one result, and the optional extra and
     * third boxes are skipped when null.
     */
    private void refreshTheme()
    {
        ThemeManager thememanager = ThemeManager.getInstance();
        thememanager.getTheme();
        int color = ThemeResources.getColor("dialog_text_color");
        firstCheckBox.setTextColor(color);
        secondCheckBox.setTextColor(color);
        android.graphics.drawable.Drawable drawable = ThemeResources.getDrawable("dialog_checkbox_selector.xml");
        firstCheckBox.setButtonDrawable(android.R.color.transparent);
        firstCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        drawable = ThemeResources.getDrawable("dialog_checkbox_selector.xml");
        secondCheckBox.setButtonDrawable(android.R.color.transparent);
        secondCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (extraCheckBox != null)
        {
            extraCheckBox.setTextColor(color);
            drawable = ThemeResources.getDrawable("dialog_checkbox_selector.xml");
            extraCheckBox.setButtonDrawable(android.R.color.transparent);
            extraCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        if (thirdCheckBox != null)
        {
            thirdCheckBox.setTextColor(color);
            drawable = ThemeResources.getDrawable("dialog_checkbox_selector.xml");
            thirdCheckBox.setButtonDrawable(android.R.color.transparent);
            thirdCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    public final void notify(NotifyEvent notifyevent)
    {
        // Any other event type leaves the boxes unchanged.
        if (notifyevent.type == NotificationCenter.NOTIFY_ID_3)
        {
            refreshTheme();
        }
    }
}
