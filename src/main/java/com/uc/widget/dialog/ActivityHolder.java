package com.uc.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.uc.widget.EditText;

/**
 * An input dialog seeded with a text: OK hands the edited text to the confirm listener, Cancel
 * closes it. While one is shown, activity holds the activity it was opened over.
 */
public final class ActivityHolder extends Dialog {
    /** The activity the shown input dialog belongs to; null when none is shown. */
    public static Activity activity;
    private static ActivityHolder sPending;

    public final EditText inputField;
    public OnInputConfirmListener confirmListener;
    public OnInputConfirmListener listener;
    private final Context mOwner;

    /** singleLine true gives a one-line field, false a field for long text. */
    public ActivityHolder(Context context, boolean singleLine, String text) {
        super(context);
        mOwner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        inputField = new EditText(context);
        inputField.setSingleLine(singleLine);
        if (!singleLine) {
            inputField.setMinLines(4);
        }
        inputField.setEditText(text == null ? "" : text, true);
        root.addView(inputField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new InputConfirmClickListener(this));
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DismissClickListener(this));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Shows the dialog once the current message is handled. */
    @Override
    public void show() {
        if (confirmListener == null) {
            confirmListener = listener;
        }
        sPending = this;
        new Handler(Looper.getMainLooper()).post(new DelayedShowTask(this, mOwner));
    }

    /** Shows the dialog that show() left pending. */
    static void doShow(Context context) {
        ActivityHolder dialog = sPending;
        sPending = null;
        if (dialog == null) {
            return;
        }
        activity = context instanceof Activity ? (Activity) context : null;
        dialog.showNow();
    }

    private void showNow() {
        super.show();
    }

    @Override
    public void dismiss() {
        activity = null;
        super.dismiss();
    }
}
