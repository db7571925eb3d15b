package com.uc.param.sync;

import static org.junit.Assert.assertEquals;

import com.MelvaLor.model.AccessControlMgr;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.cache.Asset;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.common.serial.quake.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Site lists from the parameter server (com.uc.filter): an "imgmodelist" item handed to the US data manager as a server
 * response hands it reaches the listener the start registers (AppInitializer), and the list manager parses it into the
 * image-mode list; a page's host that contains a listed site is allowed (0), another is unknown (2), and the server's
 * removal (url 00000000) empties the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ResourceListManagerTest {

    @Test
    public void aServerListIsAppliedAndItsRemovalEmptiesIt() {
        AppStart.startBehindLicence();
        // One label, written as the server writes it (PriorityLabel's fields: 1 priority, 2 label).
        QuakeStruct entry = new QuakeStruct("", 50);
        entry.addField(1, "", 2, 1);
        entry.addField(2, "", 2, 12);
        entry.setInt(1, 0);
        entry.setByteString(2, ByteString.fromString("img.example"));
        PriorityLabel label = new PriorityLabel();
        label.parseFrom(entry.toByteArray());
        LabelList list = new LabelList();
        list.labels.add(label);

        UsDataManager.getInstance().handleUsItem(-1, null, item("0123abcd", list.toByteArray()));
        AppStart.waitFor(() -> AccessControlMgr.getAccessible("ResImageModeList", "m.img.example") == 0);
        assertEquals(0, AccessControlMgr.getAccessible("ResImageModeList", "m.img.example"));
        assertEquals(2, AccessControlMgr.getAccessible("ResImageModeList", "other.example"));

        UsDataManager.getInstance().handleUsItem(-1, null, item("00000000", null));
        assertEquals(2, AccessControlMgr.getAccessible("ResImageModeList", "m.img.example"));
    }

    private static Asset item(String url, byte[] data) {
        Asset item = new Asset();
        item.name = ByteString.fromString("imgmodelist");
        item.url = ByteString.fromString(url);
        item.data = data;
        return item;
    }
}
