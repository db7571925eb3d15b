package com.uc.framework.theme;

import com.uc.framework.resources.StateDrawable;

/** A state list built in code (addState per state set, the empty set last). */
public class SelectorDrawable extends StateDrawable {
}
