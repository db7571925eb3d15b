package com.uc.widget.contextmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.ResourceRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The context menu the windows share: the selected-text request and closing when the app goes inactive. */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuControllerTest {
    private ContextMenuController menu;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModelListener.mContext = activity;
        ModelListener.mDispatcher.registry = new ResourceRegistry();
        menu = new ContextMenuController(activity);
    }

    @After
    public void tearDown() {
        menu.unregisterFromMsgDispatcher();
        NotificationCenter.getInstance().unregister(menu, NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED);
        ModelListener.mContext = null;
        ModelListener.mDispatcher.registry = null;
    }

    @Test
    public void theSelectedTextAnswersTheRequestOnce() {
        List<String> texts = new ArrayList<>();
        menu.requestText(texts::add);
        MessageDispatcher.sendMessage(1107, 0, 0, "selected words");
        MessageDispatcher.sendMessage(1107, 0, 0, "later words");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("selected words"), texts);
    }

    @Test
    public void theMenuClosesWhenTheAppGoesInactive() {
        menu.getAdapter().addItem("Copy", 20084);
        menu.show(new ContextMenuListener() {
            public void onContextMenuShow() {
            }

            public void onContextMenuHide() {
            }

            public void onContextMenuItemClick(ContextMenuItem item, Object tag) {
            }
        });
        assertTrue(menu.isShowing());
        NotificationCenter.getInstance().dispatch(
                new NotifyEvent(NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED, Boolean.TRUE));
        assertTrue(menu.isShowing());
        NotificationCenter.getInstance().dispatch(
                new NotifyEvent(NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED, Boolean.FALSE));
        assertFalse(menu.isShowing());
    }
}
