/*
 * Adapter container that stores an integer position, returned by getPosition2, with no-op
 * onOffset, onSettle and onReset hooks.
 */
package com.uc.customview.fill;

import com.uc.customview.adapter.AdapterViewContainer;

public class IndexedView extends AdapterViewContainer {

    public int position = 0;
    
    public void onOffset(final float delta) {}
    public void onSettle() {}
    public void onReset() {}
    
    public int getPosition2() {
        return position;
    }
}
