/*
 * Handles edit actions for the local skin list on behalf of a SkinManagerView, which
 * SkinSelectionPanel calls through the SkinEditController interface. setSelection shows a
 * confirmation dialog, and its LocalSkinDeleteConfirmListener removes the confirmed items from the
 * view's lists. deleteSelected shows a two-choice dialog built from LocalSkinOptionsProvider and
 * LocalSkinOptionListener, which share the same two labels. The item callbacks forward to the
 * owner view or its controller. The edit-mode hooks add or remove
 * WallpaperGridFragment.toggleMarker in owner.local and then prune the local list's selection.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.resource.StringResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.SingleChoiceDialog;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.Set;

final class LocalSkinActionHandler implements SkinEditController {
    final SkinManagerView owner;

    LocalSkinActionHandler(SkinManagerView owner) {
        this.owner = owner;
    }

    @Override
    public final void setSelection(Set selectedItems) {
        // A null set fails the assertion, and an empty set returns before any dialog is created.
        UCAssert.mustNotNull(selectedItems);
        if (selectedItems.isEmpty()) {
            return;
        }
        // The resource string is a format pattern that receives the item count. For example, three
        // selected items put 3 into the message.
        String text = String.format(StringResources
                .getString(2423),
                Integer.valueOf(selectedItems.size()));
        MessageDialog2 dialog = MessageDialog2.createWithText(owner.getContext(), text);
        // The listener keeps this exact set. SkinSelectionPanel passes a fresh copy, so later
        // selection changes in the panel do not reach it.
        dialog.setListener(new LocalSkinDeleteConfirmListener(this, selectedItems));
        String firstButton = StringResources.getString(288);
        // Theme resources are loaded before ThemeResources is read for the second button label.
        ThemeManager.getInstance().ensureThemeLoaded();
        dialog.setButtons(firstButton,
                ThemeResources.getString(261));
        // Highlights the closeButtonId button, which is the id LocalSkinDeleteConfirmListener
        // treats as confirmation.
        dialog.dialogBase.highlightViewId = AbstractDialog.closeButtonId;
        dialog.show();
    }

    @Override
    public final void selectItem(CropMarker item) {
       // Only SkinItem instances are handled, and any other CropMarker is ignored.
       if (item instanceof SkinItem) { 
            ThemeInfo info = SkinUtils.toSkinInfo((SkinItem) item);
            owner.controller.deleteLocalSkin(info);
            // Built-in skins record one extra stats event on top of the event recorded for every
            // SkinItem.
            if (SkinUtils.isBuiltinSkin(item)) {
                StatsModel.addCustomStats("lhskin_08");
            }
            StatsModel.addCustomStats("lhskin_10");
       }
    }

    @Override
    public final void selectAll() {
    }

    @Override
    public final void setToolbar(ToolbarItems toolbar) {
        UCAssert.mustNotNull(toolbar);
        // Passes the panel's toolbar items to the owner's toolbar so that it shows the current
        // buttons.
        owner.getToolbar2().setMenuInfo(toolbar);
    }

    @Override
    public final void deleteSelected() {
        // The provider lists the labels and the listener compares the chosen text with the same
        // two strings, so both must be built from the same values.
        SingleChoiceDialog bc = new SingleChoiceDialog(this.owner.getContext());
        String first = StringResources.getString(2420);
        String second = StringResources.getString(2422);
        bc.provider = new LocalSkinOptionsProvider(this, first, second);
        bc.selectListener = new LocalSkinOptionListener(this, first, second);
        bc.show();
    }

    @Override
    public final void exitEditMode() {
        // The contains check adds toggleMarker at most once, and the selection is pruned only when
        // the list actually changed.
        owner.collapse();
        if (!owner.local.contains(WallpaperGridFragment.toggleMarker)) {
            owner.local.add(WallpaperGridFragment.toggleMarker);
            owner.getLocalList().pruneSelection();
        }
    }

    @Override
    public final void enterEditMode() {
        // Removes toggleMarker only if it is present, so repeated calls leave the list as it is
        // and skip the prune.
        owner.expand();
        if (owner.local.contains(WallpaperGridFragment.toggleMarker)) {
            owner.local.remove(WallpaperGridFragment.toggleMarker);
            owner.getLocalList().pruneSelection();
        }
    }

    @Override
    public final void deselectItem(CropMarker item) {
        // Calls markSelected, which adds the item to remoteSelected and asks the controller to
        // select it.
        owner.markSelected(item);
    }

    @Override
    public final void toggleItem(CropMarker item) {
        // A SkinItem is applied as the current local skin, and other markers are ignored.
        if (item instanceof SkinItem) {
            owner.applyLocalSkin((SkinItem) item);
        }
    }
}
