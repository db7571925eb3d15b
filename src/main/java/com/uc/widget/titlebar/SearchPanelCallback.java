/*
 * Callbacks a search view sends to its host window: SubmitActionListener calls addSuggestion, the
 * promotion listener calls onCategoryClick, SuggestionAdapter calls the add methods for rows, and
 * InputTextWatcher calls setTitle.
 */
package com.uc.widget.titlebar;

import com.uc.framework.WindowCallback;

public interface SearchPanelCallback extends WindowCallback {
    void addCategory(CategoryInfo categoryInfo);

    void addHistory(UrlRecord urlRecord);

    void addRecord(String text, UrlRecord urlRecord);

    void addRecordOrUpdate(String text, UrlRecord urlRecord, boolean flag);

    void addSuggestion(String text, SuggestionItem suggestionItem);

    void disableInput();

    void enableInput();

    void hideKeyboard();

    void onCategoryClick(String category);

    void onDestroy();

    void onDetach();

    void showSearchHint(String text);

    void reset();

    void setTitle(String title);
}
