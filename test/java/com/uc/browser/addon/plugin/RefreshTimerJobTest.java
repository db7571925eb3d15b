package com.uc.browser.addon.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 41, the auto-refresh timer, reached as the code gives it without the built-in add-on: the
 * toolbox panel's refresh-timer item (its title id 1425, the message the add-on's ToolHandler sends)
 * on a loaded page opens the timer's interval dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class RefreshTimerJobTest {

    @Test
    public void toolboxRefreshTimerItemOpensTheIntervalDialogOnAPage() {
        AppStart.startBehindLicence();
        AppStart.idle(12);
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/timer.html";
        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(3);

        MessageDispatcher.sendEmptyMessageDelayed(1470, 0);
        AppStart.idle(2);
        View panel = (View) ModelListener.mPanelManager.getPanel(15);
        GridView tools = (GridView) panel.findViewById(R.id.tool_box_view_tools_container);
        tools.performItemClick(tools.getAdapter().getView(4, null, tools), 4, 4);
        AppStart.idle(2);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView seconds = (TextView) dialog.findViewById(R.id.et_plugs_refresh_setting_seconds);
        assertEquals("25", seconds.getText().toString());
    }
}
