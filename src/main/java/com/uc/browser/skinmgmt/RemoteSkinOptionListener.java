/*
 * Acts on the option picked in the remote choice dialog by matching its text against the two
 * labels also given to RemoteSkinOptionsProvider. Each match calls the controller and records a
 * stats event.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.ChoiceSelectListener;

final class RemoteSkinOptionListener implements ChoiceSelectListener {
    final String secondLabel;
    final String firstLabel;
    final RemoteSkinActionHandler owner;

    RemoteSkinOptionListener(RemoteSkinActionHandler owner, String firstLabel, String secondLabel) {
        this.owner = owner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final void onSelected(String text) {
        // Matching uses string equality, so text equal to neither label does nothing, and the
        // first label wins if both labels are equal.
        if (firstLabel.equals(text)) {
            owner.owner.controller.selectAllRemote();
            StatsModel.addCustomStats("lhskin_03");
        } else if (secondLabel.equals(text)) {
            owner.owner.controller.showRemoteSkins();
            StatsModel.addCustomStats("lhskin_04");
        }
    }
}
