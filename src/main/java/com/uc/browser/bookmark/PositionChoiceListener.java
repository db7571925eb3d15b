/*
 * Receives the list position the user tapped in PositionChoiceWindow.
 */
package com.uc.browser.bookmark;

public interface PositionChoiceListener {

    void onItemChosen(int position);
}
