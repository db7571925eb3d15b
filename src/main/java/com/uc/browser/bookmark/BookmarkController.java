/*
 * Runs the bookmark folder chooser. A message with what 1248 starts an asynchronous load of all
 * nodes, then BookmarkLoadCallback and SelectCurrentNodeTask work out the current folder and
 * depth. The window from getPanel reads these back through the data provider methods. A choice
 * sends the node id to the caller's message code and then closes the window, which resets all
 * state.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;
import android.os.Message;
import android.widget.BaseAdapter;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;

import java.util.List;

public final class BookmarkController extends EmptyWindowListener implements PositionDataProvider, PositionChoiceListener
{
    List nodes;

    int selectedIndex;

    int maxLayer;

    private boolean loading;

    private PositionChoiceWindow panel;

    long currentId = -1;

    private int callbackWhat;

    @Override
    public final void handleMessage(Message msg)
    {
        // A non-Bundle obj makes the message be ignored. A null obj means no reply code and no
        // preselected folder, both left at -1.
        if (1248 == msg.what && (msg.obj == null || msg.obj instanceof Bundle))
        {
            Bundle args = msg.obj == null ? new Bundle() : (Bundle) msg.obj;
            // A code of -1 means no reply is sent on a choice. A missing directory id makes the
            // load fall back to the folder supplied through queueClear.
            callbackWhat = args.getInt("MSG_CALLBACK", -1);
            currentId = args.getLong("MSG_DIRECTORY_ID", -1);
            Runnable callback = new SelectCurrentNodeTask(this);
            BookmarkCallback bookmarkCallback = new BookmarkLoadCallback(this, callback);
            BookmarkManager.getInstance().queueLoadAll(bookmarkCallback);
        }
    }

    final PositionChoiceWindow getPanel()
    {
        if (panel == null)
        {
            panel = new PositionChoiceWindow(mContext, this);
            panel.dataProvider = this;
            panel.chooseListener = this;
        }
        return panel;
    }

    @Override
    public final void onWindowExitEvent(boolean withAnimation)
    {
        super.onWindowExitEvent(withAnimation);
        panel = null;
        nodes = null;
        selectedIndex = -1;
        maxLayer = -1;
        loading = false;
    }

    @Override
    public final List getItems()
    {
        return nodes;
    }

    @Override
    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    @Override
    public final int getDepth()
    {
        return maxLayer;
    }

    @Override
    public final void onItemChosen(int index)
    {
        // Blocks repeated choices until the window exits 120 ms later, which resets the flag.
        if (!loading)
        {
            loading = true;
            selectedIndex = index;
            PositionChoiceWindow panel = getPanel();
            if (panel.listView != null)
            {
                ((BaseAdapter) panel.listView.getAdapter()).notifyDataSetChanged();
            }
            currentId = ((BookmarkNode) nodes.get(selectedIndex)).id;
            if (-1 != callbackWhat)
            {
                Message msg = Message.obtain();
                msg.what = callbackWhat;
                // The reply carries the chosen node id as a boxed long in obj and is sent with no
                // delay.
                msg.obj = currentId;
                MessageDispatcher.sendDelayed(msg, 0);
            }
            getPanel().postDelayed(new ExitWindowTask(this), 120);
        }
    }
}
