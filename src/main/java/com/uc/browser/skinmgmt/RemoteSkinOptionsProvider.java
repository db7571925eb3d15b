/*
 * Supplies the two option labels for the remote choice dialog, first label then second.
 * RemoteSkinOptionListener matches against the same strings.
 */
package com.uc.browser.skinmgmt;

import java.util.ArrayList;
import java.util.List;

final class RemoteSkinOptionsProvider implements com.uc.widget.dialog.ChoiceProvider {
    final String secondLabel;
    final String firstLabel;
    final RemoteSkinActionHandler owner;

    RemoteSkinOptionsProvider(RemoteSkinActionHandler owner, String firstLabel, String secondLabel) {
        this.owner = owner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final List getItems() {
        // A new list is built on every call, so a caller can change it without affecting the
        // stored labels.
        List list = new ArrayList();
        list.add(firstLabel);
        list.add(secondLabel);
        return list;
    }
}
