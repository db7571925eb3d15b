/*
 * Counts how often each share target is picked, after first forwarding the pick to the sorter's
 * own callback. The count is stored per package under the hex md5 digest of the package name from
 * BytesUtil. It lives in the same preferences group that ShareTargetSorter.sortTargets reads to
 * order targets.
 */
package com.uc.browser.share;

import android.content.Context;

import com.uc.util.codec.BytesUtil;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.text.StringUtils2;

public final class ShareClickRecorder
    implements ShareCallback
{

    final com.uc.browser.share.ShareTargetSorter owner;

    public ShareClickRecorder(ShareTargetSorter sharetargetsorter)
    {
        super();
        owner = sharetargetsorter;
    }


    @Override
    public final void onShareCompleted(ShareTarget target)
    {
        if(owner.callback != null)
            owner.callback.onShareCompleted(target);
        if(target != null)
        {
            String platformName = target.getPackageName2();
            if(!StringUtils2.isEmpty(platformName))
            {
                String bytesToHexString = BytesUtil.md5(platformName.getBytes());
                if(!StringUtils2.isEmpty(bytesToHexString))
                {
                    // An unset count reads as 0. For a package listed in PLATFORM_PRIORITY, that 0
                    // is replaced by the package's priority, so the first pick of a priority-3
                    // package stores 4 rather than 1.
                    int clickTimes = PrefsHelper.getInt(owner.context, "A16315F436FB2909B84BF586745AD79D", bytesToHexString);
                    if(clickTimes == 0 && ShareTargetSorter.PLATFORM_PRIORITY.get(platformName) != null)
                        clickTimes = ((Integer)ShareTargetSorter.PLATFORM_PRIORITY.get(platformName)).intValue();
                    Context context = owner.context;
                    PrefsHelper.saveInt(context, "A16315F436FB2909B84BF586745AD79D", bytesToHexString, clickTimes + 1);
                }
            }
        }
    }
}
