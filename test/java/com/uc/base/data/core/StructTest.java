package com.uc.base.data.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.common.serial.quake.ByteString;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StructTest {

    /** A message laid out as the app's messages are: a title, a count, and repeated children. */
    static final class Item extends ProtoMessage {
        ByteString title;
        int count;
        long time;
        final List<Item> children = new ArrayList<>();

        @Override
        protected QuakeStruct createStruct() {
            QuakeStruct struct = new QuakeStruct("", 50);
            struct.addField(1, "", 2, 12);
            struct.addField(2, "", 1, 1);
            struct.addField(3, "", 1, 6);
            struct.addMessageField(4, "", 3, new Item());
            return struct;
        }

        @Override
        protected boolean serializeTo(QuakeStruct struct) {
            struct.setByteString(1, title);
            struct.setInt(2, "", count);
            struct.setLong(3, "", time);
            for (Item child : children) {
                struct.addMessage(4, child);
            }
            return true;
        }

        @Override
        protected boolean parseFrom(QuakeStruct struct) {
            title = struct.getByteString(1);
            count = struct.getInt(2);
            time = struct.getLong(3);
            children.clear();
            for (int i = 0; i < struct.getCount(4); i++) {
                children.add((Item) struct.getMessage(4, i, new Item()));
            }
            return true;
        }

        @Override
        protected Quake createQuake(int fieldId) {
            return new Item();
        }
    }

    @Test
    public void nestedMessagesGoThroughTheWireFormAndBack() {
        Item root = new Item();
        root.title = ByteString.fromString("根 root");
        root.count = -7;
        root.time = 1L << 40;
        for (int i = 0; i < 3; i++) {
            Item child = new Item();
            child.title = ByteString.fromString("child" + i);
            child.count = i;
            root.children.add(child);
        }
        byte[] wire = root.toByteArray();

        Item read = new Item();
        assertTrue(read.parseFrom(wire));
        assertEquals("根 root", read.title.toString());
        assertEquals(-7, read.count);
        assertEquals(1L << 40, read.time);
        assertEquals(3, read.children.size());
        assertEquals("child2", read.children.get(2).title.toString());
        assertEquals(2, read.children.get(2).count);
        assertArrayEquals(wire, read.toByteArray());
    }

    @Test
    public void fieldsAreWrittenInTheProtocolBufferWireFormat() {
        Struct s = new Struct("", 50);
        s.setInt(1, "", 150);
        s.setString(2, "", "testing");
        assertArrayEquals(new byte[]{0x08, (byte) 0x96, 0x01, 0x12, 0x07, 't', 'e', 's', 't', 'i', 'n', 'g'},
                s.toByteArray());
    }

    @Test
    public void brokenBytesAreRefused() {
        Item item = new Item();
        assertFalse(item.parseFrom(new byte[]{0x0a, 0x05, 'a'}));
        assertFalse(item.parseFrom(new byte[]{0x0b}));
        assertFalse(item.parseFrom((byte[]) null));
        Struct s = new Struct("", 50);
        assertTrue(s.parse(new byte[0]));
        assertNull(s.getString(1));
        assertEquals(0, s.getInt(1));
    }
}
