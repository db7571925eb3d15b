/*
 * Applies a two-string result, name then index, to the panel with state 101, keeping the panel's
 * current mode. FileChooserController uses it when reloading after back navigation or action 10.
 */
package com.uc.browser.file.dialog;

import com.uc.util.assistant.UCAssert;

import java.util.List;

final class ShowDefaultResultCallback implements ResultCallback {
    final FileChooserController controller;

    ShowDefaultResultCallback(FileChooserController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(List result) {
        UCAssert.mustOk(true);
        UCAssert.mustOk(2 == result.size());
        String name = (String) result.get(0);
        String index = (String) result.get(1);
        controller.getPresenter().setState(101, controller.getPresenter().mode, name, index);
    }
}
