package com.uc.util.hosts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class EditTextClickListener implements View.OnClickListener {

    final boolean selectAll;

    final Context context;

    EditTextClickListener(boolean selectAllFlag, Context ctx) {
        selectAll = selectAllFlag;
        context = ctx;
    }

    @Override
    public final void onClick(View v) {
        // Only the first click does anything. It makes the view focusable in touch mode, so later
        // clicks go to normal focus handling.
        if (!v.isFocusableInTouchMode()) {
            v.setFocusableInTouchMode(true);
            EditText edittext = (EditText) v;
            if (selectAll) {
                edittext.selectAll();
            } else {
                // Select the text before the last '.'
                String text = edittext.getText().toString();
                int pointIndex = text.lastIndexOf('.');
                // No selection when there is no dot or it is first, as in ".txt"; "a.b.txt"
                // selects "a.b".
                if (pointIndex > 0) {
                    edittext.setSelection(0, pointIndex);
                }
            }
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }
}
