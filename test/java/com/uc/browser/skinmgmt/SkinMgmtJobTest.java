package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Themes and skins: the skin window opens (1077, key 50, as menu 10012 asks), a tap on a skin
 * of the present version that is not in use applies it as the current theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SkinMgmtJobTest {
    @Test
    public void aSkinPickedInTheSkinWindowApplies() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendEmptyMessageDelayed(1077, 0);
        SkinManagerView window = (SkinManagerView) AppStart.waitFor(SkinManagerView.class);
        SkinListView local = window.getLocalList();
        AbsListView grid = local.getListView();
        List items = local.dataSource.getItems();
        SkinItem picked = null;
        int position = -1;
        for (int i = 0; i < items.size() && picked == null; i++) {
            // A skin of the present version (selected) that is neither in use nor the night look.
            if (items.get(i) instanceof SkinItem && ((SkinItem) items.get(i)).selected
                    && !SkinUtils.isCurrentSkin((SkinItem) items.get(i))
                    && !"theme/night/".equals(((SkinItem) items.get(i)).path)) {
                picked = (SkinItem) items.get(i);
                position = i;
            }
        }
        assertNotNull("no day skin to pick besides the one in use", picked);
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppStart.idle(2);
        assertEquals(picked.path, ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertTrue(AppStart.top() instanceof SkinManagerView);
    }
}
