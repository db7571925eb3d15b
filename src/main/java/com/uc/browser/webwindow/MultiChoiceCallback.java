/*
 * On yes, it reads each check box named in checkBoxIds, maps each index to its checked state,
 * passes the map and the count to the tab's web view, and dismisses the dialog. On no, it flushes
 * the web view and dismisses. Other buttons leave the dialog open.
 */
package com.uc.browser.webwindow;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.uc.widget.dialog.AbstractDialog;

import java.util.List;

final class MultiChoiceCallback implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;
    final String[] labels;
    final List checkBoxIds;
    final WebWindow tab;

    MultiChoiceCallback(WebWindowDialogs owner, String[] labels, List checkBoxIds, WebWindow tab) {
        this.owner = owner;
        this.labels = labels;
        this.checkBoxIds = checkBoxIds;
        this.tab = tab;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.BUTTON_YES) {
            SparseBooleanArray checkedItems = new SparseBooleanArray();

            // labels and checkBoxIds run in parallel, so checkBoxIds needs at least labels.length
            // entries. For example, three labels read the views with the ids at indexes 0, 1 and
            // 2.
            for (int index = 0; index < this.labels.length; ++index) {
                checkedItems.put(index, ((CheckBox) dialog.findViewById((Integer) this.checkBoxIds.get(index))).isChecked());
            }

            // With no web view the choices are dropped, but the dialog still closes.
            if (this.tab.webView != null) {
                this.tab.webView.setCheckedItems(this.labels.length, checkedItems);
            }

            dialog.dismiss();
        } else if (buttonId == AbstractDialog.BUTTON_NO) {
            if (this.tab.webView != null) {
                this.tab.webView.flush();
            }

            dialog.dismiss();
        }

        return false;
    }
}
