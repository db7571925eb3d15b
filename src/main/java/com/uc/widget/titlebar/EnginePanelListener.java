/*
 * Records the engine picked in the engine panel for the current category and puts the keyboard
 * away.
 */
package com.uc.widget.titlebar;

import com.uc.widget.panel.shortcut.ShortcutListener;

final class EnginePanelListener implements ShortcutListener
{
    final SearchInputView owner;
    
    EnginePanelListener(SearchInputView inputView) {
        owner = inputView;
    }
    
    @Override
    public final void onItemSelected(int selectedItem) {
        // getCurrentEngine reads this index for later searches.
        owner.selectedEngines[owner.selectedCategory] = selectedItem;
        
        if (owner.listener != null) {
            owner.listener.hideKeyboard();
        }
    }
}
