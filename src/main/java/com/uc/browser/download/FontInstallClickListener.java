package com.uc.browser.download;

import android.view.View;

import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/** The install button of the font prompt: downloads the font; a ticked never-ask box is kept. */
public final class FontInstallClickListener implements OnDialogKeyCodeFilter {
    final FontDownloader downloader;
    final String url;
    final String code;
    final int neverTipId;

    public FontInstallClickListener(FontDownloader downloader, String url, String code, int neverTipId) {
        this.downloader = downloader;
        this.url = url;
        this.code = code;
        this.neverTipId = neverTipId;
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
        downloader.download(url);
        dialog.dismiss();
        return true;
    }
}
