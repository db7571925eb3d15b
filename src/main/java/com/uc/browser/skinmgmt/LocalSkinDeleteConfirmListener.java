/*
 * Handles the confirmation dialog shown by LocalSkinActionHandler.setSelection, removing each
 * confirmed item from the owning view's local list and its selection lists.
 */
package com.uc.browser.skinmgmt;

import com.uc.framework.theme.ThemeInfo;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.Iterator;
import java.util.Set;

final class LocalSkinDeleteConfirmListener implements OnDialogKeyCodeFilter {
    final Set selectedItems;
    final LocalSkinActionHandler owner;

    LocalSkinDeleteConfirmListener(LocalSkinActionHandler owner, Set selectedItems) {
        this.owner = owner;
        this.selectedItems = selectedItems;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        boolean consumeKey = false;
        // Only the closeButtonId button counts as confirmation. Any other button just dismisses
        // the dialog and returns false.
        if (AbstractDialog.closeButtonId == buttonId) {
            for (Iterator it = selectedItems.iterator(); it.hasNext();) {
                // Every element must be a SkinItem, because this cast throws for any other type.
                SkinItem item = (SkinItem) it.next();
                ThemeInfo info = SkinUtils.toSkinInfo(item);
                owner.owner.controller.unselectLocalSkin(info);
                // The controller is told about every item, but the view's lists change only for
                // items still present. An item that is already gone is skipped without error.
                if (owner.owner.local.contains(item)) {
                    owner.owner.local.remove(item);
                    owner.owner.deselectLocal(item);
                    owner.owner.deselectItem(item);
                }
            }
            // Pruned once after the loop, so the list redraws a single time however many items
            // were removed.
            owner.owner.getLocalList().pruneSelection();
            consumeKey = true;
        }
        dialog.dismiss();
        return consumeKey;
    }
}
