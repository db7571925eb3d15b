/*
 * Action that starts a barcode scan from the application context through SystemHelper with the
 * flags true, false, true, then records the "plugin_qrcode" stat.
 */
package com.uc.browser.addon.plugin;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.util.system.SystemHelper;

public final class QrCodeAction extends AddonAction {
    @Override
    public final void execute() {
        SystemHelper.getInstance().startBarcodeScan(AppContext.context, true, false, true);
        StatsModel.addCustomStats("plugin_qrcode");
    }
}
