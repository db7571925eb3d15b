package com.uc.browser.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.ButtonDialogBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * After the camera is granted on a device with more than one: one button per camera, numbered from
 * 1. The pick, or a cancel (the core's own choice), answers the request.
 */
final class CameraPermissionDialogBuilder implements OnDialogKeyCodeFilter, DialogInterface.OnCancelListener {
    final CameraPermission owner;
    final ButtonDialogBuilder dialog;
    private final int[] buttonIds;

    CameraPermissionDialogBuilder(CameraPermission owner, Context context) {
        this.owner = owner;
        this.dialog = ButtonDialogBuilder.create(context, 0, context.getString(R.string.camera_choose_title));
        buttonIds = new int[CoreFactory.getCameraCount()];
        for (int i = 0; i < buttonIds.length; i++) {
            buttonIds[i] = ViewHelper2.nextId();
            dialog.addItem(String.valueOf(i + 1), buttonIds[i], null);
        }
        dialog.setListener(this);
        dialog.window.setOnCancelListener(this);
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog d, int buttonId) {
        for (int i = 0; i < buttonIds.length; i++) {
            if (buttonIds[i] == buttonId) {
                owner.cameraId = i;
                d.dismiss();
                CameraPermission.notifyResult(owner);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCancel(DialogInterface d) {
        CameraPermission.notifyResult(owner);
    }
}
