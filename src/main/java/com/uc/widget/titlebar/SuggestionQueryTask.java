/*
 * Asks SuggestionModel for suggestions of the controller's currentQuery under the current engine
 * item's keyword; it reads currentQuery when it runs, so a delayed post sends the latest text.
 */
package com.uc.widget.titlebar;

import com.MelvaLor.model.SuggestionModel;

final class SuggestionQueryTask implements Runnable {
    final SearchBarController owner;

    SuggestionQueryTask(SearchBarController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 向core发送联想词内容
        String query = owner.currentQuery;
        if (owner.suggestionPanel != null) {
            SuggestionItem suggestionItem = owner.suggestionPanel.getCurrentEngine();
            if (suggestionItem != null) {
                SuggestionModel.getInstance().querySuggestionByWord(query, suggestionItem.keyword);
            }
        }
    }
}
