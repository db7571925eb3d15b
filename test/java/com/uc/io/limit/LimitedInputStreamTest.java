package com.uc.io.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

public class LimitedInputStreamTest {
    @Test
    public void readStopsAtTheLimit() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4}), 2);
        assertEquals(1, in.read());
        assertEquals(2, in.read());
        try {
            in.read();
            fail("a read past the limit must end the stream");
        } catch (EOFException expected) {
        }
    }
}
