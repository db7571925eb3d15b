package com.uc.browser.netpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user-agent switch: menu 10043 sends 1507 to key 32, which opens the host panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UaSwitcherControllerTest {

    @Test
    public void menuOpensTheHostPanelAndAChoiceIsStored() {
        AppStart.startBehindLicence();
        // The switcher map as an earlier run stored it (the host list itself comes from the server).
        SettingModel.setValueByKey("UATypesInUASwitcher", "InterOtherHost###InterMobileUA");
        MessageDispatcher.sendEmptyMessageDelayed(1507, 0);
        AppStart.idle(2);
        assertTrue(ModelListener.mWindowMgr.getCurrentWindow() instanceof InterHostPanel);

        // The catch-all row lists only mobile (0) and desktop (1); an ordinary host has lite first.
        UaSwitcherController controller = new UaSwitcherController();
        controller.setUaType("InterOtherHost", 1);
        controller.setUaType("m.example.com", 0);
        assertEquals("InterDesktopUA", SettingModel.getUATypesInUASwitcher().get("InterOtherHost"));
        assertEquals("InterLiteUA.m.example.com", SettingModel.getUATypesInUASwitcher().get("m.example.com"));
        assertEquals(Integer.valueOf(2), controller.getUaTypes().get("InterOtherHost"));
        assertEquals(Integer.valueOf(0), controller.getUaTypes().get("m.example.com"));

        // A type outside 0..2 leaves the stored choice alone.
        controller.setUaType("m.example.com", 3);
        assertEquals("InterLiteUA.m.example.com", SettingModel.getUATypesInUASwitcher().get("m.example.com"));
        assertNull(SettingModel.getUATypesInUASwitcher().get(""));
    }
}
