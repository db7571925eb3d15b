/*
 * Supplies the choice window's list, reading items on each call from the window's dataProvider,
 * which must already be set.
 */
package com.uc.browser.bookmark;

import java.util.List;

import com.uc.util.view.DataSource;

final class PositionDataSource implements DataSource {

    final PositionChoiceWindow owner;
    
    PositionDataSource(PositionChoiceWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final List getItems() {
        return owner.dataProvider.getItems();
    }
}
