package com.uc.browser.dialog;

import android.content.Context;

import com.MelvaLor.internet.org.R;
import com.uc.browser.addon.mgr.AddonUpdateInfo;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Offers an add-on's update before the add-on runs: Update (the close button) and Later (the
 * confirm button). The caller's listeners decide what each does.
 */
public final class AddonUpdateDialog extends DialogWrapper {
    /** The dialog window; the caller sets its default button. */
    public final AbstractDialog content;

    public AddonUpdateDialog(Context context, AddonUpdateInfo info) {
        super(context);
        content = window;
        content.setMessage(context.getString(R.string.addon_update_message, info.addonId, info.bytes / 1024))
                .setNeutralButton()
                .setTitleAndMessage(context.getString(R.string.addon_update_now), context.getString(R.string.addon_update_later));
    }

    public final void setOnClickListener(OnDialogKeyCodeFilter listener) {
        setListener(listener);
    }

    public final void setOnConfirmListener(OnDialogButtonListener listener) {
        setCallback(listener);
    }
}
