/*
 * Turns host dialog button events into the add-on's dialog states and cleans up the bridge's
 * shared dialog table. Only three host ids produce a state, and the add-on receives that state
 * with the dialog's id. A close state also removes the id from the bridge's dialogs, after which
 * controlDialog ignores it. Events with no state or a null dialog are dropped.
 */
package com.uc.addon.sdk;

import android.os.RemoteException;

import com.uc.addon.sdk.remote.protocol.IDialogStateListener;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class DialogStateForwarder implements OnDialogButtonListener {
        final AddonBridgeImpl bridge;
        final IDialogStateListener stateListener;
        DialogStateForwarder(AddonBridgeImpl bridge, IDialogStateListener listener) {
            this.bridge = bridge;
            this.stateListener = listener;
        }
        @Override
        public void onButtonClick(AbstractDialog dialog, int id) {
            // 对话框事件转换为 1:显示 2:隐藏 3:关闭
            int state = 0;
            switch (id) {
                case 9507092:
                    state = 1;
                    break;
                case 9507093:
                    state = 2;
                    break;
                case 9507094:
                    state = 3;
                    break;
            }

            if (state != 0 && dialog != null) {
                if (stateListener != null) {
                    try {
                        stateListener.onDialogStateChangedRemote(state,dialog.id);
                    } catch (RemoteException e) {
                    }
                }
                if (state == 3) {
                    bridge.dialogs.remove(dialog.id);
                }
            }
        }
}
