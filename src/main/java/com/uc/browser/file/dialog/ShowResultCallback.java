/*
 * Applies a two-string result, name then index, to the panel with state 101 and mode 0; used after
 * showState opens a folder. The size check still guards the call if the assert does not stop
 * execution.
 */
package com.uc.browser.file.dialog;

import com.uc.util.assistant.UCAssert;

import java.util.List;

final class ShowResultCallback implements ResultCallback {
    final FileChooserController controller;

    ShowResultCallback(FileChooserController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(List result) {
        UCAssert.mustNotNull(result);
        UCAssert.mustOk(2 == result.size());
        if (2 == result.size()) {
            String name = (String) result.get(0);
            String index = (String) result.get(1);
            controller.getPresenter().setState(101, 0, name, index);
        }
    }
}
