/*
 * Answers whether a string matches the filter's entries, returning the configured match value or
 * MatchResult.NO_MATCH. Entries are filled through recorder and tested through matcher. Both start
 * null and this class never assigns them, so with neither set, setValue stores nothing and
 * getState never matches.
 */
package com.uc.filter;

import java.util.HashMap;

public class BaseFilter implements ResourceHandler {

    protected HashMap entries = new HashMap();
    protected boolean enabled;
    protected FilterMatcher matcher = null;
    protected int matchValue = MatchResult.NO_MATCH;
    protected ListFiller recorder = null;

    public BaseFilter(int matchValue) {
        this.enabled = true;
        this.matchValue = matchValue;
    }

    @Override
    public int getState(String value) {
        // A null matcher gives no match before entries is read.
        if (this.matcher == null || !this.matcher.matches(this.entries, new String[]{value})) {
            return MatchResult.NO_MATCH;
        }
        return this.matchValue;
    }

    @Override
    public final boolean isEnabled() {
        return this.entries.isEmpty();
    }

    @Override
    public void setValue(String value) {
        if (this.recorder != null) {
            this.recorder.fill(this.entries, value);
        }
    }

    @Override
    public final void setExtra(String value) {
        this.entries.remove(value);
    }

    @Override
    public final void reset() {
        this.entries.clear();
    }

    @Override
    public final void setEnabled(boolean _enabled) {
        this.enabled = _enabled;
    }
}
