/*
 * Handles a tap on a choice row. The tapped button's Integer tag, set in ChoiceAdapter.getView,
 * becomes the dialog's selectedIndex, and the adapter is told to refresh so every row works out
 * its checked state again. Views without an Integer tag are ignored.
 */
package com.uc.browser.webwindow;

import android.view.View;

import com.uc.util.assistant.ErrorReporter;

final class ChoiceClickListener implements View.OnClickListener {
    final ChoiceAdapter adapter;
    
    ChoiceClickListener(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
	public final void onClick(View v) {
        if (null != v && v.getTag() instanceof Integer) {
            try {
                int vID = ((Integer) v.getTag()).intValue();
                this.adapter.dialog.selectedIndex = vID;
                this.adapter.notifyDataSetChanged();
            } catch (Throwable localThrowable) {
                ErrorReporter.report();
            }
        }
    }
}
