/*
 * Reads the tag of the view captured at construction, not the clicked view argument. The tag must
 * be a String, as the assertion checks, and a click is ignored while the listener is null.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.uc.util.assistant.UCAssert;

/**
 * Site Info项的点击回调，提交该项的Tag文字
 */
final class TagClickListener implements View.OnClickListener {
    final AddressInputView inputView;
    final View view;

    TagClickListener(AddressInputView host, View v) {
        inputView = host;
        view = v;
    }

    @Override
    public final void onClick(View v) {
        Object tag = view.getTag();
        UCAssert.mustOk((tag instanceof String));
        if (inputView.listener != null) {
            inputView.listener.onTextInput((String)tag);
        }
    }
}
