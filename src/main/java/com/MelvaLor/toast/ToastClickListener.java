/*
 * Opens a confirmation dialog when the floating button is clicked, with its message chosen by the
 * controller's mode and a single button whose fresh id is passed to DialogDismissListener, which
 * removes the button on confirmation.
 */
package com.MelvaLor.toast;

import android.view.View;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;

final class ToastClickListener implements View.OnClickListener {
    final ClickableToastController controller;

    ToastClickListener(ClickableToastController clickabletoastcontroller) {
        controller = clickabletoastcontroller;
    }
    @Override
    public final void onClick(View view) {
        ClickableToastController target = controller;
        // A new id for each dialog, so the listener matches only this dialog's button.
        int id = ViewHelper2.nextId();
        AlertDialogBuilder b = AlertDialogBuilder.create(target.context);
        // 获取当前主题
        ThemeManager.getInstance().getThemeType();

        b.setTitle(ThemeResources.getString(241));
        // ALTERNATE and NORMAL differ only in the message text; the title, button and listener are
        // the same.
        if (target.mode == ToastMode.ALTERNATE) {
            b.setMessage((CharSequence) ThemeResources.getString(1893));
        } else {
            b.setMessage((CharSequence) ThemeResources.getString(243));
        }
        b.clearTitle();
        b.addButton(ThemeResources.getString(245), id).leftAlign();

        b.window.highlightViewId = AbstractDialog.DEFAULT_STYLE;

        b.setOnButtonListener(new DialogDismissListener(target, id));
        b.show();

    }
}
