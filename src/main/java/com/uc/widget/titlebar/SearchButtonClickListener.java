/*
 * Handles the button wired as cancel. Non-empty trimmed text goes to the listener with the current
 * engine and is counted in stats; empty text resets the listener.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class SearchButtonClickListener implements View.OnClickListener
{
    final SearchInputView owner;
    
    SearchButtonClickListener(SearchInputView searchInputView) {
        owner = searchInputView;
    }
    
    @Override
    public final void onClick(View view) {
        String inputText = owner.getInputText();
        
        // getInputText trims, so whitespace-only text takes the reset branch.
        if (!inputText.equals("")) {
            if (owner.listener != null) {
                owner.listener.addSuggestion(inputText, owner.getCurrentEngine());
            }
            StatsModel.addCustomStats("kl_sbox2");
        } else if (owner.listener != null) {
            owner.listener.reset();
        }
    }
}
