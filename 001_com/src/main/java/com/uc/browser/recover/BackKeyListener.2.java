package com.uc.browser.recover;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
    final BackupManager owner;
    
    BackKeyListener(final BackupManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes both its down and up
        // events, and all other keys pass through.
        return 4 == keyEvent.getKeyCode();
    }
}
