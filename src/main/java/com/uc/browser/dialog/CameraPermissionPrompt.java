package com.uc.browser.dialog;

import android.content.Context;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.ContentDialog;

/**
 * The camera prompt: the requesting page's question, with the grant (close) and
 * deny (confirm) buttons of the geolocation prompt. Cancelling denies.
 */
final class CameraPermissionPrompt {
    final CameraPermission owner;
    final Context context;
    final ContentDialog dialog;

    CameraPermissionPrompt(CameraPermission owner, Context context) {
        this.owner = owner;
        this.context = context;
        this.dialog = ContentDialog.create(context);
        Object page = owner.request == null ? null : owner.request.get("url");
        dialog.window.setMessage(context.getString(R.string.camera_permission_message, page == null ? "" : page))
                .setNeutralButton().setTitleAndMessage(ThemeResources.getString(270), ThemeResources.getString(271));
        dialog.setListener(new CameraDialogListener(this));
        dialog.window.setOnCancelListener(new DialogCancelListener(this));
    }
}
