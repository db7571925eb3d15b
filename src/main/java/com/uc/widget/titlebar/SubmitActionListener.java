/*
 * Handles the editor's submit actions. For action id 3 or 0, non-empty text goes to the listener
 * as a suggestion with the current engine and is counted in stats, while empty text goes to
 * onEmptySubmit. Every action is reported as consumed.
 */
package com.uc.widget.titlebar;

import android.view.KeyEvent;
import android.widget.TextView;

import com.MelvaLor.model.StatsModel;

final class SubmitActionListener implements TextView.OnEditorActionListener {
    final SearchInputView owner;

    SubmitActionListener(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 3 || actionId == 0) {
            String text = owner.getInputText();
            if (!text.equals("")) {
                if (owner.listener != null) {
                    owner.listener.addSuggestion(text, owner.getCurrentEngine());
                }
                StatsModel.addCustomStats("kl_sbox2");
            } else {
                SearchInputView.onEmptySubmit(owner);
            }
        }
        return true;
    }
}
