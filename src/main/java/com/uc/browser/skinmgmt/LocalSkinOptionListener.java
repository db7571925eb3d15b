/*
 * Acts on the option picked in the dialog from LocalSkinActionHandler.deleteSelected by matching
 * its text against the same two labels given to LocalSkinOptionsProvider.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.ChoiceSelectListener;

final class LocalSkinOptionListener implements ChoiceSelectListener {
    final String secondLabel;
    final String firstLabel;
    final LocalSkinActionHandler owner;

    LocalSkinOptionListener(LocalSkinActionHandler owner, String firstLabel, String secondLabel) {
        this.owner = owner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final void onSelected(String text) {
        // Matching uses string equality, so text equal to neither label does nothing. If both
        // labels were equal, only the first branch could run.
        if (firstLabel.equals(text)) {
            owner.owner.controller.selectAllLocal();
            StatsModel.addCustomStats("lhskin_05");
        } else if (secondLabel.equals(text)) {
            owner.owner.controller.showLocalSkins();
            StatsModel.addCustomStats("lhskin_06");
        }
    }
}
