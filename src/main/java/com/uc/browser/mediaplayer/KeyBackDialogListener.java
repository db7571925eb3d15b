/*
 * On the back key, hides and dismisses the dialog, then calls the player's onRetry. Any other key
 * is ignored.
 */
package com.uc.browser.mediaplayer;

import android.view.KeyEvent;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyListener;

final class KeyBackDialogListener
    implements OnDialogKeyListener
{

    final AbstractVideoPlayer player;

    KeyBackDialogListener(AbstractVideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onKey(AbstractDialog abstractdialog, KeyEvent keyevent)
    {
        // The loop returns at once for every key except back, so it acts as an if.
        while(KeyEvent.KEYCODE_BACK != keyevent.getKeyCode()) 
            return;
        abstractdialog.hide();
        abstractdialog.dismiss();
        player.onRetry();
    }
}
