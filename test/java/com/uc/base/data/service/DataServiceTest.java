package com.uc.base.data.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class DataServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DataService service(String root) {
        DataServiceConfig config = new DataServiceConfig();
        config.storageType = StorageType.DEFAULT;
        config.path = root;
        return DataServiceFactory.create(config);
    }

    @Test
    public void aRecordIsReadBackAsItsHeaderAndPayloadUntilRemoved() throws Exception {
        DataService service = service(folder.getRoot().getPath());
        assertNull(service.read("us", "ucparam"));

        assertTrue(service.write("us", "ucparam", (byte) 1, new byte[] {9, 8}, new byte[] {1, 2, 3}, false));
        assertArrayEquals(new byte[] {9, 8, 1, 2, 3}, service.read("us", "ucparam"));

        // a second write replaces the record whole
        assertTrue(service.write("us", "ucparam", (byte) 1, null, new byte[] {7}, true));
        assertArrayEquals(new byte[] {7}, service.read("us", "ucparam"));

        assertTrue(service.remove("us", "ucparam"));
        assertNull(service.read("us", "ucparam"));
        assertFalse(service.remove("us", "ucparam"));
    }

    @Test
    public void aWriteThatCannotMakeItsFolderFailsAndLeavesNothing() throws Exception {
        File blocker = folder.newFile("blocker");
        DataService service = service(blocker.getPath());
        assertFalse(service.write("us", "resdata", (byte) 0, null, new byte[] {1}, false));
        assertNull(service.read("us", "resdata"));
    }
}
