/*
 * Builds a non-cancelable single-choice dialog: a themed list, backed by an adapter over the given
 * items and states, sits above a footer with two buttons, and the whole layout goes into the
 * wrapper's window with side margins. Button and cancel listeners get both this dialog and the web
 * window, and selectedIndex holds the current choice that hasValidSelection checks.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.DialogButton;
import com.uc.widget.ListViewEx;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;

public final class ChoiceDialog extends DialogWrapper {	
    private String[] items;
    private ChoiceAdapter adapter;
    /**
     * Starts as the selectedId passed in and stays package-visible; hasValidSelection treats it as
     * a position in items.
     */
    int selectedIndex;

    public ChoiceDialog(Context context, WebWindow window, String[] items, int[] states, int selectedId) {
        super(context);
        this.items = items;
        this.selectedIndex = selectedId;
        this.window.setCancelable(false);
        ThemeManager theme = ThemeManager.getInstance();
        // Runs before the ThemeResources drawable lookups below.
        theme.ensureLoaded();
        ListViewEx listView = new ListViewEx(this.context);
        this.adapter = new ChoiceAdapter(this, this.items, states);
        listView.setAdapter(this.adapter);
        // A transparent cache hint keeps the list from drawing a solid fill behind rows while
        // scrolling; zero divider height removes row separators.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDividerHeight(0);
        ViewHelper2.setVerticalScrollThumb(listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(listView, 
        		ThemeResources.getDrawable("overscroll_edge.png"),
                ThemeResources.getDrawable("overscroll_glow.png"));
        LinearLayout footerView = new LinearLayout(this.context);
        footerView.setGravity(Gravity.CENTER);
        final DialogButton ok = this.window.createButton(AbstractDialog.CONFIRM_LABEL, AbstractDialog.closeButtonId);
        ok.setMinimumHeight(AbstractDialog.buttonHeight);
        ok.setPadding(0, 0, 0, 0);
        ok.setLayoutParams(this.window.buttonLayoutParams);
        final DialogButton cancel = this.window.createButton(AbstractDialog.CANCEL_LABEL, AbstractDialog.confirmButtonId);
        cancel.setMinimumHeight(AbstractDialog.buttonHeight);
        cancel.setPadding(0, 0, 0, 0);
        cancel.setLayoutParams(this.window.buttonLayoutParams);
        // In a horizontal LinearLayout the first child added sits leftmost, so this branch swaps
        // which button appears on the left.
        if (AbstractDialog.isTablet()) {
            footerView.addView(ok);
            footerView.addView(cancel);
        } else {
            footerView.addView(cancel);
            footerView.addView(ok);
        }
        
        ChoiceDialogLayout layout = new ChoiceDialogLayout(this, this.context, listView, footerView);
        Resources res = this.context.getResources();
        // getDimension returns pixels as a float; the cast truncates, so 12.7 becomes 12.
        int leftMargin = (int)res.getDimension(R.dimen.dialog_radio_btn_content_left_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        params.setMargins(leftMargin, 0, leftMargin, 0);
        this.window.addContentView(Gravity.CENTER, params).addView(layout);
        this.setListener(new ChoiceDialogButtonListener(this, window));
        this.setCallback(new ChoiceDialogCancelListener(this, window));
    }

    public final boolean hasValidSelection() {
        // With three items, indices 0 to 2 pass while -1 or 3 fail; a null items array always
        // fails.
        return null != items && selectedIndex >= 0 && selectedIndex < items.length;
    }
}
