package com.uc.browser.msgcenter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MsgComparatorTest {

    /** Primary sources come first whatever their title; sources of one kind go by title. */
    @Test
    public void primarySourcesFirstThenByTitle() {
        MsgItem b = new MsgItem(1, true, "b", null, ItemKind.KIND_SECONDARY);
        MsgItem a = new MsgItem(2, true, "a", null, ItemKind.KIND_SECONDARY);
        MsgItem z = new MsgItem(3, true, "z", null, ItemKind.KIND_PRIMARY);
        List<MsgItem> items = new ArrayList<MsgItem>(Arrays.asList(b, a, z));
        Collections.sort(items, new MsgComparator((byte) 0));
        assertEquals(Arrays.asList(z, a, b), items);
    }
}
