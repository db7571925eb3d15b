/*
 * Builds a themed alert dialog holding a single row of three buttons below an added content view,
 * with each button's id generated per instance. Clicks go to a BookmarkMenuClickListener and
 * dismissal goes to a BookmarkMenuDismissListener, and each is given this instance.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.MelvaLor.internet.org.R;

public final class ImportExportDialog {
  public final int leftButtonId;
  public final int centerButtonId;
  public final int rightButtonId;
  com.uc.widget.dialog.AlertDialogBuilder dialog;
  BookmarkActionListener listener;
  private Context context;
  ResultCallback dialogHelper;

  public ImportExportDialog(Context context) {
    // Fresh ids are taken from ViewHelper2 for every instance.
    this.leftButtonId = com.uc.util.hosts.ViewHelper2.nextId();
    this.centerButtonId = com.uc.util.hosts.ViewHelper2.nextId();
    this.rightButtonId = com.uc.util.hosts.ViewHelper2.nextId();
    this.context = context;
    int iconType = com.uc.widget.dialog.TitleIconType.defaultType;
    // The hint's title row carries the default icon, iconType.
    dialog = new com.uc.widget.dialog.AlertDialogBuilder(this.context,
                    com.uc.framework.theme.ThemeManager.getInstance().getResources().getString(369));
    int buttonHeight = (int) context.getResources()
            .getDimension(R.dimen.dialog_button_height);
    int margin = (int) context.getResources().getDimension(
            R.dimen.dialog_import_export_bookmark_margin);
    // Width 0 with weight 1 makes the buttons split the row's width equally, so a 300-pixel row
    // gives each button 100 pixels; the margin applies only above and below.
    LayoutParams layoutParams = new LayoutParams(0, buttonHeight);
    layoutParams.weight = 1.0F;
    layoutParams.setMargins(0, margin, 0, margin);
    // As high as the middle one and as far from the row's edges: the row lines the three up by their texts' baselines.
    LayoutParams paramsWeight = new LayoutParams(0, buttonHeight);
    paramsWeight.weight = 1.0F;
    paramsWeight.setMargins(0, margin, 0, margin);
    // The three buttons share one row, which goes into the dialog below.
    LinearLayout buttons = new LinearLayout(context);
    buttons.addView(dialog.window.createButton(com.uc.framework.theme.ThemeManager.getInstance().getResources().getString(370),
            leftButtonId), paramsWeight);
    buttons.addView(dialog.window.createButton(
            com.uc.framework.theme.ThemeManager.getInstance().getResources().getString(371),
            centerButtonId), layoutParams);
    buttons.addView(dialog.window.createButton(
            com.uc.framework.theme.ThemeManager.getInstance().getResources().getString(372),
            rightButtonId), paramsWeight);
    // Full-width parameters for the view added by addContentView(16, ...), inset by the left
    // margin on both sides and pushed down by the top margin.
    LayoutParams lineParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    int marginTop = (int) context.getResources().getDimension(
            R.dimen.dialog_import_export_bookmark_seperate_line_top_margin);
    int marginLeft = (int) context.getResources().getDimension(
            R.dimen.dialog_import_export_bookmark_seperate_line_left_margin);
    lineParams.setMargins(marginLeft, marginTop, marginLeft, 0);
    // The button row spans the full width below that view.
    LayoutParams contentParams = new LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);
    dialog.window.addContentView(16, (ViewGroup.LayoutParams) lineParams).
            addContent(buttons, contentParams);
    // The close button's id is set as the dialog's highlighted view.
    dialog.window.highlightViewId = com.uc.widget.dialog.AbstractDialog.closeButtonId;
    dialog.setListener(new BookmarkMenuClickListener(this));
    dialog.window.setOnDismissListener(
            new BookmarkMenuDismissListener(this));
  }
}
