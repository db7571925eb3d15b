/*
 * Configures a help dialog wholly in its constructor: apart from the context nothing is passed in,
 * so the icon, texts and highlighted button are the same for every instance.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

public final class SkinHelpWindow extends DialogWrapper {
    public SkinHelpWindow(Context context) {
        super(context);
        // window is dereferenced right after super(context), so the base class must have created
        // it by then.
        this.window.setTitleIconType(TitleIconType.HELP);
        ThemeManager.getInstance().getTheme();
        setTitleText((CharSequence) ThemeResources.getString(2430));
        this.window.setStatus(ThemeResources.getString(2429));
        setMessage(ThemeResources.getString(2431));
        // Highlights the confirm button. The title, status and message each come from a string
        // resource.
        this.window.highlightViewId = AbstractDialog.confirmButtonId;
    }
}
