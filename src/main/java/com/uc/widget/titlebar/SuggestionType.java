package com.uc.widget.titlebar;

/**
 * Where a search's text came from, counted from 1; the stats report it less one.
 */
final class SuggestionType {
    /** Typed in the search box. */
    static final int TYPED = 1;
    /** Picked from the search history. */
    static final int HISTORY = 2;
    /** Picked from the engine's suggestions. */
    static final int ASSOCIATION = 3;

    private SuggestionType() {
    }
}
