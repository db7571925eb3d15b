/*
 * Runs once a double-tap settles. If the page's scale now exceeds lastScale, it adds one custom
 * stat whose key depends on the PageEnableIntelligentLayout setting. Any exception goes to
 * ErrorReporter and is not rethrown.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;

final class ScaleStatsTask
    implements Runnable
{

    final ScaleChangeHandler owner;

    ScaleStatsTask(ScaleChangeHandler scalechangehandler)
    {
        owner = scalechangehandler;
    }

    @Override
    public final void run()
    {
        try
        {
            if(owner.webView != null && owner.webView.webView.getScale() > owner.lastScale)
                if(SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout"))
                    StatsModel.addCustomStats("smpb0004");
                else
                    StatsModel.addCustomStats("smpb0005");
        }
        catch(Exception exception)
        {
            ErrorReporter.handleException();
        }
    }
}
