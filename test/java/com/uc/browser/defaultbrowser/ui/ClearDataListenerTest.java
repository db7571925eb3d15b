package com.uc.browser.defaultbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.ClearRecordDialog;
import com.uc.browser.ac.settings.GeneralSettingWindow;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Clearing browsing data: the settings item CLEAR_DATA shows the clear-record dialog, its
 * boxes ticked from the stored IsClear* values, and its confirm button clears what is ticked
 * (ClearDataListener).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ClearDataListenerTest {

    private static void collectBoxes(View view, List<CompoundButton> boxes) {
        if (view instanceof CompoundButton) {
            boxes.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBoxes(((ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    private static List<Boolean> ticks(List<CompoundButton> boxes) {
        List<Boolean> ticks = new ArrayList<>();
        for (CompoundButton box : boxes) {
            ticks.add(box.isChecked());
        }
        return ticks;
    }

    @Test
    public void clearDataAsksWhatToClearAndHandsTheChoiceOn() {
        final List<NotifyEvent> cleared = new ArrayList<>();
        GeneralSettingWindow settings = SettingWindowTest.openSettings();
        // The centre holds its listeners weakly: this one is kept until the end.
        NotifyListener listener = new NotifyListener() {
            @Override
            public void notify(NotifyEvent event) {
                cleared.add(event);
            }
        };
        NotificationCenter.getInstance().register(listener, NotificationCenter.USER_DATA_CLEARED);

        settings.findItem("CLEAR_DATA").performClick();
        AppStart.idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AbstractDialog && dialog.isShowing());
        List<CompoundButton> boxes = new ArrayList<>();
        collectBoxes(dialog.getWindow().getDecorView(), boxes);
        assertEquals(4, boxes.size());
        // Rows a finger can tap, ticked from the stored values: cookies and form data clear,
        // history and cache ticked, as a fresh install stores them.
        assertTrue(((View) boxes.get(0).getParent()).getLayoutParams().height >= 48);
        assertEquals(Arrays.asList(false, false, true, true), ticks(boxes));
        // The user ticks cookies and unticks the cache, so a toast says it is done.
        boxes.get(0).performClick();
        boxes.get(3).performClick();
        assertTrue(ClearRecordDialog.getChecked()[0]);
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);

        assertFalse(dialog.isShowing());
        assertEquals(1, cleared.size());
        // Cookies are the second of the flags handed on (page cache, cookie, form, flash cache).
        assertEquals(1, ((int[]) cleared.get(0).data)[1]);
        assertEquals(0, ((int[]) cleared.get(0).data)[0]);
        assertEquals(ThemeResources.getString(767), ShadowToast.getTextOfLatestToast());

        // Again with the cache box ticked: a wait dialog first, the toast when it goes.
        settings.findItem("CLEAR_DATA").performClick();
        AppStart.idle(1);
        dialog = ShadowDialog.getLatestDialog();
        boxes = new ArrayList<>();
        collectBoxes(dialog.getWindow().getDecorView(), boxes);
        assertEquals(Arrays.asList(true, false, true, false), ticks(boxes));
        boxes.get(3).performClick();
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);

        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting != dialog && waiting.isShowing());
        // ClearFinishTask takes it down after two seconds and then says it is done.
        AppStart.idle(3);
        assertFalse(waiting.isShowing());
        assertEquals(ThemeResources.getString(767), ShadowToast.getTextOfLatestToast());
        NotificationCenter.getInstance().unregister(listener, NotificationCenter.USER_DATA_CLEARED);
    }
}
