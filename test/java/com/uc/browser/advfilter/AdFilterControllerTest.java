package com.uc.browser.advfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ad blocking: the settings item (1414) opens the filter window on key 40; its switch turns blocking on
 * (through 1411 to the settings controller); the adb addon's disable (1415) turns it off, and its enable (1416) turns
 * it back on only after a 1415.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AdFilterControllerTest {

    @Test
    public void filterWindowOpensAndBlockingIsTurnedOffAndBackOnOnce() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1414, 0);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof AdvFilterWindow);

        final List<Object> changed = new ArrayList<>();
        // The centre holds its listeners weakly: this one is kept until the end.
        NotifyListener listener = new NotifyListener() {
            @Override
            public void notify(NotifyEvent event) {
                changed.add(event.data);
            }
        };
        NotificationCenter.getInstance().register(listener, NotificationCenter.SETTING_CHANGED);

        row((ViewGroup) AppStart.top(), "EnableAdBlock").performClick();
        AppStart.idle(1);
        assertEquals(1, Collections.frequency(changed, "EnableAdBlock"));
        MessageDispatcher.sendEmptyMessageDelayed(1415, 0);
        AppStart.idle(1);
        assertEquals(2, Collections.frequency(changed, "EnableAdBlock"));
        // The change reaches the filter controller (key 40), which rebuilds the window's rows.
        assertEquals(0, ((SettingItem) row((ViewGroup) AppStart.top(), "EnableAdBlock")).getIntValue());
        MessageDispatcher.sendEmptyMessageDelayed(1416, 0);
        AppStart.idle(1);
        assertEquals(3, Collections.frequency(changed, "EnableAdBlock"));
        // A second 1416 without a 1415 before it leaves the setting alone.
        MessageDispatcher.sendEmptyMessageDelayed(1416, 0);
        AppStart.idle(1);
        assertEquals(3, Collections.frequency(changed, "EnableAdBlock"));
        NotificationCenter.getInstance().unregister(listener, NotificationCenter.SETTING_CHANGED);
    }

    private static View row(ViewGroup group, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof SettingItem && key.equals(((SettingItem) child).key) ? child
                    : child instanceof ViewGroup ? row((ViewGroup) child, key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
