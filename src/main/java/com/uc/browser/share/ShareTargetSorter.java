package com.uc.browser.share;

import android.content.Context;
import android.content.Intent;

import com.uc.browser.dialog.ExtensionSelectDialog;
import com.uc.browser.dialog.SelectItem;
import com.uc.util.codec.BytesUtil;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShareTargetSorter {
    public Context context;
    public Intent originalIntent;
    public Intent sendIntent;
    public ExtensionSelectDialog shareHelper;
    public ShareCallback callback;
    private ArrayList targets;

    public ShareTargetSorter(Context context1, Intent intent) {
        targets = new ArrayList();
        context = context1;
        shareHelper = new ExtensionSelectDialog(context1);
        sendIntent = new Intent("android.intent.action.SEND");
        String mineType = ShareParams.getMineType(intent);
        if (mineType == null) {
            mineType = "*/*";
        } else if (ShareIntentHelper.isTextType(intent)) {
            mineType = "text/plain";
        }
        sendIntent.setType(mineType);
        originalIntent = intent;
    }

    /**
     * Builds a new list by insertion. Each target goes before the first entry that has a lower
     * score, or an equal score with a title that is empty or sorts after its own ignoring case;
     * otherwise it goes at the end. Null and non-ShareTarget entries are dropped, and a null or
     * empty list returns null.
     */
    public final ArrayList sortTargets(ArrayList targets) {
        if (targets != null && targets.size() > 0) {
            Map priority = new HashMap();
            ArrayList sortedTargets = new ArrayList();
            for (int i = 0; i < targets.size(); i++) {
                if (targets.get(i) != null && (targets.get(i) instanceof ShareTarget)) {
                    ShareTarget currentTarget = (ShareTarget) targets.get(i);
                    String packageName = currentTarget.getPackageName2();
                    // A target without a package name scores 0 and stays out of the priority map,
                    // so any entry lacking a package also compares as 0.
                    int shareTimes = 0;

                    if (!StringUtils2.isEmpty(packageName)) {
                        String bytesToHexString = BytesUtil.md5(packageName.getBytes());
                        if (!StringUtils2.isEmpty(bytesToHexString)) {
                            shareTimes = PrefsHelper.getInt(
                                context,
                                "A16315F436FB2909B84BF586745AD79D",
                                bytesToHexString);
                        }

                        // A stored count of 0 falls back to the fixed priority, so an unused
                        // listed package still ranks above unused unlisted ones.
                        if (shareTimes == 0 && ShareTargetSorter.PLATFORM_PRIORITY.get(packageName) != null) {
                            shareTimes = ((Integer) ShareTargetSorter.PLATFORM_PRIORITY.get(packageName))
                                .intValue();
                        }
                        priority.put(packageName, shareTimes);
                    }
                    // Example: A and C score 4, B scores 0, and they arrive as A, B, C. B lands
                    // after A. C ties A but its title sorts after A's, so it moves on and is
                    // inserted before B, giving A, C, B.
                    if (!sortedTargets.isEmpty()) {
                        for (int j = 0; j < sortedTargets.size(); j++) {
                            int temp = 0;
                            String s = ((ShareTarget) sortedTargets.get(j)).getPackageName2();
                            if (s != null && priority.get(s) != null) {
                                temp = ((Integer) priority.get(s)).intValue();
                            }
                            if (shareTimes > temp) {
                                sortedTargets.add(j, currentTarget);
                                break;
                            } else
                            if (shareTimes == temp && !StringUtils2.isEmpty(currentTarget.title) && (StringUtils2.isEmpty(
                                    ((SelectItem) sortedTargets.get(j)).title
                                    ) || currentTarget.title.compareToIgnoreCase(((SelectItem)
                                sortedTargets.get(j)).title) < 0)) {
                                sortedTargets.add(j, currentTarget);
                                break;
                            }
                            if (j == sortedTargets.size() - 1) {
                                sortedTargets.add(currentTarget);
                                break;
                            }
                        }
                    } else {
                        sortedTargets.add(currentTarget);
                    }
                }
            }
            return sortedTargets;
        } else {
            return null;
        }
    }

    /**
     * Fixed starting scores, from 5 down to 1, for five package names. They are used when no count
     * is stored, and ShareClickRecorder seeds new counts from them too.
     */
    final static Map PLATFORM_PRIORITY;
    static {
        PLATFORM_PRIORITY = new HashMap();
        PLATFORM_PRIORITY.put("com.whatsapp", Integer.valueOf(5));
        PLATFORM_PRIORITY.put("com.facebook.katana", Integer.valueOf(4));
        PLATFORM_PRIORITY.put("com.facebook.orca", Integer.valueOf(3));
        PLATFORM_PRIORITY.put("com.google.android.gm", Integer.valueOf(2));
        PLATFORM_PRIORITY.put("com.bbm", Integer.valueOf(1));
    }
}
