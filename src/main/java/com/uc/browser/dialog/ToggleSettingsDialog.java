package com.uc.browser.dialog;

import android.content.Context;
import android.widget.CompoundButton;

import com.MelvaLor.internet.org.R;
import com.uc.browser.webwindow.ToggleSettingsState;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.CheckBoxDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Three check boxes for the reading settings: read mode, touch scrolling and volume key scrolling.
 * OK hands the boxes' state to the listener, tells it whether that differs from initialState, then
 * calls onDone. Cancel changes nothing.
 */
public final class ToggleSettingsDialog extends CheckBoxDialog implements OnDialogKeyCodeFilter {
    public static final int firstCheckBoxId = ViewHelper2.nextId();
    public static final int secondCheckBoxId = ViewHelper2.nextId();
    public static final int thirdCheckBoxId = ViewHelper2.nextId();
    public ToggleSettingsListener listener;
    public ToggleSettingsState initialState;

    private ToggleSettingsDialog(Context context) {
        super(context, context.getString(R.string.toggle_settings_title));
    }

    public static ToggleSettingsDialog create(Context context) {
        ToggleSettingsDialog dialog = new ToggleSettingsDialog(context);
        // Each box in a row of its own, started before it (as PrivacyCheckDialog does).
        dialog.dialogView.setNeutralButton();
        dialog.addCheckBox(context.getString(R.string.toggle_read_mode), firstCheckBoxId);
        dialog.dialogView.setNeutralButton();
        dialog.addCheckBox(context.getString(R.string.toggle_touch_scroll), secondCheckBoxId);
        dialog.dialogView.setNeutralButton();
        dialog.addCheckBox(context.getString(R.string.toggle_volume_key_scroll), thirdCheckBoxId);
        dialog.dialogView.setNeutralButton().setTitleAndMessage(context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel));
        dialog.dialogView.highlightViewId = AbstractDialog.closeButtonId;
        dialog.setListener(dialog);
        return dialog;
    }

    private boolean isChecked(int id) {
        return ((CompoundButton) dialogView.findViewById(id)).isChecked();
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog d, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId && listener != null) {
            ToggleSettingsState state = new ToggleSettingsState();
            state.firstEnabled = isChecked(firstCheckBoxId);
            state.secondEnabled = isChecked(secondCheckBoxId);
            state.thirdEnabled = isChecked(thirdCheckBoxId);
            listener.onStateChanged(state);
            ToggleSettingsState old = initialState;
            listener.onFlagChanged(old == null || old.firstEnabled != state.firstEnabled
                    || old.secondEnabled != state.secondEnabled || old.thirdEnabled != state.thirdEnabled);
            listener.onDone();
        }
        // The dialog's own click handling closes it.
        return false;
    }
}
