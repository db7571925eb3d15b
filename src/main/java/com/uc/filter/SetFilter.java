/*
 * Filter holding a flat set of strings that answers with its match value when a queried string is
 * accepted. With a matcher, acceptance is left to it; without one, the string must be in the set
 * exactly. Values are added raw, or through the recorder when one is supplied.
 */
package com.uc.filter;

import java.util.HashSet;

public final class SetFilter implements ResourceHandler {
    protected boolean enabled;
    protected HashSet items = new HashSet();
    protected FilterMatcher matcher = null;
    protected int matchValue = MatchResult.NO_MATCH;
    protected ListFiller recorder = null;

    @Override
    public final void setExtra(String value) {
    }

    @Override
    public final int getState(String value) {
        if (this.matcher != null) {
            if (this.matcher.matches(this.items, new String[]{value})) {
                return this.matchValue;
            }
        } else if (this.items.contains(value)) {
            return this.matchValue;
        }
        return MatchResult.NO_MATCH;
    }

    public SetFilter(int matchValue) {
        this.enabled = true;
        this.matchValue = matchValue;
    }

    /**
     * Supplies the recorder and matcher. The one-argument form leaves both null, so values are
     * stored raw and matched exactly.
     */
    public SetFilter(int matchValue, ListFiller recorder, FilterMatcher matcher) {
        this.enabled = true;
        this.matchValue = matchValue;
        this.recorder = recorder;
        this.matcher = matcher;
    }

    @Override
    public final boolean isEnabled() {
        return this.items.isEmpty();
    }

    @Override
    public final void setValue(String _value) {
        // Null and empty values are dropped before they reach the set or the recorder.
        if (_value != null && _value.length() > 0) {
            if (this.recorder != null) {
                this.recorder.fill(this.items, _value);
            } else {
                this.items.add(_value);
            }
        }
    }

    @Override
    public final void reset() {
        this.items.clear();
    }

    @Override
    public final void setEnabled(boolean _enabled) {
        this.enabled = _enabled;
    }
}
