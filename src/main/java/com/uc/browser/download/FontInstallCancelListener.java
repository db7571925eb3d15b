package com.uc.browser.download;

import android.view.View;

import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/** The cancel button of the font prompt: closes it, keeping a ticked never-ask box. */
public final class FontInstallCancelListener implements OnDialogKeyCodeFilter {
    final FontDownloader downloader;
    final int neverTipId;
    final String code;

    public FontInstallCancelListener(FontDownloader downloader, int neverTipId, String code) {
        this.downloader = downloader;
        this.neverTipId = neverTipId;
        this.code = code;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == neverTipId) {
            return false;
        }
        View box = dialog.findViewById(neverTipId);
        if (box instanceof CheckBox && ((CheckBox) box).isChecked()) {
            FontDownloader.neverTip(code);
        }
        dialog.dismiss();
        return true;
    }
}
