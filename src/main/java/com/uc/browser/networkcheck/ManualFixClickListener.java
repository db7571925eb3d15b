/*
 * Turns clicks in the guide window into callback results: the two fixed button ids are reported as
 * they are, and the other ids are mapped to an item whose package name is sent with code 7005.
 */
package com.uc.browser.networkcheck;

import android.view.View;

final class ManualFixClickListener implements View.OnClickListener {
    final NetworkCheckGuideWindow window;

    ManualFixClickListener(NetworkCheckGuideWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Without a callback, every click is ignored.
        if (this.window.callback != null) {
            if (7006 == view.getId() || 7008 == view.getId()) {
                this.window.callback.onResult("network_manual_fix_guide_window", view.getId());
                return;
            }
            // per-item buttons use ids starting at 876101
            int index = (view.getId() - 876100) - 1;
            if (this.window.items != null && this.window.items.size() > 0 && this.window.items.size() > index && index >= 0 && this.window.items.get(index) != null) {
                this.window.callback.onResult(((FixItem) this.window.items.get(index)).packageName, 7005);
            }
        }
    }
}
