/*
 * Builds a text dialog with an input field and a directory field, each tagged with an id reserved
 * when the class loads. EditAddressInitializer fills both fields, FileChooseListener handles
 * button presses and EditAddressDismissListener reports dismissal. BookmarkDialogManager checks
 * dialog.window to decide whether to build a new instance.
 */
package com.uc.browser.bookmark;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.TextDialog;

public final class EditAddressDialog {
    public static final int negativeButtonId;
    public static final int positiveButtonId;
    BookmarkActionListener listener;
    ResultCallback dismissListener;
    TextDialog dialog;
    private Context context;

    static {
        // The first reserved id tags the input field and the second tags the directory field.
        // EditAddressInitializer looks both fields up by these ids.
        int nextId = ViewHelper2.nextId();
        positiveButtonId = nextId;
        int nextId2 = ViewHelper2.nextId();
        negativeButtonId = nextId2;
    }

    public EditAddressDialog(Context context2, String initialText, String buttonText) {
        this.context = context2;
        ThemeResources theme = ThemeManager.getInstance().getTheme();
        this.dialog = TextDialog.create(this.context, ThemeResources.getString(375));
        TextDialog textDialog = this.dialog;
        textDialog.addInputField(ThemeResources.getString(376), positiveButtonId).addDirectoryField(ThemeResources.getString(378), negativeButtonId).centerText();
        this.dialog.window.highlightViewId = AbstractDialog.closeButtonId;
        this.dialog.setCallback(new EditAddressInitializer(this, initialText, buttonText));
        this.dialog.setListener(new FileChooseListener(this, buttonText, theme));
        this.dialog.window.setOnDismissListener(new EditAddressDismissListener(this));
    }
}
