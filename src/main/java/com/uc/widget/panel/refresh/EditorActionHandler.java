/*
 * Keyboard action listener for the seconds field of RefreshTimerSettingDialog that hides the soft
 * input when editing ends.
 */
package com.uc.widget.panel.refresh;

import android.view.KeyEvent;
import android.widget.TextView;

import com.uc.framework.FullScreenController;
import com.uc.widget.EditText;

final class EditorActionHandler implements TextView.OnEditorActionListener {
    final RefreshTimerSettingDialog dialog;
    final EditText editText;

    EditorActionHandler(RefreshTimerSettingDialog refreshTimerSettingDialog, EditText editText2) {
        this.dialog = refreshTimerSettingDialog;
        this.editText = editText2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE (6) and IME_ACTION_UNSPECIFIED (0) are consumed; any other action
        // returns false and is left to the TextView.
        if (actionId != 6) {
            if (actionId != 0) {
                return false;
            }
        }
        FullScreenController.hideSoftInput(this.editText.getContext(), this.editText);
        return true;
    }
}
