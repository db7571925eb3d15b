/*
 * Handles button clicks for a SpacConfirmDialog. Every branch first dismisses the dialog window
 * and then notifies the callback, if there is one. Open sends a page request for url through the
 * instance dispatcher. Open-new sends one for fallbackUrl in a forced new tab through the static
 * sendMessage. Cancel and any unknown id map to onCancel. The stats codes C5 and C6 are logged
 * only when statsId is set, and every id returns true.
 */
package com.uc.widget.dialog;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;

/**
 * This class implements all click actions
 */
final class SpacConfirmKeyFilter implements OnDialogKeyCodeFilter {

    final DialogCallback callback;
    final String url;
    final MessageDispatcher dispatcher;
    final String statsId;
    final String fallbackUrl;
    final SpacConfirmDialog dialog;

    /**
     * @param statsCode the stats log name of the parent SPAC's URL.
     *        can be null if we don't want the call this log stats.
     */
    SpacConfirmKeyFilter(SpacConfirmDialog dialog,
            final DialogCallback callback, final String url,
            final MessageDispatcher dispatcher, final String statsCode, final String fallbackUrl) {
        this.dialog = dialog;
        this.callback = callback;
        this.url = url;
        this.dispatcher = dispatcher;
        this.statsId = statsCode;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public boolean onButtonCheck(AbstractDialog abstractdialog, final int buttonId) {
        if (SpacConfirmDialog.BUTTON_OPEN == buttonId) {
            dialog.window.dismiss();
            if (null != callback) {
                callback.onConfirm();
            }
            // With a null url, open sends no request and logs no C5.
            if (url != null) {
                final PageOpenRequest item = new PageOpenRequest();
                item.url = url;
                item.kind = 39;
                dispatcher.sendSyncMessage(1153, 0, 0, item);
                // C5 is logged after the request is sent.
                if (statsId != null) {
                    StatsModel.addAddonSpacStat(statsId, "C5");
                }
            }
        } else if (SpacConfirmDialog.BUTTON_OPEN_NEW == buttonId) {
            dialog.window.dismiss();
            if (null != callback) {
                callback.onAlternate();
            }
            final PageOpenRequest item = new PageOpenRequest();
            item.newTab = true;
            item.forceOpen = true;
            item.url = fallbackUrl;

            // C6 is logged before this request is sent.
            if (statsId != null) {
                StatsModel.addAddonSpacStat(statsId, "C6");
            }

            item.kind = 39;
            MessageDispatcher.sendMessage(1153, 0, 0, item);
        } else if (SpacConfirmDialog.BUTTON_CANCEL == buttonId) {
            dialog.window.dismiss();
            if (null != callback) {
                callback.onCancel();
            }
        } else {
            dialog.window.dismiss();
            if (null != callback) {
                callback.onCancel();
            }
        }
        return true;
    }
}
