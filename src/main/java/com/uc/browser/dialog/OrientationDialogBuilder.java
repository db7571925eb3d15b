/*
 * Builds a radio dialog with three choices under a title, plus a confirm item below them. Each id
 * comes from ViewHelper2.nextId() in the field initializers, which run before the constructor
 * body, so the ids already exist when the buttons are added. OrientationClickListener reads the
 * public ids to decode clicks. The listener field is public and left null here for the caller to
 * set.
 */
package com.uc.browser.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.RadioDialogBuilder;
import com.uc.widget.dialog.TitleIconType;

public final class OrientationDialogBuilder {
    public RadioDialogBuilder dialog = null;
    private Context context = null;
    
    /**
     * Id given to createRadioGroup for the group itself; in this code it is never one of the
     * reported choices.
     */
    private int cancelButtonId = ViewHelper2.nextId();
    public int firstButtonId = ViewHelper2.nextId();
    public int secondButtonId = ViewHelper2.nextId();
    public int thirdButtonId = ViewHelper2.nextId();
    public OrientationCallback listener = null;
    
    public OrientationDialogBuilder(Context ctx) {
        context = ctx;
        ThemeManager.getInstance().getResources();
        String title = ThemeResources.getString(277);
        dialog = RadioDialogBuilder.create(context, TitleIconType.DEFAULT, title);
        int title_bottom_margin = (int) context.getResources().getDimension(R.dimen.oritentation_dialog_title_bottom_margin);
        dialog.window.onStyleChanged(title_bottom_margin);
        ThemeManager.getInstance().getResources();
        String first = ThemeResources.getString(278);
        ThemeManager.getInstance().getResources();
        String second = ThemeResources.getString(279);
        ThemeManager.getInstance().getResources();
        String third = ThemeResources.getString(280);
        dialog.createRadioGroup(cancelButtonId)
            .addRadioButton(first, firstButtonId);
        dialog.addRadioButton(second, secondButtonId);
        dialog.addRadioButton(third, thirdButtonId);
        // These params belong to the dialog window. Their margins are changed here and the same
        // object is passed to addTextItemWithParams below, so the confirm item uses these margins.
        LinearLayout.LayoutParams radio_ok_button_layout_params = dialog.window.buttonLayoutParams;
        radio_ok_button_layout_params.topMargin = (int) context.getResources().getDimension(R.dimen.dialog_orientation_dialog_button_top_margin);
        radio_ok_button_layout_params.bottomMargin = (int) context.getResources().getDimension(R.dimen.dialog_button_top_margin);
        LinearLayout.LayoutParams buttonRowLayoutParams = dialog.window.buttonRowLayoutParams;
        // The confirm item goes into a content row centred horizontally, using the window's row
        // params.
        AbstractDialog buttonRow = dialog.window.addContentView(Gravity.CENTER_HORIZONTAL,
                (ViewGroup.LayoutParams) buttonRowLayoutParams);
        ThemeManager.getInstance().getResources();
        // Registered under AbstractDialog.confirmButtonId, the id that OrientationClickListener
        // treats as dismiss-only.
        buttonRow.addTextItemWithParams
        (ThemeResources.getString(261), AbstractDialog.confirmButtonId, radio_ok_button_layout_params);
    }
}
