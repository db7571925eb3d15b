/*
 * Handles the confirmation dialog for remote skins. For each confirmed item it notifies the
 * controller, removes the item from the view's remoteItems and remoteSelected lists, and then
 * prunes the remote grid's selection once.
 */
package com.uc.browser.skinmgmt;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.Iterator;
import java.util.Set;

final class RemoteSkinDeleteConfirmListener implements OnDialogKeyCodeFilter {
    final Set selectedItems;
    final RemoteSkinActionHandler owner;

    RemoteSkinDeleteConfirmListener(RemoteSkinActionHandler owner, Set selectedItems) {
        this.owner = owner;
        this.selectedItems = selectedItems;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        boolean consumeKey = false;
        // Confirmation is the closeButtonId button. Any other button only dismisses the dialog and
        // returns false.
        if (AbstractDialog.closeButtonId == buttonId) {
            for (Iterator it = selectedItems.iterator(); it.hasNext();) {
                CropMarker item = (CropMarker) it.next();
                // Each item is cast to SkinInfo for the controller, so every element of the set
                // must be a SkinInfo.
                owner.owner.controller.unselectRemoteSkin((SkinInfo)item);
                // Only items still in remoteItems are removed. The remote side has no separate
                // applied-skin list to clear.
                if (owner.owner.remoteItems.contains(item)) {
                    owner.owner.remoteItems.remove(item);
                    owner.owner.deselectItem(item);
                }
            }
            // A single prune after the loop drops stale selections and redraws the grid.
            owner.owner.getRemoteList().pruneSelection();
            consumeKey = true;
        }
        dialog.dismiss();
        return consumeKey;
    }
}
