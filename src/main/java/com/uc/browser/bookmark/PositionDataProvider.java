package com.uc.browser.bookmark;

import java.util.List;

/**
 * Supplies folder rows, the index of the selected row and the deepest layer used for indentation.
 */
public interface PositionDataProvider {

    /**
     * Used as a divisor for the level padding. Zero keeps the maximum padding.
     */
    int getDepth();

    int getSelectedIndex();
    
    List getItems();
}
