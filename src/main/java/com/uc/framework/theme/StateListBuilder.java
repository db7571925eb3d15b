package com.uc.framework.theme;

import com.uc.framework.resources.StateDrawable;

/** A state list built in code: addState per state set (first match wins), then build(). */
public class StateListBuilder extends StateDrawable {
    /** Ends the building: the list takes the state it is in now. */
    public StateListBuilder build() {
        setState(getState());
        return this;
    }
}
