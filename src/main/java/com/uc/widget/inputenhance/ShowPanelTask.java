/*
 * Decides, after a short wait for a focused view, whether to show the input panel and with which
 * handler. doInBackground polls getFocusedView on a worker thread. onPostExecute then runs on the
 * UI thread, picks a handler from the focused view's type and tag, and shows the dialog only if a
 * show is still pending and the visible frame is below 80% of the screen height.
 */
package com.uc.widget.inputenhance;

import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;

final class ShowPanelTask extends AsyncTask {

    final InputEnhanceDialog dialog;

    ShowPanelTask(InputEnhanceDialog inputenhancedialog) {
        super();
        dialog = inputenhancedialog;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // selectHandlerForFocus runs only while a show is pending, and it may set a handler even
        // when the height check then fails. Example: with screenHeight 1920 the limit is 1536, so
        // a visible frame of 1000 shows the panel and 1800 does not.
        if (dialog.pendingShow && selectHandlerForFocus(dialog)
                && visibleFrameHeight(dialog) < DeviceInfo.screenHeight * 0.80D) {
            if (dialog.currentHandler == null) {
                dialog.setHandler(dialog.textHandler);
            }
            dialog.show();
        }
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        // Polls up to 10 times, 200 ms apart (about 2 s), and stops once a view has focus. The
        // result is unused, because onPostExecute looks up the focused view again.
        for (int i = 0; i < 10 && dialog.getFocusedView() == null; i++) {
            try {
                Thread.sleep(200L);
            } catch (Exception ex) {
                ErrorReporter.handleException();
            }
        }

        return null;
    }

    private static boolean selectHandlerForFocus(InputEnhanceDialog inputenhancedialog) {
        View view = inputenhancedialog.getFocusedView();
        if (view != null) {
            if (view instanceof IWebViewU3) {
                inputenhancedialog.setHandler(inputenhancedialog.webViewHandler);
                return true;
            }
            // Tag 1 selects numeric, tag 2 selects long text but returns false so the panel is not
            // shown, and any other non-null tag selects plain text. Untagged fields and other
            // views select nothing.
            if ((view instanceof EditText || view instanceof com.uc.widget.EditText)
                    && view.getTag() != null) {
                if (view.getTag().equals(1)) {
                    inputenhancedialog.setHandler(inputenhancedialog.numericHandler);
                    return true;
                }
                if (!view.getTag().equals(2)) {
                    inputenhancedialog.setHandler(inputenhancedialog.textHandler);
                    return true;
                } else {
                    inputenhancedialog.setHandler(inputenhancedialog.longTextHandler);
                    return false;
                }

            }
        }
        return false;
    }

    private static int visibleFrameHeight(InputEnhanceDialog inputenhancedialog) {
        // A null window gives 0, and a null decor view leaves the rect empty with height 0; both
        // pass the 80% check.
        Window window = ((Activity) inputenhancedialog.context).getWindow();
        if (window != null) {
            Rect rect = new Rect();
            View view = window.getDecorView();
            if (view != null) {
                view.getWindowVisibleDisplayFrame(rect);
            }
            return rect.height();
        } else {
            return 0;
        }
    }
}
