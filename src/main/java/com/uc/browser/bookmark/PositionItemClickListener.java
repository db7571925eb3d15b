/*
 * Forwards a tapped row's position to the choice window's chooseListener, which must be set before
 * any tap, as it is called without a null check.
 */
package com.uc.browser.bookmark;

import android.view.View;
import android.widget.AdapterView;

final class PositionItemClickListener implements AdapterView.OnItemClickListener {

    final PositionChoiceWindow owner;
    
    PositionItemClickListener(PositionChoiceWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.chooseListener.onItemChosen(position);
    }
}
