/*
 * Waits off the main thread for the input enhancer panel to report a focused view, then pastes
 * InputEnhancer.pendingText on the main thread. It is started by message 1109 and expects helper
 * to exist.
 */
package com.uc.widget.inputenhance;

import android.os.AsyncTask;
import android.view.View;

import com.uc.util.assistant.ErrorReporter;

final class WaitForViewTask extends AsyncTask {

    final InputEnhancer owner;

    WaitForViewTask(InputEnhancer inputEnhancer) {
        super();
        owner = inputEnhancer;
    }

    /**
     * Pastes whether or not a view was found; pasteText reports any exception.
     */
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        owner.pasteText(owner.pendingText);
    }

    protected final Object doInBackground(Object... params) {
        // Ten checks, with a 200 ms sleep after each null result, limit the wait to about 2
        // seconds. Once a view appears, the remaining checks run without sleeping.
        for (int i = 0; i < 10; i++) {
            View v = owner.helper.getFocusedView();
            if (v == null) {
                try {
                    Thread.sleep(200L);
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        }
        return null;
    }
}
