package com.uc.filter;

/** A key no entry of the list matches: the answer is unknown, as for a resource with no list. */
public final class MatchResult {
    public static final int NO_MATCH = ListMode.NO_LIST;

    private MatchResult() {
    }
}
