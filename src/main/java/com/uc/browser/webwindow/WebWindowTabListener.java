/*
 * Routes a tab's chrome events. Form-save prompts go to the host's footmark handler along with the
 * web view controller, and file chooser requests go to the host's static chooser.
 */
package com.uc.browser.webwindow;

public final class WebWindowTabListener extends ChromeEventListener {
    final WebWindowHost webWindow;
    private WebViewController menu;

    WebWindowTabListener(WebWindowHost webwindow, WebViewController webviewcontroller) {
        webWindow = webwindow;
        menu = webviewcontroller;
    }

    @Override
    public final void onFormSavePrompt(int i) {
        // Prompt 0 asks the first form-save question and 1 the second; other values are ignored.
        switch (i) {
        case 0:
            webWindow.getFootmarkHandler().showFirstConfirm(menu);
            return;

        case 1:
            webWindow.getFootmarkHandler().showSecondConfirm(menu);
            return;
        }
    }

    @Override
    public final void openFileChooser(Cancellable cancellable, int i, boolean flag) {
        // A chooser type of 0 is answered at once with result -1 and no data, and no chooser is
        // shown.
        if (i == 0) {
            cancellable.onResult(-1, null);
        } else {
            WebWindowHost.showFileChooser(cancellable, i, flag);
        }
    }
}
