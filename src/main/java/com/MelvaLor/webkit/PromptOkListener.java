package com.MelvaLor.webkit;

import android.content.DialogInterface;
import android.widget.EditText;

/** The default prompt's OK button: the prompt answers with the text typed in its field. */
final class PromptOkListener implements DialogInterface.OnClickListener {
    final CallbackHandler owner;
    final PromptResult callback;
    final EditText edit;

    PromptOkListener(CallbackHandler owner, PromptResult callback, EditText edit) {
        this.owner = owner;
        this.callback = callback;
        this.edit = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.confirm(edit.getText().toString());
    }
}
