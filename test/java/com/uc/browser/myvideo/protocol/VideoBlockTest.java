package com.uc.browser.myvideo.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.common.serial.quake.ByteString;

import org.junit.Test;

public class VideoBlockTest {
    private static VideoLabel label(String name, String value) {
        VideoLabel label = new VideoLabel();
        label.name = ByteString.fromString(name);
        label.value = ByteString.fromString(value);
        return label;
    }

    @Test
    public void aBlockKeepsItsUrlCoverAndBothLabelListsApartOnTheWire() {
        VideoBlock block = new VideoBlock();
        block.footer = ByteString.fromString("http://tv.video.example/block/2");
        block.cover = new byte[] {1, 2, 3};
        block.headers.add(label("X-Ref", "page"));
        block.list.add(label("Referer", "http://tv.video.example/"));
        block.list.add(label("Cookie", "a=1"));

        VideoBlock read = new VideoBlock();
        assertTrue(read.parseFrom(block.toByteArray()));
        assertEquals("http://tv.video.example/block/2", read.footer.toString());
        assertNull(read.title);
        assertArrayEquals(new byte[] {1, 2, 3}, read.cover);
        assertEquals(1, read.headers.size());
        assertEquals("X-Ref", ((VideoLabel) read.headers.get(0)).getName());
        // The request headers ChainedRequestLoader sends come from list, in order.
        assertEquals(2, read.list.size());
        assertEquals("Referer", ((VideoLabel) read.list.get(0)).getName());
        assertEquals("a=1", ((VideoLabel) read.list.get(1)).getValue());
    }
}
