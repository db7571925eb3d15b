/*
 * Routes a host dialog button press to the matching add-on listener: the close button to neutral,
 * cancel to negative and confirm to positive. Other ids and missing listeners are ignored, and a
 * RemoteException is swallowed. onButtonCheck always returns false, whichever button was pressed
 * or whether a listener ran.
 */
package com.uc.addon.sdk;

import android.os.RemoteException;

import com.uc.addon.sdk.remote.protocol.IButtonClickListener;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ButtonClickForwarder implements OnDialogKeyCodeFilter {
    final AddonBridgeImpl bridge;
    final IButtonClickListener neutralListener;
    final IButtonClickListener negativeListener;
    final IButtonClickListener positiveListener;

    ButtonClickForwarder(AddonBridgeImpl bridge,IButtonClickListener neutral,IButtonClickListener negative,
            IButtonClickListener positive){
        this.bridge = bridge;
        neutralListener = neutral;
        negativeListener = negative;
        positiveListener = positive;
    }

    @Override
    public boolean onButtonCheck(AbstractDialog dialog, int id) {
        IButtonClickListener l = null;

        if (id == AbstractDialog.closeButtonId) {
            l = neutralListener;
        } else if (id == AbstractDialog.cancelButtonId) {
            l = negativeListener;
        } else if (id == AbstractDialog.confirmButtonId) {
            l = positiveListener;
        }

        if (l != null) {
            try {
                l.onClickRemote();
            } catch (RemoteException e) {
            }
        }
        return false;
    }
}
