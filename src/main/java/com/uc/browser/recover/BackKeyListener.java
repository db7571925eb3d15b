/*
 * Swallows back-key presses on a recovery dialog so back cannot close it; each constructor sets
 * one owner and leaves the other field null.
 */
package com.uc.browser.recover;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Consumes the back key of a recovery dialog, from RecoveryController or BackupManager. */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final RecoveryController controller;
    final BackupManager owner;

    BackKeyListener(RecoveryController recoveryController) {
        this.controller = recoveryController;
        this.owner = null;
    }

    BackKeyListener(final BackupManager owner) {
        this.controller = null;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back events return true whether down or up; other keys return false and get default
        // handling.
        return KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode();
    }
}
