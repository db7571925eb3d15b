package com.MelvaLor.business.stat.model.entry;

import static org.junit.Assert.assertEquals;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StringStat;

import org.junit.Test;

public class StatStorageTest {
    /** What the heartbeat saves as a CORE_SERIALIZE string reads back; a later save replaces it. */
    @Test
    public void savedValueReadsBackAndIsReplaced() {
        assertEquals("_null", StatStorage.getString("hb_test_date", "_null"));
        new StringStat(StatCategory.CORE_SERIALIZE, "hb_test_date", "20261214").save();
        new StringStat(StatCategory.CORE_SERIALIZE, "hb_test_date", "20261215").save();
        assertEquals("20261215", StatStorage.getString("hb_test_date", "_null"));
    }
}
