package com.uc.browser.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.RadioDialogBuilder;
import com.uc.widget.dialog.TitleIconType;

/**
 * Asks what to do on an open Wi-Fi network: go on as is (option 1), open the Wi-Fi settings (2)
 * or browse through the proxy's protection (3). selectedOption is the option checked when the
 * confirm button (BUTTON_YES) is pressed; 0 while none is.
 */
public final class WifiSafeDialog implements RadioGroup.OnCheckedChangeListener {
    public AbstractDialog dialog;
    public int selectedOption = 0;
    private final int[] optionIds = {ViewHelper2.nextId(), ViewHelper2.nextId(), ViewHelper2.nextId()};

    public WifiSafeDialog(Context context) {
        RadioDialogBuilder builder = RadioDialogBuilder.create(context, TitleIconType.DEFAULT,
                context.getString(R.string.wifi_safe_title));
        builder.createRadioGroup(ViewHelper2.nextId());
        builder.addRadioButton(context.getString(R.string.wifi_safe_continue), optionIds[0]);
        builder.addRadioButton(context.getString(R.string.wifi_safe_settings), optionIds[1]);
        builder.addRadioButton(context.getString(R.string.wifi_safe_protect), optionIds[2]);
        builder.radioGroup.setOnCheckedChangeListener(this);
        builder.window.addContentView(Gravity.CENTER_HORIZONTAL,
                (ViewGroup.LayoutParams) builder.window.buttonRowLayoutParams)
                .addTextItemWithParams(context.getString(R.string.wifi_safe_confirm),
                        AbstractDialog.BUTTON_YES, builder.window.buttonLayoutParams);
        dialog = builder.window;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        selectedOption = 0;
        for (int i = 0; i < optionIds.length; i++) {
            if (optionIds[i] == checkedId) {
                selectedOption = i + 1;
            }
        }
    }
}
