/*
 * Holds the context, listeners and dialog references that the upgrade dialog listeners in this
 * package read and clear. dismissDialog closes the checking dialog and drops its reference.
 * replaceTextColor fills a colour placeholder in markup with the theme's key text colour.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.graphics.Color;

import com.uc.util.resource.ResourceHelper;
import com.uc.widget.dialog.ContentDialog;

import java.util.HashMap;

public final class UpgradeDialogManager {
    Context context;
    UpgradeCallback callback;
    UpgradeStatusListener statusListener;
    UpgradeStyle1Dialog styleOneDialog;
    UpgradeStyle1Dialog silentDialog;
    UpgradeStyle2Dialog styleTwoDialog;
    UpgradeWebDialog forceDialog;
    NoneUpdateResultDialog noUpdateDialog;
    ContentDialog checkingDialog;
    /**
     * Keyed by string; UpgradeDismissCleanup removes an entry when its dialog is dismissed.
     */
    HashMap dialogs = new HashMap();

    public UpgradeDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public final void dismissDialog() {
        if (checkingDialog != null) {
            checkingDialog.dismiss();
            checkingDialog = null;
        }
    }

    /**
     * Builds #rrggbb from the red, green and blue parts of the theme colour, two lowercase hex
     * digits each, dropping alpha, and replaces every placeholder occurrence. For 0xFF3366CC the
     * text gets #3366cc. A null source returns null.
     */
    protected static String replaceTextColor(String source) {
        String color = null;
        if (source != null) {
            int texColor = ResourceHelper.getColor("ucmobile_upgrade_dialog_text_key_update_textcolor");
            String red = String.format("%02x", Color.red(texColor));
            String blue = String.format("%02x", Color.blue(texColor));
            color = source.replaceAll("=updata_textcolor=", "#".concat(String.valueOf(red).concat(String.format("%02x", Color.green(texColor)).concat(blue))));
        }
        return color;
    }
}
