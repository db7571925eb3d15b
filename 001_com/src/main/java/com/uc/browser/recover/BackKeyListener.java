package com.uc.browser.recover;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final RecoveryController controller;

    BackKeyListener(RecoveryController recoveryController) {
        this.controller = recoveryController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return 4 == keyEvent.getKeyCode();
    }
}
