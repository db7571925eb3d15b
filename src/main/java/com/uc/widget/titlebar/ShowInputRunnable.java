/*
 * Finishes showing the search window after the delayed post from onShowComplete. On the first run
 * with search data, it copies each source category and its engines into the existing categories
 * array, then calls setCategories; every run with data reloads the history. It then restores the
 * edit text's window-focus state, shows the list and cursor, relabels the cancel button, and in
 * portrait posts ShowKeyboardRunnable.
 */
package com.uc.widget.titlebar;

import android.view.View;
import android.widget.Button;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

final class ShowInputRunnable implements Runnable
{
    final SearchInputView owner;
    
    ShowInputRunnable(SearchInputView inputView) {
        owner = inputView;
    }
    
    @Override
    public final void run() {
        if (owner != null) {
            SearchInputView inputView = owner;
            SuperSearchData searchData = inputView.searchData;
            boolean firstLoad = inputView.firstLoad;
            
            if (searchData != null) {
                if (firstLoad) {
                    int count = searchData.mSearchCategoryList.size();
                    CategoryInfo[] categories = inputView.categories;
                    ThemeManager.getInstance().getCurrentTheme();
                    // Cleared before copying, so the category copy happens only on the first run.
                    inputView.firstLoad = false;
                    
                    for (int i = 0; i < count; i++) {
                        // Entries are modified in place, so source categories beyond the existing
                        // array's length are skipped.
                        if (i < categories.length) {
                            SearchCategory category = (SearchCategory) searchData.mSearchCategoryList.get(i);
                            // Only the category named as the default is marked expanded, which
                            // setCategories uses when nothing is selected yet; url holds the
                            // default engine name that selectCategory matches.
                            categories[i].expanded = searchData.mDefaultSearchCategoryName.equals(category.mName);
                            categories[i].url = category.mDefaultSearchEngineName;
                            categories[i].title = category.mName;
                            int categoryCount = category.mSearchEngineList.size();
                            categories[i].items = new SuggestionItem[categoryCount];
                            categories[i].keyword = category.mSearchTag;
                            
                            for (int j = 0; j < categoryCount; j++) {
                                SearchEngineData engine = (SearchEngineData) category.mSearchEngineList.get(j);
                                categories[i].items[j] = new SuggestionItem(inputView);
                                categories[i].items[j].keyword = categories[i].title;
                                categories[i].items[j].title = engine.mName;
                                categories[i].items[j].url = engine.mHref;
                                categories[i].items[j].summary = engine.mIconPath;
                                // The icon path doubles as the summary and is loaded as the item's
                                // drawable.
                                categories[i].items[j].icon = ThemeResources.getDrawable(categories[i].items[j].summary);
                            }
                        }
                    }
                    
                    // Installing the categories resets every engine choice to -1, so
                    // selectCategory re-resolves defaults from the new urls.
                    inputView.setCategories(categories);
                }
                inputView.setSearchData(searchData);
            }
            
            try {
                // An error from forcing window focus is reported and ignored, so the list still
                // appears.
                inputView.inputView.editText.onWindowFocusChanged(true);
            }
            catch (Throwable e) {
                ErrorReporter.reportError();
            }
            
            inputView.listView.setVisibility(View.VISIBLE);
            inputView.inputView.editText.setCursorVisible(true);
            Button cancelButton = inputView.cancelButton;
            ThemeManager.getInstance().getCurrentTheme();
            cancelButton.setText(ThemeResources.getString(310));
            
            // The keyboard is shown only in portrait (1), and is posted so it runs after this
            // pass.
            if (inputView.getResources().getConfiguration().orientation == 1) {
                inputView.post(new ShowKeyboardRunnable(inputView));
            }
        }
    }
}
