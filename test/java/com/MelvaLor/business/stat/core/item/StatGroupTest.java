package com.MelvaLor.business.stat.core.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MelvaLor.business.stat.core.StatBase;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.StatCodec;
import com.MelvaLor.business.stat.core.StatPacket;
import com.MelvaLor.business.stat.core.StatType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class StatGroupTest {
    @Before
    public void emptyStore() {
        StatBase.takePending();
    }

    /** A serialized group reads back with its key, category and children. */
    @Test
    public void groupSurvivesSerializeAndDeserialize() {
        StatGroup group = new StatGroup(StatCategory.CORE_STAT, "core_img_stat");
        group.putInt("a", 3);
        group.putLong("t", 1234567890123L);
        group.putString("u", "http://x.test/");
        StatPacket[] outer = StatCodec.decode(group.serialize());
        assertEquals(1, outer.length);
        assertEquals(StatType.GROUP - 1, outer[0].type);

        StatGroup back = StatGroup.deserialize(outer[0].data);
        assertEquals("core_img_stat", back.key);
        assertEquals(StatCategory.CORE_STAT, back.category);
        assertTrue(back.isSameAs(group, "a", "t", "u"));
    }

    @Test
    public void truncatedBytesGiveNoGroup() {
        StatGroup group = new StatGroup(StatCategory.CORE_STAT, "k");
        group.putInt("a", 1);
        byte[] body = StatCodec.decode(group.serialize())[0].data;
        byte[] cut = new byte[body.length - 1];
        System.arraycopy(body, 0, cut, 0, cut.length);
        assertNull(StatGroup.deserialize(cut));
    }

    /** addInt merges into the existing child; putInt replaces it. */
    @Test
    public void addIntSumsAndPutIntReplaces() {
        StatGroup group = new StatGroup(StatCategory.CORE_STAT, "k");
        group.addInt("n", 2);
        group.addInt("n", 5);
        assertEquals("n=7", group.toDisplayString());
        group.putInt("n", 1);
        assertEquals("n=1", group.toDisplayString());
    }

    /** CORE_STAT strings are appended with the incoming separator, CORE_SERIALIZE ones replaced. */
    @Test
    public void stringMergeFollowsTheCategory() {
        StringStat stat = new StringStat(StatCategory.CORE_STAT, "k", "a");
        stat.merge(new StringStat(null, "k", "b", "|"));
        assertEquals("a|b", stat.toString());

        StringStat kept = new StringStat(StatCategory.CORE_SERIALIZE, "k", "old");
        kept.merge(new StringStat(null, "k", "new", "|"));
        assertEquals("new", kept.toString());
    }

    @Test
    public void isSameAsNeedsNamesAndAnotherGroup() {
        StatGroup a = new StatGroup(null, null);
        a.putInt("x", 1);
        StatGroup b = new StatGroup(null, null);
        b.putInt("x", 2);
        assertFalse(a.isSameAs(b, "x"));
        assertTrue(a.isSameAs(b, "missing"));
        assertFalse(a.isSameAs(null, "x"));
        assertFalse(a.isSameAs(b));
    }

    /** flush hands the gathered values on, merged by key, and the group starts over. */
    @Test
    public void flushMovesValuesToThePendingStore() {
        StatGroup group = new StatGroup(StatCategory.CORE_STAT, "HeartBeat");
        group.addInt("c", 2);
        group.flush();
        group.addInt("c", 3);
        group.commit();
        assertEquals("", group.toDisplayString());

        List<StatBase> pending = StatBase.takePending();
        assertEquals(1, pending.size());
        assertEquals("c=5", pending.get(0).toDisplayString());
        assertTrue(StatBase.takePending().isEmpty());
    }

    /** A keyless group is never committed. */
    @Test
    public void keylessGroupIsNotCommitted() {
        StatGroup group = new StatGroup(null, null);
        group.putInt("c", 1);
        group.commit();
        assertTrue(StatBase.takePending().isEmpty());
    }

    /** A batch sums groups with the same dimension values and keeps other groups apart. */
    @Test
    public void batchSumsGroupsByDimensions() {
        StatEventFactory batch = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_proxyerr", "ht", "ec");
        batch.addGroup(error("a.test", 5));
        batch.addGroup(error("a.test", 5));
        batch.addGroup(error("b.test", 5));
        batch.flush();

        List<StatBase> pending = StatBase.takePending();
        assertEquals(1, pending.size());
        String shown = pending.get(0).toDisplayString();
        assertTrue(shown, shown.contains("ct=2") && shown.contains("ht=a.test"));
        assertTrue(shown, shown.contains("ct=1") && shown.contains("ht=b.test"));
    }

    private static StatGroup error(String host, int code) {
        StatGroup group = StatEventFactory.createGroup();
        group.put("ht", host);
        group.putInt("ec", code);
        group.putInt("ct", 1);
        return group;
    }
}
