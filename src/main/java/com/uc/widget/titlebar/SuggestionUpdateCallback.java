/*
 * Forwards each URL result string to the owning UrlBoxController's updateSuggestions, so a
 * finished input check rebuilds the merged suggestion list.
 */
package com.uc.widget.titlebar;

final class SuggestionUpdateCallback implements UrlResultListener {
    final UrlBoxController owner;

    SuggestionUpdateCallback(UrlBoxController controller) {
        this.owner = controller;
    }

    @Override
    public final void onUrlResult(String currentText) {
        this.owner.updateSuggestions(currentText);
    }
}
