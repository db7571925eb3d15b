/*
 * Picks the next display mode for a FileBrowserView when an operation reports a boolean result,
 * then switches to it. When FileCacheManager's update state is 1, the mode comes from the shared
 * configs; otherwise true gives mode 3 and false gives mode 4.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filecache.FileCacheManager;
import com.uc.util.assistant.UCAssert;

import java.util.Iterator;

final class StateTransitionHandler
    implements ResultCallback
{

    final int condition;
    final FileBrowserView owner;

    StateTransitionHandler(FileBrowserView owner, int condition)
    {
        this.owner = owner;
        this.condition = condition;
    }

    @Override
    public final void onResult(boolean result)
    {
        int newState;
        if (1 == FileCacheManager.getInstance().getUpdateState())
        {
            // 0 means no matching config was found, and the assertion below rejects it.
            newState = 0;
            // 取最后一个匹配的转换配置
            for (Iterator iterator = FileBrowserView.configs.iterator(); iterator.hasNext();)
            {
                ConnectionState config = (ConnectionState)iterator.next();
                // A config applies only if its fromState, condition and result all match the
                // current mode, this handler's condition and the reported result.
                if (config.fromState != owner.viewMode ||
                        config.condition != condition ||
                        config.result != result)
                        continue;
                newState = config.toState;
            }
        } else
        if (result)
        {
            newState = 3;
        } else
        {
            newState = 4;
        }
        boolean flag;
        if (newState != 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        UCAssert.mustOk(flag, (new StringBuilder("currentDisplayState:")).append(owner.viewMode).append(", transCondition:").append(condition).toString());
        // Staying in the same mode only refreshes, and only for mode 3; any other repeated mode
        // does nothing.
        if (owner.viewMode == newState)
        {
            if (3 == newState)
            {
                owner.refresh();
            }
        } else
        {
            // When leaving mode 3, the current view reloads before the switch. viewMode is updated
            // only after showStateView returns.
            if (3 == owner.viewMode)
            {
                owner.getCurrentView().reload();
            }
            final FileBrowserView owner2 = owner;
            FileBrowserView.showStateView(owner2, newState);
            owner.viewMode = newState;
        }
    }
}
