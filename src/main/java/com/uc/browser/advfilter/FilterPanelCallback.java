/*
 * Handles the confirmation dialog opened by toolbar item 30058. Its close button zeroes both
 * blocked totals, empties the site store and refreshes an open panel.
 */
package com.uc.browser.advfilter;

import com.MelvaLor.model.SettingModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.io.OutputStream;

final class FilterPanelCallback implements OnDialogKeyCodeFilter {
    final AdFilterController owner;

    FilterPanelCallback(AdFilterController adFilterController) {
        this.owner = adFilterController;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if(AbstractDialog.closeButtonId == buttonId) {
            SettingModel.setValueByKey("AdvFilterTotal", "0");
            SettingModel.setValueByKey("AdvFilterPopupInterceptTotal", "0");
            AdvFilterSiteStore siteStore = AdvFilterSiteStore.getInstance();
            OutputStream os = null;
            // An empty buffer is written to the store's output stream; a failure is reported, and
            // the stream is closed either way.
            byte[] buffer = new byte[0];
            try {
                os = siteStore.openOutputStream();
                os.write(buffer);
            } catch(Exception ex) {
                ErrorReporter.report();
            }
            finally {
                AdvFilterSiteStore.closeQuietly(os);
            }
            // The in-memory site list is cleared as well as the stored data.
            siteStore.siteList = null;
            if(this.owner.filterPanel != null) {
                AdvFilterWindow advFilterWindow = this.owner.filterPanel;
                advFilterWindow.fillContent(advFilterWindow.contentView0);
                // Share is disabled because both totals are now zero.
                this.owner.filterPanel.setShareEnabled(false);
            }
        }
        if(AbstractDialog.confirmButtonId == buttonId) {
        }
        return false;
    }
}
