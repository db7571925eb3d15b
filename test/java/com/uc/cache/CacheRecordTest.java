package com.uc.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.serial.quake.ByteString;

import org.junit.Test;

public class CacheRecordTest {
    /** An asset's text, geometry and bytes read back from its wire form; an unset url stays null. */
    @Test
    public void assetSurvivesTheWireForm() {
        Asset asset = new Asset();
        asset.name = ByteString.fromString("logo");
        asset.width = 0;
        asset.height = 48;
        asset.left = 3;
        asset.top = 7;
        asset.data = new byte[]{1, 2, 3};

        Asset back = new Asset();
        assertTrue(back.parseFrom(asset.toByteArray()));
        assertEquals("logo", back.getName());
        assertNull(back.getUrl());
        assertEquals(0, back.width);
        assertEquals(48, back.height);
        assertEquals(3, back.left);
        assertEquals(7, back.top);
        assertArrayEquals(new byte[]{1, 2, 3}, back.data);
    }

    /** An index record's ref and nested requests read back; a second parse replaces the entries. */
    @Test
    public void indexRecordKeepsRefAndReplacesEntriesOnReparse() {
        IndexRecord record = new IndexRecord();
        record.ref = ProtoString.fromString("page-ref");
        for (String u : new String[]{"http://a.test/", "http://b.test/"}) {
            Request r = new Request();
            r.url = ByteString.fromString(u);
            r.kind = 2;
            r.data = new byte[0];
            record.entries.add(r);
        }
        byte[] wire = record.toByteArray();

        IndexRecord back = new IndexRecord();
        assertTrue(back.parseFrom(wire));
        assertTrue(back.parseFrom(wire));
        assertEquals("page-ref", back.ref.toString());
        assertEquals(2, back.entries.size());
        assertEquals("http://b.test/", ((Request) back.entries.get(1)).url.toString());
    }
}
