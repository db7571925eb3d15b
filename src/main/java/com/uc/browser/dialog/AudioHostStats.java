package com.uc.browser.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's request to play sound without a tap (type "unautoaudio"). The user grants (close button)
 * or refuses (confirm button, or cancel); the core gets the request's entries back with "allow".
 */
public final class AudioHostStats implements ActionCallback, OnDialogKeyCodeFilter, DialogInterface.OnCancelListener {
    final Map request;
    final IGeneralPermisionCallback callback;
    final ContentDialog dialog;
    boolean allowed;

    public AudioHostStats(Context context, Map request, IGeneralPermisionCallback callback) {
        this.request = request;
        this.callback = callback;
        this.dialog = ContentDialog.create(context);
        Object page = request == null ? null : request.get("url");
        dialog.window.setMessage(context.getString(R.string.audio_permission_message, page == null ? "" : page))
                .setNeutralButton().setTitleAndMessage(ThemeResources.getString(270), ThemeResources.getString(271));
        dialog.setListener(this);
        dialog.window.setOnCancelListener(this);
    }

    @Override
    public final void show() {
        dialog.show();
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog d, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            allowed = true;
        } else if (AbstractDialog.confirmButtonId == buttonId) {
            allowed = false;
        } else {
            return false;
        }
        onAction();
        return false;
    }

    @Override
    public final void onCancel(DialogInterface d) {
        allowed = false;
        onAction();
    }

    @Override
    public final void onAction() {
        if (callback != null) {
            HashMap result = request == null ? new HashMap() : new HashMap(request);
            result.put("allow", allowed ? "1" : "0");
            callback.invoke(result);
        }
    }
}
