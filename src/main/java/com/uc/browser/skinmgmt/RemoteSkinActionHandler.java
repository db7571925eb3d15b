/*
 * Handles edit actions for the remote skin grid of SkinManagerView, as its SkinEditController.
 * setSelection asks for confirmation, and RemoteSkinDeleteConfirmListener then removes the chosen
 * items from owner.remoteItems. Entering and leaving edit mode removes or restores the toggle
 * marker in that same list and refreshes the grid. selectItem deletes one SkinInfo through the
 * controller and records statistics, and selectAll opens a two-option dialog.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.resource.StringResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.SingleChoiceDialog;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.Set;

final class RemoteSkinActionHandler implements SkinEditController {
    /**
     * The view whose remoteItems list, remote grid and controller these methods work on.
     */
    final SkinManagerView owner;

    RemoteSkinActionHandler(SkinManagerView owner) {
        this.owner = owner;
    }

    @Override
    public final void setSelection(Set selectedItems) {
        UCAssert.mustNotNull(selectedItems);
        // An empty set shows no dialog.
        if (selectedItems.isEmpty()) {
            return;
        }
        // String 2424 receives the number of selected items as its format argument.
        String text = String.format(StringResources
                .getString(2424),
                Integer.valueOf(selectedItems.size()));
        MessageDialog2 dialog = MessageDialog2.createWithText(owner.getContext(), text);
        // The listener keeps this set, which SkinSelectionPanel passes as a copy. On the close
        // button it removes each entry from remoteItems and refreshes the grid once.
        dialog.setListener(new RemoteSkinDeleteConfirmListener(this, selectedItems));
        String firstButton = StringResources.getString(288);
        ThemeManager.getInstance().ensureThemeLoaded();
        dialog.setButtons(firstButton,
                ThemeResources.getString(261));
        // The close button is highlighted, and it is the only button the confirm listener acts on.
        dialog.dialogBase.highlightViewId = AbstractDialog.closeButtonId;
        dialog.show();
    }

    @Override
    public final void selectItem(CropMarker item) {
       // Only SkinInfo entries are deleted. Other CropMarker types are ignored and record no
       // stats.
       if (item instanceof SkinInfo) { 
            SkinInfo info = (SkinInfo) item;
            owner.controller.deleteRemoteSkin(info);
            // "lhskin_07" is recorded only for built-in skins, and "lhskin_09" for every remote
            // deletion.
            if (SkinUtils.isBuiltinSkin(item)) {
                StatsModel.addCustomStats("lhskin_07");
            }
            StatsModel.addCustomStats("lhskin_09");
       }
    }

    @Override
    public final void selectAll() {
        SingleChoiceDialog bc = new SingleChoiceDialog(this.owner.getContext());
        String first = StringResources.getString(2420);
        String second = StringResources.getString(2421);
        // The provider and the listener receive the same two strings, 2420 and 2421, so the shown
        // options and the handled choices match.
        bc.provider = new RemoteSkinOptionsProvider(this, first, second);
        bc.selectListener = new RemoteSkinOptionListener(this, first, second);
        bc.show();
    }

    @Override
    public final void setToolbar(ToolbarItems toolbar) {
        UCAssert.mustNotNull(toolbar);
        owner.getToolbar2().setMenuInfo(toolbar);
    }

    /**
     * Has no effect for the remote grid.
     */
    @Override
    public final void deleteSelected() {
    }

    @Override
    public final void exitEditMode() {
        owner.collapse();
        // The marker is added at most once. The list is refreshed only on that change.
        if (!owner.remoteItems.contains(WallpaperGridFragment.toggleMarker)) {
            owner.remoteItems.add(WallpaperGridFragment.toggleMarker);
            owner.getRemoteList().pruneSelection();
        }
    }

    @Override
    public final void enterEditMode() {
        owner.expand();
        // The list is refreshed only when the marker was present.
        if (owner.remoteItems.contains(WallpaperGridFragment.toggleMarker)) {
            owner.remoteItems.remove(WallpaperGridFragment.toggleMarker);
            owner.getRemoteList().pruneSelection();
        }
    }

    @Override
    public final void deselectItem(CropMarker item) {
        // Delegates to markSelected(), which adds the item rather than removing it.
        owner.markSelected(item);
    }

    /**
     * Toggling a remote item applies nothing. Only the local handler applies a skin on toggle.
     */
    @Override
    public final void toggleItem(CropMarker item) {
    }
}
