package com.MelvaLor.business.stat.data.entity;

import java.util.HashMap;
import java.util.Map;

/** Running totals by name. */
public final class StatAccumulator {
    public final Map<String, Object> values = new HashMap<String, Object>();
}
