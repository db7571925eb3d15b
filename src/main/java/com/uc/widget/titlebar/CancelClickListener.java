/*
 * Makes the cancel button submit the box's trimmed text through submitInput, then record a usage
 * counter if the button is not showing string 309 after that call.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class CancelClickListener implements View.OnClickListener {
    final AddressInputView inputView;

    CancelClickListener(AddressInputView host) {
        inputView = host;
    }

    @Override
    public final void onClick(View v) {
        String inputText = inputView.getInputText();
        inputView.submitInput(inputText);
        if (!inputView.isPlaceholderShown()) {
            StatsModel.addCustomStats("kl_urlbox1");
        }
    }
}
